package com.dorbelia.mobile.bean.delivery;

import com.zalvania.base.http.bean.HttpResult;

/**
 * Reply of product/productid/{id}: the product fields an order line takes over (amount formula,
 * carton size, yards and unit).
 */
public class ProductBean extends HttpResult {
    private String amountFormula;
    private double eachCartons;
    private String yards;
    private String unit;

    public String getAmountFormula() {
        return amountFormula;
    }

    public double getEachCartons() {
        return eachCartons;
    }

    public String getYards() {
        return yards;
    }

    public String getUnit() {
        return unit;
    }
}
