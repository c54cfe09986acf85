/*
 * Filter and sort fields layered on PageParams: id, number, flag, business type and id, message
 * type, a creation-date range, a sort field and a sort direction. Every field is a plain value
 * with a getter and setter, and dates travel as Strings.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.http.bean.PageParams;

/**
 * 消息查询
 */
public class MsgQueryVO extends PageParams {
    private Long id;
    private String number;
    private String flag;
    private String orderBy;
    private String orderOperation;
    /**
     * The begin and end of the creation-date range are independent Strings; nothing here checks
     * that begin precedes end or that either is set.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String bizType;
    private Long bizId;
    private String messageType;
    /**
     * Defaults to true, so a new query carries noPaging=true until setNoPaging(false) is called.
     * Because it is primitive it can never be null, and its getter uses the is-prefix bean
     * convention.
     */
    private boolean noPaging=true; //是否使用分页

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Long getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getFlag() {
        return flag;
    }

    public Long getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderOperation() {
        return orderOperation;
    }

    public boolean isNoPaging() {
        return noPaging;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNoPaging(boolean noPaging) {
        this.noPaging = noPaging;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderOperation(String orderOperation) {
        this.orderOperation = orderOperation;
    }
}
