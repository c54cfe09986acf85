package com.dorbelia.mobile.activity.me;

import android.app.Notification;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.h;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.util.j0;
import com.google.android.exoplayer2.util.u;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

/**
 * getApplication() must be a MyApplication, or the cast in f() throws ClassCastException.
 */
public class DemoDownloadService extends DownloadService {

    private static final String CHANNEL_ID = "download_channel";

    public DemoDownloadService() {
        super(1, 1000L, CHANNEL_ID, R.string.exo_download_notification_channel_name);
    }

    @Override
    protected PlatformScheduler j() {
        // Returns null whenever j0.a is below 21.
        return j0.a >= 21
                ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected h f() {
        MyApplication application = (MyApplication) getApplication();
        return application.getDownloadManager();
    }

    @Override
    protected Notification g(h.d_2[] downloads) {
        return e_2.c(
                this,
                R.drawable.exo_controls_play,
                CHANNEL_ID,
                null,
                null,
                downloads);
    }

    @Override
    protected void n(h.d_2 download) {
        Notification notification;
        // When download.b.e is true, nothing is posted.
        if (download.b.e) {
            return;
        }
        // Only states 2 and 4 build a notification; every other state passes null to u.b.
        switch (download.c) {
            case 2:
                notification =
                        e_2.a(
                                this,
                                R.drawable.exo_controls_play,
                                CHANNEL_ID,
                                null,
                                j0.v(download.b.f));
                break;
            case 4:
                notification =
                        e_2.b(
                                this,
                                R.drawable.exo_controls_play,
                                CHANNEL_ID,
                                null,
                                j0.v(download.b.f));
                break;
            default:
                notification = null;
                break;
        }
        // The offset of 2 keeps these ids different from the 1 passed to the super constructor,
        // unless download.a is -1.
        u.b(this, download.a + 2, notification);
    }

}
