// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: the service that runs the app's download manager and
// posts a notification for each task state it reports.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;

/**
 * Unlike ExoPlayer's service, this stub handles no start intents, never runs in the foreground,
 * creates no notification channel and never calls getScheduler; it only forwards task states and
 * stops on each idle report.
 */
public abstract class DownloadService extends Service {
    private final int foregroundNotificationId;
    private final String channelId;
    private final int channelName;
    private DownloadManager.Listener listener;

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId,
                              int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract PlatformScheduler getScheduler();

    protected Notification getForegroundNotification(DownloadManager.TaskState[] taskStates) {
        return null;
    }

    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener = new DownloadManager.Listener() {
            @Override
            public void onInitialized(DownloadManager downloadManager) {
            }

            @Override
            public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
                DownloadService.this.onTaskStateChanged(taskState);
            }

            @Override
            public void onIdle(DownloadManager downloadManager) {
                stopSelf();
            }
        };
        getDownloadManager().addListener(listener);
    }

    @Override
    public void onDestroy() {
        getDownloadManager().removeListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
