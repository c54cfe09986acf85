/*
 * Copies owner configuration into an OrderProductFlags object that decides which product-entry
 * features an order shows. Two owner objects feed it. Most item and business switches come from
 * ownerVOCfg, while later switches and preferences come from ownerVO, and two flags read the
 * static OwnerVO.getOwnerVO(). The method returns without changes when the param, the flags or
 * either owner is missing. A final block runs only for new orders and sets box, measure, cost,
 * yards and scan defaults; for existing orders those fields keep whatever they held.
 */
package com.dorbelia.mobile.bill.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.SerializeUtils;

public class OrderProductFlagsFiller {

    /**
     * The context is used only to load default label strings. Nested parts such as getOwnerItemVO,
     * getOwnerBizVO and the preferences objects are dereferenced without checks, so they must be
     * present.
     */
    public static void fillFlags(Context context, OrderProductFlags orderProductFlags, OrderProductFlagsParam orderProductFlagsParam) {
        if (orderProductFlagsParam == null) {
            return;
        }
        OwnerVO ownerVOCfg = orderProductFlagsParam.getOwnerVOCfg();
        OwnerVO ownerVO = orderProductFlagsParam.getOwnerVO();
        // Runs before the null guard below, so ownerVO and ownerVOCfg are checked for null here.
        // On the main branch, ownerVOCfg gets a serialized copy of ownerVO's preferences, so
        // later changes through ownerVOCfg do not reach ownerVO's preferences object.
        if (PrintDataManager.getInstance().isMainBranch() && ownerVO != null && ownerVOCfg != null && orderProductFlagsParam.getBranchId() == ownerVO.getMainBranchId().longValue()) {
            // This runs before setShowDeputyUnit reads the preferences. On the main branch, the
            // deputy-unit flag therefore reflects ownerVO's preferences.
            ownerVOCfg.setPreferencesVO(SerializeUtils.copyBySerialization(ownerVO.getPreferencesVO()));
        }
        // Read before the guard but used only in the new-order block at the end.
        boolean isNewOrder = orderProductFlagsParam.isNewOrder();
        if (orderProductFlags == null || ownerVOCfg == null || ownerVO == null) {
            return;
        }
        // Reset first, so a flags object reused from another owner does not keep a stale true. A
        // null meas type leaves it false.
        orderProductFlags.setSize(false);
        if ("size".equals(ownerVOCfg.getOwnerItemVO().getMeasType())) {
            orderProductFlags.setSize(true);

        }

        // These ownercfg flags always come from the configuration. The plain box and meas flags
        // are set from ownerVO only for new orders.
        orderProductFlags.setOwnercfgBoxFlag(ownerVOCfg.getOwnerItemVO().isBoxFlag());
        orderProductFlags.setOwnercfgMeasFlag(ownerVOCfg.getOwnerItemVO().isMeasFlag());
        orderProductFlags.setCustomDigitsVO(ownerVOCfg.getOwnerBizVO().getCustomDigitsVO());
        // The rounding fields are overwritten from ownerVO only when both owners have a
        // custom-digits object. Otherwise the values from ownerVOCfg stand.
        if (ownerVOCfg.getOwnerBizVO().getCustomDigitsVO() != null && ownerVO.getOwnerBizVO().getCustomDigitsVO() != null) {
            orderProductFlags.getCustomDigitsVO().setAutomaticRoundedFlag(ownerVO.getOwnerBizVO().getCustomDigitsVO().isAutomaticRoundedFlag());
            orderProductFlags.getCustomDigitsVO().setAmtRoundedDigits(ownerVO.getOwnerBizVO().getCustomDigitsVO().getAmtRoundedDigits());
        }
        orderProductFlags.setCustomDigitsFlag(ownerVOCfg.getOwnerBizVO().isCustomDigitsFlag());
        orderProductFlags.setCustFormulaFlag(ownerVOCfg.getOwnerBizVO().isCustFormulaFlag());
        orderProductFlags.setYards(ownerVOCfg.getOwnerBizVO().isYardsFlag());
        orderProductFlags.setUnitFlag(ownerVOCfg.getOwnerItemVO().isUnitFlag());
        orderProductFlags.setColorFlag(ownerVOCfg.getOwnerItemVO().isColorFlag());
        orderProductFlags.setContrastColorNoFlag(ownerVOCfg.getOwnerItemVO().isContrastColorNoFlag());
        orderProductFlags.setSpecFlag(ownerVOCfg.getOwnerItemVO().isSpecFlag());
        orderProductFlags.setLogisticsFlag(ownerVOCfg.getOwnerBizVO().isLogisticsFlag());
        orderProductFlags.setWareHouseFlag(ownerVOCfg.getOwnerBizVO().isSeparateWareFlag());
        orderProductFlags.setBoxCustFlag(ownerVOCfg.getOwnerItemVO().isBoxCustFlag());
        orderProductFlags.setImgFlag(ownerVOCfg.getOwnerItemVO().isImgFlag());
        orderProductFlags.setFastPurchaseFlag(ownerVOCfg.getOwnerBizVO().isFastPurchaseFlag());
        orderProductFlags.setRemarkFlag(ownerVOCfg.getOwnerItemVO().isRemarkFlag());
        orderProductFlags.setShowDeputyUnit(ownerVOCfg.getPreferencesVO().getGlobalSettingVO().getDeputyUnitQtyFlag());
        // True only when the unit display type is exactly "showSelectAndDeputyUnit".
        orderProductFlags.setShowSelectAndDeputyUnit("showSelectAndDeputyUnit".equals(ownerVOCfg.getOwnerItemVO().getShowUnitType()));

        // An empty or null configured label falls back to the app's string resources. The title
        // name below does the same.
        orderProductFlags.setDetailNameCn(TextUtils.isEmpty(ownerVOCfg.getOwnerItemVO().getDetailNameCn()) ? context.getString(R.string.every_boxsum) : ownerVOCfg.getOwnerItemVO().getDetailNameCn());
        orderProductFlags.setTittltNameCn(TextUtils.isEmpty(ownerVOCfg.getOwnerItemVO().getTittltNameCn()) ? context.getString(R.string.str_total_box) : ownerVOCfg.getOwnerItemVO().getTittltNameCn());
        // Carton-based delivery holds only for the exact value "cartonDelivery".
        orderProductFlags.setBoxDeliveryReceiveFlag("cartonDelivery".equals(ownerVOCfg.getOwnerItemVO().getDeliveryType()));
        orderProductFlags.setBoxSalesPurchaseFlag(ownerVOCfg.getOwnerItemVO().isBoxSalesPurchaseFlag());
        orderProductFlags.setDeliveryCratonsNameCn(ownerVOCfg.getOwnerItemVO().getDeliveryCratonsNameCn());
        orderProductFlags.setDeliveryCratonsNameEn(ownerVOCfg.getOwnerItemVO().getDeliveryCratonsNameEn());
        orderProductFlags.setReceiveCratonsNameCn(ownerVOCfg.getOwnerItemVO().getReceiveCratonsNameCn());
        orderProductFlags.setReceiveCratonsNameEn(ownerVOCfg.getOwnerItemVO().getReceiveCratonsNameEn());
        orderProductFlags.setDeliveryedCratonsNameCn(ownerVOCfg.getOwnerItemVO().getDeliveryedCratonsNameCn());
        orderProductFlags.setReceivedCratonsNameCn(ownerVOCfg.getOwnerItemVO().getReceivedCratonsNameCn());

        // Order-level discount needs both the master discount switch and the order discount
        // switch. Product discount below likewise needs the master switch.
        orderProductFlags.setOrderDiscountFlag(ownerVOCfg.getOwnerItemVO().isDiscountFlag() && ownerVOCfg.getOwnerItemVO().isOrderDiscountFlag());
        // Detailed yards mode holds only for the exact value "detailed".
        orderProductFlags.setYardsMode(!TextUtils.isEmpty(ownerVOCfg.getOwnerBizVO().getYardsMode()) && "detailed".equals(ownerVOCfg.getOwnerBizVO().getYardsMode()));
        String weightUnit = ownerVOCfg.getOwnerItemVO().getWeightUnit();
        // An empty weight unit defaults to "kg", and an empty measuring method defaults to
        // "single".
        orderProductFlags.setWeightUnit(TextUtils.isEmpty(weightUnit) ? "kg" : weightUnit);
        String measurMethod = ownerVOCfg.getOwnerItemVO().getMeasurMethod();
        orderProductFlags.setWeightWay(TextUtils.isEmpty(measurMethod) ? "single" : measurMethod);

        orderProductFlags.setDiscountFlag(ownerVOCfg.getOwnerItemVO().isDiscountFlag() && ownerVOCfg.getOwnerItemVO().isProductDiscountFlag());
        orderProductFlags.setWeightFlag(ownerVOCfg.getOwnerItemVO().isWeightFlag());
        orderProductFlags.setCompositeProcessingFlag(ownerVOCfg.getOwnerBizVO().isCompositeProcessingFlag());
        orderProductFlags.setCompositeProcessingType(ownerVOCfg.getOwnerBizVO().getCompositeProcessingType());

        // After-tax pricing holds only for the exact value "afterTex". Any other or empty value
        // gives false.
        if (!TextUtils.isEmpty(ownerVOCfg.getOwnerBizVO().getTaxPriceType()) && "afterTex".equals(ownerVOCfg.getOwnerBizVO().getTaxPriceType())) {
            orderProductFlags.setAfterTax(true);
        } else {
            orderProductFlags.setAfterTax(false);
        }
        // Contract amounts are used only when the arrears type is "contractAmount".
        orderProductFlags.setContractAmt("contractAmount".equals(ownerVOCfg.getOwnerBizVO().getArrearsType()));
        orderProductFlags.setProSkuFlag(ownerVOCfg.getOwnerItemVO().isSkuFlag());
        orderProductFlags.setProcessFlowFlag(ownerVOCfg.getOwnerBizVO().isProcessFlowFlag());
        orderProductFlags.setLabelQtyFlag(ownerVOCfg.getOwnerBizVO().isLabelQtyFlag());
        orderProductFlags.setOrderChooseGiftFlag(ownerVOCfg.getOwnerBizVO().isOrderChooseGiftFlag());
        orderProductFlags.setOrderCancelFlag(ownerVOCfg.getOwnerBizVO().isOrderCancelFlag());
        orderProductFlags.setProductTypeFlag(ownerVOCfg.getOwnerItemVO().isProductTypeFlag());
        orderProductFlags.setShelfLifeFlag(ownerVOCfg.getOwnerBizVO().isShelfLifeFlag());
        orderProductFlags.setUnitPriceType(ownerVOCfg.getOwnerItemVO().getUnitPriceType());
        orderProductFlags.setOrderShowMinUnitRadio(ownerVOCfg.getOwnerItemVO().isOrderShowMinUnitRadio());
        orderProductFlags.setMaWmsHouseFlag(ownerVOCfg.getOwnerMZServiceVO().isMzWmsHouseFlag());
        // The flags keep the configuration owner, not ownerVO.
        orderProductFlags.setOwnerVO(ownerVOCfg);

        orderProductFlags.setParallUnitFlag(ownerVOCfg.getOwnerBizVO().isParallUnitFlag());
        // Runs before the list is stored, so the stored list is ownerVOCfg's list after the helper
        // has run on both lists.
        OrderProductHelper.copyUnitNames(ownerVOCfg.getOwnerBizVO().getParallUnitList(), ownerVO.getOwnerBizVO().getParallUnitList());
        orderProductFlags.setParallUnitList(ownerVOCfg.getOwnerBizVO().getParallUnitList());
        // The new-order scan block below reads this value, so it must be set before that block.
        orderProductFlags.setSnManagerFlag(ownerVOCfg.getOwnerBizVO().isSnManagerFlag());
        orderProductFlags.setWmsSyncMode(ownerVOCfg.getOwnerMZServiceVO().getWmsSyncMode());
        orderProductFlags.setProdMultiItemManagerFlag(ownerVOCfg.getOwnerItemVO().isProdMultiItemManagerFlag());
        orderProductFlags.setProportionUnchanged("proportionUnchanged".equals(ownerVOCfg.getOwnerItemVO().getUnitModifyDeputy()));
        orderProductFlags.setOrderBarcodeFlag(ownerVOCfg.getOwnerItemVO().isBarCodeSearchFlag());
        orderProductFlags.setExpenseIncomeAveragePriceFlag(ownerVOCfg.getOwnerBizVO().isExpenseIncomeAveragePriceFlag());

        orderProductFlags.setAmountBacksteppingFlag(ownerVOCfg.getOwnerBizVO().isAmountBacksteppingFunctionFlag());
        // Counting mode is used only when the function type is "backsteppingNumber". The on/off
        // flag comes from the separate switch above.
        orderProductFlags.setAmountBacksteppingCount("backsteppingNumber".equals(ownerVOCfg.getOwnerBizVO().getAmountBacksteppingFunctionType()));

        orderProductFlags.setAllDataCompute("allDataCompute".equals(ownerVOCfg.getOwnerBizVO().getGrossProfitType())); //true:全数据计算   false:非全数据计算

        // From here on, most values come from ownerVO rather than the configuration copy.
        orderProductFlags.setBarCodeSearchType(ownerVO.getOwnerItemVO().getBarCodeSearchType());

        orderProductFlags.setMzLogisticsFlag(ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag());

        orderProductFlags.setDefaultTax(ownerVO.getOwnerBizVO().getDefaultTax());
        orderProductFlags.setAutomaticRecDelFlag(ownerVO.getOwnerBizVO().isAutomaticRecDelFlag());
        orderProductFlags.setSelectSalesManFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag());

