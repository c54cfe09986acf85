/*
 * Readies a loaded order for local editing. It marks the main and in-details as already having
 * yard info, keeps the order number in the compare field, and seeds every detail's local quantity
 * from its display quantity. Only main details also get delivery quantities applied through
 * OrderProductHelper.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

public class OrderDetailPreparer {

    static void prepareDetailQty(OrderVO orderVO, OrderProductFlags orderProductFlags, String module) {
        if (!ParseUtils.isEmptyList(orderVO.getDetails())) {
            for (OrderDetailVO detail : orderVO.getDetails()) {
                detail.setLocalUseQty(detail.getDisplayQty());

                // Runs after setLocalUseQty, so the helper receives the display quantity just
                // copied.
                OrderProductHelper.applyDeliveryQty(orderVO, module, orderProductFlags, detail, detail.getLocalUseQty());
            }
        }
        if (!ParseUtils.isEmptyList(orderVO.getInDetails())) {
            for (OrderDetailVO detail : orderVO.getInDetails()) {
                detail.setLocalUseQty(detail.getDisplayQty());
            }
        }
        if (!ParseUtils.isEmptyList(orderVO.getOutDetails())) {
            for (OrderDetailVO detail : orderVO.getOutDetails()) {
                detail.setLocalUseQty(detail.getDisplayQty());
            }
        }
    }

    public static void prepareOrder(Activity activity, OrderVO orderVO, OrderProductFlags orderProductFlags, String module) {
        markYardInfo(orderVO);
        // The order number is copied as it stands when the order is prepared.
        orderVO.setCompareOrderNumber(orderVO.getOrderNumber());

        // Runs after markYardInfo, so the helper sees details already flagged as having yard info.
        prepareDetailQty(orderVO, orderProductFlags, module);
    }

    /**
     * 标记已进行过匹数
     */
    static void markYardInfo(OrderVO orderVO) {
        if (!CollectionUtils.isListNullOrEmpty(orderVO.getDetails())) {
            for (OrderDetailVO detailVO : orderVO.getDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }

        if (!CollectionUtils.isListNullOrEmpty(orderVO.getInDetails())) {
            for (OrderDetailVO detailVO : orderVO.getInDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }
    }



}
