/*
 * Log entry for a payment order whose text getters replace null with an empty string, while the
 * amount goes through BigDecimalUtils.nonNull.
 */
package com.dorbelia.mobile.bill.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class WmsPaymentLogVO implements Serializable {

    private String content;
    private String logDate;
    private String logType;
    private String operator;
    /**
     * Primitive long, so an entry without an order id reads as 0.
     */
    private long orderId;
    private BigDecimal payAmt;
    private String source;

    /**
     * Null becomes "", so display code can use content, logDate, logType and operator without null
     * checks.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getLogDate() {
        return logDate == null ? "" : logDate;
    }

    public String getLogType() {
        return logType == null ? "" : logType;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public long getOrderId() {
        return orderId;
    }

    public BigDecimal getPayAmt() {
        return BigDecimalUtils.nonNull(payAmt);
    }

    /**
     * Unlike the other text getters, source is returned as stored and may be null.
     */
    public String getSource() {
        return source;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
