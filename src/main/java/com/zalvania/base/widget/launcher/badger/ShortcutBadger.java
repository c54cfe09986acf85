package com.zalvania.base.widget.launcher.badger;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon. Launchers that read it from a notification get it
 * in the notification (its number, and Xiaomi's extra field); the others get the common
 * badge-count broadcast with the app's launcher activity.
 */
public class ShortcutBadger {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** Sends the count to the launcher; false when the app has no launcher activity. */
    public static boolean applyCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    /** Puts the count in the notification that is about to be posted. */
    public static void applyNotification(Context context, Notification notification, int count) {
        notification.number = Math.max(0, count);
        try {
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, count);
        } catch (Exception e) {
            // Not a Xiaomi system: the number above is all there is.
        }
    }
}
