/*
 * One batch group in a product's remaining-stock detail list: the batch id and number, quantity
 * and piece quantity as BigDecimal, per-parallel-unit quantities and order-detail yard rows.
 * Instances are collected in InventoryDetailResultVO, which adds the overall totals.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.warehouse.InventoryParallelUnitQtyVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品库存余量明细列表通过批号分组
 */
public class InventoryDetailGroupByBatchVO implements Serializable {
    private Long invBatchId;
    private List<InventoryParallelUnitQtyVO> inventoryParallelUnitQtyVOS;
    private String number;
    private List<OrderDetailYardsVO> orderDetailYardsVOs;
    /**
     * Piece quantity and quantity are separate fields, and nothing here keeps them in step, so
     * either may be null or disagree with the other.
     */
    private BigDecimal pieceQty;
    private BigDecimal qty;

    /**
     * Reads the id through ParseUtils.unboxLong instead of returning the field directly, so this
     * getter and setInvBatchId are not symmetric; what an unset id returns depends on that helper.
     */
    public Long getInvBatchId() {
        return ParseUtils.unboxLong(invBatchId);
    }

    public List<InventoryParallelUnitQtyVO> getInventoryParallelUnitQtyVOS() {
        return this.inventoryParallelUnitQtyVOS;
    }

    public String getNumber() {
        return this.number;
    }

    public List<OrderDetailYardsVO> getOrderDetailYardsVOs() {
        return this.orderDetailYardsVOs;
    }

    public BigDecimal getPieceQty() {
        return this.pieceQty;
    }

    public BigDecimal getQty() {
        return this.qty;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public void setInventoryParallelUnitQtyVOS(
            List<InventoryParallelUnitQtyVO> inventoryParallelUnitQtyVOS) {
        this.inventoryParallelUnitQtyVOS = inventoryParallelUnitQtyVOS;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderDetailYardsVOs(List<OrderDetailYardsVO> orderDetailYardsVOs) {
        this.orderDetailYardsVOs = orderDetailYardsVOs;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
