package com.dorbelia.mobile.report.purchaseandsale.base;

import com.zalvania.base.bean.ReportQueryVO;

/**
 * The purchase-sale-inventory report's query: a report query with the one month or day it covers.
 */
public class PurchaseAndSaleQueryVO extends ReportQueryVO {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
