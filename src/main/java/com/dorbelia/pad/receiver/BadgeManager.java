/*
 * Keeps the launcher icon's unread badge in step with a message count, using broadcasts limited to
 * this app's package as the entry point. requestUpdateBadge and requestClearBadge send the custom
 * update or clear action. A receiver hands those, and other push intents, to handleIntent, which
 * uses the count carried in the intent, clears the badge, or fetches the count from the server and
 * posts it to the toolbar. handleReceivedNotification then chooses, by device manufacturer,
 * between attaching the count to a notification and setting a plain launcher count. One shared
 * instance is created lazily through a holder class.
 */
package com.dorbelia.pad.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.user.api.ValueApi;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.launcher.badger.ShortcutBadger;
import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarEvent;

/**
 * 通知栏角标管理
 */
public class BadgeManager {

    /**
     * Serves as the log tag, the notification channel id and the category added to the click
     * intent, so changing it affects all three.
     */
    private static final String channelId = "a";

    private BadgeManager() {
    }

    /**
     * The instance is created the first time getInstance touches this holder class, and class
     * initialisation guarantees that happens once.
     */
    private static class SingletonHolder {
        private static final BadgeManager INSTANCE = new BadgeManager();
    }

    public static BadgeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Limiting the intent to this app's package means only this app's receivers get the count,
     * which travels under the messageCount extra that handleIntent reads back.
     */
    public void requestUpdateBadge(Context appContext, int count) {
        Intent intent = new Intent();
        intent.setPackage(appContext.getPackageName());
        intent.setAction("ACTION_UPDATE_BADGER");
        intent.putExtra("messageCount", count);

        appContext.sendBroadcast(intent);
    }

    /**
     * Same package-limited broadcast as an update but with no count; handleIntent routes it to
     * clearBadge.
     */
    public void requestClearBadge(Context appContext) {
        Intent intent = new Intent();
        intent.setPackage(appContext.getPackageName());
        intent.setAction("ACTION_CLEAR_BADGER");
        appContext.sendBroadcast(intent);
    }

    /**
     * Dispatches on the action: the update action uses its own messageCount (0 when absent), the
     * clear action resets the badge, and any other action, such as a received push, queries the
     * server for the unread count. Only that last branch is asynchronous, and its callback runs on
     * the main thread because of the scheduler transformer.
     */
    public void handleIntent(final Context context, NotificationManager notificationManager, final Intent intent) {
        if (null == intent) {
            return;
        }
        Log.d(channelId, "onHandleIntent receive action " + intent.getAction());
        if ("ACTION_UPDATE_BADGER".equals(intent.getAction())) {
            int messageCount = intent.getIntExtra("messageCount", 0);
            handleReceivedNotification(context, notificationManager, intent, messageCount);
        } else if ("ACTION_CLEAR_BADGER".equals(intent.getAction())) {
            clearBadge(context);
        } else {
            // receive https request get message count
            try {
                // Any exception thrown while building or subscribing to the request is caught and
                // printed rather than passed to the caller, so the broadcast handling carries on.
                ApiClient.getInstance().getService(ValueApi.class)
                        .queryInteger(RequestHelper.getApiUrlWithToken("/sys/msg/count"))
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new HttpResponseObserver<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                // A null or non-positive count becomes 0, e.g. -3 becomes 0, so
                                // the toolbar event and the badge both get a non-negative value.
                                if (integer == null || integer <= 0) {
                                    integer = 0;
                                }
                                EventBusHelper.getInstance().postEvent(ToolbarEvent.create().setPayload(integer));
                                // The original intent is passed on so its action decides how the
                                // fetched count is applied.
                                handleReceivedNotification(context, notificationManager, intent, integer);
                            }

                            @Override
                            public void onFailure(Throwable e, int responseCode) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NOTIFICATION_RECEIVED and the update action set a badge and the clear action clears it.
     * Any other action does nothing.
     */
    private void handleReceivedNotification(Context context, NotificationManager notificationManager, Intent intent, int messageCount) {
        // The id, title, alert text and extras come from the push library's extras; the id falls
        // back to 0 when absent.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifyId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);

            String notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String msgContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            Log.d(channelId, "extras " + extras);

            boolean xiaomi_stock = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);

            // On devices whose manufacturer matches the checked name, the count rides on a freshly
            // built notification; on all others only the launcher count is set.
            if (xiaomi_stock) {
                Notification notification = buildNotification(context, notificationManager,
                        notificationTitle,
                        msgContent,
                        extras,
                        notifyId);
                ShortcutBadger.applyNotification(context, notification, messageCount);
                // buildNotification already posted under this id; posting again publishes the
                // notification after the badge count has been applied to it.
                notificationManager.notify(notifyId, notification);
            } else {
                // only number
                ShortcutBadger.applyCount(context, messageCount);
            }
        } else if ("ACTION_UPDATE_BADGER".equals(intent.getAction())) {
            if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                // No push content exists here, so an empty notification is built just to carry the
                // count and is never posted.
                Notification notification = new Notification.Builder(context).build();
                ShortcutBadger.applyNotification(context, notification, messageCount);
            } else {
                ShortcutBadger.applyCount(context, messageCount);
            }
        } else if ("ACTION_CLEAR_BADGER".equals(intent.getAction())) {
            clearBadge(context);
        }
    }


    /**
     * Resets the badge to 0 with the same manufacturer split used when setting it.
     */
    private void clearBadge(Context context) {
        boolean xiaomi_stock = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        if (xiaomi_stock) {
            Notification.Builder builder = new Notification.Builder(context);
            Notification notification = builder.build();
            ShortcutBadger.applyNotification(context, notification, 0);
        } else {
            ShortcutBadger.applyCount(context, 0);
        }
    }

    /**
     * Only reached on API 26 or later, where channels exist; the channel reuses channelId and
     * takes the notification title as its name.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setBypassDnd(true);
        channel.canBypassDnd();
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setShowBadge(true);
        channel.enableVibration(true);

        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Cancels whatever is shown under notifyId, builds a replacement that broadcasts the
     * notification-opened action to PadPushReceiver when tapped, posts it and returns it. A null
     * manager is replaced with the system service.
     */
    private Notification buildNotification(Context ctx, NotificationManager notificationManager,
                                           String title, String contentText, String extras, int notifyId) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notifyId);

        Notification.Builder builder = new Notification.Builder(ctx);

        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);

        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setSmallIcon(2131624058);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, title);
            builder.setChannelId(channelId);
        }

        // The click intent carries the same id, title, alert and extras keys that
        // PadPushReceiver's opened-notification branch reads.
        Intent intent = new Intent();
        intent.setClass(ctx, PadPushReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);

        intent.addCategory(channelId);

        Bundle extrasBundle = new Bundle();
        extrasBundle.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, notifyId);
        extrasBundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        extrasBundle.putString(JPushInterface.EXTRA_ALERT, contentText);
        extrasBundle.putString(JPushInterface.EXTRA_EXTRA, extras);

        intent.putExtras(extrasBundle);
        // 点击通知时发送intent
        PendingIntent pi = PendingIntent.getBroadcast(ctx, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pi);

        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
        return notification;
    }

}
