/*
 * Receives push-library broadcasts and the app's own badge actions and routes each by action. A
 * received notification updates the badge through BadgeManager only while the app is not in the
 * foreground; a custom message with extras starts VoiceService; an opened notification is turned
 * into a MainActivity launch plus a matching JpushJumpEvent; the two badge actions go straight to
 * BadgeManager. The NotificationManager is looked up once and kept for later broadcasts handled by
 * the same receiver object.
 */
package com.dorbelia.pad.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorbelia.mobile.receiver.service.VoiceService;
import com.dorbelia.pad.main.MainActivity;
import com.dorbelia.pad.module.user.fragment.message.event.JpushJumpEvent;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.AppStateUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PadPushReceiver extends BroadcastReceiver {

    /**
     * Cached system service handed to BadgeManager so it can cancel and post notifications.
     */
    private NotificationManager notificationManager;

    /**
     * Expects the push extras as a JSON string; of the fields read, only type decides what
     * happens. Empty extras are only logged, and a JSON error is caught, so in those cases nothing
     * is launched.
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        try {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA, "");
            if (!TextUtils.isEmpty(extras)) {
                Log.d("PadPushReceiver", "receive action cn.jpush.android.intent.NOTIFICATION_OPENED user clicks open notification. [extras] " + extras);
                JSONObject json = new JSONObject(extras);
                String type = json.optString("type");
                String title = json.optString("title");
                String bizId = json.optString("bizId");
                String userCodeId4XS = json.optString("userCodeId4XS");

                // An overdue owner or an expireDate message shows a renewal toast and returns
                // without opening the app or clearing notifications.
                if (OwnerVO.getOwnerVO().isOverdue() || "expireDate".equals(type)) {
                    ToastUtils.showShortToastNoContext("请到安卓端/电脑端续费哦");
                    return;
                } else {
                    Intent intentNor = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because a receiver's context has no activity task to
                    // start into.
                    intentNor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    // Maps the numeric type to an informationType, e.g. type "7" gives
                    // logisticRemind and "5" or "6" give ocr; any other type leaves
                    // informationType unset, so the event below carries null.
                    if ("0".equals(type)) {
                        intentNor.putExtra("flag", "normal");
                        intentNor.putExtra("informationType", "systemRemind");
                    } else if ("4".equals(type)) {
                        intentNor.putExtra("informationType", "other");
                    } else if ("7".equals(type)) {
                        // 物流跟踪
                        intentNor.putExtra("informationType", "logisticRemind");
                    } else if ("8".equals(type)) {
                        // 复合工艺审核
                        intentNor.putExtra("informationType", "compositeProcess");
                    } else if ("9".equals(type)) {
                        // 云商城消息
                        intentNor.putExtra("informationType", "cloudShopRemind");
                    } else if ("1".equals(type)) {
                        intentNor.putExtra("informationType", "other");
                    } else if ("2".equals(type)) {
                        intentNor.putExtra("informationType", "other");
                    } else if ("5".equals(type)) {
                        intentNor.putExtra("informationType", "ocr");
                    } else if ("6".equals(type)) {
                        intentNor.putExtra("informationType", "ocr");
                    } else if ("3".equals(type)) {
                        intentNor.putExtra("informationType", "other");
                    }
                    context.startActivity(intentNor);
                    // The category is read back from the intent, so the launch and the event
                    // always carry the same value.
                    EventBus.getDefault().post(new JpushJumpEvent(intentNor.getStringExtra("informationType")));
                    // Once a tap has been handled, every notification shown through the push
                    // library is removed.
                    JPushInterface.clearAllNotifications(context);
                }
            } else {
                Log.d("PadPushReceiver", "receive action cn.jpush.android.intent.NOTIFICATION_OPENED user clicks open notification. [extras] null");
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up on the first broadcast, then reused while this receiver object lives.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle;
        String log;
        Log.d("PadPushReceiver", "receive action " + intent.getAction());
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("PadPushReceiver", "receive action " + intent.getAction() + " received notification.");

            Log.d("PadPushReceiver", "launcher manufacturer " + Build.MANUFACTURER);
            // Badge updates for incoming pushes are skipped while the app is in the foreground.
            if (!AppStateUtils.isAppForeground(true, context)) {
                BadgeManager.getInstance().handleIntent(context, notificationManager, intent);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // A custom message is not shown as a notification; its text and extras are only logged
            // here.
            String message = intent.getStringExtra("message");
            log = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            Log.d("PadPushReceiver", "receive action " + JPushInterface.ACTION_MESSAGE_RECEIVED);
            Log.d("PadPushReceiver", "receive message:" + message + " extras:" + log);
            // 如果存在参数则启动VoiceService
            if (!TextUtils.isEmpty(log)) {
                Intent intent1 = new Intent(context, VoiceService.class);
                context.startService(intent1);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Without a bundle there is nothing to route, so the tap is ignored.
            bundle = intent.getExtras();
            if (bundle != null) {
                handleNotificationOpened(context, bundle);
            }
        } else if ("ACTION_UPDATE_BADGER".equals(intent.getAction())) {
            // Both badge actions reach BadgeManager directly, whatever the app's foreground state.
            BadgeManager.getInstance().handleIntent(context, notificationManager, intent);
        } else if ("ACTION_CLEAR_BADGER".equals(intent.getAction())) {
            BadgeManager.getInstance().handleIntent(context, notificationManager, intent);
        }
    }
}
