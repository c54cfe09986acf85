// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: sources of local files.
package com.google.android.exoplayer2.upstream;

public class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
