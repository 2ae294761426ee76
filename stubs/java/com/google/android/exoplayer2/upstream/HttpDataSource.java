/*
 * Stand-in for ExoPlayer 2, which no registry here serves: only the members this app calls; it
 * decodes and plays nothing.
 */
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
