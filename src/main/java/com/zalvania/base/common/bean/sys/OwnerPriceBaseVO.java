/*
 * Two read-only lists of OwnerPriceVO entries, one of sales prices and one of purchase prices.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class OwnerPriceBaseVO implements Serializable {

    private List<OwnerPriceVO> salesPriceList;
    private List<OwnerPriceVO> purchasePriceList;

    public List<OwnerPriceVO> getSalesPriceList() {
        return salesPriceList;
    }

    public List<OwnerPriceVO> getPurchasePriceList() {
        return purchasePriceList;
    }
}
