// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: sources that read through the given base factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.baseFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return baseFactory.createDataSource();
    }
}
