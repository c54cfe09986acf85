/*
 * Receives an order's loaded payment records from OrderListController and stores them on the
 * shared BillDetailModel. It then works out how much of the order's paid amount is not covered by
 * settled records and stores that in originalVoHasPaidAmt. Only after both values are on the model
 * is the listener told with QUERY_PAY_LIST, so code handling that response can read them.
 */
package com.dorbelia.pad.module.bill.databinding;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.OrderListController;
import com.dorbelia.pad.module.bill.response.PaymentResponseCallback;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentDataBinding implements OrderListController.Callback{

    private OrderListController presenter;
    private PaymentResponseCallback listener;
    protected BillDetailModel billModel;

    protected PaymentDataBinding(Activity activity, PaymentResponseCallback listener, BillDetailModel billModel, String defNumber) {
        presenter = new OrderListController(activity, this, defNumber);
        this.listener = listener;
        this.billModel = billModel;
    }

    public static PaymentDataBinding create(Activity activity, PaymentResponseCallback listener, BillDetailModel billModel, String defNumber) {
        return new PaymentDataBinding(activity, listener, billModel, defNumber);
    }

    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> lists) {
        // A null result is stored as an empty list, so later readers of paymentList need no null
        // check.
        billModel.paymentList = null == lists ? new ArrayList<>() : lists;
        if (!ParseUtils.isEmptyList(lists)) {
            BigDecimal alreayPayAmt = BigDecimal.ZERO;
            for (int i = 0; i < lists.size(); i++) {
                // Records still waiting for payment are left out of the settled sum.
                if (!lists.get(i).isWaitPay()) {
                    alreayPayAmt = alreayPayAmt.add(lists.get(i).getAmt());
                }
            }
            // Example: paidAmt 100, settled records 30 + 50 = 80, so originalVoHasPaidAmt becomes
            // 20.00. When the totals match, originalVoHasPaidAmt is reset to zero.
            if (!BigDecimalUtils.isEqual(alreayPayAmt, billModel.orderDetailVo.getPaidAmt())) {
                billModel.originalVoHasPaidAmt = billModel.orderDetailVo.getPaidAmt().subtract(alreayPayAmt).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                billModel.originalVoHasPaidAmt = BigDecimal.ZERO;
            }
        } else {
            // With no records at all, the whole paid amount counts as uncovered, and it is copied
            // without rounding.
            billModel.originalVoHasPaidAmt = billModel.orderDetailVo.getPaidAmt();
        }

        // The listener gets the raw argument, so it may receive null even though the model holds
        // an empty list.
        listener.dispatchPaymentResponse(RESPONSE_ACTION.QUERY_PAY_LIST, lists);
    }

    public enum RESPONSE_ACTION {
        QUERY_PAY_LIST
    }
}
