/*
 * Holds one serial-number inventory record: its id, its number and the quantities initQty, qty,
 * unDeldQty and unRecvQty, all stored and returned as given.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

/**
 * @功能描述:SN
 */
public class InventorySnVO implements Serializable {
	private long id;
	/**
	 * Quantities are double, unlike the BigDecimal used by the batch classes, so decimal amounts
	 * are binary approximations and default to 0.0 when absent.
	 */
	private double initQty;
	private String number;
	private double qty;
	private double unDeldQty;
	private double unRecvQty;

	public long getId() {
		return id;
	}

	public double getInitQty() {
		return initQty;
	}

	public String getNumber() {
		return number;
	}

	public double getQty() {
		return qty;
	}

	public double getUnDeldQty() {
		return unDeldQty;
	}

	public double getUnRecvQty() {
		return unRecvQty;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInitQty(double initQty) {
		this.initQty = initQty;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public void setUnDeldQty(double unDeldQty) {
		this.unDeldQty = unDeldQty;
	}

	public void setUnRecvQty(double unRecvQty) {
		this.unRecvQty = unRecvQty;
	}
}
