/*
 * Holds query criteria for detail lookups, namely a business type, a document id and a document
 * detail id, on top of what PageParams carries. All three are nullable wrappers that are stored
 * and returned exactly as given, with no defaulting.
 */
package com.zalvania.base.bean;

import com.zalvania.base.http.bean.PageParams;

public class DecompdDetialsQueryVO extends PageParams implements Cloneable {

    private String bizType;         //业务类型
    private Long id;                //单据id
    private Long orderDetailId;     //单据详情id

    public String getBizType() {
        return bizType;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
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
}
