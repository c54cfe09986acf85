// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library.
package com.google.android.exoplayer2.upstream;

public interface DataSink {
    interface Factory {
        DataSink createDataSink();
    }
}
