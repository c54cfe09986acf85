/*
 * Carries one product dimension's stock figures for a query: available and total quantities and
 * piece counts, source and destination warehouse and batch ids, in-transit amounts, warning
 * limits, unit data and per-location inventory lists. Most members are plain fields with getters
 * and setters. Four getters keep callers from seeing null: the two ThousandsContent getters and
 * getUnitName return a default without storing it, while getProdDimAttrVO creates a default and
 * keeps it. The destination fields sit beside their source counterparts, so one object can hold
 * both sides.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.zalvania.base.http.bean.BaseVO;

import java.io.Serializable;
import java.util.List;

public class ProdDimAttrQueryVO extends BaseVO implements Serializable {
    /**
     * Primitive ids and quantities default to 0 until set, so an id of 0 cannot be told apart from
     * one never filled in.
     */
    private long prodDimId;
    private long unitId;
    /**
     * 基础单位ID
     */
    private Long mainUnitId;
    /**
     * 基础单位名称
     */
    private String mainUnitName;
    /**
     * 可用数量（如：2000.22件 = available）
     */
    private double availableQty;
    /**
     * 可用件数（如：23.4件 = length * width）
     */
    private double availablePieceQty;
    /**
     * 商品总库存（本仓可用库存数）
     */
    private double qty;
    /**
     * 商品总件数
     */
    private double pieceQty;
    /**
     * 批次ID
     */
    private long prodBatchId;
    private long prodWHId;

    /**
     * 只用于统计
     */
    private long prodDestBatchId;
    /**
     * 只用于统计
     */
    private double destQty;
    /**
     * 只用于统计
     */
    private double destPieceQty;
    /**
     * 只用于统计
     */
    private ThousandsContent destThousandsContent;

    /**
     * Read through getThousandsContent, which returns a new default object rather than null.
     */
    private ThousandsContent thousandsContent;
    /**
     * displayQty and displayDestQty are stored text only; nothing here formats them from qty or
     * destQty.
     */
    private String displayQty;
    private String displayDestQty;

    /**
     * 在库存中转仓 : 目标仓库
     */
    private long prodDestWHId;
    /**
     * 商品尺寸
     */
    private ProdDimAttrVO prodDimAttrVO;
    /**
     * 商品单位组
     */
    private List<ProdUnitVO> unitGroup;
    private String unitName;

    /**
     * 商品分类名称
     */
    private String chenName;

    /**
     * Holds a nested ProdAttrVO, which is serialized along with this object.
     */
    private ProdAttrVO wmsInventorySimpleVO;

    private List<InventorySimpleVO> inventorySimpleVOList;    //所有商品库存
    private List<InventorySimpleVO> destInventorySimpleVOList;    //目标仓库库存

    /**
     * Boxed, so both start as null. Their setters take a primitive double, so once set they cannot
     * be cleared back to null through them, and unboxing an unset getter result throws
     * NullPointerException.
     */
    private Double warnMinQty;
    private Double warnMaxQty;

    /**
     * 在途数量
     */
    private double transportationQty;
    /**
     * 在途件数
     */
    private double transportationPieceQty;

    /**
     * 当前单位可用数量
     */
    private boolean unitAvailable;

    public long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public double getAvailablePieceQty() {
        return availablePieceQty;
    }

    public void setAvailablePieceQty(double availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public double getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public long getProdBatchId() {
        return prodBatchId;
    }

    public void setProdBatchId(long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }

    public long getProdDestWHId() {
        return prodDestWHId;
    }

    public void setProdDestWHId(long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public long getProdDestBatchId() {
        return prodDestBatchId;
    }

    public void setProdDestBatchId(long prodDestBatchId) {
        this.prodDestBatchId = prodDestBatchId;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public double getDestQty() {
        return destQty;
    }

    public void setDestQty(double destQty) {
        this.destQty = destQty;
    }

    public double getDestPieceQty() {
        return destPieceQty;
    }

    public void setDestPieceQty(double destPieceQty) {
        this.destPieceQty = destPieceQty;
    }

    public ThousandsContent getDestThousandsContent() {
        // When the field is null this returns a new ThousandsContent without storing it, so each
        // such call yields a different object and edits to it are lost; call
        // setDestThousandsContent to keep one.
        return null == this.destThousandsContent ? new ThousandsContent() : this.destThousandsContent;
    }

    public void setDestThousandsContent(ThousandsContent destThousandsContent) {
        this.destThousandsContent = destThousandsContent;
    }

    public String getUnitName() {
        // Never returns null; an unset name comes back as an empty string while the field itself
        // stays null.
        return null == this.unitName ? "" : this.unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public ProdDimAttrVO getProdDimAttrVO() {
        // Unlike the ThousandsContent getters, this stores the object it creates, so after the
        // first call on a null field all later calls and edits share that one instance.
        if (this.prodDimAttrVO == null) {
            this.prodDimAttrVO = new ProdDimAttrVO();
        }
        return this.prodDimAttrVO;
    }

    public void setProdDimAttrVO(ProdDimAttrVO prodDimAttrVO) {
        this.prodDimAttrVO = prodDimAttrVO;
    }

    public List<ProdUnitVO> getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(List<ProdUnitVO> unitGroup) {
        this.unitGroup = unitGroup;
    }

    public ThousandsContent getThousandsContent() {
        // Same pattern as getDestThousandsContent: a fresh, unstored default each time the field
        // is null.
        return null == thousandsContent ? new ThousandsContent() : this.thousandsContent;
    }

    public void setThousandsContent(ThousandsContent thousandsContent) {
        this.thousandsContent = thousandsContent;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public ProdAttrVO getWmsInventorySimpleVO() {
        return wmsInventorySimpleVO;
    }

    public void setWmsInventorySimpleVO(ProdAttrVO wmsInventorySimpleVO) {
        this.wmsInventorySimpleVO = wmsInventorySimpleVO;
    }

    public List<InventorySimpleVO> getInventorySimpleVOList() {
        return this.inventorySimpleVOList;
    }

    public void setInventorySimpleVOList(List<InventorySimpleVO> inventorySimpleVOList) {
        this.inventorySimpleVOList = inventorySimpleVOList;
    }

    public List<InventorySimpleVO> getDestInventorySimpleVOList() {
        return this.destInventorySimpleVOList;
    }

    public void setDestInventorySimpleVOList(List<InventorySimpleVO> destInventorySimpleVOList) {
        this.destInventorySimpleVOList = destInventorySimpleVOList;
    }

    public String getDisplayDestQty() {
        return displayDestQty;
    }

    public void setDisplayDestQty(String displayDestQty) {
        this.displayDestQty = displayDestQty;
    }

    /**
     * Returns null if setWarnMaxQty has never been called.
     */
    public Double getWarnMaxQty() {
        return warnMaxQty;
    }

    public void setWarnMaxQty(double warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public Double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public double getTransportationQty() {
        return transportationQty;
    }

    public void setTransportationQty(double transportationQty) {
        this.transportationQty = transportationQty;
    }

    public double getTransportationPieceQty() {
        return transportationPieceQty;
    }

    public void setTransportationPieceQty(double transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
    }

    public String getChenName() {
        return chenName;
    }

    public void setChenName(String chenName) {
        this.chenName = chenName;
    }

    public Long getMainUnitId() {
        return mainUnitId;
    }

    public void setMainUnitId(Long mainUnitId) {
        this.mainUnitId = mainUnitId;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public boolean isUnitAvailable() {
        return unitAvailable;
    }

    public void setUnitAvailable(boolean unitAvailable) {
        this.unitAvailable = unitAvailable;
    }
}
