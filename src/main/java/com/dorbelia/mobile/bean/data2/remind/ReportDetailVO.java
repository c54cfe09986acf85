/*
 * Carries one reported delivery or receipt detail line: detail, order, product, spec, colour and
 * batch ids, a quantity, planned and current carton figures, and nested lists of parallel units,
 * yard entries and serial numbers. The accessors only store and return values with no conversion,
 * so every Long, BigDecimal and list may come back null. The planned-figure accessors are named
 * getPlanQty, getPlanCartons and getPlanEachCarton, while their fields carry a wms prefix.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.dorbelia.mobile.bean.data2.flow.ReportSnVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReportDetailVO implements Serializable {
    private BigDecimal displayDelyCartonsNow;

    private BigDecimal displayDelyEachCartonsNow;

    /**
     * Reached only through getPlanQty and setPlanQty; the two wmsPlan fields below work the same
     * way with their Plan-named accessors, so a search by field name will not find these
     * accessors.
     */
    private BigDecimal wmsPlanQty;

    private BigDecimal wmsPlanCartons;

    private BigDecimal wmsPlanEachCarton;

    private BigDecimal qty;

    private Long detailId;

    /**
     * row is a String, not a number, so any parsing or ordering of it is left to callers.
     */
    private String row;

    private Long orderId;

    private  Long prodId;

    private Long prodSpecId;

    private Long prodColorId;

    private Long invBatchId;

    /**
     * These lists are stored and returned by reference with no copy, so a caller that changes a
     * returned list changes this object's contents.
     */
    private  List<ReportParallelUnitVO> parallelUnitList;

    private List<ReportDetailYardVO> detailYards;
    private List<ReportSnVO> snList;

    /**
     * Returns the boxed Long directly, unlike the beans here that unbox ids through ParseUtils, so
     * a caller that unboxes it must handle null.
     */
    public Long getDetailId() {
        return detailId;
    }

    public List<ReportDetailYardVO> getDetailYards() {
        return detailYards;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return displayDelyCartonsNow;
    }

    public BigDecimal getDisplayDelyEachCartonsNow() {
        return displayDelyEachCartonsNow;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public List<ReportParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public BigDecimal getPlanCartons() {
        return wmsPlanCartons;
    }

    public BigDecimal getPlanEachCarton() {
        return wmsPlanEachCarton;
    }

    public BigDecimal getPlanQty() {
        return wmsPlanQty;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public Long getProdId() {
        return prodId;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getRow() {
        return row;
    }

    public List<ReportSnVO> getSnList() {
        return snList;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setDetailYards(List<ReportDetailYardVO> detailYards) {
        this.detailYards = detailYards;
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    public void setDisplayDelyEachCartonsNow(BigDecimal displayDelyEachCartonsNow) {
        this.displayDelyEachCartonsNow = displayDelyEachCartonsNow;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setParallelUnitList(List<ReportParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setPlanCartons(BigDecimal wmsPlanCartons) {
        this.wmsPlanCartons = wmsPlanCartons;
    }

    public void setPlanEachCarton(BigDecimal wmsPlanEachCarton) {
        this.wmsPlanEachCarton = wmsPlanEachCarton;
    }

    public void setPlanQty(BigDecimal wmsPlanQty) {
        this.wmsPlanQty = wmsPlanQty;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSnList(List<ReportSnVO> snList) {
        this.snList = snList;
    }
}
