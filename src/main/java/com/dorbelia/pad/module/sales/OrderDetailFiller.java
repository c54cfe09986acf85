/*
 * Copies order header fields and payment entries from the temporary data store, keyed by the
 * caller's tag, into a bill detail model. The OrderVO found under the tag supplies client, owner,
 * number and date fields for model.orderDetailVo. The PaymentProxyListVO found under the same tag
 * is placed on the model, and zero-amount entries are removed from one of its lists. For two known
 * tags the kept entries are then moved from one list to the other. The result is true once the
 * header has been copied, and false when there is nothing to fill or no order data.
 */
package com.dorbelia.pad.module.sales;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.Iterator;

public class OrderDetailFiller {

    /**
     * desc:从临时数据中填充单据详情数据
     */
    public static boolean fillOrderDetail(BillDetailModel model, String tagName) {
        // Returns false without touching the model when the tag is null or empty, or when there is
        // no detail object to fill.
        if (TextUtils.isEmpty(tagName) || model == null || model.orderDetailVo == null) {
            return false;
        }

        TempDataStore dataStore = TempDataStore.forKey(tagName);
        // Order header data must be present under this tag; without it nothing is written and the
        // method reports false.
        OrderVO orderVO = dataStore.peek(OrderVO.class);
        if (orderVO == null) {
            return false;
        }

        // The payment list under the same tag may be absent; in that case null is stored on the
        // model and the payment steps below are skipped.
        PaymentProxyListVO paymentProxyListVO = TempDataStore.forKey(tagName).peek(PaymentProxyListVO.class);
        model.orderDetailVo.setClientId(orderVO.getClientId());
        model.orderDetailVo.setClient(orderVO.getClient());
        model.orderDetailVo.setOwnBy(orderVO.getOwnBy());
        model.orderDetailVo.setOwnByName(orderVO.getOwnByName());
        model.orderDetailVo.setOrderNumber(orderVO.getOrderNumber());
        model.orderDetailVo.setCompareOrderNumber(orderVO.getCompareOrderNumber());
        model.orderDetailVo.setOrderDate(orderVO.getOrderDate());
        model.orderDetailVo.setPlanCashDate(orderVO.getPlanCashDate());
        model.orderDetailVo.setDelyDate(orderVO.getDelyDate());
        model.orderDetailVo.setAddressList(orderVO.getAddressList());
        model.orderDetailVo.setClientAddrIdList(orderVO.getClientAddrIdList());

        // The model holds the same object that was looked up, so the filtering and list swaps
        // below change that object, not a copy made here.
        model.paymentProxyListVO = paymentProxyListVO;

        if (paymentProxyListVO != null) {
            Iterator<PaymentProxyVO> it = null;
            // Only one list is filtered: the add list when it has entries, otherwise the edit
            // list.
            if (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOAddList())) {
                it = paymentProxyListVO.getPaymentOrderVOAddList().iterator();
            } else if (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOEditList())) {
                it = paymentProxyListVO.getPaymentOrderVOEditList().iterator();
            }

            if (it != null) {
                for (; it.hasNext(); ) {
                    PaymentProxyVO item = it.next();
                    // Drops entries with a zero amount unless they are marked one-key-pay; for
                    // example, amounts 0 (not one-key), 0 (one-key) and 5 leave the last two.
                    // Removal goes through the iterator so the loop can go on.
                    if (BigDecimalUtils.isZero(item.getAmt())) {
                        if (!item.getOneKeyPay()){
                            it.remove();
                        }
                    }
                }
            }

            // For these two tags the kept entries move to the other list and the source list is
            // set to null; any other tag leaves both lists as they are.
            if ("SaleDetailFragment".equals(tagName)) {
                model.paymentProxyListVO.setPaymentOrderVOEditList(paymentProxyListVO.getPaymentOrderVOAddList());
                model.paymentProxyListVO.setPaymentOrderVOAddList(null);
         }else if ("PadQuickSalesDetailsFragment".equals(tagName)) {
                model.paymentProxyListVO.setPaymentOrderVOAddList(paymentProxyListVO.getPaymentOrderVOEditList());
                model.paymentProxyListVO.setPaymentOrderVOEditList(null);
            }
            // Payment data reaches the detail object only when a payment list was found.
            model.orderDetailVo.setPaymentSaveList(model.paymentProxyListVO);

        }
        // True means the header fields were copied, whether or not any payments existed.
        return true;

    }
}
