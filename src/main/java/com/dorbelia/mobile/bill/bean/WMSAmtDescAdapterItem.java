package com.dorbelia.mobile.bill.bean;

/**
 * A bill row under a day of the WMS charge list.
 */
public class WMSAmtDescAdapterItem extends WMSAmtAdapterBean {

    public WMSAmtDescVO.OrderDetailVOListBean orderDetailVOListBean;

    public WMSAmtDescAdapterItem(String chargeDate, WMSAmtDescVO.OrderDetailVOListBean orderDetailVOListBean) {
        super(24, chargeDate);
        this.orderDetailVOListBean = orderDetailVOListBean;
    }
}
