// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: one stream of a media item (period, group, track).
package com.google.android.exoplayer2.offline;

public final class StreamKey {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
