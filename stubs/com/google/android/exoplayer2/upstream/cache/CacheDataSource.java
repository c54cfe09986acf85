// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Only holds its parts and reads nothing, unlike ExoPlayer's cache-reading source.
 */
public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    final Cache cache;
    final DataSource upstream;
    final int flags;

    CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }
}
