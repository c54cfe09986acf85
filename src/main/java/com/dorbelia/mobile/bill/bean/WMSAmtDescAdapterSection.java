/*
 * Row holding a description and total amount, built by passing code 23 and the description to the
 * parent constructor.
 */
package com.dorbelia.mobile.bill.bean;

public class WMSAmtDescAdapterSection extends WMSAmtAdapterBean {

    public String totalAmt;
    public String receiveAdjust;

    public WMSAmtDescAdapterSection(String orderDesc,String totalAmt) {
        super(23,orderDesc);
        this.totalAmt=totalAmt;
    }

}
