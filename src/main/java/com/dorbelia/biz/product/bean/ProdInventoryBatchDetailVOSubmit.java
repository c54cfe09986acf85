/*
 * Serializable inventory batch record carrying total, pre-occupied and available quantities, a
 * status, a nested list of detail records of the same type and a list of serial-number entries.
 * clone gives a shallow copy, so the clone and the original share the same detailVOList and
 * inventorySnVOList objects. Give the copy new lists before editing either side on its own. The
 * isInit field is reachable through two accessor pairs, getInit/setInit and isIsInit/setIsInit,
 * which read and write the same field.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdInventoryBatchDetailVOSubmit implements Serializable, Cloneable {
    private Long id;
    private String number;
    private String produceDate;
    private Long unitId;
    private String unitName;
    private BigDecimal qty; //总库存
    private BigDecimal cutQty; //预占用库存
    private BigDecimal detailQty;//可用库存
    private List<ProdInventoryBatchDetailVOSubmit> detailVOList;
    private Integer invStatus; //库存状态
    private Long invId;
    private Boolean isInit;
    private List<InventorySnVO> inventorySnVOList;

    /**
     * Transient, so it is not serialized and comes back false after Java deserialization.
     */
    private transient boolean isPlusMinDiff = false;

    public BigDecimal getCutQty() {
        return cutQty;
    }

    public BigDecimal getDetailQty() {
        // Only detailQty passes through stripTrailingZeros; qty and cutQty are returned as stored.
        return BigDecimalUtils.stripTrailingZeros(detailQty);
    }

    public List<ProdInventoryBatchDetailVOSubmit> getDetailVOList() {
        return detailVOList;
    }

    public Long getId() {
        return id;
    }

    public Boolean getInit() {
        return isInit;
    }

    public Long getInvId() {
        return invId;
    }

    public Integer getInvStatus() {
        return ParseUtils.unboxInt(invStatus);
    }

    public List<InventorySnVO> getInventorySnVOList() {
        return inventorySnVOList;
    }

    public String getNumber() {
        return number;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public Long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }


    public Boolean isIsInit() {
        return isInit;
    }

    public boolean isPlusMinDiff() {
        return isPlusMinDiff;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setDetailQty(BigDecimal detailQty) {
        this.detailQty = detailQty;
    }

    public void setDetailVOList(List<ProdInventoryBatchDetailVOSubmit> detailVOList) {
        this.detailVOList = detailVOList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInit(Boolean init) {
        isInit = init;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public void setInvStatus(Integer invStatus) {
        this.invStatus = invStatus;
    }

    public void setInventorySnVOList(List<InventorySnVO> inventorySnVOList) {
        this.inventorySnVOList = inventorySnVOList;
    }

    public void setIsInit(Boolean init) {
        isInit = init;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlusMinDiff(boolean plusMinDiff) {
        isPlusMinDiff = plusMinDiff;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    public ProdInventoryBatchDetailVOSubmit clone() {
        ProdInventoryBatchDetailVOSubmit vo = null;
        try {
            // Object.clone copies field values, so list and BigDecimal references are shared, not
            // duplicated.
            vo = (ProdInventoryBatchDetailVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            // The direct superclass is Object and this class implements Cloneable, so this branch
            // is not expected to run. If it did, clone would return null.
            e.printStackTrace();
        }
        return vo;
    }
}
