/*
 * Runs ExoPlayer downloads as a foreground service. Its progress notification is rebuilt from the
 * current task states, and a separate notification is posted when a task reaches state 2 or 4. The
 * DownloadManager comes from the application object rather than being created here. A platform
 * scheduler is used only when the SDK level allows it.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Notification;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

/**
 * getApplication() must be a MyApplication, or the cast in getDownloadManager() throws ClassCastException.
 */
public class DemoDownloadService extends DownloadService {

    /**
     * The same channel carries the foreground progress notification and the per-task
     * notifications.
     */
    private static final String CHANNEL_ID = "download_channel";

    public DemoDownloadService() {
        // Foreground notification id 1, refreshed every 1000 ms, on the download_channel channel
        // whose visible name comes from the string resource.
        super(1, 1000L, CHANNEL_ID, R.string.exo_download_notification_channel_name);
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // Returns null whenever Util.SDK_INT is below 21.
        return Util.SDK_INT >= 21
                ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        MyApplication application = (MyApplication) getApplication();
        // The service drives whatever manager the application holds and never builds one itself.
        return application.getDownloadManager();
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] downloads) {
        // The two nulls leave out a content intent and a message, so the notification is built
        // only from the icon, the channel and the given task states.
        return DownloadNotificationUtil.buildProgressNotification(
                this,
                R.drawable.exo_controls_play,
                CHANNEL_ID,
                null,
                null,
                downloads);
    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState download) {
        Notification notification;
        // When download.action.isRemoveAction is true, nothing is posted.
        if (download.action.isRemoveAction) {
            return;
        }
        // Only states 2 and 4 build a notification; every other state passes null to NotificationUtil.setNotification.
        switch (download.state) {
            case 2:
                // The action's data bytes, decoded as UTF-8, become the text of the completed or
                // failed notification.
                notification =
                        DownloadNotificationUtil.buildDownloadCompletedNotification(
                                this,
                                R.drawable.exo_controls_play,
                                CHANNEL_ID,
                                null,
                                Util.fromUtf8Bytes(download.action.data));
                break;
            case 4:
                notification =
                        DownloadNotificationUtil.buildDownloadFailedNotification(
                                this,
                                R.drawable.exo_controls_play,
                                CHANNEL_ID,
                                null,
                                Util.fromUtf8Bytes(download.action.data));
                break;
            default:
                notification = null;
                break;
        }
        // The offset of 2 keeps these ids different from the 1 passed to the super constructor,
        // unless download.taskId is -1.
        NotificationUtil.setNotification(this, download.taskId + 2, notification);
    }

}
