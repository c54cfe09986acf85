// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library.
package com.google.android.exoplayer2.util;

import android.app.NotificationManager;
import android.content.Context;
import android.app.Notification;

public final class NotificationUtil {
    /** Posts the notification under the id, or cancels that id when the notification is null. */
    public static void setNotification(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
