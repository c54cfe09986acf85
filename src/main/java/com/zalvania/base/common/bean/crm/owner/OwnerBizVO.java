/*
 * Carries an owner's business settings as a serializable bean: many on/off switches, string mode
 * or type values, two formula strings, a unit list and nested setting objects. Nearly every
 * accessor returns or stores its field unchanged, so setters can run in any order, and nothing
 * links a switch to its related value. Two getters differ: getGrossProfitType substitutes a
 * default for a null or empty value, and getStrictPsiVO hands back a fresh empty object while none
 * is stored. Booleans start false and other references null unless their declaration gives a
 * value.
 */
package com.zalvania.base.common.bean.crm.owner;

import android.text.TextUtils;

import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.common.bean.me.InventoryWarningVO;

import java.io.Serializable;
import java.util.List;

public class OwnerBizVO implements Serializable {

  /**
   * Boxed Long; reads null until setId runs.
   */
  private Long id;
  private boolean strictModeFlag;
  /**
   * Null until set; read it through getStrictPsiVO, which never returns null.
   */
  private StrictPsiVO strictPsiVO;
  private String arrearsType;
  /**
   * Two named values for arrearsType. setArrearsType does not check against them, so any string,
   * null included, is stored.
   */
  public static final String ARREARS_TYPE_CONTRACTAMOUNT = "contractAmount";
  public static final String ARREARS_TYPE_DELIVERYAMOUNT = "deliveryAmount";
  /**
   * Independent of parallUnitFlag: the list may be filled while the flag is false, or null while
   * it is true.
   */
  private List<ProdUnitExtVO> parallUnitList;
  private boolean parallUnitFlag;
  /**
   * These explicit false values match the default Java already gives a boolean field, so they
   * behave the same as the undeclared flags.
   */
  private boolean morePriceFlag = false;
  private boolean morePriceClientFlag = false;
  private boolean customDigitsFlag = false;
  /**
   * Nested settings objects, null until set and not tied to customDigitsFlag or
   * inventoryWarningFlag; their getters return them as stored, possibly null.
   */
  private CustomDigitsVO customDigitsVO;
  private boolean inventoryWarningFlag = false;
  private InventoryWarningVO inventoryWarningVO;
  /**
   * Switch for the formula strings below; they are kept whether it is true or false.
   */
  private boolean custFormulaFlag;
  /**
   * Formula texts kept as plain strings; nothing here parses or validates them.
   */
  private String custFormulaAmt;
  private String custFormulaInv;

  /**
   * Tax kept as a string, not a number, so any text is accepted and parsing is left to callers.
   */
  private String defaultTax;
  private boolean custNoFlag;
  /**
   * Stored as given; no allowed price types are enforced by this class.
   */
  private String taxPriceType;
  private boolean processFlowFlag;
  private boolean bindSalesManFlag;
  private boolean onlinePaymentFlag;
  /**
   * Plain string; the class assigns no default, so it reads null until setFinalCostType runs.
   */
  private String finalCostType;
  private boolean shelfLifeFlag;
  private boolean ownInvRemarkFlag = false;
  private boolean expenseIncomeAveragePriceFlag;
  /**
   * Mode string stored independently of yardsFlag; setting one never updates the other.
   */
  private String yardsMode;
  private boolean yardsFlag;
  private boolean separateWareFlag;
  private boolean fastPurchaseFlag;
  private boolean salesAbovePurchaseFlag;
  /**
   * Type string for the salesAbovePurchaseFlag switch; neither setter checks or changes the other
   * field.
   */
  private String salesAbovePurchaseType;
  private boolean orderCancelFlag;
  private boolean logisticsFlag;
  /**
   * Starts at the same text that getGrossProfitType falls back to, so a new object and one cleared
   * to empty read alike.
   */
  private String grossProfitType = "allDataCompute";
  private boolean shoesHatsModuleFlag = false;
  private boolean snManagerFlag;
  private boolean labelQtyFlag;
  private boolean orderChooseGiftFlag;
  private boolean automaticRecDelFlag;
  /*赊销金额回溯功能*/
  private boolean amountBacksteppingFunctionFlag;
  /**
   * Free-form string next to its flag; no allowed values are checked here, like
   * compositeProcessingType.
   */
  private String amountBacksteppingFunctionType;
  /*组合加工 */
  private boolean compositeProcessingFlag;
  private String compositeProcessingType;

  /* 组合加工 */
  public String getCompositeProcessingType() {
    return compositeProcessingType;
  }

  public void setCompositeProcessingType(String compositeProcessingType) {
    this.compositeProcessingType = compositeProcessingType;
  }

  public boolean isCompositeProcessingFlag() {
    return compositeProcessingFlag;
  }

  public void setCompositeProcessingFlag(boolean compositeProcessingFlag) {
    this.compositeProcessingFlag = compositeProcessingFlag;
  }

