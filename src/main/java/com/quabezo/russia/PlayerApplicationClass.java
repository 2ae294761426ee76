/*
 * Application subclass that builds an HTTP user-agent string at startup and offers ExoPlayer data
 * source factories that send it. The builder methods read userAgent, which is set only in
 * onCreate.
 */
package com.quabezo.russia;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class PlayerApplicationClass extends Application {

    private static final String TAG = "PlayerApplicationClass";

    protected String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        userAgent = Util.getUserAgent(this, TAG);
    }

    public DataSource.Factory buildDataSourceFactory() {
        // DefaultDataSourceFactory reads local, asset and content URIs itself and hands http(s)
        // URIs to the HTTP factory below.
        return new DefaultDataSourceFactory(this, buildHttpDataSourceFactory());
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }
}
