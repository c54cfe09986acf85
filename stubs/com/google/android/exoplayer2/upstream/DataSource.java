// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: a source of media data.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
