// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: what downloaders need (cache and upstream factory).
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

public final class DownloaderConstructorHelper {
    private final Cache cache;
    private final DataSource.Factory upstreamDataSourceFactory;

    public DownloaderConstructorHelper(Cache cache, DataSource.Factory upstreamDataSourceFactory) {
        this.cache = cache;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
    }

    public Cache getCache() {
        return cache;
    }
}
