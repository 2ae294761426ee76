/*
 * Full-screen activity that plays one HLS stream. onCreate builds a player, attaches it to the
 * PlayerView, prepares a source that is read through the application's data source factory, and
 * starts playback at once. onDestroy releases the player.
 */
package com.quabezo.russia;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the HLS stream at Constants.CONTENT_URL, which MainActivity sets before it starts this screen.
 */
public class videoplayer extends Activity {

    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        player = new SimpleExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        // The address comes from the static Constants.CONTENT_URL, not from the starting intent,
        // so that field must be set before this activity is created.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(((PlayerApplicationClass) getApplication()).buildDataSourceFactory())
                .createMediaSource(Uri.parse(Constants.CONTENT_URL));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // player is assigned only in onCreate. It is released before super.onDestroy so the player
        // is freed while the activity is still intact.
        player.release();
        super.onDestroy();
    }

}
