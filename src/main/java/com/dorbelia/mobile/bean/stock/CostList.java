/*
 * Holds one cost entry of an inventory record: an average cost and a quantity with its unit name
 * and rate, all kept as strings with no parsing or checks.
 */
package com.dorbelia.mobile.bean.stock;

import java.io.Serializable;

public class CostList implements Serializable {
  /**
   * Every field starts null and stays so until its setter runs; numeric values such as
   * averageCost, qty and unitRate must be parsed by the caller.
   */
  private String averageCost;
  private String id;
  private String inventoryId;
  private String qty;
  private String unitName;
  private String unitRate;

  public String getAverageCost() {
    return this.averageCost;
  }

  public String getId() {
    return this.id;
  }

  public String getInventoryId() {
    return this.inventoryId;
  }

  public String getQty() {
    return this.qty;
  }

  public String getUnitName() {
    return this.unitName;
  }

  public String getUnitRate() {
    return this.unitRate;
  }

  public void setAverageCost(String averageCost) {
    this.averageCost = averageCost;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInventoryId(String inventoryId) {
    this.inventoryId = inventoryId;
  }

  public void setQty(String qty) {
    this.qty = qty;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public void setUnitRate(String unitRate) {
    this.unitRate = unitRate;
  }
}
