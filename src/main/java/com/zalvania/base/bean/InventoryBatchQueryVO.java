/*
 * Collects the filters, paging and sort order for an inventory batch query: date range strings,
 * client, product, warehouse, spec, color and order ids, a grouping key and a search text. The
 * getters for colorId, id, pageNum, pageSize, prodId, prodWHId and specId pass the stored value
 * through ParseUtils.unboxLong. The others return the raw field, which may be null. Paging lives
 * in this class's own pageNum and pageSize fields rather than in a shared base type.
 */
package com.zalvania.base.bean;

import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class InventoryBatchQueryVO implements Serializable {

	/**
	 * 订单创建开始时间
	 */
	private String beginCreateDate;
	/**
	 * 客户id
	 */
	private Long clientId;
	/**
	 * 色号ID
	 */
	private Long colorId;
	/**
	 * 订单创建结束时间
	 */
	private String endCreateDate;
	/**
	 * 分组字段
	 */
	private String groupKey;
	/**
	 * 单据ID
	 */
	private Long id;
	/**
	 * Read and written through getSub and setSub, so accessor-based code names the property sub
	 * while the field itself is isSub. It is boxed, so it may be null.
	 */
	private Boolean isSub;
	/**
	 * 手机标储位号查询
	 */
	private String mobileSearch;
	private Long orderId;
	private String orderType;
	private Long pageNum;
	private Long pageSize;
	/**
	 * 产品id
	 */
	private Long prodId;
	/**
	 * 产品仓库id
	 */
	private Long prodWHId;
	/**
	 * Held by reference as passed to setSortList, so later changes to that list show through here,
	 * and entry order is kept as given.
	 */
	private List<QuerySortVO> sortList;
	/**
	 * 型号ID
	 */
	private Long specId;

	/**
	 * Dates are plain strings: no format is checked or parsed here, so an end date before the
	 * begin date is not rejected.
	 */
	public String getBeginCreateDate() {
		return beginCreateDate;
	}

	public Long getClientId() {
		return clientId;
	}

	public Long getColorId() {
		return ParseUtils.unboxLong(colorId);
	}

	public String getEndCreateDate() {
		return endCreateDate;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public Long getId() {
		return ParseUtils.unboxLong(id);
	}

	public String getMobileSearch() {
		return mobileSearch;
	}

	/**
	 * orderId and clientId, unlike most ids here, are returned unconverted and can be null.
	 */
	public Long getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	/**
	 * Goes through ParseUtils.unboxLong like the other converted getters, so callers get that
	 * helper's result instead of the raw field.
	 */
	public Long getPageNum() {
		return ParseUtils.unboxLong(pageNum);
	}

	public Long getPageSize() {
		return ParseUtils.unboxLong(pageSize);
	}

	public Long getProdId() {
		return ParseUtils.unboxLong(prodId);
	}

	public Long getProdWHId() {
		return ParseUtils.unboxLong(prodWHId);
	}

	public List<QuerySortVO> getSortList() {
		return sortList;
	}

	public Long getSpecId() {
		return ParseUtils.unboxLong(specId);
	}

	public Boolean getSub() {
		return isSub;
	}

	public void setBeginCreateDate(String beginCreateDate) {
		this.beginCreateDate = beginCreateDate;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setColorId(Long colorId) {
		this.colorId = colorId;
	}

	public void setEndCreateDate(String endCreateDate) {
		this.endCreateDate = endCreateDate;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMobileSearch(String mobileSearch) {
		this.mobileSearch = mobileSearch;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPageNum(Long pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public void setProdId(Long prodId) {
		this.prodId = prodId;
	}

	public void setProdWHId(Long prodWHId) {
		this.prodWHId = prodWHId;
	}

	public void setSortList(List<QuerySortVO> sortList) {
		this.sortList = sortList;
	}

	public void setSpecId(Long specId) {
		this.specId = specId;
	}

	public void setSub(Boolean sub) {
		isSub = sub;
	}
}
