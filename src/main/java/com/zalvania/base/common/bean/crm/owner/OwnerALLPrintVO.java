/*
 * Groups one OwnerPrintParamVO per named slot, such as delivery, purchase, sales, refunds,
 * transfer and client or vendor statements, into one serializable bean. It only stores references:
 * each getter returns its field as set, and each setter replaces it with no checks or defaults, so
 * a slot never set reads null.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class OwnerALLPrintVO implements Serializable {

  /**
   * Each slot holds its own reference. Passing the same OwnerPrintParamVO to two setters makes
   * both slots share one instance, so a change through either getter shows in both.
   */
  private OwnerPrintParamVO clientStatement;
  private OwnerPrintParamVO delivery;
  private OwnerPrintParamVO process;
  private OwnerPrintParamVO purchase;
  private OwnerPrintParamVO purchaseApply;
  private OwnerPrintParamVO purchaseRefund;
  private OwnerPrintParamVO receive;
  private OwnerPrintParamVO sales;
  private OwnerPrintParamVO salesRefund;
  private OwnerPrintParamVO transfer;
  private OwnerPrintParamVO vendorStatement;

  /**
   * Returns the stored object itself, so editing it edits this bean's slot without calling the
   * setter.
   */
  public OwnerPrintParamVO getClientStatement() {
    return clientStatement;
  }

  public OwnerPrintParamVO getDelivery() {
    return delivery;
  }

  public OwnerPrintParamVO getProcess() {
    return process;
  }

  public OwnerPrintParamVO getPurchase() {
    return purchase;
  }

  public OwnerPrintParamVO getPurchaseApply() {
    return purchaseApply;
  }

  public OwnerPrintParamVO getPurchaseRefund() {
    return purchaseRefund;
  }

  public OwnerPrintParamVO getReceive() {
    return receive;
  }

  public OwnerPrintParamVO getSales() {
    return sales;
  }

  public OwnerPrintParamVO getSalesRefund() {
    return salesRefund;
  }

  public OwnerPrintParamVO getTransfer() {
    return transfer;
  }

  public OwnerPrintParamVO getVendorStatement() {
    return vendorStatement;
  }

  /**
   * Accepts null, which clears the slot.
   */
  public void setClientStatement(OwnerPrintParamVO clientStatement) {
    this.clientStatement = clientStatement;
  }

  public void setDelivery(OwnerPrintParamVO delivery) {
    this.delivery = delivery;
  }

  public void setProcess(OwnerPrintParamVO process) {
    this.process = process;
  }

  public void setPurchase(OwnerPrintParamVO purchase) {
    this.purchase = purchase;
  }

  public void setPurchaseApply(OwnerPrintParamVO purchaseApply) {
    this.purchaseApply = purchaseApply;
  }

  public void setPurchaseRefund(OwnerPrintParamVO purchaseRefund) {
    this.purchaseRefund = purchaseRefund;
  }

  public void setReceive(OwnerPrintParamVO receive) {
    this.receive = receive;
  }

  public void setSales(OwnerPrintParamVO sales) {
    this.sales = sales;
  }

  public void setSalesRefund(OwnerPrintParamVO salesRefund) {
    this.salesRefund = salesRefund;
  }

  public void setTransfer(OwnerPrintParamVO transfer) {
    this.transfer = transfer;
  }

  public void setVendorStatement(OwnerPrintParamVO vendorStatement) {
    this.vendorStatement = vendorStatement;
  }
}
