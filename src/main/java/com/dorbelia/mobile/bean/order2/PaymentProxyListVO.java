/*
 * Groups the payment changes of one order save into three lists. Each list starts empty, so
 * callers can add to them without a null check.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payment rows an order save sends: rows added, rows edited and the ids of rows deleted.
 */
public class PaymentProxyListVO implements Serializable {
    /**
     * The setters replace a list outright, so passing null there removes the empty default.
     */
    private List<PaymentProxyVO> paymentOrderVOAddList = new ArrayList<>();
    private List<PaymentProxyVO> paymentOrderVOEditList = new ArrayList<>();
    /**
     * Holds ids only, because a deleted row needs no other data here.
     */
    private List<Long> paymentOrderVODelList = new ArrayList<>();

    public List<PaymentProxyVO> getPaymentOrderVOAddList() {
        return paymentOrderVOAddList;
    }

    public void setPaymentOrderVOAddList(List<PaymentProxyVO> paymentOrderVOAddList) {
        this.paymentOrderVOAddList = paymentOrderVOAddList;
    }

    public List<PaymentProxyVO> getPaymentOrderVOEditList() {
        return paymentOrderVOEditList;
    }

    public void setPaymentOrderVOEditList(List<PaymentProxyVO> paymentOrderVOEditList) {
        this.paymentOrderVOEditList = paymentOrderVOEditList;
    }

    public List<Long> getPaymentOrderVODelList() {
        return paymentOrderVODelList;
    }

    public void setPaymentOrderVODelList(List<Long> paymentOrderVODelList) {
        this.paymentOrderVODelList = paymentOrderVODelList;
    }
}
