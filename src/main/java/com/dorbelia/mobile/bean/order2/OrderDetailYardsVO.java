/*
 * Represents one yard or label row of an order detail. It holds balance, yards, cut and label
 * quantities, input, cut and logistics flags, a selection state and a list of parallel-unit
 * entries. Getters default missing values: BigDecimals go through BigDecimalUtils.valueOrZero,
 * flags come back false when null, and a null list becomes a new empty list. clone makes a shallow
 * copy.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailYardsVO implements Serializable, Cloneable {

    /**
     * These fields are protected so that subclasses such as OrderDetailYardsListVO can write them
     * directly, as its constructor does with selected.
     */
    protected Long id;
    protected BigDecimal balanceQty;
    protected BigDecimal qty;
    protected BigDecimal yardsQty;
    protected Long invDetailId;

    protected Integer sequence;

    /**
     * 是否已投入
     */
    protected Boolean isInput;
    protected BigDecimal cutQty;
    /**
     * 详情页数据被裁掉的dialog显示量
     */
    protected BigDecimal cutDetailQty;
    /**
     * 类似于cutDetailQty
     */
    private BigDecimal cutDetailQtyFix;
    protected Boolean isCut;
    /**
     * 物流扫码未处理数据，在条数旁边做是否有未处理数据的显示标志
     */
    protected Boolean isLogistics;
    /**
     * Private, unlike isLogistics, so subclasses reach it only through its accessors.
     */
    private Boolean isLogisticsFix;
    /**
     * 本次物流扫码，在做物流扫码后是否有未处理数据的显示标志（这种状态下没有初始数据的处理）
     */
    protected Boolean isLogisticsNow;
    /**
     * A primitive, so it defaults to false and can never be null.
     */
    protected boolean selected;
    private BigDecimal labelBalanceQty;
    private BigDecimal labelQty;
    private List<OrderParallelUnitYardsVO> parallelUnitList; //平行单位信息
    private Boolean relatedOrderFlag;

    public BigDecimal getBalanceQty() {
        return BigDecimalUtils.valueOrZero(balanceQty);
    }

    /**
     * Never returns null. A null flag reads as Boolean.FALSE, and otherwise the stored value is
     * returned.
     */
    public Boolean getCut() {
        return isCut == null ? Boolean.FALSE : isCut;
    }

    public BigDecimal getCutDetailQty() {
        return BigDecimalUtils.valueOrZero(cutDetailQty);
    }

    /**
     * Unlike cutDetailQty, this returns the raw field, so it may be null.
     */
    public BigDecimal getCutDetailQtyFix() {
        return cutDetailQtyFix;
    }

    public BigDecimal getCutQty() {
        return BigDecimalUtils.valueOrZero(cutQty);
    }

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public boolean getInput() {
        return ParseUtils.unboxBoolean(isInput);
    }

    /**
     * Passes the field through ParseUtils.unboxLong despite the Long return type, unlike
     * getSequence, which returns its field raw.
     */
    public Long getInvDetailId() {
        return ParseUtils.unboxLong(invDetailId);
    }

    public BigDecimal getLabelBalanceQty() {
        return BigDecimalUtils.valueOrZero(labelBalanceQty);
    }

    public BigDecimal getLabelQty() {
        return BigDecimalUtils.valueOrZero(labelQty);
    }

    /**
     * A null flag reads as false. Otherwise the stored Boolean is unboxed.
     */
    public boolean getLogistics() {
        if (isLogistics == null) {
            return false;
        }
        return isLogistics;
    }

    public boolean getLogisticsFix() {
        return ParseUtils.unboxBoolean(isLogisticsFix);
    }

    public boolean getLogisticsNow() {
        return ParseUtils.unboxBoolean(isLogisticsNow);
    }

    /**
     * When the field is null, this returns a new list that is not stored. Items added to it are
     * lost unless the caller passes the list to setParallelUnitList.
     */
    public List<OrderParallelUnitYardsVO> getParallelUnitList() {
        return parallelUnitList == null ? new ArrayList<>() : parallelUnitList;
    }

    public BigDecimal getQty() {
        return BigDecimalUtils.valueOrZero(qty);
    }

    public boolean getRelatedOrderFlag() {
        return ParseUtils.unboxBoolean(relatedOrderFlag);
    }

    /**
     * Returned raw, so the sequence may be null.
     */
    public Integer getSequence() {
        return sequence;
    }

    public BigDecimal getYardsQty() {
        return BigDecimalUtils.valueOrZero(yardsQty);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setCut(Boolean cut) {
        isCut = cut;
    }

    public void setCutDetailQty(BigDecimal cutDetailQty) {
        this.cutDetailQty = cutDetailQty;
    }

    public void setCutDetailQtyFix(BigDecimal cutDetailQtyFix) {
        this.cutDetailQtyFix = cutDetailQtyFix;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInput(Boolean input) {
        isInput = input;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public void setLabelBalanceQty(BigDecimal labelBalanceQty) {
        this.labelBalanceQty = labelBalanceQty;
    }

    public void setLabelQty(BigDecimal labelQty) {
        this.labelQty = labelQty;
    }

    public void setLogistics(Boolean logistics) {
        isLogistics = logistics;
    }

    public void setLogisticsFix(Boolean logisticsFix) {
        isLogisticsFix = logisticsFix;
    }

    public void setLogisticsNow(Boolean logisticsNow) {
        isLogisticsNow = logisticsNow;
    }

    public void setParallelUnitList(List<OrderParallelUnitYardsVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setRelatedOrderFlag(Boolean relatedOrderFlag) {
        this.relatedOrderFlag = relatedOrderFlag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setYardsQty(BigDecimal yardsQty) {
        this.yardsQty = yardsQty;
    }

    /**
     * super.clone copies every field, including subclass fields, and keeps the runtime class. The
     * copy shares the same parallelUnitList, so adding to or removing from the list on one object
     * changes the other.
     */
    @Override
    public OrderDetailYardsVO clone() {
        try {
            // The cast holds because Object.clone returns an instance of the same runtime class.
            return (OrderDetailYardsVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here. The null return
            // after the catch exists only because the catch block itself does not return.
            e.printStackTrace();
        }
        return null;
    }
}
