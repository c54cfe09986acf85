/*
 * Carries paged query filters on top of PageParams: an id, a report name, a business type and an
 * order detail id.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.PageParams;

/**
 * Each of the four fields is a nullable wrapper or String that the getters and setters pass
 * through unchanged. A filter that was never set therefore reads back as null, and callers must
 * check for null themselves.
 */
public class DecompdDetialsQueryVO extends PageParams implements Cloneable {
    private Long id;
    private String reportName;
    private String bizType;
    private Long orderDetailId;

    public String getBizType() {
        return bizType;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
