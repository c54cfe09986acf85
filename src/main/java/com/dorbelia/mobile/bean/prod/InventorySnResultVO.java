package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of a serial-number query: one page of serial numbers, the number of pages, and the stock
 * of the product in the source warehouse, the destination warehouse (transfers), available and in
 * transit.
 */
public class InventorySnResultVO implements Serializable {
    private List<OrderDetailSnVO> invSnList;
    private int totalPageNum;
    private BigDecimal stockQty;
    private BigDecimal destStockQty;
    private BigDecimal availableQty;
    private BigDecimal transportationQty;

    public List<OrderDetailSnVO> getInvSnList() {
        return invSnList;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public BigDecimal getStockQty() {
        return stockQty;
    }

    public BigDecimal getDestStockQty() {
        return destStockQty;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public BigDecimal getTransportationQty() {
        return transportationQty;
    }
}
