/*
 * Holds one detail line of OrderLogisticsVO.details as a Serializable bean, with nested lists for
 * yards, parallel units and serial numbers. Every getter returns its field as stored, with no null
 * substitution, and two of the setters drop their argument.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization also writes the three nested lists, so their element types must be
 * Serializable or writeObject throws NotSerializableException.
 */
public class OrderLogisticsDetailVO implements Serializable {
    /**
     * cartons and eachCarton are BigDecimal and may be null; unlike OrderParallelUnitTotalQtyVO,
     * no getter here turns null into zero.
     */
    private BigDecimal cartons;
    private List<OrderDetailYardsVO> detailYards;
    /**
     * No setter stores this field, so within this class it stays null unless something writes the
     * field directly, such as a field-based deserializer.
     */
    private Long displayLabelUnitId;
    private String displayQty;
    /**
     * Same as displayLabelUnitId: getDisplayValuationUnitId reads a field that
     * setDisplayValuationUnitId never writes.
     */
    private Long displayValuationUnitId;
    private BigDecimal eachCarton;
    private Long id;
    private Long invBatchId;
    private List<OrderParallelUnitVO> parallelUnitList;
    private Long prodWmsWHId;
    private String remark;
    /**
     * An Integer wrapper, so sequence may be null, and sorting by it with unboxing throws
     * NullPointerException on such rows.
     */
    private Integer sequence;
    private List<OrderDetailSnVO> snList;
    private Long valuationUnitId;

    public BigDecimal getCartons() {
        return this.cartons;
    }

    /**
     * Returns the list object itself, so changes made through it alter this detail.
     */
    public List<OrderDetailYardsVO> getDetailYards() {
        return this.detailYards;
    }

    public Long getDisplayLabelUnitId() {
        return this.displayLabelUnitId;
    }

    public String getDisplayQty() {
        return this.displayQty;
    }

    public Long getDisplayValuationUnitId() {
        return this.displayValuationUnitId;
    }

    public BigDecimal getEachCarton() {
        return this.eachCarton;
    }

    public Long getId() {
        return this.id;
    }

    public Long getInvBatchId() {
        return this.invBatchId;
    }

    public List<OrderParallelUnitVO> getParallelUnitList() {
        return this.parallelUnitList;
    }

    public Long getProdWmsWHId() {
        return this.prodWmsWHId;
    }

    public String getRemark() {
        return this.remark;
    }

    public Integer getSequence() {
        return this.sequence;
    }

    public List<OrderDetailSnVO> getSnList() {
        return this.snList;
    }

    public Long getValuationUnitId() {
        return this.valuationUnitId;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    // The value is ignored and never stored.
    public void setDisplayLabelUnitId(Long displayLabelUnitId) {
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    // The value is ignored and never stored.
    public void setDisplayValuationUnitId(Long displayValuationUnitId) {
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public void setParallelUnitList(List<OrderParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSnList(List<OrderDetailSnVO> snList) {
        this.snList = snList;
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }
}
