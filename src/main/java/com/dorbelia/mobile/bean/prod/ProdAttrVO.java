/*
 * Holds one product line's inventory attributes: quantities and piece counts at source and
 * destination, in-transit amounts, warning thresholds, batch and location inventory lists, spec
 * and colour choices, purchase and sale price lists, and main container data. Every member is a
 * plain field with a getter and setter, and the setters keep whatever value or reference they are
 * given. Three getters (getMainContainerId, getPieceQty, getMainContainerUnitPrice) pass their
 * field through a utility instead of returning it directly. A second ProdAttrVO can be attached as
 * wmsInventorySimpleVO, so one instance may wrap another of the same type.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdAttrVO implements Serializable {

    /**
     * id, unitId and multiUnitFlag are primitives and default to 0, 0 and false, so an object
     * built without setters reports id 0 rather than no id.
     */
    private long id;
    private long unitId;
    private boolean multiUnitFlag;

    /**
     * 移库的目标库位库存信息显示
     */
    private List<InventorySimpleVO> destInventorySimpleVOList; //目标库位库存列表

    /**
     * Source-side list; setDestInventorySimpleVOList writes only the destination list and never
     * touches this one.
     */
    private List<InventorySimpleVO> inventorySimpleVOList;//入库,出库库位库存列表

    private double destQty;     //目标批次的数量
    private double destPieceQty;    //目标批次的件数
    private double availablePieceQty;
    /**
     * 转仓单
     * 根据当前转仓单的转仓仓库, 商品, 批次匹配到 商品批次库存对象(InventoryBatch)
     * 在点批次列表时, 显示商品批次库存(InventoryBatch) 中的, 可用库存, 冻结件数, 冻结库存, 在途件数, 在途数量
     */
    private double availableQty;// 转仓单可用数量
    /**
     * 转仓单
     * 根据当前转仓单的转仓仓库, 商品, 批次匹配到 商品批次库存对象(InventoryBatch)
     * 在点批次列表时, 显示商品批次库存(InventoryBatch) 中的, 可用库存, 冻结库存, 在途件数, 在途数量
     */
    private double pieceQty;  // 可用件数
    /**
     * Java serialization of this object also serializes every list it holds, so their elements
     * must be serializable for it to succeed.
     */
    private List<InventoryBatchVO> batchVOs;
    private double qty;
    private String remark; // 备注
    private String row; // 唯一标识
    /**
     * Typed as this same class, so a nested instance is serialized with its parent; Java
     * serialization handles a back-reference to the parent without looping.
     */
    private ProdAttrVO wmsInventorySimpleVO;
    private String mainContainer;//入库第二步主容器
    private BigDecimal mainContainerUnitPrice;//入库第二步价格
    private String invRemark;      //明细备注
    private ProdSpecVOSubmit prodSpecVO;
    private ProdSpecVOSubmit prodColorVO;
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;
    /**
     * Kept boxed so it can hold null, while getMainContainerId converts it before returning.
     */
    private Long mainContainerId;//入库第二步主容器id

    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;//尺寸

    /*移库*/
    private double transportationQty;
    private double transportationPieceQty;
    /**
     * The warning thresholds are stored as given; no check keeps warnMinimum at or below
     * warnMaximum.
     */
    private double warnMinimum;
    private double warnMaximum;

    /**
     * Returns ParseUtils.unboxLong applied to the boxed field, not the field itself; the setter
     * stores its argument unchanged, so a null set here is only ever seen in that converted form.
     */
    public Long getMainContainerId() {
        return ParseUtils.unboxLong(mainContainerId);
    }

    public void setMainContainerId(Long mainContainerId) {
        this.mainContainerId = mainContainerId;
    }

    public long getId() {
        return id;
    }

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    /**
     * The caller's list reference is kept as is, so later changes the caller makes to that list
     * show through getProdDimensionUnitVOList.
     */
    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<InventorySimpleVO> getInventorySimpleVOList() {
        return inventorySimpleVOList;
    }

    public void setInventorySimpleVOList(List<InventorySimpleVO> inventorySimpleVOList) {
        this.inventorySimpleVOList = inventorySimpleVOList;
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

    /**
     * pieceQty is a primitive and can never be null; it is autoboxed only to be passed to
     * ParseUtils.unboxDouble.
     */
    public double getPieceQty() {
        return ParseUtils.unboxDouble(pieceQty);
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public List<InventoryBatchVO> getBatchVOs() {
        return batchVOs;
    }

    public void setBatchVOs(List<InventoryBatchVO> batchVOs) {
        this.batchVOs = batchVOs;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public ProdAttrVO getWmsInventorySimpleVO() {
        return wmsInventorySimpleVO;
    }

    public void setWmsInventorySimpleVO(ProdAttrVO wmsInventorySimpleVO) {
        this.wmsInventorySimpleVO = wmsInventorySimpleVO;
    }

    public String getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Goes through BigDecimalUtils.nullToZero instead of returning the stored field, while
     * setMainContainerUnitPrice keeps its argument as given, null included.
     */
    public BigDecimal getMainContainerUnitPrice() {
        return BigDecimalUtils.nullToZero(mainContainerUnitPrice);
    }

    public void setMainContainerUnitPrice(BigDecimal mainContainerUnitPrice) {
        this.mainContainerUnitPrice = mainContainerUnitPrice;
    }

    public String getInvRemark() {
        return invRemark;
    }

    public void setInvRemark(String invRemark) {
        this.invRemark = invRemark;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public ProdSpecVOSubmit getProdSpecVO() {
        return prodSpecVO;
    }

    public void setProdSpecVO(ProdSpecVOSubmit prodSpecVO) {
        this.prodSpecVO = prodSpecVO;
    }

    public ProdSpecVOSubmit getProdColorVO() {
        return prodColorVO;
    }

    public void setProdColorVO(ProdSpecVOSubmit prodColorVO) {
        this.prodColorVO = prodColorVO;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {

        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public List<InventorySimpleVO> getDestInventorySimpleVOList() {
        return destInventorySimpleVOList;
    }

    /**
     * Despite the parameter name, this sets only destInventorySimpleVOList; inventorySimpleVOList
     * keeps its current value.
     */
    public void setDestInventorySimpleVOList(List<InventorySimpleVO> inventorySimpleVOList) {
        this.destInventorySimpleVOList = inventorySimpleVOList;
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

    public double getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(double warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public double getWarnMaximum() {
        return warnMaximum;
    }

    public void setWarnMaximum(double warnMaximum) {
        this.warnMaximum = warnMaximum;
    }
}
