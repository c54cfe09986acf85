/*
 * Holds one stock record of a product variant, identified by product, colour and spec ids, with
 * its quantities, carton counts, costs and a list of CostList cost entries. Getters and setters
 * only read and write the fields; no method converts, validates or keeps related fields in step,
 * so whatever fills the model decides what they mean.
 */
package com.dorbelia.mobile.bean.stock;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the record, including its CostList entries, can be passed as one
 * serialized object; the list itself serializes only if the List implementation used does.
 */
public class StockModel implements Serializable {
  /**
   * avgCostPrice and avgCostPriceStr are separate strings; setting one leaves the other unchanged.
   */
  private String avgCostPrice;
  private String avgCostPriceStr;
  /**
   * Stored and returned as the same list reference, never copied, so edits made through
   * getCostList change this model's list.
   */
  private List<CostList> costList;
  private String createBy;
  private String eachCartons;
  /**
   * The Long ids (id, prodColorId, prodId, prodSpecId) stay null until set, so unboxing them
   * without a check throws NullPointerException.
   */
  private Long id;
  private String lastUpdateDate;
  private String prodColor;
  private Long prodColorId;
  private Long prodId;
  private String prodName;
  private String prodPhoto;
  private String prodSpec;
  private Long prodSpecId;
  private String qty;
  private String remark;
  private String showCreateBy;
  /**
   * showQty is stored apart from qty; no code here derives one from the other.
   */
  private String showQty;
  private String sku;
  /**
   * totalCarton is a primitive double defaulting to 0.0, while totalCartons is an independent
   * string that starts null.
   */
  private double totalCarton;
  private String totalCartons;
  private String totalCostPrice;
  private String totalNum;
  private String unit;
  private String warnMinimum;

  public String getAvgCostPrice() {
    return this.avgCostPrice;
  }

  public String getAvgCostPriceStr() {
    return this.avgCostPriceStr;
  }

  /**
   * Returns null when setCostList was never called, so callers iterating it need a null check.
   */
  public List<CostList> getCostList() {
    return this.costList;
  }

  public String getCreateBy() {
    return this.createBy;
  }

  public String getEachCartons() {
    return this.eachCartons;
  }

  public Long getId() {
    return this.id;
  }

  public String getLastUpdateDate() {
    return this.lastUpdateDate;
  }

  public String getProdColor() {
    return this.prodColor;
  }

  public Long getProdColorId() {
    return this.prodColorId;
  }

  public Long getProdId() {
    return this.prodId;
  }

  public String getProdName() {
    return this.prodName;
  }

  public String getProdPhoto() {
    return this.prodPhoto;
  }

  public String getProdSpec() {
    return this.prodSpec;
  }

  public Long getProdSpecId() {
    return this.prodSpecId;
  }

  public String getQty() {
    return this.qty;
  }

  public String getRemark() {
    return this.remark;
  }

  public String getShowCreateBy() {
    return this.showCreateBy;
  }

  public String getShowQty() {
    return this.showQty;
  }

  public String getSku() {
    return this.sku;
  }

  public double getTotalCarton() {
    return this.totalCarton;
  }

  public String getTotalCartons() {
    return this.totalCartons;
  }

  public String getTotalCostPrice() {
    return this.totalCostPrice;
  }

  public String getTotalNum() {
    return this.totalNum;
  }

  public String getUnit() {
    return this.unit;
  }

  public String getWarnMinimum() {
    return this.warnMinimum;
  }

  public void setAvgCostPrice(String avgCostPrice) {
    this.avgCostPrice = avgCostPrice;
  }

  public void setAvgCostPriceStr(String avgCostPriceStr) {
    this.avgCostPriceStr = avgCostPriceStr;
  }

  public void setCostList(List<CostList> costList) {
    this.costList = costList;
  }

  public void setCreateBy(String createBy) {
    this.createBy = createBy;
  }

  public void setEachCartons(String eachCartons) {
    this.eachCartons = eachCartons;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLastUpdateDate(String lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  public void setProColor(String prodColor) {
    this.prodColor = prodColor;
  }

  public void setProdColorId(Long prodColorId) {
    this.prodColorId = prodColorId;
  }

  public void setProdId(Long prodId) {
    this.prodId = prodId;
  }

  public void setProdName(String prodName) {
    this.prodName = prodName;
  }

  public void setProdPhoto(String prodPhoto) {
    this.prodPhoto = prodPhoto;
  }

  public void setProdSpec(String prodSpec) {
    this.prodSpec = prodSpec;
  }

  public void setProdSpecId(Long prodSpecId) {
    this.prodSpecId = prodSpecId;
  }

  public void setQty(String qty) {
    this.qty = qty;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setShowCreateBy(String showCreateBy) {
    this.showCreateBy = showCreateBy;
  }

  public void setShowQty(String showQty) {
    this.showQty = showQty;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  /**
   * Takes a double, so a value such as 2.5 is kept as a number; the string totalCartons is not
   * updated by this call.
   */
  public void setTotalCarton(double totalCarton) {
    this.totalCarton = totalCarton;
  }

  public void setTotalCartons(String totalCartons) {
    this.totalCartons = totalCartons;
  }

  public void setTotalCostPrice(String totalCostPrice) {
    this.totalCostPrice = totalCostPrice;
  }

  public void setTotalNum(String totalNum) {
    this.totalNum = totalNum;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  /**
   * warnMinimum is stored as given; nothing here compares it against qty.
   */
  public void setWarnMinimum(String warnMinimum) {
    this.warnMinimum = warnMinimum;
  }
}
