/*
 * Carries one inventory record from a stock-check history entry to the original detail list:
 * available, changed, cut and current quantities as BigDecimal, batch and inventory ids, a status
 * code, extension rows, product dimension units, product name and remark. Every value is stored
 * and returned unchanged.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 盘点历史 打开 原详情列表传递的实体类
 */
public class InventoryDetailVOSubmit implements Serializable {

    private BigDecimal availableQty; // 可用库存
    /**
     * The change amount is stored on its own; nothing here derives it from qty or availableQty, so
     * the three values can disagree.
     */
    private BigDecimal changeQty; // 变更幅度
    private BigDecimal cutQty; //裁剪数量  只在盘点记录的详情有

    private Long id;

    private Long invBatchId; // 批次库存ID

    private Long invId; // 库存ID

    /**
     * The status is an Integer, and the class never checks it against the codes listed beside the
     * field, so any number, or null, is accepted.
     */
    private Integer invStatus; // 当前状态(1.可用2.冻结3.租借4.损耗)

    /**
     * Both lists are held by reference as passed; the class neither copies them nor supplies a
     * default, so either may be null.
     */
    private List<InventoryExtVO> inventoryExtVOList;

    //产品详情页  数据
    private List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList;

    private String prodName;

    // 当前库存
    private BigDecimal qty;

    private String remark; // 备注


    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public BigDecimal getChangeQty() {
        return changeQty;
    }

    public BigDecimal getCutQty() {
        return cutQty;
    }

    public Long getId() {
        return id;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    /**
     * Null until invId is set. setInvId takes a primitive, so once set, the field cannot become
     * null through it.
     */
    public Long getInvId() {
        return invId;
    }

    public Integer getInvStatus() {
        return invStatus;
    }

    public List<InventoryExtVO> getInventoryExtVOList() {
        return inventoryExtVOList;
    }

    public List<ProdDimensionUnitVOSubmit> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public String getProdName() {
        return prodName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getRemark() {
        return remark;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setChangeQty(BigDecimal changeQty) {
        this.changeQty = changeQty;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    /**
     * The parameter is a primitive long while the field and getter use Long, so passing a null
     * Long here throws a NullPointerException during unboxing, before the method body runs.
     */
    public void setInvId(long invId) {
        this.invId = invId;
    }

    public void setInvStatus(Integer invStatus) {
        this.invStatus = invStatus;
    }

    public void setInventoryExtVOList(List<InventoryExtVO> inventoryExtVOList) {
        this.inventoryExtVOList = inventoryExtVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
