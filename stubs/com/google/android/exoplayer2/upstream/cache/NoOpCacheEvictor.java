// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
