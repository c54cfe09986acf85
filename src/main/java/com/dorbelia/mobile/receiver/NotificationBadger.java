/*
 * Keeps the launcher badge count in step with pending messages, and on Xiaomi devices shows push
 * notifications itself so the count can be attached to them. AppPushReceiver passes it three kinds
 * of intent: an update carrying a count, a clear, and a received push, for which the count is
 * first fetched from the server. sendUpdateBadge and sendClearBadge broadcast the first two kinds
 * inside the app's own package, which brings them back through AppPushReceiver to handleIntent.
 * Tapping a notification built here sends an opened broadcast to AppPushReceiver carrying the
 * push's extras.
 */
package com.dorbelia.mobile.receiver;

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

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.api.JsonApi;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.launcher.badger.ShortcutBadger;

public class NotificationBadger {

    /**
     * Used as the notification channel id, the log tag and the category on the tap intent.
     */
    private static final String channelId = "a";

    //更新角标Action
    public static final String ACTION_UPDATE_BADGER = "ACTION_UPDATE_BADGER";
    //清除角标
    public static final String ACTION_CLEAR_BADGER = "ACTION_CLEAR_BADGER";


    private NotificationBadger() {

    }

    /**
     * The instance is created when getInstance first loads this holder class, and class
     * initialization ensures that happens once.
     */
    private static class SingletonHolder {
        private static final NotificationBadger INSTANCE = new NotificationBadger();
    }

    public static NotificationBadger getInstance() {
        return NotificationBadger.SingletonHolder.INSTANCE;
    }

    /**
     * 处理推送及角标相关的 Intent，其他 Action 会先查询待办消息数再更新角标
     */
    public void handleIntent(Context context, NotificationManager notificationManager, Intent intent) {
        if (intent != null) {
            Log.d(channelId, "onHandleIntent receive action " + intent.getAction());
            if (ACTION_UPDATE_BADGER.equals(intent.getAction())) {  //设置角标推送
                // An update intent without messageCount sets the badge to 0.
                int messageCount = intent.getIntExtra("messageCount", 0);
                handleBadgeUpdate(context, notificationManager, intent, messageCount);
            } else if (ACTION_CLEAR_BADGER.equals(intent.getAction())) {  //清除角标
                clearBadge(context);
            } else {
                try {
                    // Any other action, such as a received push, asks the server for the pending
                    // message count and updates the badge only when the request succeeds.
                    ApiClient.getInstance().getService(JsonApi.class)
                            .postJson(RequestHelper.getApiUrlWithToken("/sys/msg/count"))   // 待办消息
                            .compose(RxSchedulers.ioToMainTransformer())
                            .subscribe(new HttpResponseObserver<Integer>() {
                                // A failed request leaves the badge unchanged.
                                @Override
                                public void onFailure(Throwable e, int code) {
                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    // A null or negative count is applied as 0.
                                    if (integer == null || integer <= 0) {
                                        integer = 0;
                                    }
                                    handleBadgeUpdate(context, notificationManager, intent, integer);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理角标变化
     */
    private void handleBadgeUpdate(Context context, NotificationManager notificationManager, Intent intent, int badgeCount) {
        // Received-notification and update-badge intents change the badge here. Every other action
        // passes through unchanged.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A missing notification id defaults to 0, and that id is then used to cancel, to post
            // and as the tap PendingIntent's request code.
            int notifactionId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
            String title = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            Log.d(channelId, "extras " + extra);
            // On Xiaomi the count travels on a notification, so the push is rebuilt and posted,
            // then posted again under the same id after the count is applied; other manufacturers
            // get the count directly.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                Notification notification = buildNotification(context, notificationManager, title, content, extra, notifactionId);
                ShortcutBadger.applyNotification(context, notification, badgeCount);
                notificationManager.notify(notifactionId, notification);
            } else {
                ShortcutBadger.applyCount(context, badgeCount);
            }
        } else if (ACTION_UPDATE_BADGER.equals(intent.getAction())) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                // A plain update posts nothing; the empty notification only carries the count.
                ShortcutBadger.applyNotification(context, new Notification.Builder(context).build(), badgeCount);
            } else {
                ShortcutBadger.applyCount(context, badgeCount);
            }
        }
    }

    /**
     * 更新桌面角标
     */
    public void sendUpdateBadge(Context context, int count) {
        Intent messageIntent = new Intent();
        // setPackage keeps the broadcast inside this app's package.
        messageIntent.setPackage(context.getPackageName());
        messageIntent.setAction(ACTION_UPDATE_BADGER);
        messageIntent.putExtra("messageCount", count);
        context.sendBroadcast(messageIntent);
    }

    /**
     * 清除桌面角标
     *
     */
    public void sendClearBadge(Context context) {
        Intent messageIntent = new Intent();
        messageIntent.setPackage(context.getPackageName());
        messageIntent.setAction(ACTION_CLEAR_BADGER);
        context.sendBroadcast(messageIntent);
    }

    /**
     * 清除桌面角标
     *
     */
    private void clearBadge(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            Notification.Builder builder = new Notification.Builder(context);
            Notification notification = builder.build();
            ShortcutBadger.applyNotification(context, notification, 0);
        } else {
            ShortcutBadger.applyCount(context, 0);
        }
    }

    /**
     * 构造推送通知栏
     */
    private Notification buildNotification(Context context, NotificationManager notificationManager, String title, String content, String extra, int notifactionId) {
        // A null manager is replaced by the system service.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Any notification already shown under this id is removed before the new one is built.
        notificationManager.cancel(notifactionId);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.logo);
        // From Android O a notification needs a channel, so the channel is registered on every
        // build, named after the current title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, title);
            builder.setChannelId(channelId);
        }
        Intent pushIntent = new Intent();
        pushIntent.setClass(context, AppPushReceiver.class);
        // The tap reaches AppPushReceiver as an opened action with the same id, title, alert and
        // extras keys, so handlePushExtras reads it like an opened SDK push.
        pushIntent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        pushIntent.addCategory(channelId);
        Bundle notificationBundle = new Bundle();
        notificationBundle.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, notifactionId);
        notificationBundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        notificationBundle.putString(JPushInterface.EXTRA_ALERT, content);
        notificationBundle.putString(JPushInterface.EXTRA_EXTRA, extra);
        pushIntent.putExtras(notificationBundle);
        // The request code is the notification id and FLAG_UPDATE_CURRENT replaces the extras, so
        // each id keeps one PendingIntent holding its latest push.
        builder.setContentIntent(PendingIntent.getBroadcast(context, notifactionId, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        // The assignment leaves FLAG_AUTO_CANCEL as the only flag set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifactionId, notification);
        return notification;
    }


    /**
     * Default importance, bypasses Do Not Disturb, keeps the notification off the secure lock
     * screen, shows a badge and vibrates.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager, String title) {
        NotificationChannel mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setBypassDnd(true);
        mChannel.canBypassDnd();
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(true);
        notificationManager.createNotificationChannel(mChannel);
    }

}
