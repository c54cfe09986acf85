/*
 * Extends BaseInventoryExtVO with the quantities of one inventory batch: initial, total, available
 * and in-transit amounts as BigDecimal, their display strings, and warning thresholds. Each
 * numeric value and its display string are set separately. Nothing here keeps them consistent or
 * derives one from the other.
 */
package com.zalvania.base.bean;

import java.math.BigDecimal;

public class InventoryBatchExtVO extends BaseInventoryExtVO {

	private BigDecimal availableQty;//库存批次可用数量

	private BigDecimal initQty;//库存批次初始数量

	/**
	 * invBatchId and invId are boxed and returned raw, so either may be null, unlike the query
	 * class that passes ids through ParseUtils.unboxLong.
	 */
	private Long invBatchId;//库存批次ID

	private Long invId;//库存ID

	private BigDecimal qty;//库存批次数量

	private String showAvailableQty;//显示可用数量

	private String showQty;//显示总数量

	private String showTransportationQty;//显示在途数量

	private BigDecimal transportationQty;//在途数量

	/**
	 * Upper and lower warning limits for the batch quantity. This class only stores them, never
	 * compares them with qty or availableQty, and either may be null.
	 */
	private BigDecimal warnMaxQty;
	private BigDecimal warnMinQty;

	public BigDecimal getAvailableQty() {
		return availableQty;
	}

	public BigDecimal getInitQty() {
		return initQty;
	}

	public Long getInvBatchId() {
		return invBatchId;
	}

	public Long getInvId() {
		return invId;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public String getShowAvailableQty() {
		return showAvailableQty;
	}

	public String getShowQty() {
		return showQty;
	}

	public String getShowTransportationQty() {
		return showTransportationQty;
	}

	public BigDecimal getTransportationQty() {
		return transportationQty;
	}

	public BigDecimal getWarnMaxQty() {
		return warnMaxQty;
	}

	public BigDecimal getWarnMinQty() {
		return warnMinQty;
	}

	public void setAvailableQty(BigDecimal availableQty) {
		this.availableQty = availableQty;
	}

	public void setInitQty(BigDecimal initQty) {
		this.initQty = initQty;
	}

	public void setInvBatchId(Long invBatchId) {
		this.invBatchId = invBatchId;
	}

	public void setInvId(Long invId) {
		this.invId = invId;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public void setShowAvailableQty(String showAvailableQty) {
		this.showAvailableQty = showAvailableQty;
	}

	public void setShowQty(String showQty) {
		this.showQty = showQty;
	}

	public void setShowTransportationQty(String showTransportationQty) {
		this.showTransportationQty = showTransportationQty;
	}

	public void setTransportationQty(BigDecimal transportationQty) {
		this.transportationQty = transportationQty;
	}

	public void setWarnMaxQty(BigDecimal warnMaxQty) {
		this.warnMaxQty = warnMaxQty;
	}

	public void setWarnMinQty(BigDecimal warnMinQty) {
		this.warnMinQty = warnMinQty;
	}
}
