/*
 * Serializable holder for other receipts and payments: the total amount as text, the list of
 * payment items, and which side pays. It has only plain getters and setters.
 */
package com.dorbelia.pad.module.common.cost.entity;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;

import java.io.Serializable;
import java.util.List;

public class UnProductCostEntity implements Serializable{

    /*
    * 其他收付款总额
    * */
    private String amt;

    /*
    * 其他收付款项
    * */
    private List<PaymentProxyVO> otherAmtList;

    /*
    * 佣金结算  --收款
    * 合作伙伴结算 --付款
    * */
    private String payBy;

    public String getAmt() {
        return amt;
    }

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public String getPayBy() {
        return payBy;
    }

    /**
     * amt is kept as given; nothing here parses it or checks it against the sum of otherAmtList.
     */
    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }
}
