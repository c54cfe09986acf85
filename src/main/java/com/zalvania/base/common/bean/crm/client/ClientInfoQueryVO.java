/*
 * Holds bill query filters together with aggregated amounts for a client, as plain properties.
 * Filter strings and the primitive id are returned exactly as stored. Every BigDecimal getter
 * passes its field through BigDecimalUtils.zeroIfNull instead of returning it directly, while the
 * setters store whatever they receive, null included.
 */
package com.zalvania.base.common.bean.crm.client;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description:查询账单数据
 */
public class ClientInfoQueryVO implements Serializable {
    /**
     * 账上的余额
     */
    private BigDecimal advanceAmt;
    /**
     * The OutOfDate amounts pair with advanceAmt and unpaidAmt; this class only stores them and
     * applies no calculation linking the pairs.
     */
    private BigDecimal advanceAmtOutOfDate;
    /**
     * Boolean wrapper, so isAvaliable returns null until it is set; unboxing that result into a
     * boolean before any setAvaliable call throws NullPointerException.
     */
    private Boolean available;
    /**
     * Date bounds are kept as strings with no parsing or range check, so their format and
     * begin-before-end order are up to the caller.
     */
    private String beginCreateDate;
    private String beginOrderDate;
    private String clientClassify;
    private String clientType;
    private BigDecimal contractAmt;
    private BigDecimal deldAmt;
    private String endCreateDate;
    private String endOrderDate;
    /**
     * Primitive long, defaulting to 0 when not set, unlike the nullable wrapper fields.
     */
    private long id;
    private String name;
    private String orderBy;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    /**
     * 账上实收款
     */
    private BigDecimal paidAmt;
    private String telephone;

    /**
     * 账单未结算的金额
     */
    private BigDecimal unpaidAmt;
    private BigDecimal unpaidAmtOutOfDate;

    public BigDecimal getAdvanceAmt() {
        // Reads through BigDecimalUtils.zeroIfNull; the same wrapper guards each of the other
        // amount getters, while the raw field may still hold null.
        return BigDecimalUtils.zeroIfNull(this.advanceAmt);
    }

    public BigDecimal getAdvanceAmtOutOfDate() {
        return BigDecimalUtils.zeroIfNull(advanceAmtOutOfDate);
    }

    public String getBeginCreateDate() {
        return this.beginCreateDate;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public String getClientType() {
        return this.clientType;
    }

    public BigDecimal getContractAmt() {
        return BigDecimalUtils.zeroIfNull(this.contractAmt);
    }

    public BigDecimal getDeldAmt() {
        return BigDecimalUtils.zeroIfNull(this.deldAmt);
    }

    public String getEndCreateDate() {
        return this.endCreateDate;
    }

    public String getEndOrderDate() {
        return this.endOrderDate;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOrderBy() {
        return this.orderBy;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getOrderPaidStatus() {
        return this.orderPaidStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getPaidAmt() {
        // Unlike ClientInfoPageVO.getPaidAmt, which replaces null with BigDecimal.ZERO inline,
        // this getter hands the null case to BigDecimalUtils.zeroIfNull.
        return BigDecimalUtils.zeroIfNull(this.paidAmt);
    }

    public String getTelephone() {
        return this.telephone;
    }

    public BigDecimal getUnpaidAmt() {
        return BigDecimalUtils.zeroIfNull(this.unpaidAmt);
    }

    public BigDecimal getUnpaidAmtOutOfDate() {
        return BigDecimalUtils.zeroIfNull(unpaidAmtOutOfDate);
    }

    public Boolean isAvaliable() {
        // Returns the stored Boolean unchanged, with no null-to-false mapping, unlike the amount
        // getters.
        return this.available;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setAdvanceAmtOutOfDate(BigDecimal advanceAmtOutOfDate) {
        this.advanceAmtOutOfDate = advanceAmtOutOfDate;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        // Setters keep the BigDecimal reference they are given; since BigDecimal is immutable,
        // sharing it with the caller cannot change the stored amount.
        this.contractAmt = contractAmt;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        // A null passed here is stored as is; only the getter applies BigDecimalUtils.zeroIfNull.
        this.unpaidAmt = unpaidAmt;
    }

    public void setUnpaidAmtOutOfDate(BigDecimal unpaidAmtOutOfDate) {
        this.unpaidAmtOutOfDate = unpaidAmtOutOfDate;
    }

}