        orderProductFlags.setOrderQtyTypeVO(ownerVO.getOwnerItemVO().getOrderQtyTypeVO());
        // Reads the static OwnerVO.getOwnerVO(), not the ownerVO passed in, so the param does not
        // affect this flag. The price-zero tip further down does the same.
        orderProductFlags.setMorePriceFlag(OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag());
        orderProductFlags.setCustNoFlag(ownerVO.getOwnerBizVO().isCustNoFlag());
        orderProductFlags.setDisInvCountFlag(ownerVO.getOwnerItemVO().isDisInvCountFlag());
        orderProductFlags.setStrictModeFlag(ownerVO.getOwnerBizVO().isStrictModeFlag());
        orderProductFlags.setSalesDirectCreateClientFlag(ownerVO.getOwnerBizVO().getStrictPsiVO().isSalesDirectCreateClientFlag());
        orderProductFlags.setSalesDirectCreateProdFlag(ownerVO.getOwnerBizVO().getStrictPsiVO().isSalesDirectCreateProdFlag());

        orderProductFlags.setPurchaseDirectCreateClientFlag(ownerVO.getOwnerBizVO().getStrictPsiVO().isPurchaseDirectCreateClientFlag());
        orderProductFlags.setPurchaseDirectCreateProdFlag(ownerVO.getOwnerBizVO().getStrictPsiVO().isPurchaseDirectCreateProdFlag());

