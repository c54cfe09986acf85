/*
 * Names the requests a bill-detail section sends through ProtopActionHandler.dispatchAction, with
 * each constant choosing one action. RefreshCalculateOrderAmt and refreshCalculateOrderAmt are
 * distinct constants because enum names are case-sensitive.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

public enum PROTOP_REQUEST_ACTION {

  List_hidden,
  Adapter_datachanged,
  AddGoods,
  ScanAddGoods,
  HideAndShowSelect,
  RefreshCalculateOrderAmt,
  resetDetails,
  afterSelectAssembleProducts,
  refreshCalculateOrderAmt,
  updateAdapter,
  calculateTaxAmt,
  List_Sort_positive,
  List_Sort_inverted,
  List_Sort_reset,

  getOrderProductsByProcessFlag,
  calculateTotalInventoryReduction,
  calculateOutWarehouseCount,
  calculateInWarehouseCount,
  calculateTotalReceiveCount,
  process_oneKeyDeal,
  costFlagChange,
  balanceFlagChange,
  balanceEdit,
  orderCost,
// === WMS 相关 === //
  WMS_List_hidden,
  WMS_AddGoods,
  Refresh_ave_price,
  cancelScan
  ;
}
