// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: the notifications of download progress and results.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;

/**
 * ExoPlayer builds these through NotificationCompat with titles from its string resources and a
 * progress bar; here the titles are fixed English text and the progress one shows only the task
 * count.
 */
public final class DownloadNotificationUtil {
    private static Notification build(Context context, int smallIcon, String channelId, PendingIntent contentIntent,
                                      String message, String title) {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title);
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        if (message != null) builder.setContentText(message);
        return builder.build();
    }

    public static Notification buildProgressNotification(Context context, int smallIcon, String channelId,
                                                         PendingIntent contentIntent, String message,
                                                         DownloadManager.TaskState[] taskStates) {
        return build(context, smallIcon, channelId, contentIntent, message, taskStates.length + " downloads");
    }

    public static Notification buildDownloadCompletedNotification(Context context, int smallIcon, String channelId,
                                                                  PendingIntent contentIntent, String message) {
        return build(context, smallIcon, channelId, contentIntent, message, "Download completed");
    }

    public static Notification buildDownloadFailedNotification(Context context, int smallIcon, String channelId,
                                                               PendingIntent contentIntent, String message) {
        return build(context, smallIcon, channelId, contentIntent, message, "Download failed");
    }
}
