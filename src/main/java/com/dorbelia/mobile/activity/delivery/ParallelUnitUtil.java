/*
 * Static helpers for the per-unit quantity rows (the parallel unit list) of an order line. They
 * build unit maps from OrderProductFlags, seed an OrderDetailVO's rows and its valuation, label
 * and purchase unit ids, and read or write one of eleven quantity fields chosen by an int qtyType.
 * They also check those quantities per business code and turn them into adapter rows and display
 * text. qtyType is the shared key: getQtyByType and setQtyByType map it to the same
 * OrderParallelUnitVO fields, and every checker, row builder and text builder goes through them.
 * initParallelUnits expects a unit map such as buildUnitMap returns, whose iteration order decides
 * which unit ids win.
 */
package com.dorbelia.mobile.activity.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.helper.ParallelUnitFilterHelper;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method is static and works on its arguments plus a few globals:
 * OwnerVO.getOwnerVO() for the owner's unit aliases, AppContextHolder's current activity for
 * number formatting, and WarehouseFilter's delivery mode.
 */
public class ParallelUnitUtil {
    /**
     * Picks the string resource for a quantity tip by business code. In strict mode one of two
     * shared strict tips is returned, otherwise a tip specific to the business. The codes given
     * the _above_zero strict tip are the same ones whose strict branch in hasQtyViolation calls
     * hasPositiveQty. bizCode must be non-null because switching on a null String throws
     * NullPointerException.
     */
    public static int getTipStringRes(boolean flagStrictModeUse, String bizCode) {
        // -1 is returned for every code not listed, including "delivery" and "receive", so callers
        // must check for it before passing the result to getString.
        int tipStringRes = -1;
        switch (bizCode) {
            // 进货
            case "purchase":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode : R.string.tip_above_zero_purchase;
                break;
            // 进货申请
            case "purchaseApply":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode : R.string.tip_purchase_apply_qty_no_zero;
                break;
            // 退货
            case "purchaseRefund":
            case "salesRefund":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode_above_zero : R.string.tip_above_zero_refund;
                break;
            // 销售
            case "sales":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode : R.string.tip_above_zero_sales;
                break;
            // 领料
            case "processOut":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode_above_zero : R.string.tip_above_zero_process_out;
                break;
            // 调拨
            case "transfer":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode_above_zero : R.string.tip_above_zero_requisition;
                break;
            // 预计还回
            case "processIn":
                tipStringRes = flagStrictModeUse ? R.string.tip_parallel_strict_mode_above_zero : R.string.tip_above_zero_process_in;
                break;
            default:
                break;
        }
        return tipStringRes;
    }

