/*
 * Holds filters for a billing record search: id, request id, channel, status, flow number, a
 * creation date range, a sort order, and a page size and number. Unlike AccountOrderVO it does not
 * extend PageParams, so its paging lives in its own two Long fields.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class BillingRecordQueryVO implements Serializable {
    private Long id;
    private String requestId;
    private String channel;
    private String status;
    /**
     * The date bounds are strings, and nothing checks that begin comes before end.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String flowNo;
    /**
     * The sort order is free text that is stored and returned unchanged.
     */
    private String orderBy;
    /**
     * Both are boxed Longs that stay null until set. No default page or size is given here, and
     * neither value is checked for zero or negative numbers.
     */
    private Long pageSize;
    private Long pageNum;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getChannel() {
        return channel;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public Long getId() {
        return id;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Long getPageNum() {
        return pageNum;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(Long pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
