/*
 * Groups two lists of recent prices, one for purchases and one for sales, with an id read as long
 * through ParseUtils.unboxLong; both lists are stored and returned by reference and may be null.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

/**
 * 最近价格接口返回VO
 */
public class OrderRecentPriceResultVO {

    private Long id;
    // 最近采购价格列表
    private List<OrderRecentPriceVO> purchasePriceList;
    // 最近销售价格列表
    private List<OrderRecentPriceVO> salesPriceList;

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object, and a
     * null list is passed straight through.
     */
    public List<OrderRecentPriceVO> getPurchasePriceList() {
        return purchasePriceList;
    }

    public List<OrderRecentPriceVO> getSalesPriceList() {
        return salesPriceList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPurchasePriceList(List<OrderRecentPriceVO> purchasePriceList) {
        this.purchasePriceList = purchasePriceList;
    }

    public void setSalesPriceList(List<OrderRecentPriceVO> salesPriceList) {
        this.salesPriceList = salesPriceList;
    }
}
