/*
 * Describes one order's use of an inventory detail: the order's number, date, type, owning user
 * and id, the usable and cut quantities, a cut flag and a per-unit breakdown. Quantities go
 * through BigDecimalUtils.valueOrZero. The flag and id come back as primitives through ParseUtils.
 * Strings and the list are returned raw.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderInvDetailUseVO extends BaseVO {

    /**
     * 关联订单号
     */
    private String orderNumber;
    /**
     * 订单日期
     */
    private String orderDate;
    /**
     * 单据类型
     */
    private String orderType;
    /**
     * 关联此单的用户name
     */
    private String ownBy;

    /**
     * Nullable here, but getOrderId returns a primitive long, so callers never get null.
     */
    private Long orderId;
    /**
     * 使用的数量
     */
    private BigDecimal usableQty;

    /**
     * 剪布的数量
     */
    private BigDecimal cutQty;

    /**
     * Stored as a Boolean but read as a primitive boolean through getCut.
     */
    private Boolean isCut;

    private List<OrderInvDetailUseParallelUnitVO> parallelUnitList;

    public boolean getCut() {
        return ParseUtils.unboxBoolean(isCut);
    }

    public BigDecimal getCutQty() {
        return BigDecimalUtils.valueOrZero(cutQty);
    }

    public String getOrderDate() {
        return orderDate;
    }

    public long getOrderId() {
        return ParseUtils.unboxLong(orderId);
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOwnBy() {
        return ownBy;
    }

    /**
     * Returned raw, so it may be null when the server omitted it. Check for null before iterating.
     * Unlike OrderDetailYardsVO.getParallelUnitList, there is no empty-list fallback.
     */
    public List<OrderInvDetailUseParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public BigDecimal getUsableQty() {
        return BigDecimalUtils.valueOrZero(usableQty);
    }

    public void setCut(Boolean cut) {
        isCut = cut;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setParallelUnitList(List<OrderInvDetailUseParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setUsableQty(BigDecimal usableQty) {
        this.usableQty = usableQty;
    }
}
