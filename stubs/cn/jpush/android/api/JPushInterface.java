// Stand-in for the JPush SDK (cn.jpush.android), not the library: no push service is reached. init() gives the device a
// registration id (random, kept in the app's preferences); no pushes arrive.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean debugMode;
    private static BasicPushNotificationBuilder notificationBuilder;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the device: a registration id is made once and kept. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** The id init() made, or "" before the device was registered. */
    public static String getRegistrationID(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    /** No alias is kept by the stand-in, so there is none to delete. */
    public static void deleteAlias(Context context, int sequence) {
    }

    /** The stand-in schedules no local notifications. */
    public static void clearLocalNotifications(Context context) {
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }
}
