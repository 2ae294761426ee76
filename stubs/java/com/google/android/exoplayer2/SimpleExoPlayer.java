/*
 * Stand-in for ExoPlayer 2, which no registry here serves: only the members this app calls; it
 * decodes and plays nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;

    /**
     * Only stores the source; ExoPlayer's player starts loading it.
     */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        released = true;
        mediaSource = null;
    }

    /** The stand-in's own: what prepare() was given, null after release(). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    /** The stand-in's own: whether release() ran. */
    public boolean isReleased() {
        return released;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
