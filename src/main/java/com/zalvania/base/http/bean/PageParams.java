/*
 * Serializable query parameters for paged list requests. They carry a page number and size, plus
 * optional filters by order ids or id lists, unpaid-amount flags, voucher state, a serial-number
 * scan flag and a use range. Every field is a nullable wrapper and stays null until set, and the
 * two-int constructor fills only the paging pair. getPageNum and getPageSize unbox Integer to int.
 * So on an instance from the no-argument constructor they throw NullPointerException until
 * setPageNum and setPageSize have been called.
 */
package com.zalvania.base.http.bean;

import java.io.Serializable;
import java.util.List;

public class PageParams implements Serializable {

  /**
   * Page size constant for callers. Neither constructor applies it, so new PageParams() leaves
   * pageSize null.
   */
  public static final int DEFAULT_PAGE_COUNT = 20;

  /**
   * The values for voucherSearchConfition. setVoucherSearchConfition stores any string without
   * checking it against these three.
   */
  public static final String VOUCHERSEARCHCONFITION_UNUSED = "unused";
  public static final String VOUCHERSEARCHCONFITION_USED = "used";
  public static final String VOUCHERSEARCHCONFITION_EXPIRED = "expired";

  /**
   * Public as well as reachable through the setter, so code can assign null here directly and make
   * getPageNum throw on unboxing.
   */
  public Integer pageNum;

  public Integer pageSize;

  private Long salesOrderId;
  private Long purchaseOrderId;
  private Long purchaseApplyOrderId;
  private List<Long> processOrderIds;
  private Long recvOrderId;
  private Long delyOrderId;
  private List<Long> refundOrderIds;
  private List<Long> salesOrderIds;
  private Boolean unpaidAmtNotZeroFlag;
  private Boolean orderUnpaidAmtNotZeroFlag;
  private String voucherSearchConfition;

  private Boolean scanSnNumberFlag;
  private String useRange;


  public Long getDelyOrderId() {
    return delyOrderId;
  }

  public Boolean getOrderUnpaidAmtNotZeroFlag() {
    return orderUnpaidAmtNotZeroFlag;
  }

  /**
   * Unboxes the Integer field: a null pageNum throws NullPointerException here instead of
   * returning a default.
   */
  public int getPageNum() {

    return pageNum;
  }

  /**
   * Same unboxing as getPageNum, so a null pageSize throws rather than falling back to
   * DEFAULT_PAGE_COUNT.
   */
  public int getPageSize() {

    return pageSize;
  }

  public List<Long> getProcessOrderIds() {
    return processOrderIds;
  }

  public Long getPurchaseApplyOrderId() {
    return purchaseApplyOrderId;
  }

  public Long getPurchaseOrderId() {
    return purchaseOrderId;
  }

  public Long getRecvOrderId() {
    return recvOrderId;
  }

  public List<Long> getRefundOrderIds() {
    return refundOrderIds;
  }

  public Long getSalesOrderId() {
    return salesOrderId;
  }

  public List<Long> getSalesOrderIds() {
    return salesOrderIds;
  }

  public Boolean getScanSnNumberFlag() {
    return scanSnNumberFlag;
  }

  public Boolean getUnpaidAmtNotZeroFlag() {
    return unpaidAmtNotZeroFlag;
  }

  public String getUseRange() {
    return useRange;
  }

  public String getVoucherSearchConfition() {
    return voucherSearchConfition;
  }

  public void setDelyOrderId(Long delyOrderId) {
    this.delyOrderId = delyOrderId;
  }

  public void setOrderUnpaidAmtNotZeroFlag(Boolean orderUnpaidAmtNotZeroFlag) {
    this.orderUnpaidAmtNotZeroFlag = orderUnpaidAmtNotZeroFlag;
  }

  public void setPageNum(Integer pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public void setProcessOrderIds(List<Long> processOrderIds) {
    this.processOrderIds = processOrderIds;
  }

  public void setPurchaseApplyOrderId(Long purchaseApplyOrderId) {
    this.purchaseApplyOrderId = purchaseApplyOrderId;
  }

  public void setPurchaseOrderId(Long purchaseOrderId) {
    this.purchaseOrderId = purchaseOrderId;
  }

  public void setRecvOrderId(Long recvOrderId) {
    this.recvOrderId = recvOrderId;
  }

  public void setRefundOrderIds(List<Long> refundOrderIds) {
    this.refundOrderIds = refundOrderIds;
  }

  public void setSalesOrderId(Long salesOrderId) {
    this.salesOrderId = salesOrderId;
  }

  public void setSalesOrderIds(List<Long> salesOrderIds) {
    this.salesOrderIds = salesOrderIds;
  }

  public void setScanSnNumberFlag(Boolean scanSnNumberFlag) {
    this.scanSnNumberFlag = scanSnNumberFlag;
  }

  public void setUnpaidAmtNotZeroFlag(Boolean unpaidAmtNotZeroFlag) {
    this.unpaidAmtNotZeroFlag = unpaidAmtNotZeroFlag;
  }

  public void setUseRange(String useRange) {
    this.useRange = useRange;
  }

  public void setVoucherSearchConfition(String voucherSearchConfition) {
    this.voucherSearchConfition = voucherSearchConfition;
  }

  /**
   * Both ints are autoboxed, so instances made here are safe for getPageNum and getPageSize, while
   * every filter field stays null.
   */
  public PageParams(int pageNum, int pageSize) {
    this.pageNum = pageNum;
    this.pageSize = pageSize;
  }

  public PageParams() {
  }
}
