/*
 * Serializable parameter bean for creating a payment. A header holds tenant, owner, payer and
 * receiver ids, totals, flags, a notify URL, creator and operator, and the nested DetailVOListBean
 * entries in detailVOList each hold one billing line. currency defaults to "RMB", frontEnd to
 * "app" and payType to "APP". Nothing here validates fields or sums the lines, so totalAmount,
 * totalChannelAmt and totalProfitAmt must be filled in to match the detail entries by the caller.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WMSPayCreateParam implements Serializable {

        /**
         * tenantId, payUserId and receiptUserId are primitive longs that default to 0, while
         * ownerId is a boxed Long that defaults to null.
         */
        private  long tenantId ;
        private Long ownerId ;
        /**
         * Booleans default to false when not set.
         */
        private boolean enableWriteOff ;
        private String flowNo  ;
        /**
         * Holds "RMB" until setCurrency replaces it, and the setter also accepts null.
         */
        private String currency = "RMB";
        private BigDecimal totalAmount ;
        private String profitSharing;
        private String source ;
        private String remark ;
        private boolean fromPlatform ; //是否是平台调用
        private  long payUserId ;
        private long receiptUserId;
        /**
         * Totals are BigDecimal and null until set. Nothing ties them to the channelAmt and
         * profitAmt values of the detail entries.
         */
        private BigDecimal totalChannelAmt;// 总渠道金额
        private BigDecimal totalProfitAmt ; //  总利润分润金额
        private String sourceBatchNo;
        /**
         * Null until set, like the other BigDecimal amounts.
         */
        private BigDecimal  advanceAmount;   // 预存款
        private String   notifyUrl;
        private String frontEnd = "app";
        private String payType = "APP";
        private String  createBy ; //创建人
        private String   operator; // 操作人


    public BigDecimal getAdvanceAmount() {
        return advanceAmount;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCurrency() {
        return currency;
    }

    public List<DetailVOListBean> getDetailVOList() {
        return detailVOList;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public String getFrontEnd() {
        return frontEnd;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOperator() {
        return operator;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayUserId() {
        return payUserId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getProfitSharing() {
        return profitSharing;
    }

    public long getReceiptUserId() {
        return receiptUserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public String getSourceBatchNo() {
        return sourceBatchNo;
    }

    public long getTenantId() {
        return tenantId;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalChannelAmt() {
        return totalChannelAmt;
    }

    public BigDecimal getTotalProfitAmt() {
        return totalProfitAmt;
    }

    public boolean isEnableWriteOff() {
        return enableWriteOff;
    }

    public boolean isFromPlatform() {
        return fromPlatform;
    }

    public void setAdvanceAmount(BigDecimal advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDetailVOList(List<DetailVOListBean> detailVOList) {
        this.detailVOList = detailVOList;
    }

    public void setEnableWriteOff(boolean enableWriteOff) {
        this.enableWriteOff = enableWriteOff;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setFromPlatform(boolean fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public void setFrontEnd(String frontEnd) {
        this.frontEnd = frontEnd;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayUserId(long payUserId) {
        this.payUserId = payUserId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setProfitSharing(String profitSharing) {
        this.profitSharing = profitSharing;
    }

    public void setReceiptUserId(long receiptUserId) {
        this.receiptUserId = receiptUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceBatchNo(String sourceBatchNo) {
        this.sourceBatchNo = sourceBatchNo;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalChannelAmt(BigDecimal totalChannelAmt) {
        this.totalChannelAmt = totalChannelAmt;
    }

    public void setTotalProfitAmt(BigDecimal totalProfitAmt) {
        this.totalProfitAmt = totalProfitAmt;
    }

    /**
     * Declared after the accessors, which Java allows. payWay has no default and stays null until
     * set.
     */
    private String payWay;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show in this
     * object.
     */
    private List<DetailVOListBean> detailVOList;
   /**
    * A static nested class holds no reference to an outer instance, so it can be built and
    * serialized on its own. Each entry is one billing line of the payment.
    */
   public static class DetailVOListBean implements Serializable{
        private String billingCode  ;
        private long billingId  ;
        private BigDecimal channelAmt  ;
        /**
         * orderType and payStatus are ints that default to 0. Their codes are not defined in this
         * class.
         */
        private int orderType;
        private BigDecimal profitAmt  ;
        /**
         * Payment id for this line, a primitive long that is 0 when not set.
         */
        private  long paymentId ;
        /**
         * payAmt, channelAmt, profitAmt and profitReceiveAmt are BigDecimal and stay null until
         * set.
         */
        private BigDecimal payAmt  ;
        private int payStatus ;
        private BigDecimal profitReceiveAmt  ;

       public String getBillingCode() {
           return billingCode;
       }

       public long getBillingId() {
           return billingId;
       }

       public BigDecimal getChannelAmt() {
           return channelAmt;
       }

       public int getOrderType() {
           return orderType;
       }

       public BigDecimal getPayAmt() {
           return payAmt;
       }

       public int getPayStatus() {
           return payStatus;
       }

       public long getPaymentId() {
           return paymentId;
       }

       public BigDecimal getProfitAmt() {
           return profitAmt;
       }

       public BigDecimal getProfitReceiveAmt() {
           return profitReceiveAmt;
       }

       public void setBillingCode(String billingCode) {
           this.billingCode = billingCode;
       }

       public void setBillingId(long billingId) {
           this.billingId = billingId;
       }

       public void setChannelAmt(BigDecimal channelAmt) {
           this.channelAmt = channelAmt;
       }

       public void setOrderType(int orderType) {
           this.orderType = orderType;
       }

       public void setPayAmt(BigDecimal payAmt) {
           this.payAmt = payAmt;
       }

       public void setPayStatus(int payStatus) {
           this.payStatus = payStatus;
       }

       public void setPaymentId(long paymentId) {
           this.paymentId = paymentId;
       }

       public void setProfitAmt(BigDecimal profitAmt) {
           this.profitAmt = profitAmt;
       }

       public void setProfitReceiveAmt(BigDecimal profitReceiveAmt) {
           this.profitReceiveAmt = profitReceiveAmt;
       }
   }



}
