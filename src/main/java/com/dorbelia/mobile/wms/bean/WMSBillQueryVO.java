/*
 * A paged query for bill lists, built on PageParams and adding sort entries, filter lists,
 * approval date and billing amount ranges, a charge date, and two flags. Every field is held as
 * set, with no validation. Only queryOrderPaymentFlag starts non-null, as Boolean.TRUE; the lists,
 * range bounds and dates start null until set.
 */
package com.dorbelia.mobile.wms.bean;

import com.zalvania.base.http.bean.PageParams;

import java.util.List;

public class WMSBillQueryVO extends PageParams {
    /**
     * Sort entries; this class stores them as given and applies no order itself.
     */
    private List<OrderItem> sortList;
    //金额类型集合
    private List<String> amtTypeList;
    //仓库id集合
    private List<Long> warehouseIdList;
    //租户id集合
    private List<Long> tenantIdList;
    //审核日期开始
    private String approvalDateStart;
    //审核日期结束
    private String approvalDateEnd;
    //账单金额开始
    private Double billingAmtStart;
    //账单金额结束
    private Double billingAmtEnd;
    //账单生成方式集合
    private List<Integer> billingFlagList;
    //支付状态集合
    private List<Integer> payStatusList;
    //是否从平台侧查看
    private boolean fromPlatform;

  //是否查询收付款状态 默认为true
    private Boolean queryOrderPaymentFlag = Boolean.TRUE;

    /**
     * A single charge date string, unlike the approval dates, which have separate start and end
     * bounds.
     */
    private String chargeDate;

    /**
     * Amount types are filtered as strings, while billing flags and pay statuses are filtered as
     * integers, so values must be passed in the matching type.
     */
    public List<String> getAmtTypeList() {
        return amtTypeList;
    }

    public String getApprovalDateEnd() {
        return approvalDateEnd;
    }

    public String getApprovalDateStart() {
        return approvalDateStart;
    }

    public Double getBillingAmtEnd() {
        return billingAmtEnd;
    }

    public Double getBillingAmtStart() {
        return billingAmtStart;
    }

    public List<Integer> getBillingFlagList() {
        return billingFlagList;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public List<Integer> getPayStatusList() {
        return payStatusList;
    }

    /**
     * Starts as TRUE, but the setter accepts null, so after setQueryOrderPaymentFlag(null) this
     * returns null. Unboxing the result can then throw NullPointerException.
     */
    public Boolean getQueryOrderPaymentFlag() {
        return queryOrderPaymentFlag;
    }

    public List<OrderItem> getSortList() {
        return sortList;
    }

    public List<Long> getTenantIdList() {
        return tenantIdList;
    }

    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    /**
     * A primitive, so it is false unless set.
     */
    public boolean isFromPlatform() {
        return fromPlatform;
    }

    /**
     * This setter and the other list setters store the caller's list reference without copying it,
     * so the caller's later edits change this query.
     */
    public void setAmtTypeList(List<String> amtTypeList) {
        this.amtTypeList = amtTypeList;
    }

    public void setApprovalDateEnd(String approvalDateEnd) {
        this.approvalDateEnd = approvalDateEnd;
    }

    public void setApprovalDateStart(String approvalDateStart) {
        this.approvalDateStart = approvalDateStart;
    }

    public void setBillingAmtEnd(Double billingAmtEnd) {
        this.billingAmtEnd = billingAmtEnd;
    }

    public void setBillingAmtStart(Double billingAmtStart) {
        this.billingAmtStart = billingAmtStart;
    }

    public void setBillingFlagList(List<Integer> billingFlagList) {
        this.billingFlagList = billingFlagList;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setFromPlatform(boolean fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public void setPayStatusList(List<Integer> payStatusList) {
        this.payStatusList = payStatusList;
    }

    public void setQueryOrderPaymentFlag(Boolean queryOrderPaymentFlag) {
        this.queryOrderPaymentFlag = queryOrderPaymentFlag;
    }

    public void setSortList(List<OrderItem> sortList) {
        this.sortList = sortList;
    }

    public void setTenantIdList(List<Long> tenantIdList) {
        this.tenantIdList = tenantIdList;
    }

    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }
}
