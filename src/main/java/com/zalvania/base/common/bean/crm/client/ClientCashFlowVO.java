/*
 * Holds the filter, sort and paging values for a client cash-flow query as plain mutable
 * properties, each reached only through its own getter and setter with no checks or conversions.
 * Date bounds come in begin/end pairs kept as raw strings, so their format is whatever the caller
 * supplies, and nothing here requires begin to come before end.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

public class ClientCashFlowVO implements Serializable {
    private String beginCreateDate;
	/**
	 * Primitive int, so an unset bound reads as 0 and cannot be told apart from an explicit 0; the
	 * same holds for endDeldAmt, id, pageNum and pageSize.
	 */
	private int beginDeldAmt;
    private String beginOrderDate;
    private String clientType;
    private String endCreateDate;
	private int endDeldAmt;
    private String endOrderDate;
	private long id;
    private String mobilSearch;
    private String orderBy;
    private String orderNumber;
	/**
	 * Nothing here validates paging: a pageNum or pageSize of 0 or a negative value is stored as
	 * given and left to whatever consumes this object.
	 */
	private int pageNum;
	private int pageSize;
    private String payWay;

	public String getBeginCreateDate() {
		return this.beginCreateDate;
	}

	public int getBeginDeldAmt() {
		return beginDeldAmt;
	}

	public String getBeginOrderDate() {
		return this.beginOrderDate;
	}

    public String getClientType() {
		return clientType;
	}

	public String getEndCreateDate() {
		return endCreateDate;
	}

	public int getEndDeldAmt() {
		return this.endDeldAmt;
	}

    public String getEndOrderDate() {
		return endOrderDate;
	}

	public long getId() {
		return id;
	}

	public String getMobilSearch() {
		return this.mobilSearch;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getPayWay() {
		return this.payWay;
	}

	public void setBeginCreateDate(String beginCreateDate) {
		this.beginCreateDate = beginCreateDate;
	}

	public void setBeginDeldAmt(int beginDeldAmt) {
		this.beginDeldAmt = beginDeldAmt;
	}

	public void setBeginOrderDate(String beginOrderDate) {
		this.beginOrderDate = beginOrderDate;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setEndCreateDate(String endCreateDate) {
		this.endCreateDate = endCreateDate;
	}

	public void setEndDeldAmt(int endDeldAmt) {
		this.endDeldAmt = endDeldAmt;
	}

	public void setEndOrderDate(String endOrderDate) {
		this.endOrderDate = endOrderDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMobilSearch(String mobilSearch) {
		this.mobilSearch = mobilSearch;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

}
