/*
 * Query body for a paged list of logistic orders. It inherits the paging fields from PageParams
 * and adds optional filters, a sort list and search text. Almost every field has only a setter;
 * the begin and end create dates also have getters. Any field never set stays null.
 */
package com.zalvania.base.bean;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;
import com.zalvania.base.http.bean.QuerySortVO;
import java.util.List;

public class LogisticOrderQueryVO extends PageParams implements Serializable {

    /**
     * Sort keys are kept in the order the list holds them.
     */
    private List<QuerySortVO> sortList;

    private String paymentStatusAndOrderStatus;

    private String querySummary;

    private String mobileSearch;

    private String orderNo;

    /**
     * Boolean rather than boolean, so a missing choice can stay null instead of false.
     */
    private Boolean hasSaleFlag;

    /**
     * Each list filter can carry several values at once, and a null list is different from an
     * empty one.
     */
    private List<String> source;

    private List<String> orderStatusList;

    private List<String> paymentStatusList;

    /**
     * Holds a list of ids, not a single id.
     */
    private List<Long> createById;

    /**
     * Dates are plain strings. This class does not check their format, nor that begin comes before
     * end.
     */
    private String endCreateDate;

    private String beginCreateDate;

    private List<Long> idList;

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setCreateById(List<Long> createById) {
        this.createById = createById;
    }

    public void setPaymentStatusList(List<String> paymentStatusList) {
        this.paymentStatusList = paymentStatusList;
    }

    public void setOrderStatusList(List<String> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public void setHasSaleFlag(Boolean hasSaleFlag) {
        this.hasSaleFlag = hasSaleFlag;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setQuerySummary(String querySummary) {
        this.querySummary = querySummary;
    }

    public void setPaymentStatusAndOrderStatus(String paymentStatusAndOrderStatus) {
        this.paymentStatusAndOrderStatus = paymentStatusAndOrderStatus;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

}