        orderProductFlags.setSalesAbovePurchaseFlag(ownerVO.getOwnerBizVO().isSalesAbovePurchaseFlag());
        // The tip is shown only when the sales-above-purchase type is "reminderOnly".
        orderProductFlags.setTipSalesPriceLessPurchasePrice("reminderOnly".equals(ownerVO.getOwnerBizVO().getSalesAbovePurchaseType()));

        orderProductFlags.setBindSalesManFlag(ownerVO.getOwnerBizVO().isBindSalesManFlag());
        orderProductFlags.setOrderSyncNewAvgFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderSyncNewAvgFlag());
        orderProductFlags.setYardsOrderCutFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isYardsOrderCutFlag());
        orderProductFlags.setOrderShowAllBatchNoFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowAllBatchNoFlag());
        orderProductFlags.setTipOrderPriceIsZero(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isRemindUnitPriceZeroFlag());
        orderProductFlags.setOnlinePaymentFlag(ownerVO.getOwnerBizVO().isOnlinePaymentFlag());

        // Approval comes from the configuration's value-added service, while setHasMZCoin takes
        // ownerVO's isOcrOptFlag.
        orderProductFlags.setApprovalFlag(ownerVOCfg.getValueAddedServiceVO().getApprovalFlag());
        orderProductFlags.setHasMZCoin(ownerVO.getOwnerOtherVO().isOcrOptFlag());


        // Existing orders keep the defaults they already had. Cost and order cost both take
        // isAvgPriceFlag, and yards cut and order yards balance both take isEmptyDiffFlag.
        if (isNewOrder) {
            orderProductFlags.setBoxFlag(ownerVO.getOwnerItemVO().isBoxFlag());
            orderProductFlags.setMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
            orderProductFlags.setCostFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAvgPriceFlag());
            orderProductFlags.setYardsCutFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isEmptyDiffFlag());
            orderProductFlags.setOrderCostFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAvgPriceFlag());
            orderProductFlags.setOrderYardsBalanceFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isEmptyDiffFlag());
            orderProductFlags.setPrintOfGoodsFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag());
            // New orders always start with parallel units editable.
            orderProductFlags.setParallelUnitReadonlyFlag(false);
            // Without barcode support, the scan fields are left untouched.
            if (ownerVO.getOwnerItemVO().isBarcodeFlag()) {
                if (orderProductFlags.isSnManagerFlag()) {
                    orderProductFlags.setScanFlag(true);
                    // Uses the preferred scan code type only when default scanning is enabled.
                    // Otherwise it uses "barCode". The in and out types follow the same rule.
                    orderProductFlags.setScanType(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag() ? ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType() : "barCode");
                    orderProductFlags.setInScanFlag(true);
                    orderProductFlags.setInScanType(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag() ? ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType() : "barCode");
                    orderProductFlags.setOutScanFlag(true);
                    orderProductFlags.setOutScanType(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag() ? ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType() : "barCode");
                } else {
                    // Without serial-number management, all three scan modes are forced to
                    // "barCode".
                    orderProductFlags.setScanFlag(true);
                    orderProductFlags.setScanType("barCode");
                    orderProductFlags.setInScanFlag(true);
                    orderProductFlags.setInScanType("barCode");
                    orderProductFlags.setOutScanFlag(true);
                    orderProductFlags.setOutScanType("barCode");
                }
            }
        }

    }
}
