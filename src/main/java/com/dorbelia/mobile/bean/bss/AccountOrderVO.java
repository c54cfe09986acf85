/*
 * Describes an account order and inherits paging parameters from PageParams, so one object can
 * carry both order fields and paging. It holds identifiers, an order code, several date strings, a
 * pay status, a time count, a total amount, a channel, and lists of account products and product
 * ids. All fields are stored as given, with no checks or derived values.
 */
package com.dorbelia.mobile.bean.bss;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.pay.bean.AccountProductVO;

import java.util.List;

public class AccountOrderVO extends PageParams {

    private Long id;
    private Long companyId;
    private String orderCode;
    /**
     * Dates are kept as plain strings. Nothing here parses or orders them, so their format and
     * comparison rest with the callers.
     */
    private String createDate;
    private String lastUpdateDate;
    private String orderCreateDate;
    private String orderBeginDate;
    private String orderEndDate;
    private String payStatus;
    /**
     * timeNum is a boxed Long and may be null. totalAmt is a primitive double that reads 0.0 when
     * unset, so a zero total cannot be told apart from a missing one.
     */
    private Long timeNum;
    private double totalAmt;
    private String channel;
    /**
     * Both lists have package-private access and no default, so they are null until set. The
     * getters hand back the stored list itself, not a copy.
     */
    List<AccountProductVO> accountProducts;
    List<Long> productIdList;

    public List<AccountProductVO> getAccountProducts() {
        return accountProducts;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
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

    public String getPayStatus() {
        return payStatus;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public Long getTimeNum() {
        return timeNum;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setAccountProducts(List<AccountProductVO> accountProducts) {
        this.accountProducts = accountProducts;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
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

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public void setTimeNum(Long timeNum) {
        this.timeNum = timeNum;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
