/*
 * Receives push SDK broadcasts and in-app badge broadcasts and acts on each by its action. A
 * received notification can refresh the launcher badge while the app is in the background, and it
 * can start a sound alert. A tapped notification has its JSON extras decoded and opens a screen
 * chosen by the extras' type, and for some types also by the user's roles. Sound alerts play by
 * binding to VoiceService, and an alert that arrives during a phone call is held until the call
 * ends. The context field and the two call flags are shared by onReceive, the call-state listener
 * and the service connection.
 */
package com.dorbelia.mobile.receiver;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.notify.NoticeInfoActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.WMSBillDetailActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseChangeLogActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseMealActivity;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.receiver.service.VoiceService;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.AppStateUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PhoneStateMonitor;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPushReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive and read later by bindVoiceService and the service connection, so
     * those callbacks use the context of the latest broadcast.
     */
    private Context context;
    /**
     * True while the phone is ringing or off-hook, as reported by the listener set in
     * handleReceivedExtras; it starts false, so a sound asked for before any call-state report
     * plays at once.
     */
    private boolean inCall = false;
    /**
     * Set when a sound is asked for during a call and cleared only when playback completes, so it
     * stays set if binding or playback never finishes.
     */
    private boolean voiceBindPending = false;

    /**
     * Plays the alert now or, during a call, only marks it pending; the listener in
     * handleReceivedExtras calls this again one minute after the call goes idle, and a retry that
     * meets a new call marks it pending again.
     */
    private void bindVoiceService() {
        if (inCall) {
            voiceBindPending = true;
        } else {
            // Binds through the application context because a context handed to a broadcast
            // receiver may not bind to services; BIND_AUTO_CREATE creates VoiceService if it is
            // not running.
            context.getApplicationContext().bindService(
                    new Intent(context, VoiceService.class),
                    voiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Plays one sound per connection and unbinds from the completion callback, so the binding
     * lasts only as long as the playback.
     */
    private ServiceConnection voiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VoiceService.VoiceBinder binder = (VoiceService.VoiceBinder) service;
            binder.playSound(new VoiceService.PlayCompleteListener() {
                @Override
                public void onComplete() {
                    voiceBindPending = false;
                    // Unbinds the same connection object through the same application context that
                    // the bind used.
                    context.getApplicationContext().unbindService(voiceConnection);
                }
            });
        }

        // Nothing is reset when the connection is lost; voiceBindPending is cleared only by the
        // completion callback above.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Looked up on the first broadcast that finds it null, then reused and passed to
     * NotificationBadger.
     */
    private NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtils.logTaggedEvent("ch_push", "receive action " + intent.getAction());
        // A received notification is handled here and matches none of the branches below, so it is
        // processed once.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Activity activity = AppContextHolder.getInstance().getCurrentActivity();
            // The badge is refreshed only when the app is in the background and the current
            // activity is not a Marker; for this action NotificationBadger first fetches the
            // pending message count from the server.
            if (!AppStateUtils.isAppForeground(true, context) && !(activity instanceof Marker)) {
                NotificationBadger.getInstance().handleIntent(context, notificationManager, intent);
            }
            // Runs for every received notification, whether or not the badge step ran, so the call
            // listener is installed and a soundFlag in the extras can start the alert even with
            // the app in front.
            handleReceivedExtras(intent);
        }

        // The android.Test action goes through the same extras handling as a received notification
        // but skips the badge step.
        if ("android.Test".equals(intent.getAction())) {
            handleReceivedExtras(intent);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 透传消息
            intent.getStringExtra("message");
            // A custom message with a non-empty extras string starts VoiceService directly instead
            // of binding, so it skips the call-state check in bindVoiceService.
            if (!TextUtils.isEmpty(intent.getStringExtra(JPushInterface.EXTRA_EXTRA))) {
                context.startService(new Intent(context, VoiceService.class));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // An opened notification without extras opens nothing.
            if (bundle != null) {
                handlePushExtras(context, bundle);
            }
        } else if (NotificationBadger.ACTION_UPDATE_BADGER.equals(intent.getAction())) {  //设置角标推送
            // Update and clear broadcasts, as sent by NotificationBadger.sendUpdateBadge and
            // sendClearBadge, go back to NotificationBadger.
            NotificationBadger.getInstance().handleIntent(context, notificationManager, intent);
        } else if (NotificationBadger.ACTION_CLEAR_BADGER.equals(intent.getAction())) {  //清除角标
            NotificationBadger.getInstance().handleIntent(context, notificationManager, intent);
        }
    }

    /**
     * Opens the screen for a tapped notification. The extras string holds a JSON object whose type
     * picks the target and whose bizId becomes the order id. Malformed JSON or any other exception
     * is caught and only logged, so nothing opens.
     */
    private void handlePushExtras(Context context, Bundle bundle) {
        try {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA, "");
            // A missing or empty extras string opens nothing.
            if (!TextUtils.isEmpty(extra)) {

                LogUtils.logTaggedEvent("ch_push", "--- receive push extras == " + extra);

                JSONObject extraJson = new JSONObject(extra);
                String type = extraJson.optString("type");
                extraJson.optString("title");
                String bizId = extraJson.optString("bizId");
                // userCodeId4XS is passed on only for type 9.
                String userCodeId = extraJson.optString("userCodeId4XS");
                // For an overdue account every type except 0 opens the payment screen instead of
                // its own target; type 0 still opens its notice list.
                if (OwnerVO.getOwnerVO().isOverdue() && !"0".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClass(context, PayActivity2.class);
                    // FLAG_ACTIVITY_NEW_TASK is set on every start in this method because a
                    // receiver's context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                // Shared by the later order branches, which add it through putExtras so the target
                // receives flag 1 and, where set, the orderId; types 0, 4, 7, 8, 9, 10 and
                // expireDate do not use it.
                Bundle orderBundle = new Bundle();
                orderBundle.putString("flag", "1");
                // Types 0 and 10 open the same notice list and differ only in informationType,
                // systemRemind or cloudWarehouse.
                if ("0".equals(type)) {
                    Intent intent = new Intent(context, NoticeInfoActivity.class);
                    intent.putExtra("flag", "normal");
                    intent.putExtra("informationType", "systemRemind");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("4".equals(type)) {// 消息通知
                    Intent intent = new Intent(context, InfoCenterActivity.class);
                    // Type 4 forwards the whole notification bundle rather than just bizId.
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("7".equals(type)) {// 物流通知
                    Intent intent = new Intent(context, LogisticsDetailActivity.class);
                    // optString already returns an empty string for a missing bizId, so
                    // String.valueOf passes it through unchanged.
                    intent.putExtra("LocalLogisticsParam", new LocalLogisticsParam(String.valueOf(bizId)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("8".equals(type)) {
                    Intent intent = new Intent(context, ProcessDetailActivity3.class);
                    intent.putExtra("orderId", bizId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("9".equals(type)) { // 协同销售单
                    Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                    intent.putExtra("orderType", "sales");
                    // Type 9 differs from type 11 by the isCloudFlag and userCodeId extras, and it
                    // passes orderId as a direct extra without the flag bundle.
                    intent.putExtra("isCloudFlag", true);
                    intent.putExtra("orderId", bizId);
                    intent.putExtra("userCodeId", userCodeId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("10".equals(type)) { // 协同消息中心
                    Intent intent = new Intent(context, NoticeInfoActivity.class);
                    intent.putExtra("flag", "normal");
                    intent.putExtra("informationType", "cloudWarehouse");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("11".equals(type)) {
                    // Types 11 and 12 open the same detail screen and differ only in orderType,
                    // sales or purchase.
                    Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "sales");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("12".equals(type)) {
                    Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "purchase");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("13".equals(type)) {// 销售发货通知
                    // Types 13 and 14 share the delivery detail screen, with orderType delivery or
                    // receive.
                    Intent intent = new Intent(context, DeliveryDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "delivery");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("14".equals(type)) {// 采购到货通知
                    Intent intent = new Intent(context, DeliveryDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "receive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("15".equals(type)) {// 销售退货入库通知
                    // Types 15 and 16 share the refund detail screen, with orderType salesRefund
                    // or purchaseRefund.
                    Intent intent = new Intent(context, RefundDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "salesRefund");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("16".equals(type)) {// 采购退货出库通知
                    Intent intent = new Intent(context, RefundDetailActivity3.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "purchaseRefund");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("18".equals(type)) {// 单据处理
                    // Type 18 opens the WMS bill detail with orderType wms_bill and the order id
                    // in the flag bundle.
                    Intent intent = new Intent(context, WMSBillDetailActivity.class);
                    orderBundle.putString("orderId", bizId);
                    intent.putExtra("orderType", "wms_bill");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("expireDate".equals(type)) {
                    // expireDate opens the payment screen, the same target as the overdue check
                    // above.
                    Intent intent = new Intent();
                    intent.setClass(context, PayActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("19".equals(type)) {
                    // Types 19 and 20 open the same change log screen; types 19 to 21 carry only
                    // the flag and no orderId.
                    Intent intent = new Intent(context, CloudWarehouseChangeLogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("20".equals(type)) {
                    Intent intent = new Intent(context, CloudWarehouseChangeLogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else if ("21".equals(type)) {
                    Intent intent = new Intent(context, CloudWarehouseMealActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(orderBundle);
                    context.startActivity(intent);
                } else {
                    // 按角色跳转单据详情
                    PrefUtils.getStoredString(context, "roleName");
                    // Every remaining type opens a screen only when the user holds a matching
                    // role; administrators and investment staff count for the sale, purchase and
                    // unit-pay checks.
                    boolean isManage = RoleManager.getInstance().isRoles("administrator", "investmentStaff");
                    boolean isSale = isManage
                            || RoleManager.getInstance().isRoles("superPurchaseStaff", "purchaseStaff", "branchAdmin");
                    boolean isPurchase = isManage
                            || RoleManager.getInstance().isRoles("procurementStaff");
                    boolean isUnitPay = isManage || RoleManager.getInstance().isRoles("procurementStaff", "branchAdmin", "financialStaff");
                    // Both flags are true exactly when isCangGuan() returns false; they gate the
                    // fee types 51, 53 and 54 and the customer receipt type 52.
                    boolean isCanGuan = !RoleManager.getInstance().isCangGuan();
                    boolean isPerson = !RoleManager.getInstance().isCangGuan();

                    // The role checks are separate ifs, but each type appears in only one of them,
                    // so at most one screen opens; an unknown type, or a user without the role,
                    // opens nothing.
                    if (isSale) {
                        if ("1".equals(type)) {
                            Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                            intent.putExtra("orderType", "sales");
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if ("2".equals(type)) {
                            Intent intent = new Intent(context, QuickSalesDetailActivity3_N.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if ("5".equals(type)) { // 已转单
                            // Type 5 is type 1 plus the isOcrFlag and ocred extras.
                            Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                            intent.putExtra("orderType", "sales");
                            intent.putExtra("isOcrFlag", true);
                            intent.putExtra("ocred", "ocred");
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if ("6".equals(type)) {// 已转单
                            // Type 6 opens the same quick sales screen with the same extras as
                            // type 2.
                            Intent intent = new Intent(context, QuickSalesDetailActivity3_N.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    if (isPurchase) {
                        if ("3".equals(type)) {
                            Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                            intent.putExtra("orderType", "purchase");
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    if ("50".equals(type)) {// 采购申请单待办
                        if (isUnitPay) {
                            Intent intent = new Intent(context, PurchaseApplyDetailActivity3.class);
                            intent.putExtra("orderId", bizId);
                            intent.putExtra("orderType", "purchaseApply");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    if ("51".equals(type)) {// 费用开支支出
                        if (isCanGuan) {
                            // Types 51, 54 and 53 share FeelistDetailActivity and differ only in
                            // cashFlowType: expensePayment, Interturn or feeIncome.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("cashFlowType", "expensePayment");
                            bundle1.putString("orderId", bizId);
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        }
                    }
                    if ("54".equals(type)) {// 调账支出
                        if (isCanGuan) {
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("cashFlowType", "Interturn");
                            bundle1.putString("orderId", bizId);
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        }
                    }
                    if ("53".equals(type)) {// 费用收入
                        if (isCanGuan) {
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("cashFlowType", "feeIncome");
                            bundle1.putString("orderId", bizId);
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        }
                    }
                    if ("52".equals(type)) { // 客户收款
                        if (isPerson) {
                            // Customer receipts open through the activity's own start helper with
                            // the customer kind and the order id.
                            PayReceiveActivity.startForOrderId(context, "customer", bizId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only logged, so a malformed push leaves the user on the current screen.
            LogUtils.logTaggedEvent("MENG", "e:" + e);
            e.getStackTrace();
        }
    }

    /**
     * Installs the call-state listener, then asks for the sound alert when the extras JSON sets
     * soundFlag; a missing flag reads as false.
     */
    private void handleReceivedExtras(Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        LogUtils.logInfo(">>> receive extras:" + extra);

        // The listener is set again on every call; its IDLE, RINGING and OFFHOOK cases keep inCall
        // current for bindVoiceService.
        PhoneStateMonitor.getInstance().setCallStateListener(new PhoneStateMonitor.CallStateListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        LogUtils.logInfo("CALL_STATE_IDLE");
                        inCall = false;
                        if (voiceBindPending) {
                            // The Handler is created on the thread that delivers the call state,
                            // which must have a Looper; the retry runs 60000 ms, one minute, after
                            // the call goes idle.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bindVoiceService();
                                }
                            }, 60000);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        LogUtils.logInfo("CALL_STATE_RINGING");
                        inCall = true;
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LogUtils.logInfo("CALL_STATE_OFFHOOK");
                        inCall = true;
                        break;
                }
            }
        }, true);
        try {
            if (!TextUtils.isEmpty(extra)) {
                JSONObject extraJson = new JSONObject(extra);
                boolean cannotMsg = extraJson.optBoolean("soundFlag");
                if (cannotMsg) {
                    bindVoiceService();
                }
            }
        } catch (JSONException e) {
            // Malformed extras are only printed; the listener set above stays in place.
            e.printStackTrace();
        }
    }
}
