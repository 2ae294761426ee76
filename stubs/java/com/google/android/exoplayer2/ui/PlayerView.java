/*
 * Stand-in for ExoPlayer 2, which no registry here serves: only the members this app calls; it
 * decodes and plays nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private SimpleExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Only stored; nothing is drawn, unlike ExoPlayer.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
