/*
 * Serializable order bean on the payment side: BigDecimal amounts, dates and status as strings,
 * and lists of product details, account products, vouchers and logistics payment entries. Three
 * public string constants give possible source values, but no code here checks source against
 * them. Every field is reached only through a plain getter and setter, and none of the amounts is
 * computed from another.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayOrderVO implements Serializable {
    private String orderNum;
    private Long id;
    /**
     * BigDecimal fields stay null until set. BigDecimal.equals also compares scale, so 1.0 and
     * 1.00 are not equal, and compareTo is the way to compare these amounts by value.
     */
    private BigDecimal totalAmt; // 金额
    //用户id
    private Long companyId;
    private Long branchId;

    /**
     * Candidate values for source. setSource accepts any string, including ones not listed here.
     */
    public static final String  SOURCE_XS= "xs";
    public static final String  SOURCE_BSS= "bss";
    public static final String  SOURCE_LOGISTIC= "logistic";

    private String orderCode;
    //数据源
    private String source;
    //订单详情List集合
    List<AccountProductDetailVO> productDetailList;
    //订单详情List集合
    List<AccountProductVO> accountProducts;

    private String orderBeginDate;
    private String orderEndDate;

    /**
     * Boxed Long, so it is null until set.
     */
    private Long timeNum;

    //是否已支付
    private String payStatus;
    private String orderCreateDate;
    private String channel;
    private Long paymentId;
    /**
     * Stored separately from totalAmt and canDeducAmt, and nothing here derives one amount from
     * another, so the caller must keep all three consistent.
     */
    private BigDecimal toPayTotalAmt; // 需要支付的金额
    private BigDecimal canDeducAmt; // 可使用代金券金额
    /**
     * The setter keeps the caller's list reference, and the getter returns that same list.
     */
    private List<VoucherVO>voucherList; // 多个单个代金券
    private List<LogisticsPayVO> logisticsPayVOList;

    public List<AccountProductVO> getAccountProducts() {
        return accountProducts;
    }

    public Long getBranchId() {
        return branchId;
    }

    public BigDecimal getCanDeducAmt() {
        return canDeducAmt;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getId() {
        return id;
    }

    public List<LogisticsPayVO> getLogisticsPayVOList() {
        return logisticsPayVOList;
    }

    public String getOrderBeginDate() {
        return orderBeginDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public List<AccountProductDetailVO> getProductDetailList() {
        return productDetailList;
    }

    public String getSource() {
        return source;
    }

    public Long getTimeNum() {
        return timeNum;
    }

    public BigDecimal getToPayTotalAmt() {
        return toPayTotalAmt;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public List<VoucherVO> getVoucherList() {
        return voucherList;
    }

    public void setAccountProducts(List<AccountProductVO> accountProducts) {
        this.accountProducts = accountProducts;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCanDeducAmt(BigDecimal canDeducAmt) {
        this.canDeducAmt = canDeducAmt;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogisticsPayVOList(List<LogisticsPayVO> logisticsPayVOList) {
        this.logisticsPayVOList = logisticsPayVOList;
    }

    public void setOrderBeginDate(String orderBeginDate) {
        this.orderBeginDate = orderBeginDate;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public void setProductDetailList(List<AccountProductDetailVO> productDetailList) {
        this.productDetailList = productDetailList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeNum(Long timeNum) {
        this.timeNum = timeNum;
    }

    public void setToPayTotalAmt(BigDecimal toPayTotalAmt) {
        this.toPayTotalAmt = toPayTotalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setVoucherList(List<VoucherVO> voucherList) {
        this.voucherList = voucherList;
    }
}
