/*
 * Holds filters for a search over deduction flows, with paging inherited from PageParams. The
 * filters are id, deduct type, outer and inner order numbers, remark, sort order and a creation
 * date range. Apart from the date range and sort order, its filter fields mirror those of
 * DeductFlowVO.
 */
package com.dorbelia.mobile.bean.bss;

import com.zalvania.base.http.bean.PageParams;

public class DeductFlowQueryVO extends PageParams {
    private Long id;
    private String deductType;
    /**
     * outerOrderNo and orderNo are separate keys, and setting one does not fill the other.
     */
    private String outerOrderNo;
    private String remark;
    private String orderNo;
    private String orderBy;
    /**
     * The end date is declared before the begin date, which has no effect. The two strings are not
     * checked against each other.
     */
    private String endCreateDate;
    private String beginCreateDate;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getDeductType() {
        return deductType;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOuterOrderNo() {
        return outerOrderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setDeductType(String deductType) {
        this.deductType = deductType;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOuterOrderNo(String outerOrderNo) {
        this.outerOrderNo = outerOrderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
