/*
 * Response for the stock detail list: the batch groups for the page, plus overall piece quantity,
 * quantity and a total count.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品库存明细列表返回的 实体类
 */
public class InventoryDetailResultVO implements Serializable {
    /**
     * The batch groups are returned as stored; unlike getParallUnitList in the query class, no
     * empty list replaces null here.
     */
    private List<InventoryDetailGroupByBatchVO> inventoryDetailGroupByBatchVOs;
    private BigDecimal pieceQty;
    private BigDecimal qty;
    private Long total;

    public List<InventoryDetailGroupByBatchVO> getInventoryDetailGroupByBatchVOs() {
        return this.inventoryDetailGroupByBatchVOs;
    }

    public BigDecimal getPieceQty() {
        return this.pieceQty;
    }

    public BigDecimal getQty() {
        return this.qty;
    }

    /**
     * The field is a Long, but this getter returns a primitive long by way of ParseUtils.unboxLong
     * and then Java unboxing, while setTotal still takes a Long, so the pair is not symmetric.
     */
    public long getTotal() {
        return ParseUtils.unboxLong(this.total);
    }

    public void setInventoryDetailGroupByBatchVOs(
            List<InventoryDetailGroupByBatchVO> inventoryDetailGroupByBatchVOs) {
        this.inventoryDetailGroupByBatchVOs = inventoryDetailGroupByBatchVOs;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
