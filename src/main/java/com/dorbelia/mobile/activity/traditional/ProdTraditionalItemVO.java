/*
 * Extends the product list item from ProdListVO with the batch, production date, dimension, SN and
 * warehouse identifiers of one item in the traditional mode, plus a sold flag. Every added id is a
 * boxed Long that stays null until it is set, while sold is a primitive boolean that starts as
 * false.
 */
package com.dorbelia.mobile.activity.traditional;

import com.dorbelia.biz.product.bean.ProdListVO;

/**
 * 传统模式商品VO对象
 */

public class ProdTraditionalItemVO extends ProdListVO {

    /**
     * The batch id and batch number are set separately, and nothing here keeps the two consistent
     * with each other.
     */
    private Long batchId;
    private String batchNo;

    /**
     * 生产日期
     */
    private String prodDate;

    /**
     * 生产日期Id
     */
    private Long prodDateId;

    /**
     * 商品规格尺寸Id
     */
    private Long prodDimId;

    /**
     * SNId
     */
    private Long snId;

    /**
     * 仓库Id
     */
    private Long warehouseId;


    /**
     * 是否已售出
     */
    private boolean sold;

    public Long getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getProdDate() {
        return prodDate;
    }

    public Long getProdDateId() {
        return prodDateId;
    }

    /**
     * This is a boxed Long, unlike the primitive prodDimId in StockInventoryProdVO, so an unset
     * value reads as null here rather than 0.
     */
    public Long getProdDimId() {
        return prodDimId;
    }

    public Long getSnId() {
        return snId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public boolean isSold() {
        return sold;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setProdDate(String prodDate) {
        this.prodDate = prodDate;
    }

    public void setProdDateId(Long prodDateId) {
        this.prodDateId = prodDateId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
