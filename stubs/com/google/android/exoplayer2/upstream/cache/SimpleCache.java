// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: the cache directory (made on creation).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    private final File directory;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.directory = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    @Override
    public File getDirectory() {
        return directory;
    }
}