    /**
     * Resolves each row of the order line to its ProdUnitExtVO through unitMap, keeping row order
     * and dropping rows whose unit id has no entry. Returns null rather than an empty list when
     * the detail is null, the map is empty or the row list is empty. A non-null result can still
     * be empty when no id matched, for example rows for units 3 and 4 against a map holding only
     * unit 5.
     */
    public static List<ProdUnitExtVO> getMappedParallelUnits(OrderDetailVO orderDetailVO, Map<Long, ProdUnitExtVO> unitMap) {
        if (orderDetailVO == null || !CollectionUtils.isMapNotEmpty(unitMap)) {
            return null;
        }

        List<OrderParallelUnitVO> parallelUnitList = orderDetailVO.getParallelUnitList();

        if (!CollectionUtils.isNotEmpty(parallelUnitList)) {
            return null;
        }

        List<ProdUnitExtVO> parallelUnits = new ArrayList<>();

        for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
            ProdUnitExtVO prodUnitExtVO = unitMap.get(orderParallelUnitVO.getUnitId());
            if (prodUnitExtVO != null) {
                parallelUnits.add(prodUnitExtVO);
            }
        }
        return parallelUnits;
    }

    /**
     * Reads the quantity field named by qtyType: 1 displayQty, 2 displayDeldQty, 3
     * displayDelyQtyNow, 4 expectedOutboundQty, 5 lossQty, 6 salesQty, 7 purchasedQty, 8 and 9 the
     * delivery display fields, 10 and 11 the receive display fields. A null row or a null field
     * yields ZERO, so callers can call compareTo on the result directly. Any mapping added here
     * needs the matching case in setQtyByType.
     */
    public static BigDecimal getQtyByType(OrderParallelUnitVO unitVO, int qtyType) {
        if (unitVO == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal qty;
        switch (qtyType) {
            // 出货数量
            case 1:
                qty = BigDecimalUtils.nullToZero(unitVO.getDisplayQty());
                break;
            // 已出货数量。
            case 2:
                qty = BigDecimalUtils.nullToZero(unitVO.getDisplayDeldQty());
                break;
            // 本次出货数量
            case 3:
                qty = BigDecimalUtils.nullToZero(unitVO.getDisplayDelyQtyNow());
                break;
            // 预计出库数量*
            case 4:
                qty = BigDecimalUtils.nullToZero(unitVO.getExpectedOutboundQty());
                break;
            // 差异数量*
            case 5:
                qty = BigDecimalUtils.nullToZero(unitVO.getLossQty());
                break;
            // 直销数量*
            case 6:
                qty = BigDecimalUtils.nullToZero(unitVO.getSalesQty());
                break;
            // 采购数量*
            case 7:
                qty = BigDecimalUtils.nullToZero(unitVO.getPurchasedQty());
                break;
            //出货数量(只读)
            case 8:
                qty = BigDecimalUtils.nullToZero(unitVO.getDeliveryDisplayQty());
                break;
            //本次出货数量(只读)
            case 9:
                qty = BigDecimalUtils.nullToZero(unitVO.getDeliveryDisplayQtyNow());
                break;
            //入库数量(只读)
            case 10:
                qty = BigDecimalUtils.nullToZero(unitVO.getReceiveDisplayQty());
                break;
            //本次入库数量(只读)
            case 11:
                qty = BigDecimalUtils.nullToZero(unitVO.getReceiveDisplayQtyNow());
                break;
            default:
                // An unknown qtyType reads displayQty like type 1, while setQtyByType ignores an
                // unknown type, so such a value can be read but not written.
                qty = BigDecimalUtils.nullToZero(unitVO.getDisplayQty());
                break;
        }
        return qty;
    }

    /**
     * A ParallelUnitBean pairs a row with the qtyType it shows; this reads that quantity through
     * getQtyByType, returning ZERO when the bean or its row is missing.
     */
    public static BigDecimal getQtyOfBean(ParallelUnitBean parallelUnitBean) {
        if (parallelUnitBean == null) {
            return BigDecimal.ZERO;
        }

        OrderParallelUnitVO orderParallelUnitVO = parallelUnitBean.getOrderParallelUnitVO();

        if (orderParallelUnitVO == null) {
            return BigDecimal.ZERO;
        }

        int qtyType = parallelUnitBean.getQtyType();
        return getQtyByType(orderParallelUnitVO, qtyType);
    }

    //给出货数量赋值
    public static void fillDelyQtyNow(OrderDetailVO orderDetailVO) {

        // Copies each row's displayQty into its "now" quantity. The row whose unit id equals
        // valuationUnitId is handled differently: the value goes onto the detail's own
        // displayDelyQtyNow and the row's field is left as it was. Example: valuation unit 5, rows
        // 5 (10) and 7 (3) give detail.displayDelyQtyNow = 10 and row 7.displayDelyQtyNow = 3. The
        // value is passed on as read, without nullToZero.
        if (null != orderDetailVO && CollectionUtils.isNotEmpty(orderDetailVO.getParallelUnitList())) {
            for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {

                if (orderDetailVO.getValuationUnitId() == orderParallelUnitVO.getUnitId()) {
                    orderDetailVO.setDisplayDelyQtyNow(orderParallelUnitVO.getDisplayQty());//主单位赋值
                } else {
                    orderParallelUnitVO.setDisplayDelyQtyNow(orderParallelUnitVO.getDisplayQty());//副单位赋值
                }
            }
        }
    }

    /**
     * Sets purchase-side unit ids on the detail from the available units, in map iteration order;
     * it never touches the row list. With label binding every match overwrites the id it sets, so
     * the last labelQty, valuationQty or calculation expectedQty unit in map order wins. Without
     * label binding the loop stops at the first available purchase unit.
     */
    public static void bindPurchaseUnits(OrderDetailVO orderDetailVO, Map<Long, ProdUnitExtVO> parallelUnitMap, boolean bindLabelValuationUnit) {
        if (orderDetailVO == null || !CollectionUtils.isMapNotEmpty(parallelUnitMap)) {
            return;
        }

        Collection<ProdUnitExtVO> values = parallelUnitMap.values();

        for (ProdUnitExtVO unitVO : values) {
            if (!unitVO.isAvailable()) {
                continue;
            }

            // 有标签数量
            if (bindLabelValuationUnit) {
                // The literal comes first in equals, so a unit with a null bindQty falls through
                // every branch instead of throwing.
                if ("labelQty".equals(unitVO.getBindQty())) {// 标签单位, 赋值
                    orderDetailVO.setPurchaseDisplayLabelUnitId(unitVO.getUnitId());
                } else if ("valuationQty".equals(unitVO.getBindQty())) { // 计价单位, 赋值
                    orderDetailVO.setPurchaseDisplayValuationUnitId(unitVO.getUnitId());
                } else if ("expectedQty".equals(unitVO.getBindQty()) && unitVO.isCalculation()) {
                    orderDetailVO.setPurchaseValuationUnitId(unitVO.getUnitId());
                }
            } else {
                // 无标签数量
                if (unitVO.isPurchaseUnit()) {
                    orderDetailVO.setPurchaseValuationUnitId(unitVO.getUnitId());
                    // Stopping here makes the first purchase unit in map order the one kept; later
                    // purchase units are not looked at.
                    break;
                }
            }
        }
    }

    /**
     * Used by initParallelUnits for products that are not yards. It appends one row holding only a
     * unit id for each available unit, in map order, and picks the valuation unit. For sales,
     * salesRefund and delivery the valuation unit is the sales unit; for every other code, null
     * included, it is the purchase unit. Later matches overwrite earlier ones. With the fast
     * purchase flag on a "sales" line, the purchase unit is also recorded as
     * purchaseValuationUnitId.
     */
    private static void bindValuationUnits(OrderDetailVO orderDetailVO, Map<Long, ProdUnitExtVO> parallelUnitMap, OrderProductFlags orderProductFlags, String bizCode) {
        if (orderDetailVO == null || !CollectionUtils.isMapNotEmpty(parallelUnitMap)) {
            return;
        }

        // Null flags count as fast purchase off, so the flags argument may be null.
        boolean fastPurchaseFlag = orderProductFlags != null && orderProductFlags.isFastPurchaseFlag();

        Collection<ProdUnitExtVO> values = parallelUnitMap.values();

        for (ProdUnitExtVO unitVO : values) {

            if (!unitVO.isAvailable()) {
                continue;
            }

            // The row is appended before the unit-type checks, so every available unit gets a row
            // whether or not it becomes the valuation unit.
            ParallelUnitUtil.addParallelUnit(orderDetailVO, ParallelUnitUtil.toOrderParallelUnit(unitVO));
            if ("sales".equals(bizCode) || "salesRefund".equals(bizCode) || "delivery".equals(bizCode)) {
                if (unitVO.isSalesUnit()) {
                    orderDetailVO.setValuationUnitId(unitVO.getUnitId());
                }
            } else if (unitVO.isPurchaseUnit()) {
                orderDetailVO.setValuationUnitId(unitVO.getUnitId());
            }
            if (fastPurchaseFlag && "sales".equals(bizCode)) {
                if (unitVO.isPurchaseUnit()) {
                    orderDetailVO.setPurchaseValuationUnitId(unitVO.getUnitId());
                }
            }
        }
    }

    /**
     * 新增商品时,初始化各单位数量
     *
     * @param orderDetailVO
     * @param localUnitMap  本地单位map
     * @param orderFlags    标记对象
     */
    public static void initParallelUnits(OrderDetailVO orderDetailVO,
                                         Map<Long, ProdUnitExtVO> localUnitMap,
                                         OrderProductFlags orderFlags, String bizCode) {
        // The row list is replaced with a fresh empty list before either binder runs, so rows
        // already on the detail are discarded and the binders' appends start from nothing.
        // orderDetailVO must be non-null because this call comes before any null check. Yards
        // products go to bindYardsUnits; all others, including null flags, go to
        // bindValuationUnits.
        orderDetailVO.setParallelUnitList(new ArrayList<>());
        if (orderFlags != null && orderFlags.isYards()) {
            bindYardsUnits(orderDetailVO, localUnitMap, orderFlags);
        } else {
            bindValuationUnits(orderDetailVO, localUnitMap, orderFlags,bizCode);
        }
    }

    /**
     * Keys units by id in a LinkedHashMap so iteration follows the flags' list order, which
     * decides the first or last match in the bind methods. The lint suppression concerns the
     * SparseArray suggestion for Long keys. A duplicate id replaces the earlier value but keeps
     * its original position. Null flags or an empty list give an empty map, never null.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Long, ProdUnitExtVO> buildUnitMap(OrderProductFlags orderProductFlags) {
        Map<Long, ProdUnitExtVO> parallelUnitMap = new LinkedHashMap<>();
        List<ProdUnitExtVO> parallUnitList = orderProductFlags == null ? null : orderProductFlags.getParallUnitList();
        if (CollectionUtils.isNotEmpty(parallUnitList)) {
            for (ProdUnitExtVO vo : parallUnitList) {
                parallelUnitMap.put(vo.getUnitId(), vo);
            }
        }
        return parallelUnitMap;
    }

    /**
     * Same selection as bindPurchaseUnits, written to a PostOrderDetailVO. In label mode it has no
     * expectedQty branch, so purchaseValuationUnitId is only set when label binding is off. The
     * two separate ifs act like else-if because one bindQty cannot equal both literals.
     */
    public static void bindPurchaseUnitsPost(PostOrderDetailVO orderDetailVO, Map<Long, ProdUnitExtVO> parallelUnitMap, boolean bindLabelValuationUnit) {
        if (orderDetailVO == null || !CollectionUtils.isMapNotEmpty(parallelUnitMap)) {
            return;
        }

        Collection<ProdUnitExtVO> values = parallelUnitMap.values();

        for (ProdUnitExtVO unitVO : values) {
            if (!unitVO.isAvailable()) {
                continue;
            }

            if (bindLabelValuationUnit) {   // 有标签数量
                if ("labelQty".equals(unitVO.getBindQty())) { // 标签单位, 赋值
                    orderDetailVO.setPurchaseDisplayLabelUnitId(unitVO.getUnitId());
                }
                if ("valuationQty".equals(unitVO.getBindQty())) { // 计价单位, 赋值
                    orderDetailVO.setPurchaseDisplayValuationUnitId(unitVO.getUnitId());
                }
            } else { // 无标签数量
                if (unitVO.isPurchaseUnit()) {
                    orderDetailVO.setPurchaseValuationUnitId(unitVO.getUnitId());
                    break;
                }
            }
        }
    }

    /**
     * Used for yards products. Only available expectedQty units get rows; labelQty sets
     * displayLabelUnitId only when the label-quantity flag is on, and valuationQty sets
     * displayValuationUnitId. With fast purchase the label and valuation ids are mirrored onto the
     * purchase-side ids. Each available unit must have a non-null bindQty, since switching on a
     * null String throws NullPointerException.
     */
    private static void bindYardsUnits(OrderDetailVO orderDetailVO, Map<Long, ProdUnitExtVO> parallelUnitMap, OrderProductFlags orderProductFlags) {
        if (orderDetailVO == null || !CollectionUtils.isMapNotEmpty(parallelUnitMap)) {
            return;
        }

        boolean fastPurchaseFlag = orderProductFlags != null && orderProductFlags.isFastPurchaseFlag();

        Collection<ProdUnitExtVO> values = parallelUnitMap.values();
        for (ProdUnitExtVO unitVO : values) {

            if (!unitVO.isAvailable()) {
                continue;
            }

            switch (unitVO.getBindQty()) {
                case "labelQty":
                    // A null flags object skips the label unit entirely, while the valuationQty
                    // case below still runs.
                    if (orderProductFlags != null && orderProductFlags.isLabelQtyFlag()) {
                        orderDetailVO.setDisplayLabelUnitId(unitVO.getUnitId());//设置标签单位
                        if (fastPurchaseFlag) {
                            orderDetailVO.setPurchaseDisplayLabelUnitId(unitVO.getUnitId());
                        }
                    }
                    break;
                case "valuationQty":
                    orderDetailVO.setDisplayValuationUnitId(unitVO.getUnitId());//设置计价辅助单位
                    if (fastPurchaseFlag) {
                        orderDetailVO.setPurchaseDisplayValuationUnitId(unitVO.getUnitId());
                    }
                    break;
                case "expectedQty":
                    // Every expectedQty unit gets a row, but only a calculation unit becomes the
                    // valuation unit. When several qualify, the last one in map order is kept.
                    ParallelUnitUtil.addParallelUnit(orderDetailVO, ParallelUnitUtil.toOrderParallelUnit(unitVO));
                    if (unitVO.isCalculation()) {//判断该计价单位
                        orderDetailVO.setValuationUnitId(unitVO.getUnitId());
                        orderDetailVO.setPurchaseValuationUnitId(unitVO.getUnitId());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //全部单位的某种数量都大于0
    public static boolean hasPositiveQty(OrderDetailVO orderDetailVO, int qtyType) {
        // True only when the list is non-empty and every row's quantity is above zero; a null
        // detail or empty list gives false. Example with type 1: rows 2 and 0 return false at the
        // second row; rows 2 and 0.5 return true.
        if (orderDetailVO == null || CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            return false;
        }
        for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
            BigDecimal qty = getQtyByType(unitVO, qtyType);
            if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                return false;
            }
        }

        return true;
    }

    //全部单位的某种数量都小于等于0
    public static boolean hasNegativeQty(OrderDetailVO orderDetailVO, int qtyType) {
        // True when every row's quantity is zero or below, false at the first positive row, and
        // false for a null detail or empty list. Example: rows 0 and -1 give true; rows 0 and 3
        // give false.
        if (orderDetailVO == null || CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            return false;
        }
        for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
            BigDecimal qty = getQtyByType(unitVO, qtyType);
            if (qty.compareTo(BigDecimal.ZERO) > 0) {
                return false;
            }
        }
        return true;
    }


    //全部单位的某种数量都不为0（无单位时为true）
    public static boolean isAllQtyZero(OrderDetailVO orderDetailVO, int qtyType) {
        // Returns false at the first row whose quantity compares equal to zero and true otherwise,
        // so rows 4 and -2 give true while rows 4 and 0 give false. A null detail or empty list
        // gives true.
        if (orderDetailVO == null || CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            return true;
        }
        for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
            BigDecimal qty = getQtyByType(unitVO, qtyType);
            if (qty.compareTo(BigDecimal.ZERO) == 0) {
                return false;
            }
        }

        return true;
    }

    //某种数量。是否为0。
    public static boolean isQtyZero(OrderDetailVO orderDetailVO, int qtyType) {
        // A null detail counts as all-zero; otherwise the decision goes to isQtyListZero on the
        // detail's rows.
        if (orderDetailVO == null) {
            return true;
        }

        List<OrderParallelUnitVO> orderParallelUnitVOList = orderDetailVO.getParallelUnitList();

        return isQtyListZero(orderParallelUnitVOList, qtyType);
    }

    /**
     * True when the list is null or empty or every row's quantity equals zero by compareTo, which
     * ignores scale, so 0.00 counts as zero. The loop stops at the first non-zero row; the return
     * value is all the method produces.
     */
    @SuppressWarnings("UnusedReturnValue")
    //这些单位的某种数量是否全为0。
    public static boolean isQtyListZero(List<OrderParallelUnitVO> parallelUnitVOList, int qtyType) {

        if (CollectionUtils.isListNullOrEmpty(parallelUnitVOList)) {
            return true;
        }

        boolean isQtyZero = true;

        for (OrderParallelUnitVO unitVO : parallelUnitVOList) {
            if (getQtyByType(unitVO, qtyType).compareTo(BigDecimal.ZERO) != 0) {
                isQtyZero = false;
                break;
            }
        }
        return isQtyZero;
    }

    /**
     * Finds the first unit in the flags' list whose bindQty equals columnName and returns that
     * unit's locked state. Later units with the same bindQty are not checked. With null flags, an
     * empty list or no match, the column counts as unlocked.
     */
    public static boolean isUnitLocked(OrderProductFlags flags, String columnName) {
        List<ProdUnitExtVO> parallelUnits = flags == null ? null : flags.getParallUnitList();
        if (CollectionUtils.isNotEmpty(parallelUnits)) {
            for (ProdUnitExtVO prodUnitExtVO : parallelUnits) {
                if (prodUnitExtVO.getBindQty().equals(columnName)) {
                    return prodUnitExtVO.isLocked();
                }
            }
        }
        return false;
    }

    //是否存在数量不为0的单位
    public static boolean hasNonZeroQtyInList(List<OrderParallelUnitVO> unitList, boolean flagApplyUnit, long parallelUnitId, int qtyType) {
        // With flagApplyUnit set, only the row whose unit id equals parallelUnitId is tested;
        // otherwise any row decides. Example: rows 5 (0) and 7 (2) with flagApplyUnit true and id
        // 5 give false, and with flagApplyUnit false give true. A null or empty list gives false.
        if (!CollectionUtils.isNotEmpty(unitList)) {
            return false;
        }

        for (OrderParallelUnitVO unitVO : unitList) {

            BigDecimal qty = getQtyByType(unitVO, qtyType); //获取数量

            if (flagApplyUnit) {//只判断指定单位的数量是否不为0
                if (parallelUnitId == unitVO.getUnitId() && qty.compareTo(BigDecimal.ZERO) != 0) {
                    return true;
                }
            } else { //只要发现有一个单位大小不为0，就返回true
                if (qty.compareTo(BigDecimal.ZERO) != 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Writes the field that getQtyByType reads for the same qtyType, storing ZERO when qty is
     * null. An unknown qtyType writes nothing, and a null row is ignored.
     */
    public static void setQtyByType(OrderParallelUnitVO unitVO, BigDecimal qty, int qtyType) {
        if (unitVO == null) {
            return;
        }
        switch (qtyType) {
            // 出货数量*
            case 1:
                unitVO.setDisplayQty(BigDecimalUtils.nullToZero(qty));
                break;
            // 已出货数量*
            case 2:
                unitVO.setDisplayDeldQty(BigDecimalUtils.nullToZero(qty));
                break;
            // 本次出货数量*
            case 3:
                unitVO.setDisplayDelyQtyNow(BigDecimalUtils.nullToZero(qty));
                break;
            // 预计出库数量*
            case 4:
                unitVO.setExpectedOutboundQty(BigDecimalUtils.nullToZero(qty));
                break;
            // 差异数量*
            case 5:
                unitVO.setLossQty(BigDecimalUtils.nullToZero(qty));
                break;
            // 直销数量*
            case 6:
                unitVO.setSalesQty(BigDecimalUtils.nullToZero(qty));
                break;
            // 采购数量*
            case 7:
                unitVO.setPurchasedQty(BigDecimalUtils.nullToZero(qty));
                break;
            //出货数量(只读)
            case 8:
                unitVO.setDeliveryDisplayQty(BigDecimalUtils.nullToZero(qty));
                break;
            //本次出货数量(只读)
            case 9:
                unitVO.setDeliveryDisplayQtyNow(BigDecimalUtils.nullToZero(qty));
                break;
            //入库数量(只读)
            case 10:
                unitVO.setReceiveDisplayQty(BigDecimalUtils.nullToZero(qty));
                break;
            //本次入库数量(只读)
            case 11:
                unitVO.setReceiveDisplayQtyNow(BigDecimalUtils.nullToZero(qty));
                break;
            default:
                break;
        }
    }

    /**
     * Writes qty into the field the bean's qtyType selects; a missing bean or row is ignored, so
     * the write is silently dropped.
     */
    public static void setQtyOfBean(ParallelUnitBean parallelUnitBean, BigDecimal qty) {
        if (parallelUnitBean == null) {
            return;
        }

        OrderParallelUnitVO orderParallelUnitVO = parallelUnitBean.getOrderParallelUnitVO();

        if (orderParallelUnitVO == null) {
            return;
        }

        int qtyType = parallelUnitBean.getQtyType();
        setQtyByType(orderParallelUnitVO, qty, qtyType);
    }

    //初始化数值
    public static void initValuationUnits(String bizCode, OrderDetailVO orderDetail, OrderProductFlags orderProductFlags) {

        //多单位控制开关
        if (orderProductFlags == null || !orderProductFlags.isParallUnitFlag()) {
            return;
        }

        // The method returns unless the multi-unit flag is on, and orderDetail must be non-null.
        // Rows are built only when the detail has none, so rows already present are kept. The unit
        // ids below are filled only when still 0, so ids already set are never overwritten. This
        // local is set only while rows are built in this call. When rows already existed it stays
        // null and the non-yards branch leaves valuationUnitId alone.
        ProdUnitExtVO defaultExpectedUnit = null; //默认计价单位

        //初始化单位数量
        if (orderDetail.getParallelUnitList() == null || orderDetail.getParallelUnitList().isEmpty()) {

            List<OrderParallelUnitVO> parallelUnits = new ArrayList<>();//全部单位数量集合

            // Taken from the flags directly, not from a unit map, and without the isAvailable
            // check that the bind methods apply.
            List<ProdUnitExtVO> parallUnitList =orderProductFlags.getParallUnitList();

            if(!CollectionUtils.isListNullOrEmpty(parallUnitList)){

                for (ProdUnitExtVO prodUnitExtVO : parallUnitList) {//循环遍历品类的单位
                    OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();//商品原始单位
                    orderParallelUnitVO.setUnitId(prodUnitExtVO.getUnitId());//赋值单位ID

                    //码单只保留丈量单位
                    if (!orderProductFlags.isYards() || "expectedQty".equals(prodUnitExtVO.getBindQty())) {//不是码单或者是丈量单位

                        // For yards products only expectedQty units are kept; for other products
                        // every unit in the flags' list gets a row.
                        parallelUnits.add(orderParallelUnitVO);

                        if ("sales".equals(bizCode) || "salesRefund".equals(bizCode) || "delivery".equals(bizCode)) { //直销与退货单 默认销售计价单位
                            if (prodUnitExtVO.isSalesUnit()) {
                                // No break follows, so when several units qualify the last one in
                                // list order becomes the default.
                                defaultExpectedUnit = prodUnitExtVO;
                            }
                        } else {
                            if (prodUnitExtVO.isPurchaseUnit()) { //除上述供应链 默认 采购单位
                                defaultExpectedUnit = prodUnitExtVO;
                            }
                        }
                    }
                }
            }
            // Set even when no unit qualified, so the detail ends with an empty list rather than
            // null.
            orderDetail.setParallelUnitList(parallelUnits);
        }

        if (orderProductFlags.isYards()) { //码单系统

            if (orderProductFlags.isLabelQtyFlag()) {
                //给标签单位赋值
                ProdUnitExtVO labelUnit = ParallelUnitUtil.findUnitByBind(orderProductFlags.getParallUnitList(), "labelQty");
                // A label unit id of 0 is treated as unset; a non-zero id already on the detail is
                // left untouched.
                if (labelUnit != null && orderDetail.getDisplayLabelUnitId() == 0) {
                    orderDetail.setDisplayLabelUnitId(labelUnit.getUnitId());
                }
            }

            //给计价辅助单位赋值
            ProdUnitExtVO valuationUnit = ParallelUnitUtil.findUnitByBind(orderProductFlags.getParallUnitList(), "valuationQty");
            if (valuationUnit != null && orderDetail.getDisplayValuationUnitId() == 0) {
                orderDetail.setDisplayValuationUnitId(valuationUnit.getUnitId());
            }

            //给丈量主单位赋值
            ProdUnitExtVO valuationMainUnit = ParallelUnitUtil.findUnitByBindQty(orderProductFlags.getParallUnitList(), "expectedQty", -1L);
            // findUnitByBindQty with -1 takes its non-positive branch and returns the first
            // expectedQty unit marked as a calculation unit.
            if (valuationMainUnit != null && orderDetail.getValuationUnitId() == 0) {
                orderDetail.setValuationUnitId(valuationMainUnit.getUnitId());
            }

        } else {//快单系统默认主单位
            // Reached only when defaultExpectedUnit was found while building rows in this call.
            if (defaultExpectedUnit != null && orderDetail.getValuationUnitId() == 0) {
                orderDetail.setValuationUnitId(defaultExpectedUnit.getUnitId());
            }
        }
    }

    /**
     * Appends to the detail's existing list in place, or to a new list when the detail has none.
     * The setter is called again so a newly created list gets attached. Null arguments are
     * ignored.
     */
    public static void addParallelUnit(OrderDetailVO orderDetailVO, OrderParallelUnitVO unitVO) {

        if (orderDetailVO == null || unitVO == null) {
            return;
        }

        List<OrderParallelUnitVO> parallelUnitVOList = orderDetailVO.getParallelUnitList();
        if (parallelUnitVOList == null) {
            parallelUnitVOList = new ArrayList<>();
        }

        parallelUnitVOList.add(unitVO);
        orderDetailVO.setParallelUnitList(parallelUnitVOList);
    }

    /**
     * Creates a row carrying only the unit id, with every quantity left at the row object's
     * defaults. unitVO must be non-null.
     */
    public static OrderParallelUnitVO toOrderParallelUnit(ProdUnitExtVO unitVO) {
        OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
        parallelUnitVO.setUnitId(unitVO.getUnitId());
        return parallelUnitVO;
    }

    /**
     * Wraps a row for display with its unit id, qtyType and the row object itself, so edits
     * through setQtyOfBean change the row directly. Name, locked name and locked state come from
     * unitMap; when the unit is missing, the owner's global unit list is scanned instead. That
     * scan has no break, so the last matching owner unit wins. When neither source has the unit,
     * those three properties stay at the bean's defaults. unitMap must be non-null.
     */
    public static ParallelUnitBean toParallelUnitBean(OrderParallelUnitVO orderParallelUnitVO, Map<Long, ProdUnitExtVO> unitMap, int qtyType) {
        ParallelUnitBean data = new ParallelUnitBean();
        data.setUnitId(orderParallelUnitVO.getUnitId());
        data.setQtyType(qtyType);
        data.setOrderParallelUnitVO(orderParallelUnitVO);

        ProdUnitExtVO unit = unitMap.get(orderParallelUnitVO.getUnitId());
        if (unit != null) {
            data.setUnitName(unit.getAliasName());
            //设置属性
            data.setUnitLockedName(unit.getLockedName());
            data.setLocked(unit.isLocked());
        } else {
            List<ProdUnitExtVO> unitExtVOS = OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList();

            if (CollectionUtils.isNotEmpty(unitExtVOS)) {
                for (ProdUnitExtVO prodUnitExtVO : unitExtVOS) {
                    if (orderParallelUnitVO.getUnitId() == ParseUtils.unboxLong(prodUnitExtVO.getUnitId())) {
                        data.setUnitName(prodUnitExtVO.getAliasName());
                        //设置属性
                        data.setUnitLockedName(prodUnitExtVO.getLockedName());
                        data.setLocked(prodUnitExtVO.isLocked());
                    }
                }
            }
        }
        return data;
    }

    //根据出货提醒数据构建各单位数量
    public static OrderDetailVO buildDeliveryDetail(OwnerVO ownerVO, DeliveryRemindDetailVO deliveryRemindDetailVO, YCDecimalFormat format) {

        // Builds a detail from three snapshots in a delivery reminder: total quantity, delivered
        // quantity and this-time quantity. There are up to three unit slots. A slot is kept only
        // when its unit id is positive and ReportUtil reports the unit available for the owner.
        // Its total comes from the first snapshot, and its delivered and now quantities are looked
        // up by unit id in the other two. Slots keep their 1, 2, 3 order in the result. The
        // returned detail has only its row list set.
        List<OrderParallelUnitVO> list = new ArrayList<>();

        ReportParallelMultiUnitVO parallelMultiUnitDisplayQty = deliveryRemindDetailVO.getParallelMultiUnitDisplayQty(); //数量
        ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty = deliveryRemindDetailVO.getParallelMultiUnitDisplayDeldQty();// 已出货
        ReportParallelMultiUnitVO parallelMultiUnitDisplayDelyQtyNow = deliveryRemindDetailVO.getParallelMultiUnitDisplayDelyQtyNow(); //本次出货

        // 单位一
        long parallelQtyUintId1 = parallelMultiUnitDisplayQty == null ? 0 : parallelMultiUnitDisplayQty.getParallelQtyUintId1();
        // With no total snapshot every slot is skipped, because the condition below requires it.
        // The placeholders here only avoid dereferencing null.
        String parallelQty1 = parallelMultiUnitDisplayQty == null ? "0" : String.valueOf(parallelMultiUnitDisplayQty.getParallelQty1());
        OrderParallelUnitVO parallelUnitVO1 = new OrderParallelUnitVO();

        if (parallelMultiUnitDisplayQty != null && parallelQtyUintId1 > 0 && ReportUtil.isUnitAvailableForOwner(ownerVO, parallelQtyUintId1)) {
            parallelUnitVO1.setUnitId(parallelQtyUintId1);

            //数量
            parallelUnitVO1.setDisplayQty(new BigDecimal(format.format(parseQty(parallelQty1))));

            //已出货数量
            if (null != parallelMultiUnitDisplayDeldQty) {
                String parallelQtyByUnit = ReportUtil.getParallelQtyByUnit(parallelQtyUintId1, parallelMultiUnitDisplayDeldQty);
                parallelUnitVO1.setDisplayDeldQty(new BigDecimal(format.format(parseQty(parallelQtyByUnit))));
            }

            //本次出货
            if (null != parallelMultiUnitDisplayDelyQtyNow) {
                String parallelQtyByUnit = ReportUtil.getParallelQtyByUnit(parallelQtyUintId1, parallelMultiUnitDisplayDelyQtyNow);
                parallelUnitVO1.setDisplayDelyQtyNow(new BigDecimal(format.format(parseQty(parallelQtyByUnit))));
            }

            // A slot whose delivered or now snapshot is missing still gets added, with those
            // fields left at the row's defaults.
            list.add(parallelUnitVO1);
        }

        // 单位2
        long parallelQtyUintId2 = parallelMultiUnitDisplayQty == null ? 0 : parallelMultiUnitDisplayQty.getParallelQtyUintId2();
        String parallelQty2 = parallelMultiUnitDisplayQty == null ? "0" : String.valueOf(parallelMultiUnitDisplayQty.getParallelQty2());
        OrderParallelUnitVO parallelUnitVO2 = new OrderParallelUnitVO();

        if (parallelMultiUnitDisplayQty != null && parallelQtyUintId2 > 0 && ReportUtil.isUnitAvailableForOwner(ownerVO, parallelQtyUintId2)) {
            parallelUnitVO2.setUnitId(parallelQtyUintId2);

            //数量
            parallelUnitVO2.setDisplayQty(new BigDecimal(format.format(parseQty(parallelQty2))));

            //已出货数量
            if (null != parallelMultiUnitDisplayDeldQty) {
                String parallelQtyByUnit2 = ReportUtil.getParallelQtyByUnit(parallelQtyUintId2, parallelMultiUnitDisplayDeldQty);
                parallelUnitVO2.setDisplayDeldQty(new BigDecimal(format.format(parseQty(parallelQtyByUnit2))));
            }

            //本次出货
            if (null != parallelMultiUnitDisplayDelyQtyNow) {
                String parallelQtyByUnit2 = ReportUtil.getParallelQtyByUnit(parallelQtyUintId2, parallelMultiUnitDisplayDelyQtyNow);
                parallelUnitVO2.setDisplayDelyQtyNow(new BigDecimal(format.format(parseQty(parallelQtyByUnit2))));
            }

            list.add(parallelUnitVO2);
        }

        // 单位3
        long parallelQtyUintId3 = parallelMultiUnitDisplayQty == null ? 0 : parallelMultiUnitDisplayQty.getParallelQtyUintId3();
        String parallelQty3 = parallelMultiUnitDisplayQty == null ? "0" : String.valueOf(parallelMultiUnitDisplayQty.getParallelQty3());
        OrderParallelUnitVO parallelUnitVO3 = new OrderParallelUnitVO();

        if (parallelMultiUnitDisplayQty != null && parallelQtyUintId3 > 0 && ReportUtil.isUnitAvailableForOwner(ownerVO, parallelQtyUintId3)) {
            parallelUnitVO3.setUnitId(parallelQtyUintId3);

            //数量
            parallelUnitVO3.setDisplayQty(new BigDecimal(format.format(parseQty(parallelQty3))));

            //已出货数量
            if (null != parallelMultiUnitDisplayDeldQty) {
                String parallelQtyByUnit3 = ReportUtil.getParallelQtyByUnit(parallelQtyUintId3, parallelMultiUnitDisplayDeldQty);
                parallelUnitVO3.setDisplayDeldQty(new BigDecimal(format.format(parseQty(parallelQtyByUnit3))));
            }

            //本次出货
            if (null != parallelMultiUnitDisplayDelyQtyNow) {
                String parallelQtyByUnit3 = ReportUtil.getParallelQtyByUnit(parallelQtyUintId3, parallelMultiUnitDisplayDelyQtyNow);
                parallelUnitVO3.setDisplayDelyQtyNow(new BigDecimal(format.format(parseQty(parallelQtyByUnit3))));
            }

            list.add(parallelUnitVO3);
        }

        //list 为空时使用企业的多单位
        if (CollectionUtils.isListNullOrEmpty(list)) {
            // When no slot qualified, one empty row per owner unit is added, so the result has no
            // quantities but still lists units; ownerVO must be non-null for this path.
            List<ProdUnitExtVO> parallUnitList = ownerVO.getOwnerBizVO().getParallUnitList();

            if (!CollectionUtils.isListNullOrEmpty(parallUnitList)) {

                for (ProdUnitExtVO ownerUnit : parallUnitList) {

                    OrderParallelUnitVO leadParallelUnitVO = new OrderParallelUnitVO();
                    leadParallelUnitVO.setUnitId(ownerUnit.getUnitId());
                    list.add(leadParallelUnitVO);

                }
            }
        }

        OrderDetailVO orderDetail = new OrderDetailVO();
        orderDetail.setParallelUnitList(list);
        return orderDetail;
    }

    //构建数量
    public static List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> buildParallelUnitItems(
            Context context,
            OrderVO orderVO,
            OrderDetailVO orderDetail,
            OrderProductFlags orderFlags,
            Map<Long, ProdUnitExtVO> localUnitMap,
            boolean calcTotalQty,
            int qtyType,
            String bizCode) {

        // Produces one adapter item per row. Each item has a plus-minus column whose title comes
        // from buildUnitTitle and whose content is the bean's quantity. The pattern prints at most
        // six decimals without grouping and drops trailing zeros: 12.500 shows as "12.5" and
        // 1.23456789 as "1.234568". orderDetail must be non-null.
        DecimalFormat df = new DecimalFormat("############0.######");

        List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> parllelUnitItemList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(orderDetail.getParallelUnitList())) {

            for (OrderParallelUnitVO parallelUnitVO : orderDetail.getParallelUnitList()) {
                ParallelUnitBean parallelUnitBean = toParallelUnitBean(parallelUnitVO, localUnitMap, qtyType);
                OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData parallelUnitData = new OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData();
                parallelUnitData.setUnitId(parallelUnitBean.getUnitId());  //单位Id
                parallelUnitData.setParallelUnitBean(parallelUnitBean);

                OrderProductAdapterVO.ColumnData columnData = new OrderProductAdapterVO.ColumnData();
                // When calcTotalQty is set, the column is made unclickable and greyed, so the
                // values are shown but not edited here.
                columnData.setAllChildViewUnClickable(calcTotalQty);
                columnData.setContentTextColor(ContextCompat.getColor(context, calcTotalQty ? R.color.color_999999 : R.color.color_333333));
                columnData.setColumnType(OrderProductColumnType.PLUS_MINUS);
                columnData.setTitleText(buildUnitTitle(context, parallelUnitBean, bizCode));
                columnData.setContentText(df.format(getQtyOfBean(parallelUnitBean)));

                // 计价单位显示存货数量（预计还回除外）
                if (parallelUnitVO.getUnitId() == orderDetail.getValuationUnitId() &&
                    !"processIn".equals(bizCode)) {

                    boolean wmsFlag = orderFlags.isMaWmsHouseFlag();
                    boolean modeFlag = true;
                    // True only when the order already has a positive id; a null order or id
                    // counts as false.
                    boolean added = orderVO != null && orderVO.getId() != null && orderVO.getId() > 0;

                    long wmsHouseId = orderDetail.getProdWmsWHId();
                    // Source and destination warehouses fall back to 0 when there is no order
                    // object.
                    long srcWhId = orderVO == null ? 0 :orderVO.getSrcWmsWHId();
                    long destWhId = orderVO == null ? 0 :orderVO.getDestWmsWHId();

                    columnData.setModificationText(OrderProductHelper.buildWmsQty(context, bizCode, wmsFlag, added, wmsHouseId,
                            srcWhId, destWhId, df.format(orderDetail.getWmsFineQty())).getWmsQtyStr());
                    columnData.setModificationTextColor(ContextCompat.getColor(context, R.color.color_00A6F5));
                    // 手动同步模式下不显示存货数量
                    if ("manualMode".equals(orderFlags.getWmsSyncMode())
                            && ("sales".equals(bizCode)
                            || "purchase".equals(bizCode)
                            || "delivery".equals(bizCode)
                            || "receive".equals(bizCode)
                            || "salesRefund".equals(bizCode)
                            || "purchaseRefund".equals(bizCode))) {
                        modeFlag = false;
                    } else {
                        modeFlag = true;
                    }
                    columnData.setModificationVisible(modeFlag);

                }

                parallelUnitData.setColumnData(columnData);


                parllelUnitItemList.add(parallelUnitData);
            }
        }

        return parllelUnitItemList;
    }

    /**
     * Builds a column title as an optional prefix chosen by bizCode followed by the unit's locked
     * name. Codes without a prefix, such as sales, get only the name, and a missing locked name
     * contributes nothing. Returns "" when context or bean is null.
     */
    private static String buildUnitTitle(Context context, ParallelUnitBean parallelUnitBean, String bizCode) {
        if (context == null || parallelUnitBean == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if ("transfer".equals(bizCode)) {
            builder.append(context.getString(R.string.transfer));
        } else if ("processOut".equals(bizCode)) {
            builder.append(context.getString(R.string.out));
        } else if ("processIn".equals(bizCode)) {
            builder.append(context.getString(R.string.estimated_return));
        } else if("salesRefund".equals(bizCode) || "purchaseRefund".equals(bizCode)){
            builder.append(context.getString(R.string.refund));
        }
        builder.append(TextUtils.isEmpty(parallelUnitBean.getUnitLockedName())? "" : parallelUnitBean.getUnitLockedName());
        return builder.toString();
    }

    //集合详情数据
    public static List<Object> buildSummaryRows(Context context, List<OrderParallelUnitVO> parallelUnitList, Map<Long, ProdUnitExtVO> unitMap, int bizType, boolean flagAlreadyDelivery) {
        // Returns a mixed list for an adapter: String headers and ParallelUnitBean rows. The first
        // section shows type 1 read-only. The second shows type 2, editable unless
        // flagAlreadyDelivery. When the flag is set, a third section shows type 3, editable.
        // Example: two units with the flag set give nine entries, three headers and six beans. A
        // bizType other than 1, 2 or 4 still adds its headers, as empty strings.
        List<Object> rows = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(parallelUnitList) && CollectionUtils.isMapNotEmpty(unitMap)) {
            String title = "";
            switch (bizType) {
                case 1:
                    title = context.getString(R.string.sale_sum);
                    break;
                case 2:
                    title = context.getString(R.string.purchase_sum);
                    break;
                case 4:
                    title = context.getString(R.string.estimated_return);
                    break;
            }
            // The header is added even when bizType matched no case, so the row layout stays the
            // same for every bizType.
            rows.add(title);

            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, 1);
                parallelUnitBean.setEditEnable(false);
                rows.add(parallelUnitBean);
            }

            title = "";
            switch (bizType) {
                case 1:
                    title = context.getString(flagAlreadyDelivery ? R.string.already_delivery_qty : R.string.delivery_sum);
                    break;
                case 2:
                    title = context.getString(flagAlreadyDelivery ? R.string.already_receive_qty : R.string.receiver_sum);
                    break;
                case 4:
                    title = context.getString(R.string.receiver_sum);
                    break;
            }
            rows.add(title);

            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, 2);
                parallelUnitBean.setEditEnable(!flagAlreadyDelivery);
                rows.add(parallelUnitBean);
            }

            // bizType 4 has no case in this switch, so its third header is an empty string.
            if (flagAlreadyDelivery) {
                title = "";
                switch (bizType) {
                    case 1:
                        title = context.getString(R.string.delivery_now);
                        break;
                    case 2:
                        title = context.getString(R.string.receive_now);
                        break;
                }
                rows.add(title);

                for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                    ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, 3);
                    parallelUnitBean.setEditEnable(true);
                    rows.add(parallelUnitBean);
                }
            }
        }
        return rows;
    }

    /**
     * Concatenates each row's formatted quantity and unit alias with no separator. Rows 2 (alias
     * box) and 5 (alias pc) give "2box5pc". Zero rows are still included once any row is non-zero,
     * so 0 and 3 give "0box3pc". When every quantity is zero, or the list or map is empty, the
     * result is "0". A row whose unit is not in the map contributes only its number.
     */
    public static String buildQtyText(List<OrderParallelUnitVO> parallelUnitList, Map<Long, ProdUnitExtVO> unitMap, int qtyType) {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        String qtyText = "0";
        DecimalFormat df = new DecimalFormat("############0.######");
        if (CollectionUtils.isNotEmpty(parallelUnitList) && CollectionUtils.isMapNotEmpty(unitMap)) {
            StringBuilder builder = new StringBuilder();
            int notZeroCount = 0;
            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                BigDecimal qty = getQtyByType(orderParallelUnitVO, qtyType);
                if (qty.compareTo(BigDecimal.ZERO) != 0) {
                    notZeroCount++;
                }

                builder.append(ThousandsFormatUtils.formatNumbersInText(activity, df.format(qty), -1));
                ProdUnitExtVO unit = unitMap.get(orderParallelUnitVO.getUnitId());
                if (unit != null) {
                    builder.append(unit.getAliasName());
                }
            }
            qtyText = notZeroCount > 0 ? builder.toString() : qtyText;
        }
        return qtyText;
    }

    /**
     * Wraps every row as an editable bean showing the given qtyType; an empty list or map gives an
     * empty list.
     */
    public static List<Object> buildEditableRows(List<OrderParallelUnitVO> parallelUnitList, Map<Long, ProdUnitExtVO> unitMap, int qtyType) {
        List<Object> rows = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(parallelUnitList) && CollectionUtils.isMapNotEmpty(unitMap)) {
            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, qtyType);
                parallelUnitBean.setEditEnable(true);
                rows.add(parallelUnitBean);
            }
        }
        return rows;
    }

    /**
     * Same text rule as buildQtyText, but the quantities come from a map keyed by unit id, so the
     * parts follow that map's iteration order. Grouping uses formatThousands instead of
     * formatNumbersInText. Every value in the map must be non-null, because compareTo is called on
     * it.
     */
    public static String buildQtyTextFromMap(Map<Long, BigDecimal> parallelQtyMap, Map<Long, ProdUnitExtVO> unitMap) {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        String qtyText = "0";
        DecimalFormat df = new DecimalFormat("############0.######");
        if (CollectionUtils.isMapNotEmpty(parallelQtyMap) && CollectionUtils.isMapNotEmpty(unitMap)) {
            StringBuilder builder = new StringBuilder();
            int notZeroCount = 0;
            for (Long unitId : parallelQtyMap.keySet()) {
                BigDecimal qty = parallelQtyMap.get(unitId);
                if (qty.compareTo(BigDecimal.ZERO) != 0) {
                    notZeroCount++;
                }

                builder.append(ThousandsFormatUtils.formatThousands(activity, df.format(qty), -1));
                ProdUnitExtVO unit = unitMap.get(unitId);
                if (unit != null) {
                    builder.append(unit.getAliasName());
                }
            }
            qtyText = notZeroCount > 0 ? builder.toString() : qtyText;
        }
        return qtyText;
    }

    /**
     * Copies the owner's alias onto each given unit object in place, the last matching owner unit
     * winning, then keys the units by id. A HashMap is used, so unlike buildUnitMap the result
     * does not keep list order. A null or empty list gives an empty map.
     */
    public static Map<Long, ProdUnitExtVO> buildUnitMapWithAlias(List<ProdUnitExtVO> parallelUnits) {
        Map<Long, ProdUnitExtVO> unitMap = new HashMap<>();

        List<ProdUnitExtVO> ownerParallUnitList = OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList();

        if (!CollectionUtils.isListNullOrEmpty(parallelUnits)) {
            for (ProdUnitExtVO parallelUnit : parallelUnits) {

                if (!CollectionUtils.isListNullOrEmpty(ownerParallUnitList)) {
                    for (ProdUnitExtVO prodUnitExtVO : ownerParallUnitList) {
                        if (ParseUtils.unboxLong(parallelUnit.getUnitId()) == ParseUtils.unboxLong(prodUnitExtVO.getUnitId())) {
                            parallelUnit.setAliasName(prodUnitExtVO.getAliasName());
                        }
                    }
                }

                unitMap.put(parallelUnit.getUnitId(), parallelUnit);
            }
        }
        return unitMap;
    }

    /**
     * Builds purchase rows in two layouts chosen by the warehouse delivery mode. With the mode
     * off, the sections are delivery_sum with type 8 read-only, receiver_sum with type 10, then
     * receive_now with type 11. With the mode on, they are purchase_apply_qty with type 1
     * read-only, delivery_sum with type 8, then delivery_now with type 9. The second section is
     * editable unless flagAlreadyDelivery, and the third appears only with that flag and is
     * editable.
     */
    public static List<Object> buildPurchaseRows(Context context, List<OrderParallelUnitVO> parallelUnitList, Map<Long, ProdUnitExtVO> unitMap, int bizType, boolean flagAlreadyDelivery) {

        boolean deliveryModeOn = WarehouseFilter.isDeliveryModeOn();//出入库模式

        List<Object> rows = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(parallelUnitList) && CollectionUtils.isMapNotEmpty(unitMap)) {

            //生成【采购数量】或【出货数量】
            if (!deliveryModeOn) {
                rows.add(context.getString(R.string.delivery_sum));

                for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                    ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, 8);
                    parallelUnitBean.setEditEnable(false);
                    rows.add(parallelUnitBean);
                }
            } else {
                rows.add(context.getString(R.string.purchase_apply_qty));

                for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                    ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, 1);
                    parallelUnitBean.setEditEnable(false);
                    rows.add(parallelUnitBean);
                }
            }

            // 生成【采购入库数量】 或 【出货数量】(出货单)
            rows.add(context.getString(deliveryModeOn ? R.string.delivery_sum : R.string.receiver_sum));
            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, deliveryModeOn ? 8 : 10);
                parallelUnitBean.setEditEnable(!flagAlreadyDelivery);
                rows.add(parallelUnitBean);
            }


            //本次 采购入库数量 或 本次出货数量
            if (flagAlreadyDelivery) {

                // The header reads the mode from WarehouseFilter again, while the row types just
                // below use the value captured at the start.
                rows.add(context.getString(WarehouseFilter.isDeliveryModeOn() ? R.string.delivery_now : R.string.receive_now));

                for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                    ParallelUnitBean parallelUnitBean = toParallelUnitBean(orderParallelUnitVO, unitMap, deliveryModeOn ? 9 : 11);
                    parallelUnitBean.setEditEnable(true);
                    rows.add(parallelUnitBean);
                }
            }
        }
        return rows;
    }

    // 计算差异数量：数量 - 已出货数量
    public static void calcLossQty(OrderDetailVO orderDetailVO) {
        // Sets each row's lossQty to displayQty minus displayDeldQty: 10 and 4 give 6, and 3 and 5
        // give -2. Unlike getQtyByType there is no nullToZero here, so both fields must be
        // non-null on every row. A null detail or empty list changes nothing.
        if (orderDetailVO == null) {
            return;
        }
        List<OrderParallelUnitVO> parallelUnitVOList = orderDetailVO.getParallelUnitList();
        if (!CollectionUtils.isNotEmpty(parallelUnitVOList)) {
            return;
        }
        for (OrderParallelUnitVO unitVO : parallelUnitVOList) {
            unitVO.setLossQty(unitVO.getDisplayQty().subtract(unitVO.getDisplayDeldQty()));
        }
    }

    public static boolean hasCalcUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderFlags, String bizCode) {

        // True when ParallelUnitFilterHelper yields any qualifying unit for these flags and code,
        // given the detail's valuation unit id; orderDetailVO must be non-null.
        Map<Long, ProdUnitExtVO> unitMap = ParallelUnitFilterHelper.collectQualified(orderFlags, bizCode, null, orderDetailVO.getValuationUnitId());
        return CollectionUtils.isMapNotEmpty(unitMap);
    }

    // 根据业务类型，判断当前数量是否符合标准
    public static boolean hasQtyViolation(OrderDetailVO orderDetailVO, OrderProductFlags orderFlags, String bizCode) {

        // Evaluates the type 1 quantities, or type 3 for delivery and receive, with a rule per
        // business code; null flags mean non-strict. The non-strict branches for refunds,
        // processIn, sales and purchase test the detail's getLocalUseQty instead of the rows, and
        // that value must be non-null. Delivery and receive use the same test in both modes.
        // Unknown codes return false; bizCode must be non-null for the switch. Example: sales in
        // strict mode with rows 2 and 0 returns isAllQtyZero, which is false.
        boolean flagStrictModeUse = orderFlags != null && orderFlags.isStrictModeFlag();
        switch (bizCode) {
            // 采购申请
            case "purchaseApply":
                return flagStrictModeUse ? isAllQtyZero(orderDetailVO, 1)
                    : !isQtyZero(orderDetailVO, 1);

            // 预计还回、退货单
            case "processIn":
            case "salesRefund":
            case "purchaseRefund":
                return flagStrictModeUse ? hasPositiveQty(orderDetailVO, 1)
                    : orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) > 0;

            // 销售、采购
            case "sales":
            case "purchase":
                return flagStrictModeUse ? isAllQtyZero(orderDetailVO, 1)
                    : orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0;

            // 领料单、调拨
            case "processOut":
            case "transfer":
                return flagStrictModeUse ? hasPositiveQty(orderDetailVO, 1) : !hasNegativeQty(orderDetailVO, 1);

            // 供应链，出货单、入库单
            case "delivery":
            case "receive":
                return !isQtyZero(orderDetailVO, 3);

            default:
                return false;
        }
    }

    /**
     * True only with the multi-unit and yards flags on and exactly one expectedQty unit in the
     * flags' list. filterExpectedUnits also rewrites alias names on those units as it runs.
     */
    public static boolean isSingleYardsUnit(OrderProductFlags orderProductFlags) {
        boolean isSingleUnit = false;
        if (orderProductFlags != null && orderProductFlags.isParallUnitFlag() && orderProductFlags.isYards()) {
            List<ProdUnitExtVO> filterUnits = ParallelUnitUtil.filterExpectedUnits(orderProductFlags.getParallUnitList());
            if (filterUnits != null && filterUnits.size() == 1) {
                isSingleUnit = true;
            }
        }
        return isSingleUnit;
    }

    /**
     * Any parse failure gives ZERO, including null, since new BigDecimal(null) throws a
     * NullPointerException caught here, and text such as "1,234".
     */
    private static BigDecimal parseQty(String qtyStr) {
        try {
            return new BigDecimal(qtyStr);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Compares either expectedOutboundQty or displayQty with compareTo, so 2.0 and 2.00 are the
     * same. Both rows and the compared fields must be non-null.
     */
    public static boolean isSameQty(OrderParallelUnitVO parallelVO1, OrderParallelUnitVO parallelVO2, boolean isExpectedQty) {
        if (isExpectedQty) {
            return parallelVO1.getExpectedOutboundQty().compareTo(parallelVO2.getExpectedOutboundQty()) == 0;
        }

        return parallelVO1.getDisplayQty().compareTo(parallelVO2.getDisplayQty()) == 0;
    }

    /**
     * With a positive unitId, matches bindQty and that exact id. With zero or a negative id, such
     * as the -1 from initValuationUnits, it returns the first unit with that bindQty marked as a
     * calculation unit. Units with an empty bindQty are skipped, and null means nothing matched.
     */
    public static ProdUnitExtVO findUnitByBindQty(List<ProdUnitExtVO> parallelUnitList, String bindQty, long unitId) {

        if (CollectionUtils.isNotEmpty(parallelUnitList)) {
            for (ProdUnitExtVO parallelUnitVO : parallelUnitList) {
                if (!TextUtils.isEmpty(parallelUnitVO.getBindQty())) {
                    if (unitId > 0) {
                        if (parallelUnitVO.getBindQty().equals(bindQty) && ParseUtils.unboxLong(parallelUnitVO.getUnitId()) == unitId) {
                            return parallelUnitVO;
                        }
                    } else {
                        if (parallelUnitVO.getBindQty().equals(bindQty) && parallelUnitVO.isCalculation()) {
                            return parallelUnitVO;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns a new list of the expectedQty units in input order, never null. The same objects are
     * returned, after the owner's alias has been copied onto them, so callers holding the input
     * list see the new aliases too.
     */
    public static List<ProdUnitExtVO> filterExpectedUnits(List<ProdUnitExtVO> parallUnitList) {

        List<ProdUnitExtVO> filterExpectedUnitList = new ArrayList<>();

        List<ProdUnitExtVO> ownerParallUnitList = OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList();

        if (CollectionUtils.isNotEmpty(parallUnitList)) {
            for (ProdUnitExtVO prodUnitExtVO : parallUnitList) {

                if ("expectedQty".equals(prodUnitExtVO.getBindQty())) {

                    if (!CollectionUtils.isListNullOrEmpty(ownerParallUnitList)) {
                        for (ProdUnitExtVO ownerProdUnit : ownerParallUnitList) {
                            if (ParseUtils.unboxLong(prodUnitExtVO.getUnitId()) == ParseUtils.unboxLong(ownerProdUnit.getUnitId())) {
                                prodUnitExtVO.setAliasName(ownerProdUnit.getAliasName());
                            }
                        }
                    }

                    filterExpectedUnitList.add(prodUnitExtVO);
                }
            }
        }
        return filterExpectedUnitList;
    }

    /**
     * Returns the first row with the given unit id, or null when the list is empty or has no such
     * row.
     */
    public static OrderParallelUnitVO findUnitById(List<OrderParallelUnitVO> parallelUnitList, long parallelUnitId) {
        if (CollectionUtils.isNotEmpty(parallelUnitList)) {
            for (OrderParallelUnitVO parallelUnitVO : parallelUnitList) {
                if (parallelUnitVO.getUnitId() == parallelUnitId) {
                    return parallelUnitVO;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first unit whose bindQty equals the given value. Unlike findUnitByBindQty, it
     * neither checks the calculation flag nor skips units with an empty bindQty.
     */
    public static ProdUnitExtVO findUnitByBind(List<ProdUnitExtVO> parallelUnitList, String bindQty) {
        if (CollectionUtils.isNotEmpty(parallelUnitList)) {
            for (ProdUnitExtVO parallelUnitVO : parallelUnitList) {
                if (parallelUnitVO.getBindQty().equals(bindQty)){
                    return parallelUnitVO;
                }
            }
        }

        return null;
    }

    /**
     * Same search as findUnitByBind, over the map's values in the map's iteration order.
     */
    public static ProdUnitExtVO findUnitByBindInMap(Map<Long, ProdUnitExtVO> unitMap, String bindQty) {
        if (CollectionUtils.isMapNotEmpty(unitMap)) {
            for (ProdUnitExtVO parallelUnitVO : unitMap.values()) {
                if (parallelUnitVO.getBindQty().equals(bindQty)){
                    return parallelUnitVO;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first unit whose unboxed id equals unitId, or null when none matches.
     */
    public static ProdUnitExtVO findUnitByRawId(List<ProdUnitExtVO> parallelUnits, long unitId) {
        if (!CollectionUtils.isListNullOrEmpty(parallelUnits)) {
            for (ProdUnitExtVO unit : parallelUnits) {
                if (unitId == ParseUtils.unboxLong(unit.getUnitId())) {
                    return unit;
                }
            }
        }

        return null;
    }

    public static ProdUnitExtVO getUnitById(Map<Long, ProdUnitExtVO> unitMap, long unitId) {
        // The primitive id is boxed to Long for the lookup; a null or empty map gives null.
        return CollectionUtils.isMapNotEmpty(unitMap) ? unitMap.get(unitId) : null;
    }

    /**
     * Returns the rows of freeOrderDetailVO whose displayQty differs from the row for the same
     * unit in orderDetailVO, in orderDetailVO's row order. Example: detail {5: 10, 7: 3} and free
     * {5: 10, 7: 4, 9: 1} give only free's row 7; unit 9 exists only in free and is left out. A
     * null free detail gives a new empty list. A null or row-less detail returns free's own list
     * object as it is.
     */
    public static List<OrderParallelUnitVO> getChangedUnits(OrderDetailVO orderDetailVO, OrderDetailVO freeOrderDetailVO) {

        if (freeOrderDetailVO == null) {
            return new ArrayList<>();
        }

        if (orderDetailVO == null || CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            return freeOrderDetailVO.getParallelUnitList();
        }

        List<OrderParallelUnitVO> parallelUnitVOList = new ArrayList<>();

        for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {

            OrderParallelUnitVO foundUnitVO = findUnitById(freeOrderDetailVO.getParallelUnitList(), orderParallelUnitVO.getUnitId());

            if (foundUnitVO != null && orderParallelUnitVO.getDisplayQty().compareTo(foundUnitVO.getDisplayQty()) != 0) {
                parallelUnitVOList.add(foundUnitVO);
            }
        }

        return parallelUnitVOList;
    }

    // Callers name these methods in other forms; each form leads to the method written above.
    public static BigDecimal getUnitQty(ParallelUnitBean parallelUnitBean) {
        // Reads the bean's quantity exactly as getQtyOfBean does, ZERO for a missing bean or row.
        return getQtyOfBean(parallelUnitBean);
    }

    public static BigDecimal getInputQty(ParallelUnitBean parallelUnitBean) {
        return getQtyOfBean(parallelUnitBean);
    }

    public static void setInputQty(ParallelUnitBean parallelUnitBean, BigDecimal qty) {
        setQtyOfBean(parallelUnitBean, qty);
    }

    /**
     * Writes whichever field qtyType selects rather than a fixed field; only qtyType 4 sets
     * expectedOutboundQty.
     */
    public static void setExpectedOutboundQty(OrderParallelUnitVO unitVO, BigDecimal qty, int qtyType) {
        setQtyByType(unitVO, qty, qtyType);
    }

    public static boolean hasUnitWithQty(List<OrderParallelUnitVO> unitList, boolean flagApplyUnit, long parallelUnitId, int qtyType) {
        return hasNonZeroQtyInList(unitList, flagApplyUnit, parallelUnitId, qtyType);
    }

    public static boolean hasValidQty(List<OrderParallelUnitVO> unitList, boolean flagApplyUnit, long parallelUnitId, int qtyType) {
        return hasNonZeroQtyInList(unitList, flagApplyUnit, parallelUnitId, qtyType);
    }

    public static ProdUnitExtVO findUnitByField(Map<Long, ProdUnitExtVO> unitMap, String bindQty) {
        return findUnitByBindInMap(unitMap, bindQty);
    }

    public static BigDecimal getQty(OrderParallelUnitVO unitVO, int qtyType) {
        return getQtyByType(unitVO, qtyType);
    }

    /**
     * Like isQtyListZero, gives true for a null or empty list as well as for all-zero rows.
     */
    public static boolean isAllQtyEmpty(List<OrderParallelUnitVO> parallelUnitVOList, int qtyType) {
        return isQtyListZero(parallelUnitVOList, qtyType);
    }
}
