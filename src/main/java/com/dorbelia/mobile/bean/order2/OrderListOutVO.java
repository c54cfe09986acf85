/*
 * Carries a list of OrderListVO rows alongside a Long total and several quantity values, each
 * exposed through a plain getter and setter on top of BaseVO. Only getCurrBranchUnDelyQty
 * transforms its field on the way out; every other getter returns the stored value unchanged.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderListOutVO extends BaseVO {
    private String currBranchUnDelyMulUnitShowQty;
    /**
     * Stays null until setCurrBranchUnDelyQty is called; reads go through getCurrBranchUnDelyQty,
     * which passes the field to BigDecimalUtils.nullToZero instead of returning it directly.
     */
    private BigDecimal currBranchUnDelyQty;
    private String currBranchUnDelyShowQty;
    /**
     * Returned as is by getList, so a caller gets null when no list was set and shares the very
     * same list object otherwise.
     */
    private List<OrderListVO> list;
    /**
     * A wrapper Long, so it may be null; unboxing getTotal() into a long then throws
     * NullPointerException.
     */
    private Long total;
    /**
     * Primitive doubles default to 0.0, so an unset value here cannot be told apart from a real
     * zero.
     */
    private double unDelyPieceQty;
    private double unDelyQty;
    private String unDelyShowQty;

    public String getCurrBranchUnDelyMulUnitShowQty() {
        return this.currBranchUnDelyMulUnitShowQty;
    }

    public BigDecimal getCurrBranchUnDelyQty() {
        return BigDecimalUtils.nullToZero(this.currBranchUnDelyQty);
    }

    public String getCurrBranchUnDelyShowQty() {
        return this.currBranchUnDelyShowQty;
    }

    public List<OrderListVO> getList() {
        return this.list;
    }

    public Long getTotal() {
        return this.total;
    }

    public double getUnDelyPieceQty() {
        return this.unDelyPieceQty;
    }

    public double getUnDelyQty() {
        return this.unDelyQty;
    }

    public String getUnDelyShowQty() {
        return this.unDelyShowQty;
    }

    public void setCurrBranchUnDelyMulUnitShowQty(String currBranchUnDelyMulUnitShowQty) {
        this.currBranchUnDelyMulUnitShowQty = currBranchUnDelyMulUnitShowQty;
    }

    public void setCurrBranchUnDelyQty(BigDecimal currBranchUnDelyQty) {
        this.currBranchUnDelyQty = currBranchUnDelyQty;
    }

    public void setCurrBranchUnDelyShowQty(String currBranchUnDelyShowQty) {
        this.currBranchUnDelyShowQty = currBranchUnDelyShowQty;
    }

    public void setList(List<OrderListVO> list) {
        this.list = list;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setUnDelyPieceQty(double unDelyPieceQty) {
        this.unDelyPieceQty = unDelyPieceQty;
    }

    public void setUnDelyQty(double unDelyQty) {
        this.unDelyQty = unDelyQty;
    }

    public void setUnDelyShowQty(String unDelyShowQty) {
        this.unDelyShowQty = unDelyShowQty;
    }
}