  /*赊销金额回溯功能*/
  public String getAmountBacksteppingFunctionType() {
    return amountBacksteppingFunctionType;
  }

  public void setAmountBacksteppingFunctionType(String amountBacksteppingFunctionType) {
    this.amountBacksteppingFunctionType = amountBacksteppingFunctionType;
  }

  public boolean isAmountBacksteppingFunctionFlag() {
    return amountBacksteppingFunctionFlag;
  }

  public void setAmountBacksteppingFunctionFlag(boolean amountBacksteppingFunctionFlag) {
    this.amountBacksteppingFunctionFlag = amountBacksteppingFunctionFlag;
  }

  public boolean isAutomaticRecDelFlag() {
    return automaticRecDelFlag;
  }

  public void setAutomaticRecDelFlag(boolean automaticRecDelFlag) {
    this.automaticRecDelFlag = automaticRecDelFlag;
  }

  public boolean isOrderChooseGiftFlag() {
    return orderChooseGiftFlag;
  }

  public void setOrderChooseGiftFlag(boolean orderChooseGiftFlag) {
    this.orderChooseGiftFlag = orderChooseGiftFlag;
  }

  public boolean isLabelQtyFlag() {
    return labelQtyFlag;
  }

  public void setLabelQtyFlag(boolean labelQtyFlag) {
    this.labelQtyFlag = labelQtyFlag;
  }

  public boolean isSnManagerFlag() {
    return snManagerFlag;
  }

  public void setSnManagerFlag(boolean snManagerFlag) {
    this.snManagerFlag = snManagerFlag;
  }

  public boolean isShoesHatsModuleFlag() {
    return shoesHatsModuleFlag;
  }

  public void setShoesHatsModuleFlag(boolean shoesHatsModuleFlag) {
    this.shoesHatsModuleFlag = shoesHatsModuleFlag;
  }

  public String getGrossProfitType() {
    // TextUtils.isEmpty is true for null and for a zero-length string, so after
    // setGrossProfitType(null) or setGrossProfitType("") this returns "allDataCompute". A single
    // space is not empty and comes back as " ".
    if (TextUtils.isEmpty(grossProfitType)) {
      return "allDataCompute";
    }
    return grossProfitType;
  }

  /**
   * Stores the argument as given, null or empty included. Only the getter substitutes the default,
   * so the field itself can still hold null.
   */
  public void setGrossProfitType(String grossProfitType) {
    this.grossProfitType = grossProfitType;
  }

  public boolean isLogisticsFlag() {
    return logisticsFlag;
  }

  public void setLogisticsFlag(boolean logisticsFlag) {
    this.logisticsFlag = logisticsFlag;
  }

  public boolean isOrderCancelFlag() {
    return orderCancelFlag;
  }

  public void setOrderCancelFlag(boolean orderCancelFlag) {
    this.orderCancelFlag = orderCancelFlag;
  }

  public String getSalesAbovePurchaseType() {
    return salesAbovePurchaseType;
  }

  public void setSalesAbovePurchaseType(String salesAbovePurchaseType) {
    this.salesAbovePurchaseType = salesAbovePurchaseType;
  }

  public boolean isSalesAbovePurchaseFlag() {
    return salesAbovePurchaseFlag;
  }

  public void setSalesAbovePurchaseFlag(boolean salesAbovePurchaseFlag) {
    this.salesAbovePurchaseFlag = salesAbovePurchaseFlag;
  }

  public boolean isFastPurchaseFlag() {
    return fastPurchaseFlag;
  }

  /**
   * The parameter is named fastPurchase but sets fastPurchaseFlag.
   */
  public void setFastPurchaseFlag(boolean fastPurchase) {
    this.fastPurchaseFlag = fastPurchase;
  }

  public boolean isSeparateWareFlag() {
    return separateWareFlag;
  }

  public void setSeparateWareFlag(boolean separateWareFlag) {
    this.separateWareFlag = separateWareFlag;
  }

  public boolean isYardsFlag() {
    return yardsFlag;
  }

  public void setYardsFlag(boolean yardsFlag) {
    this.yardsFlag = yardsFlag;
  }

  public String getYardsMode() {
    return yardsMode;
  }

  public void setYardsMode(String yardsMode) {
    this.yardsMode = yardsMode;
  }

  public boolean isExpenseIncomeAveragePriceFlag() {
    return expenseIncomeAveragePriceFlag;
  }

  public void setExpenseIncomeAveragePriceFlag(boolean expenseIncomeAveragePriceFlag) {
    this.expenseIncomeAveragePriceFlag = expenseIncomeAveragePriceFlag;
  }

  public boolean isOwnInvRemarkFlag() {
    return ownInvRemarkFlag;
  }

  public void setOwnInvRemarkFlag(boolean ownInvRemarkFlag) {
    this.ownInvRemarkFlag = ownInvRemarkFlag;
  }

  public boolean isShelfLifeFlag() {
    return shelfLifeFlag;
  }

