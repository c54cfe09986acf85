/*
 * Holds the filters for a mail search on top of the paging settings inherited from PageParams: id,
 * a like keyword, order number, sender, recipients, a creation-date range, content, email, and two
 * ways of ordering, a QuerySortVO list and an orderBy string. Every member only stores and returns
 * a value; no parsing, trimming or checking happens here.
 */
package com.dorbelia.mobile.bean.email;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

public class MailQueryVO extends PageParams {
    /**
     * Boxed Long, so an unset id stays null rather than becoming 0.
     */
    private Long id;
    private String like;
    private String orderNumber;
    private String sender;
    private String recipients;

    /**
     * These accessors come before the fields they use, which Java allows because field
     * declarations may sit anywhere in the class body.
     */
    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    /**
     * The range ends are plain strings kept as given, so a begin later than the end is stored
     * without complaint.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String content;
    private String email;
    private List<QuerySortVO> sortList;
    private String orderBy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
