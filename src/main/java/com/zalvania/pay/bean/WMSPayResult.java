/*
 * A serializable data holder for one payment result: identifiers, status and failure text, money
 * amounts, a signature value, and a list of per-business-order detail entries of the nested type.
 * Every field is read and written only through plain getters and setters that do no validation,
 * conversion or defaulting. Amounts are kept as BigDecimal and the completion time as a String, so
 * callers parse or format them themselves.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WMSPayResult implements Serializable {

	/**
	 * The long id fields default to 0 when never set, so a zero id cannot be told apart from an
	 * absent one.
	 */
	private long branchId;
	private String currency;
	private String flowNo;
	private String notifyUrl;
	private String orderPayId;
	private String orderPayNo;
	private long ownerId;
	/**
	 * Kept as a String exactly as supplied; nothing here parses it into a date.
	 */
	private String payCompletedTime;
	private String payFailMessage;
	private String payStatus;
	private String payType;
	private long payUserId;
	private String payWay;
	/**
	 * Null until set; nothing here checks it against totalAmount or against the detail entries.
	 */
	private BigDecimal paymentAmount;
	private long paymentId;
	private long receiptUserId;
	private String remark;
	/**
	 * Stored as given; this class neither computes nor verifies the signature.
	 */
	private String sign;
	private String source;
	private String sourceBatchNo;
	private BigDecimal totalAmount;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * changes made through either are seen by both; it stays null until set.
	 */
	private List<PayCenterPaymentResponseDetailVOsBean> payCenterPaymentResponseDetailVOs;

	public long getBranchId() {
		return this.branchId;
	}

	public String getCurrency() {
		return this.currency;
	}

	public String getFlowNo() {
		return this.flowNo;
	}

	public String getNotifyUrl() {
		return this.notifyUrl;
	}

	public String getOrderPayId() {
		return this.orderPayId;
	}

	public String getOrderPayNo() {
		return this.orderPayNo;
	}

	public long getOwnerId() {
		return this.ownerId;
	}

	public List<PayCenterPaymentResponseDetailVOsBean> getPayCenterPaymentResponseDetailVOs() {
		return this.payCenterPaymentResponseDetailVOs;
	}

	public String getPayCompletedTime() {
		return this.payCompletedTime;
	}

	public String getPayFailMessage() {
		return this.payFailMessage;
	}

	public String getPayStatus() {
		return this.payStatus;
	}

	public String getPayType() {
		return this.payType;
	}

	public long getPayUserId() {
		return payUserId;
	}

	public String getPayWay() {
		return this.payWay;
	}

	public BigDecimal getPaymentAmount() {
		return this.paymentAmount;
	}

	public long getPaymentId() {
		return this.paymentId;
	}

	public long getReceiptUserId() {
		return receiptUserId;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getSign() {
		return this.sign;
	}

	public String getSource() {
		return this.source;
	}

	public String getSourceBatchNo() {
		return this.sourceBatchNo;
	}

	public BigDecimal getTotalAmount() {
		return this.totalAmount;
	}

	public void setBranchId(long param) {
		this.branchId = param;
	}

	public void setCurrency(String param) {
		this.currency = param;
	}

	public void setFlowNo(String param) {
		this.flowNo = param;
	}

	public void setNotifyUrl(String param) {
		this.notifyUrl = param;
	}

	public void setOrderPayId(String param) {
		this.orderPayId = param;
	}

	public void setOrderPayNo(String param) {
		this.orderPayNo = param;
	}

	public void setOwnerId(long param) {
		this.ownerId = param;
	}

	public void setPayCenterPaymentResponseDetailVOs(List<PayCenterPaymentResponseDetailVOsBean> param) {
		this.payCenterPaymentResponseDetailVOs = param;
	}

	public void setPayCompletedTime(String param) {
		this.payCompletedTime = param;
	}

	public void setPayFailMessage(String param) {
		this.payFailMessage = param;
	}

	public void setPayStatus(String param) {
		this.payStatus = param;
	}

	public void setPayType(String param) {
		this.payType = param;
	}

	public void setPayUserId(long param) {
		this.payUserId = param;
	}

	public void setPayWay(String param) {
		this.payWay = param;
	}

	public void setPaymentAmount(BigDecimal param) {
		this.paymentAmount = param;
	}

	public void setPaymentId(long param) {
		this.paymentId = param;
	}

	public void setReceiptUserId(long param) {
		this.receiptUserId = param;
	}

	public void setRemark(String param) {
		this.remark = param;
	}

	public void setSign(String param) {
		this.sign = param;
	}

	public void setSource(String param) {
		this.source = param;
	}

	public void setSourceBatchNo(String param) {
		this.sourceBatchNo = param;
	}

	public void setTotalAmount(BigDecimal param) {
		this.totalAmount = param;
	}

	/**
	 * Static nested type, so entries can be created without an outer instance; it is also
	 * Serializable, so entries can be serialized along with the outer result.
	 */
	public static class PayCenterPaymentResponseDetailVOsBean implements Serializable {
		private String amountType;
		private String businessOrderId;
		private String businessOrderNo;
		/**
		 * Amount for this entry alone; nothing here sums the entries or compares them with the
		 * outer totals.
		 */
		private BigDecimal orderAmount;
		private String tradeType;

		public String getAmountType() {
			return this.amountType;
		}

		public String getBusinessOrderId() {
			return this.businessOrderId;
		}

		public String getBusinessOrderNo() {
			return this.businessOrderNo;
		}

		public BigDecimal getOrderAmount() {
			return this.orderAmount;
		}

		public String getTradeType() {
			return this.tradeType;
		}

		public void setAmountType(String param) {
			this.amountType = param;
		}

		public void setBusinessOrderId(String param) {
			this.businessOrderId = param;
		}

		public void setBusinessOrderNo(String param) {
			this.businessOrderNo = param;
		}

		public void setOrderAmount(BigDecimal param) {
			this.orderAmount = param;
		}

		public void setTradeType(String param) {
			this.tradeType = param;
		}
	}

}