  public void setShelfLifeFlag(boolean shelfLifeFlag) {
    this.shelfLifeFlag = shelfLifeFlag;
  }

  public String getFinalCostType() {
    return finalCostType;
  }

  public void setFinalCostType(String finalCostType) {
    this.finalCostType = finalCostType;
  }

  public boolean isOnlinePaymentFlag() {
    return onlinePaymentFlag;
  }

  public void setOnlinePaymentFlag(boolean onlinePaymentFlag) {
    this.onlinePaymentFlag = onlinePaymentFlag;
  }

  public boolean isBindSalesManFlag() {
    return bindSalesManFlag;
  }

  public void setBindSalesManFlag(boolean bindSalesManFlag) {
    this.bindSalesManFlag = bindSalesManFlag;
  }

  public boolean isProcessFlowFlag() {
    return processFlowFlag;
  }

  public void setProcessFlowFlag(boolean processFlowFlag) {
    this.processFlowFlag = processFlowFlag;
  }

  public String getTaxPriceType() {
    return taxPriceType;
  }

  public void setTaxPriceType(String taxPriceType) {
    this.taxPriceType = taxPriceType;
  }

  public boolean isCustNoFlag() {
    return custNoFlag;
  }

  public void setCustNoFlag(boolean custNoFlag) {
    this.custNoFlag = custNoFlag;
  }

  public String getDefaultTax() {
    return defaultTax;
  }

  public void setDefaultTax(String defaultTax) {
    this.defaultTax = defaultTax;
  }

  public String getCustFormulaAmt() {
    return custFormulaAmt;
  }

  public void setCustFormulaAmt(String custFormulaAmt) {
    this.custFormulaAmt = custFormulaAmt;
  }

  public String getCustFormulaInv() {
    return custFormulaInv;
  }

  public void setCustFormulaInv(String custFormulaInv) {
    this.custFormulaInv = custFormulaInv;
  }

  public boolean isCustFormulaFlag() {
    return custFormulaFlag;
  }

  public void setCustFormulaFlag(boolean custFormulaFlag) {
    this.custFormulaFlag = custFormulaFlag;
  }

  public boolean isInventoryWarningFlag() {
    return inventoryWarningFlag;
  }

  public void setInventoryWarningFlag(boolean inventoryWarningFlag) {
    this.inventoryWarningFlag = inventoryWarningFlag;
  }

  public InventoryWarningVO getInventoryWarningVO() {
    return inventoryWarningVO;
  }

  public void setInventoryWarningVO(InventoryWarningVO inventoryWarningVO) {
    this.inventoryWarningVO = inventoryWarningVO;
  }

  public boolean isCustomDigitsFlag() {
    return customDigitsFlag;
  }

  public void setCustomDigitsFlag(boolean customDigitsFlag) {
    this.customDigitsFlag = customDigitsFlag;
  }

  public CustomDigitsVO getCustomDigitsVO() {
    return customDigitsVO;
  }

  public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
    this.customDigitsVO = customDigitsVO;
  }

  public boolean isMorePriceClientFlag() {
    return morePriceClientFlag;
  }

  public void setMorePriceClientFlag(boolean morePriceClientFlag) {
    this.morePriceClientFlag = morePriceClientFlag;
  }

  public boolean isMorePriceFlag() {
    return morePriceFlag;
  }

  public void setMorePriceFlag(boolean morePriceFlag) {
    this.morePriceFlag = morePriceFlag;
  }

  public boolean isParallUnitFlag() {
    return parallUnitFlag;
  }

  public void setParallUnitFlag(boolean parallUnitFlag) {
    this.parallUnitFlag = parallUnitFlag;
  }

  public List<ProdUnitExtVO> getParallUnitList() {
    // Returns the stored list itself, not a copy, so changes through it alter this object; null
    // until setParallUnitList runs.
    return parallUnitList;
  }

  public void setParallUnitList(List<ProdUnitExtVO> parallUnitList) {
    this.parallUnitList = parallUnitList;
  }

  public String getArrearsType() {
    return arrearsType;
  }

  public void setArrearsType(String arrearsType) {
    this.arrearsType = arrearsType;
  }

  public StrictPsiVO getStrictPsiVO() {
    // While the field is null, each call builds a new empty StrictPsiVO without storing it. Two
    // calls therefore give different instances, and edits made to the returned object are lost;
    // call setStrictPsiVO to keep one.
    return strictPsiVO == null ? new StrictPsiVO() : strictPsiVO;
  }

  /**
   * Passing null brings back the fresh-object fallback in getStrictPsiVO.
   */
  public void setStrictPsiVO(StrictPsiVO strictPsiVO) {
    this.strictPsiVO = strictPsiVO;
  }

  public boolean isStrictModeFlag() {
    return strictModeFlag;
  }

  public void setStrictModeFlag(boolean strictModeFlag) {
    this.strictModeFlag = strictModeFlag;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

}
