// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: a cache of downloaded media in a directory.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface Cache {
    File getDirectory();
}
