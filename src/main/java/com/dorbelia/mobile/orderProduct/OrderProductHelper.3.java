package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceQueryVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventoryTypeVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderProductHelper {

    // ====== 单位切换判定 ======

    public static boolean canSwitchUnitByDim(OrderDetailVO item, ProdDimAttrQueryVO dimVO, OrderProductFlags flags) {
        // flags must not be null. Switching requires flow pricing by unit, the unit flag, a
        // multi-unit product, a nonzero current unit and a current unit other than the main unit.
        boolean isUnitFlow = flags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        boolean isMainUnit = dimVO != null && ParseUtils.unboxLong(dimVO.getMainUnitId()) == item.getUnitId();

        return isUnitFlow && flags.isUnitFlag()
                && dimVO != null && dimVO.getProdDimAttrVO().isMultiUnitFlag() && !isMainUnit
                && item.getUnitId() != 0;
    }

    /**
     * Returns "" when units are off or the list is empty. The common unit is the first entry with
     * commonFlag set.
     */
    public static String getCommonUnitText(OrderProductFlags flags, String fromType, List<ProdDimensionUnitVO> multiUnitVOList, DecimalFormat decimalFormat, boolean showOnlyName) {
        if (flags == null || !flags.isUnitFlag()) {
            return "";
        }
        String primaryUnitName = null;
        BigDecimal primaryUnitRate = BigDecimal.ONE;
        List<ProdDimensionUnitVO> unitList = multiUnitVOList;
        if (unitList == null || unitList.isEmpty()) {
            return "";
        }
        for (int i = 0; i < unitList.size(); i++) {
            ProdDimensionUnitVO unitVO = unitList.get(i);
            boolean commonFlag = unitVO.isCommonFlag();
            if (commonFlag) {
                primaryUnitName = unitVO.getName();
                primaryUnitRate = BigDecimal.valueOf(unitVO.getRate());
                break;
            }
        }
        if (!TextUtils.isEmpty(fromType)) {
            // With no common unit, or when fromType already is the common unit's name, the first
            // unit's name is shown instead.
            if (TextUtils.isEmpty(primaryUnitName) || fromType.equals(primaryUnitName)) {
                if (unitList.size() > 0) {
                    ProdDimensionUnitVO unitVO = unitList.get(0);
                    return unitVO.getName();
                } else {
                    return "";
                }
            }
            if (showOnlyName) {
                return primaryUnitName;
            }
            // Shown as "name(rate fromType)", e.g. a common "box" of rate 12 against fromType
            // "pcs" gives "box(12pcs)" when the rate formats as 12.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(primaryUnitName);
            stringBuilder.append("(");
            String format = formatDecimal(decimalFormat, primaryUnitRate);
            stringBuilder.append(format);
            stringBuilder.append(fromType);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * Same rule as canSwitchUnitByDim, read from the product attribute. getMainContainerId must
     * not be null when attrVO is given.
     */
    public static boolean canSwitchUnitByAttr(OrderDetailVO item, ProdAttrVO attrVO, OrderProductFlags flags) {
        boolean isUnitFlow = flags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        boolean isMainUnit = attrVO != null && attrVO.getMainContainerId().longValue() == item.getUnitId();

        return isUnitFlow && flags.isUnitFlag()
                && attrVO != null && attrVO.isMultiUnitFlag() && !isMainUnit
                && item.getUnitId() != 0;
    }

    /**
     * The custom box name is used only when box and custom-box flags are on and the name is
     * non-empty. Otherwise the default string resource is returned.
     */
    public static String getBoxUnitName(OrderProductFlags flags, Context context) {
        boolean isCustBox = false;
        if (flags != null && flags.isBoxFlag()) {
            isCustBox = flags.isBoxCustFlag();
            String boxUnitName = flags.getDetailNameCn();
            if (isCustBox && !TextUtils.isEmpty(boxUnitName)) return boxUnitName;
        }
        return context.getString(R.string.every_boxsum);

    }

    /**
     * Matches a unit id against available parallel units bound to "expectedQty". Ids are compared
     * as strings.
     */
    private static boolean isParallelUnitMatch(long unitId, OrderProductFlags flags) {
        List<String> unitIdList = new ArrayList<>();
        // Without flags or parallel units, only unit id 0 matches.
        if (flags == null || CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())) {
            return unitId == 0;
        }
        for (ProdUnitExtVO unitExtVO : flags.getParallUnitList()) {
            if (unitExtVO.isAvailable() && "expectedQty".equals(unitExtVO.getBindQty())) {
                unitIdList.add(String.valueOf(unitExtVO.getUnitId()));
            }
        }
        // A nonzero id matches only if it is in the filtered list. Id 0 matches only when no unit
        // passed the filter.
        if (unitId != 0) {
            if (!unitIdList.isEmpty()) {
                return unitIdList.contains(String.valueOf(unitId));
            }
        } else {
            if (unitIdList.isEmpty()) {
                return true;

            }
        }

        return false;
    }

    /**
     * Returns the first warehouse marked default, or 0 when warehouses are off or none is marked.
     */
    public static long getDefaultWarehouseId(OrderProductFlags flags) {
        if (flags != null && flags.isWareHouseFlag()) {
            List<WarehouseListVO> warehouseVOList = OwnerVO.getOwnerVO().getWarehouseList();
            for (WarehouseListVO wareHouseVO : warehouseVOList) {
                if (wareHouseVO.isDefaultFlag()) {
                    return wareHouseVO.getId();
                }
            }
        }
        return 0;
    }

    /**
     * In branch-owner mode the flags' own owner preferences decide, and missing flags or owner
     * give false. Otherwise the global owner preference decides.
     */
    public static boolean isShowEffectiveSpecColor(OrderProductFlags flags) {
        if (WarehouseFilter.isBranchMode() && WarehouseFilter.isBranchOwnerMode()) {
            return flags != null && flags.getOwnerVO() != null && flags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowEffectiveSpecColorFlag();
        } else {
            return OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowEffectiveSpecColorFlag();
        }
    }

    /**
     * 处理-显示辅助单位
     */
    public static String getAssistantUnitText(OrderDetailVO orderDetailVO, boolean isShowAssistantUnitFlag) {
        String microOperatorUnit = "";
        if (isShowAssistantUnitFlag) {
            //微操作单位
            //0、处理微操作逻辑
            BigDecimal needMicroOperateQty = orderDetailVO.getLocalUseQty().abs().multiply(orderDetailVO.getUnitRate());
            // The quantity checked here is |localUseQty| × unitRate, e.g. -3 × 12 = 36. A zero
            // result shows no assistant text.
            if (needMicroOperateQty.compareTo(BigDecimal.ZERO) == 0) {
                return "";
            }
            Activity activity = com.zalvania.base.util.AppContextHolder.get().getCurrentActivity();
            boolean isMicroOperatorFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            // The multi-unit path is also taken when the dimension unit or its attribute is null.
            // Without a unit group it returns "".
            if (orderDetailVO.getProdDimUnitVO() == null || orderDetailVO.getProdDimUnitVO().getProdDimAttrVO() == null || orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                //多形态单位赋值
                if (orderDetailVO.getProdDimUnitVO() != null && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getProdDimUnitVO().getUnitGroup())) {
                    microOperatorUnit = formatMultiUnitQty(orderDetailVO, new ArrayList<>(orderDetailVO.getProdDimUnitVO().getUnitGroup()), needMicroOperateQty, true);

                    // The multi-unit breakdown is built from the absolute quantity, so a negative
                    // local quantity gets its "-" prefixed here.
                    if (!TextUtils.isEmpty(microOperatorUnit) && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
                        microOperatorUnit = "-" + microOperatorUnit;
                    }
                }
                //单形态单位赋值
            } else {
                // The single-unit path shows localUseQty with trailing zeros stripped and no rate
                // applied. Thousands separators are added only when the micro-operator preference
                // is on. These early returns skip the log below.
                if (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getUnitName())) {
                    String unitNumWithFormat = String.valueOf(BigDecimalUtils.stripZeros(orderDetailVO.getLocalUseQty()));
                    return isMicroOperatorFlag ? ThousandsFormatUtils.formatNumbersInText(activity, unitNumWithFormat, -1) : unitNumWithFormat;
                } else {
                    String unitNumWithFormat = BigDecimalUtils.stripZeros(orderDetailVO.getLocalUseQty()).toString();
                    unitNumWithFormat = isMicroOperatorFlag ? ThousandsFormatUtils.formatNumbersInText(activity, unitNumWithFormat, -1) : unitNumWithFormat;
                    return unitNumWithFormat + orderDetailVO.getProdDimUnitVO().getUnitName();
                }
            }
        }
        LogUtils.logTaggedEvent("zy_assistantUnit", microOperatorUnit);
        return microOperatorUnit;
    }

    /**
     * 显示最小单位的比例
     */
    public static boolean isShowMinUnitRadio(OrderProductFlags flags, String orderFromType) {
        // A null or empty orderFromType always yields false, because each order-type check
        // requires a non-empty value. Process types are matched by substring.
        boolean isUnitFlag = flags != null && flags.isUnitFlag();
        boolean isOrderShowMinUnitRadio = flags != null && flags.isOrderShowMinUnitRadio();
        //订单格式 不满足条件
        boolean isOrderTypeNotContainsProcess = !TextUtils.isEmpty(orderFromType) && (!orderFromType.contains("process"));
        boolean isOrderTypeNotTransfer = !TextUtils.isEmpty(orderFromType) && (!"transfer".equals(orderFromType));
        boolean isOrderTypeNotPurchaseApply = !TextUtils.isEmpty(orderFromType) && (!"purchaseApply".equals(orderFromType));
        //其他条件不满足条件
        boolean isOcr = flags != null && flags.isOcrFlag();
        boolean isCloudOrder = flags != null && flags.isCloudFlag();
        return isUnitFlag && isOrderShowMinUnitRadio && isOrderTypeNotContainsProcess && isOrderTypeNotTransfer && isOrderTypeNotPurchaseApply && !isOcr && !isCloudOrder;

    }

    /**
     * True only with at least two parallel units.
     */
    public static boolean hasMultipleParallelUnits(OrderProductFlags flags) {
        return flags != null
                && flags.isParallUnitFlag()
                && !CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())
                && flags.getParallUnitList().size() > 1;
    }

    public static int getStockColor(String fromType, String mInventoryTypeName, OrderProductFlags flags, ProdAttrVO originalProdAttrVO, boolean isDelivery) {
        return getStockColorWithFlag(fromType, mInventoryTypeName, flags, originalProdAttrVO, isDelivery, false);
    }

    public static int getStockColorWithFlag(String fromType, String mInventoryTypeName, OrderProductFlags flags, ProdAttrVO attr, boolean isDelivery, boolean bottomTextView) {
        return getStockColorByAttr(fromType, mInventoryTypeName, flags, attr, isDelivery, bottomTextView, false);
    }

    /**
     * Transportation-type inventory skips all stock checks and gets a fixed colour: grey inside
     * the product-replace screen, blue elsewhere.
     */
    public static int getStockColorByAttr(String fromType, String mInventoryTypeName, OrderProductFlags flags, ProdAttrVO attr, boolean isDelivery, boolean bottomTextView, boolean prodReplaceFragment) {
        if (!InventoryUtil.isNotTransportationType(mInventoryTypeName)) {
            if (prodReplaceFragment) {
                return Color.parseColor("#FF666666");
            } else {
                return Color.parseColor("#00A6F5");
            }
        }
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        OrderVO orderVO = PrintDataManager.getInstance().getOrder();
        if (ownerVO == null || orderVO == null || flags == null || attr == null) {
            //必须满足条件不同直接显示灰色
            return Color.parseColor("#FF666666");
        }

        // With parallel units each unit's stock is checked. Otherwise a single entry with id 0 is
        // built from the attribute. Warning limits come from the WMS summary only for
        // inventory-label types that have one.
        List<InventoryTypeVO> inventoryTypeList = new ArrayList<>();
        if (flags.isParallUnitFlag()) {
            inventoryTypeList.addAll(InventoryUtil.getInventoryTypes(attr, mInventoryTypeName));
        } else {
            InventoryTypeVO inventoryTypeVO = new InventoryTypeVO(0l, "");
            inventoryTypeVO.setQty(BigDecimal.valueOf(InventoryUtil.getQtyByType(attr, mInventoryTypeName)));
            if (InventoryUtil.isInventoryLabel(mInventoryTypeName) && attr.getWmsInventorySimpleVO() != null) {
                inventoryTypeVO.setWarnMinimum(attr.getWmsInventorySimpleVO().getWarnMinimum());
                inventoryTypeVO.setWarnMaximum(attr.getWmsInventorySimpleVO().getWarnMaximum());
            } else {
                inventoryTypeVO.setWarnMinimum(attr.getWarnMinimum());
                inventoryTypeVO.setWarnMaximum(attr.getWarnMaximum());
            }
            inventoryTypeList.add(inventoryTypeVO);
        }

        // Starts true, so red is returned only when every entry is at or below zero, or beyond an
        // enabled warning limit. An empty list also yields red.
        boolean isAllRed = true;
        for (InventoryTypeVO inventoryTypeVO : inventoryTypeList) {
            //高于最高库存
            boolean isOverWarningMaxFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                    && inventoryTypeVO.getQty().doubleValue() >= inventoryTypeVO.getWarnMaximum();
            //低于最低库存
            boolean isUnderWarningMinFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()
                    && inventoryTypeVO.getQty().doubleValue() <= inventoryTypeVO.getWarnMinimum();
            //根据单位判断库存小于0 则为红色；
            boolean isLessZero = inventoryTypeVO.getQty().doubleValue() <= 0 || isOverWarningMaxFlag || isUnderWarningMinFlag;
            isAllRed = isAllRed && isLessZero;
        }

        // One non-red entry is enough to avoid red. Delivery then shows blue, and every other case
        // grey.
        if (isAllRed) {
            return Color.parseColor("#FFFE3824");
        } else {
            if (bottomTextView && isDelivery) {
                return Color.parseColor("#00A6F5");
            } else {
                if (isDelivery && !inventoryTypeList.isEmpty()) {
                    return Color.parseColor("#00A6F5");
                }
                return Color.parseColor("#FF666666");
            }
        }
    }

    /**
     * Always passes fromSearch as true.
     */
    public static void loadRecentPriceAll(int defaultTab, OrderRecentPriceQueryVO itemQueryVO, OrderProductFlags flag, List<ProdMultiPriceVOSubmit> data, OrderVO order, String type, ResultCallback<List<ProdMultiPriceVOSubmit>> ListCallBack, ResultCallback<OrderRecentPriceResultVO> PriceResultCallback) {
        loadRecentPrice(defaultTab, true, itemQueryVO, flag, data, order, type, ListCallBack, PriceResultCallback);
    }

    /**
     * Either fetches recent orders through PriceResultCallback or recent prices through
     * ListCallBack. In the fallback case it hands back the given data unchanged.
     */
    public static void loadRecentPrice(int defaultTab, boolean fromSearch, OrderRecentPriceQueryVO itemQueryVO, OrderProductFlags flag, List<ProdMultiPriceVOSubmit> data, OrderVO order, String orderType, ResultCallback<List<ProdMultiPriceVOSubmit>> ListCallBack, ResultCallback<OrderRecentPriceResultVO> PriceResultCallback) {
        Activity activity = com.zalvania.base.util.AppContextHolder.get().getCurrentActivity();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // When the five-price preference is off, or for transfer, purchaseApply and salesRefund,
        // no query is made. The passed list is returned as is, or a "no data" toast is shown when
        // it is empty.
        if (ownerVO == null || flag == null || !ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderFivePriceFlag() || "transfer".equals(orderType)
                || "purchaseApply".equals(orderType)
                || "salesRefund".equals(orderType)) {
            if (CollectionUtils.isListNullOrEmpty(data)) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_data_now));
            } else {
                if (ListCallBack != null) {
                    ListCallBack.call(data);
                }
            }
            return;
        }

        YCDecimalFormat mDecimalFormat = YCDecimalFormat.newInstance();
        mDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(flag.getCustomDigitsVO());
        // The branch filter is applied only in branch mode and only for a positive branch id.
        if (WarehouseFilter.isBranchMode() && order != null && ParseUtils.unboxLong(order.getBranchId()) > 0) {
            itemQueryVO.setBranchId(order.getBranchId());
        }
        // Expects itemQueryVO's order type to be non-null. Recent orders are queried only for
        // sales, purchase or any "...Refund" type, on tab 0, when reached from search.
        if (("sales".equals(itemQueryVO.getOrderType()) || "purchase".equals(itemQueryVO.getOrderType())
            ||itemQueryVO.getOrderType().endsWith("Refund"))
                && defaultTab == 0 && fromSearch) {
            RecentPriceHelper.queryRecentOrders(activity, itemQueryVO, data, PriceResultCallback);
        } else {
            RecentPriceHelper.queryRecentPrices(activity, itemQueryVO, mDecimalFormat, data, ListCallBack);

        }
    }


    public static int getStockColorByDetail(String mInventoryTypeName, OrderProductFlags flags, OrderDetailVO orderDetailVO, boolean isContainDot, boolean isDelivery, boolean prodReplaceFragment) {
        if (!InventoryUtil.isNotTransportationType(mInventoryTypeName)) {
            if (prodReplaceFragment) {
                return Color.parseColor("#FF666666");
            } else {
                return Color.parseColor("#00A6F5");
            }
        }
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        OrderVO orderVO = PrintDataManager.getInstance().getOrder();
        if (ownerVO == null || orderVO == null || flags == null || orderDetailVO == null) {
            //必须满足条件不同直接显示灰色
            return Color.parseColor("#FF666666");
        }
        String orderType = flags.getOrderType();

        List<InventoryTypeVO> inventoryTypeList = new ArrayList<>();
        if (flags.isParallUnitFlag()) {
            inventoryTypeList.addAll(InventoryUtil.getInventoryTypesForDim(orderDetailVO.getProdDimUnitVO(), mInventoryTypeName));
        } else {
            InventoryTypeVO inventoryTypeVO = new InventoryTypeVO(0l, "");
            inventoryTypeVO.setQty(BigDecimal.valueOf(InventoryUtil.getQtyByTypeForDim(orderDetailVO.getProdDimUnitVO(), mInventoryTypeName)));
            // Unlike the attribute variant, warning limits come from the dimension unit's own
            // min/max quantities.
            inventoryTypeVO.setWarnMinimum(orderDetailVO.getProdDimUnitVO().getWarnMinQty());
            inventoryTypeVO.setWarnMaximum(orderDetailVO.getProdDimUnitVO().getWarnMaxQty());
            inventoryTypeList.add(inventoryTypeVO);
        }
        boolean isAllRed = true;
        for (InventoryTypeVO inventoryTypeVO : inventoryTypeList) {
            //高于最高库存
            boolean isOverWarningMaxFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                    && inventoryTypeVO.getQty().doubleValue() >= inventoryTypeVO.getWarnMaximum();
            //低于最低库存
            boolean isUnderWarningMinFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()
                    && inventoryTypeVO.getQty().doubleValue() <= inventoryTypeVO.getWarnMinimum();

            //根据单位判断库存小于0 则为红色；
            boolean isLessZero = inventoryTypeVO.getQty().doubleValue() <= 0 || isOverWarningMaxFlag || isUnderWarningMinFlag;
            isAllRed = isAllRed && isLessZero;
        }
        if (isAllRed) {
            return Color.parseColor("#FFFE3824");
        } else {
            if (isContainDot && isDelivery) {
                return Color.parseColor("#00A6F5");
            } else {
                if (isDelivery && !inventoryTypeList.isEmpty()) {
                    return Color.parseColor("#00A6F5");
                }
                return Color.parseColor("#FF666666");
            }
        }
    }

    /**
     * Builds the "、"-joined list of yard quantities and, as a side effect, writes piece,
     * expected-outbound, label and delivered totals back onto orderDetailVO. With yards off it
     * returns "" at once. With no detail yards it also returns "" and leaves every field of
     * orderDetailVO unchanged.
     */
    public static String buildYardsSummary(String fromType, OrderDetailVO orderDetailVO, OrderProductFlags flags, YCDecimalFormat decimalFormat) {
        if (flags == null || !flags.isYards()) {
            return "";
        }
        // 发货/收货只统计已物流的码单
        boolean isCommonSale = "delivery".equals(fromType) || "receive".equals(fromType);
        // 米码数
        BigDecimal meterCode = BigDecimal.ZERO;
        // Fixed pattern used for non-input parallel yards and for transfer/processOut. It keeps up
        // to six decimals, rounds HALF_UP and drops trailing zeros, so 12.50 prints as "12.5" and
        // 3.0000004 as "3".
        DecimalFormat format = new DecimalFormat("############0.######");
        format.setRoundingMode(RoundingMode.HALF_UP);
        String yardsSummary = "";
        BigDecimal deliveredDest = BigDecimal.ZERO;
        BigDecimal remainingDest = BigDecimal.ZERO;
        BigDecimal balanceQty = BigDecimal.ZERO;
        BigDecimal labelQty = BigDecimal.ZERO;
        BigDecimal labelBalanceQty = BigDecimal.ZERO;
        List<OrderDetailYardsVO> tempLogisticsList = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards())) {
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                // For delivery/receive, yards not yet in logistics are skipped entirely. They add
                // nothing to the summary, counts or totals.
                if (isCommonSale && !yardsVO.getLogistics()) {
                    continue;
                }
                // A cut yard contributes its cut-off quantity to the expected outbound total
                // instead of its full yard length.
                if (yardsVO.getCut()) {
                    remainingDest = remainingDest.add(yardsVO.getCutDetailQty());
                } else {
                    remainingDest = remainingDest.add(yardsVO.getYardsQty());
                }
                //可标签数量
                balanceQty = balanceQty.add(yardsVO.getBalanceQty());
                //物流打印的标签
                labelQty = labelQty.add(yardsVO.getLabelQty());
                //标签余量
                labelBalanceQty = labelBalanceQty.add(yardsVO.getLabelBalanceQty());
                if (flags.isParallUnitFlag()
                        && ("transfer".equals(fromType) || "processOut".equals(fromType))
                        && CollectionUtils.isNotEmpty(yardsVO.getParallelUnitList())) {
                    StringBuffer splitQtyStr = new StringBuffer();
                    boolean isParallelNull = CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList());
                    if (!isParallelNull) {
                        // Parentheses wrap the group only when a yard has more than one parallel
                        // unit. Two units of 3 and 4 give "(3、4)"; a single unit of 3 gives "3".
                        splitQtyStr.append(yardsVO.getParallelUnitList().size() == 1 ? "" : "(");
                        for (int i = 0; i < yardsVO.getParallelUnitList().size(); i++) {
                            OrderParallelUnitYardsVO unitYardsVO = yardsVO.getParallelUnitList().get(i);
                            BigDecimal qty;
                            if (!yardsVO.getCut()) {
                                qty = unitYardsVO.getYardsQty();
                            } else {
                                qty = unitYardsVO.getCutDetailQty();
                            }
                            // Manually entered yards use the caller's order decimal format; other
                            // yards use the fixed six-decimal pattern.
                            if (yardsVO.getInput()) {
                                splitQtyStr.append(decimalFormat.format(qty))
                                        .append(i == yardsVO.getParallelUnitList().size() - 1 ? "" : "、");
                            } else {
                                splitQtyStr.append(format.format(qty))
                                        .append(i == yardsVO.getParallelUnitList().size() - 1 ? "" : "、");
                            }
                        }
                        splitQtyStr.append(yardsVO.getParallelUnitList().size() == 1 ? "" : ")");
                    }
                    yardsSummary += splitQtyStr.toString() + "、";
                } else if ("transfer".equals(fromType) || "processOut".equals(fromType)) {
                    BigDecimal qty = !yardsVO.getCut() ? yardsVO.getYardsQty() : yardsVO.getCutDetailQty();
                    yardsSummary += format.format(qty) + "、";
                } else {
                    yardsSummary += decimalFormat.format(yardsVO.getQty()) + "、";
                }

                // Transfer counts every yard as one piece. Every other type counts only uncut
                // yards, so a cut remainder does not add a piece.
                if ("transfer".equals(fromType)) {
                    meterCode = meterCode.add(BigDecimal.ONE);
                } else if (!yardsVO.getCut()) {
                    // 非划转单只统计未裁剪的码单
                    meterCode = meterCode.add(BigDecimal.ONE);
                }

                if (!isCommonSale) {

                    // Process types count every logistics yard as delivered. Other types exclude
                    // yards whose logistics happen in the current operation.
                    if (fromType.startsWith("process")) {
                        if (yardsVO.getLogistics()) {
                            deliveredDest = deliveredDest.add(yardsVO.getQty());
                        }
                    } else {
                        if (yardsVO.getLogistics() && !yardsVO.getLogisticsNow()) {
                            deliveredDest = deliveredDest.add(yardsVO.getQty());
                        }
                        // Collects yards that are either outside logistics or in logistics now.
                        // The sum further down adds only the logistics ones, so the "now" figure
                        // covers exactly the yards shipped in this operation.
                        if (!yardsVO.getLogistics()) {
                            tempLogisticsList.add(yardsVO);
                        } else {
                            if (yardsVO.getLogisticsNow()) {
                                tempLogisticsList.add(yardsVO);
                            }
                        }
                    }
                }
            }
            // Drops the trailing "、" appended after the last yard.
            if (!TextUtils.isEmpty(yardsSummary)) {
                yardsSummary = yardsSummary.substring(0, yardsSummary.length() - 1);
            }

            //设置件数
            orderDetailVO.setPieceQty(meterCode);
            orderDetailVO.setDestPieceQty(meterCode);
            //设置应发
            orderDetailVO.setExpectedOutboundQty(remainingDest);
            //设置可标签数
            orderDetailVO.setBalanceQty(balanceQty);
            //设置物流打印标签打数
            orderDetailVO.setLabelQty(labelQty);
            //标签余量
            orderDetailVO.setLabelBalanceQty(labelBalanceQty);
            if (!isCommonSale) {
                if (tempLogisticsList.size() > 0) {
                    BigDecimal qty = BigDecimal.ZERO;
                    for (OrderDetailYardsVO temp : tempLogisticsList) {
                        if (temp.getLogistics()) {
                            qty = qty.add(temp.getQty());
                        }
                    }
                    orderDetailVO.setDisplayDelyQtyNow(qty);
                } else {
                    orderDetailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                }

                orderDetailVO.setDisplayDeldQty(deliveredDest);
            }
        }
        return yardsSummary;
    }

    /**
     * Returns the first batch whose number is empty, or null when there is none.
     */
    public static InventoryBatchVO findBatchWithoutNumber(List<InventoryBatchVO> batchList) {
        if (!CollectionUtils.isListNullOrEmpty(batchList)) {
            for (InventoryBatchVO inventoryBatchVO : batchList) {
                if (TextUtils.isEmpty(inventoryBatchVO.getNumber())) {
                    return inventoryBatchVO;
                }
            }
        }
        return null;
    }

    // 按单位 ID 把第二个列表的锁定名、别名复制到第一个列表

    public static void copyUnitNames(List<ProdUnitExtVO> prodUnitVOList, List<ProdUnitExtVO> prodUnitVOList1) {
        if (!SerializeUtils.isEmpty(prodUnitVOList) && !SerializeUtils.isEmpty(prodUnitVOList1)) {
            for (int j = 0; j < prodUnitVOList1.size(); j++) {
                for (int i = 0; i < prodUnitVOList.size(); i++) {
                    // Unit ids are unboxed and must not be null. When the second list holds the
                    // same id more than once, the last match's names win.
                    if (prodUnitVOList.get(i).getUnitId().longValue() == prodUnitVOList1.get(j).getUnitId().longValue()) {
                        prodUnitVOList.get(i).setLockedName(prodUnitVOList1.get(j).getLockedName());
                        prodUnitVOList.get(i).setAliasName(prodUnitVOList1.get(j).getAliasName());
                    }
                }
            }
        }

    }

}
