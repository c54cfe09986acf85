// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: schedules the download service's restart (no job is
// scheduled by the stand-in, which keeps no pending downloads).
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

public final class PlatformScheduler {
    private final Context context;
    private final int jobId;

    public PlatformScheduler(Context context, int jobId) {
        this.context = context.getApplicationContext();
        this.jobId = jobId;
    }
}
