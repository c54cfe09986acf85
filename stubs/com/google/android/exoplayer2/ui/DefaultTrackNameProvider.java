// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library.
package com.google.android.exoplayer2.ui;

import android.content.res.Resources;

public class DefaultTrackNameProvider implements TrackNameProvider {
    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        this.resources = resources;
    }
}
