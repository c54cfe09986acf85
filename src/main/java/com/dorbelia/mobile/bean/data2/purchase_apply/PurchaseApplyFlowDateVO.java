/*
 * Same shape as the sales flow date group, but it holds ReportOrderVO entries. The date stays an
 * unparsed string, and the getter returns the list reference that was passed to the setter.
 */
package com.dorbelia.mobile.bean.data2.purchase_apply;

import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;

import java.io.Serializable;
import java.util.List;

/**
 * A date of the purchase-apply (branch apply) flow report with its orders.
 */
public class PurchaseApplyFlowDateVO implements Serializable {

    private String date;
    private List<ReportOrderVO> orderVOs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ReportOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<ReportOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
