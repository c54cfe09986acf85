/*
 * Builds an Intent that opens CreateBillActivity3 for a given order type and starts it with extra
 * data: either a replacement message id and order id, or a list of WMS cargo items to reuse. Each
 * public entry point checks its own data first and then shares createOrderIntent. Any failed check
 * is logged, and nothing is started.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;

/**
 * 开单活动创建工具类
 */

public class OrderCreateNavigator {
    // 构建订单Intent
    static Intent createOrderIntent(Activity activity, String orderType) {
        // A null or empty orderType returns null. This is the only case in which this method
        // returns null.
        if (TextUtils.isEmpty(orderType)) {
            LogUtils.logInfo("startCreateOrderActivity  error >>> orderType is empty");
            return null;
        }
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        // Each recognised type is written back as the same "orderType" extra. Any other non-empty
        // value falls through to default and still returns an Intent, but without an orderType
        // extra.
        switch (orderType) {
            case "process":
                intent.putExtra("orderType", "process");
                break;

            case "transfer":
                intent.putExtra("orderType", "transfer");
                break;

            case "salesRefund":
                intent.putExtra("orderType", "salesRefund");
                break;

            case "purchase":
                intent.putExtra("orderType", "purchase");
                break;

            default:
                break;
        }
        return intent;
    }

    // 换货单
    public static void startReplacementOrder(Activity activity, String orderType, Long replacementMsgId, Long replacementOrderId) {
        // Both ids must be non-null and strictly positive. A zero or negative id is rejected the
        // same way as a missing one.
        if (replacementMsgId == null || replacementMsgId <= 0 || replacementOrderId == null || replacementOrderId <= 0) {
            LogUtils.logInfo("startCreateOrderActivity  error >>> replacementMsgId null");
            return;
        }

        Intent intent = createOrderIntent(activity, orderType);
        if (intent != null) {
            intent.putExtra("replacementMsgId", replacementMsgId);
            intent.putExtra("replacementOrderId", replacementOrderId);
            activity.startActivity(intent);
        } else {
            LogUtils.logInfo("startCreateOrderActivity  error >>> orderType error");
        }
    }

    // 复用-开单
    public static void startCreateOrderWithCargo(Activity activity, String orderType, ArrayList<WMSCargoVO> wmsCargoVOS) {
        // An empty cargo list stops here, so the activity never opens without items to reuse.
        if (ParseUtils.isEmptyList(wmsCargoVOS)) {
            LogUtils.logInfo("startCreateOrderActivity  error >>> wmsCargoVOS null");
            return;
        }

        Intent intent = createOrderIntent(activity, orderType);
        if (intent != null) {
            intent.putExtra("wmsCargoVOS", wmsCargoVOS);
            activity.startActivity(intent);
        } else {
            LogUtils.logInfo("startCreateOrderActivity  error >>> orderType error");
        }
    }
}
