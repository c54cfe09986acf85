/*
 * Holds one batch of sales order amounts for a branch and a client name string: contract,
 * delivered, paid and unpaid totals, the payment amount with its per-method breakdown list, and
 * the sales and refund order counts. Every BigDecimal getter routes its field through
 * BigDecimalUtils.nullToZero instead of returning it directly. The ids, client names and payment
 * list are returned exactly as stored and may be null.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SalesFlowOrderAmtBatchVO implements Serializable {

    /**
     * Boxed Long ids stay null until set, unlike the primitive ids in the sibling data classes,
     * which default to 0.
     */
    private Long branchId;
    private String clientNames; //客户
    private Long id;
    private BigDecimal orderContractAmt; //订单金额(合同金额)
    private BigDecimal orderDeldAmt; //已送货金额(应收账款)
    private BigDecimal orderPaidAmt; //订单已收款(实收账款)
    private BigDecimal orderUnpaidAmt; //订单应收款(未收账款)
    private BigDecimal payAmt; //付款金额
    /**
     * Kept by reference: the setter stores the caller's list and the getter hands the same list
     * back, so changes made through either side are seen by both.
     */
    private List<PaymentProxyVO> paymentProxyVOList;//付款金额明细，按收款方式分类付款金额
    /**
     * Order counts are kept as BigDecimal and get the same getter treatment as the amounts.
     */
    private BigDecimal refundOrderCount; //退货订单
    private BigDecimal salesOrderCount; //销售订单


    public Long getBranchId() {
        return branchId;
    }

    public String getClientNames() {
        return clientNames;
    }

    public Long getId() {
        return id;
    }

    /**
     * Null handling is delegated to BigDecimalUtils.nullToZero. The setters keep the raw value, so
     * the field can still hold null while reads go through that helper.
     */
    public BigDecimal getOrderContractAmt() {
        return BigDecimalUtils.nullToZero(orderContractAmt);
    }

    public BigDecimal getOrderDeldAmt() {
        return BigDecimalUtils.nullToZero(orderDeldAmt);
    }

    public BigDecimal getOrderPaidAmt() {
        return BigDecimalUtils.nullToZero(orderPaidAmt);
    }

    public BigDecimal getOrderUnpaidAmt() {
        return BigDecimalUtils.nullToZero(orderUnpaidAmt);
    }

    public BigDecimal getPayAmt() {
        return BigDecimalUtils.nullToZero(payAmt);
    }

    /**
     * Unlike the amount getters, this returns the list with no null handling.
     */
    public List<PaymentProxyVO> getPaymentProxyVOList() {
        return paymentProxyVOList;
    }

    public BigDecimal getRefundOrderCount() {
        return BigDecimalUtils.nullToZero(refundOrderCount);
    }

    public BigDecimal getSalesOrderCount() {
        return BigDecimalUtils.nullToZero(salesOrderCount);
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setClientNames(String clientNames) {
        this.clientNames = clientNames;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderContractAmt(BigDecimal orderContractAmt) {
        this.orderContractAmt = orderContractAmt;
    }

    public void setOrderDeldAmt(BigDecimal orderDeldAmt) {
        this.orderDeldAmt = orderDeldAmt;
    }

    public void setOrderPaidAmt(BigDecimal orderPaidAmt) {
        this.orderPaidAmt = orderPaidAmt;
    }

    public void setOrderUnpaidAmt(BigDecimal orderUnpaidAmt) {
        this.orderUnpaidAmt = orderUnpaidAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setPaymentProxyVOList(List<PaymentProxyVO> paymentProxyVOList) {
        this.paymentProxyVOList = paymentProxyVOList;
    }

    public void setRefundOrderCount(BigDecimal refundOrderCount) {
        this.refundOrderCount = refundOrderCount;
    }

    public void setSalesOrderCount(BigDecimal salesOrderCount) {
        this.salesOrderCount = salesOrderCount;
    }

}
