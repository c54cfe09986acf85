/*
 * Validates and recalculates the quantities of the yard records on order details, and keeps a
 * shared yards cache in PrintDataManager. Balance inputs, each an amount plus a sign of
 * plusOrMinus, times or division, go through applyInputYardsCore for single yards and through
 * applyYardsCore for whole details. In both, flag modes choose which field is derived from which,
 * and the order of the modes passed decides which results feed the next. Most check methods run
 * these calculations, sometimes on copies, and stop at the first failing row with a toast. Cache
 * entries are keyed "detailId@0" and "detailId@batchId"; putYardsCache fills them, and several
 * methods later read or update the "@0" list in place. The remaining helpers sum quantities per
 * parallel unit, build 、-joined display strings and compare an old and a new detail, while the
 * methods at the end only forward to these.
 */
package com.dorbelia.mobile.yard.quantity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.yard.YardsItem;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Yards quantity / balance calculation helper.
 */
public class YardQuantityUtils {

    // ========== Validation methods ==========


    /**
     * Validate yards input quantities for a parallel unit column.
     */
    public static boolean checkParallelInputYards(YardDataVO yardData, int workCol, Context context, ProdUnitExtVO unit) {
        // Each typed row is checked at column workCol only, and a row whose value array is null or
        // too short for that column is skipped. Three checks run in order. The first failure shows
        // a toast with the 1-based row number and the unit alias, then returns false. The checks
        // are: the rounded value itself, its label quantity when yardData.labelQtyMode is on, and
        // its converted yards quantity. With no typed rows the method returns true.
        if (yardData.parallelYardsItems == null || yardData.parallelYardsItems.isEmpty()) return true;

        // A null unit only leaves the alias empty in the toast text; the checks still run.
        String unitName = unit != null ? unit.getAliasName() : "";
        for (int i = 0; i < yardData.parallelYardsItems.size(); i++) {
            String[] arr = yardData.parallelYardsItems.get(i).getValueArray();
            if (arr == null || workCol >= arr.length) continue;

            String textValue = arr[workCol];
            // An empty text counts as 0. The value is rounded to the format's digits before the
            // sign check, so a value that rounds to 0 is rejected.
            BigDecimal decimal = new BigDecimal(yardData.ycDecimalFormat.format(BigDecimalUtils.toBigDecimal(textValue)));
            // Example with a format keeping two decimals: "0.004" becomes 0.00 and fails here,
            // while "0.006" becomes 0.01 and goes on to the next checks.
            if (BigDecimalUtils.isNonPositive(decimal)) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_input_yards_less_zero, i + 1, unitName));
                return false;
            }

            // The label quantity is computed in every mode by YardOrderHelper.convertToLabelQty
            // but only tested when label-qty mode is on.
            BigDecimal labelQty = YardOrderHelper.convertToLabelQty(yardData, decimal);
            if (yardData.labelQtyMode && BigDecimalUtils.isNonPositive(labelQty)) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_input_qty_less_zero, i + 1, unitName));
                return false;
            }

            // This check runs in both modes, so a positive input can still fail once
            // convertToYards has applied the yard data's balance to it.
            if (BigDecimalUtils.isNonPositive(YardOrderHelper.convertToYards(yardData, decimal))) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_input_label_less_zero, i + 1, unitName));
                return false;
            }
        }
        return true;
    }


    /**
     * Validate parallel unit quantities of the selected yards rows.
     */
    public static boolean checkSelectedParallelYards(YardDataVO yardData, int workCol, Context context, ProdUnitExtVO unit) {
        // Walks yardData.yardsList and checks only rows that are selected and of group type 1.
        // selectedIndex counts those rows from 1, so the toast names the row by its place among
        // the selected rows. For each such row the quantity of the given unit is read from its
        // parallel units, using the cut detail quantity when the row is cut.
        if (yardData.yardsList == null || yardData.yardsList.isEmpty()) return true;

        String unitName = unit != null ? unit.getAliasName() : "";
        // Without a unit, unitId is 0 and every selected row is skipped, so the method returns
        // true.
        long unitId = unit != null ? unit.getUnitId() : 0;

        int selectedIndex = 0;
        for (int i = 0; i < yardData.yardsList.size(); i++) {
            OrderDetailYardsListVO yardsList = yardData.yardsList.get(i);
            if (yardsList.isSelected() && yardsList.getGroupType() == 1) {
                selectedIndex++;
                // Rows without parallel units are skipped after selectedIndex has grown, so the
                // numbers of later rows stay in step with the screen.
                if (unitId == 0 || yardsList.getParallelUnitList() == null) continue;

                BigDecimal unitQty = null;
                for (OrderParallelUnitYardsVO unitYards : yardsList.getParallelUnitList()) {
                    if (unitId == unitYards.getUnitId()) {
                        if (yardsList.getCut()) {
                            // The unit quantity is rounded with yardData.ycDecimalFormat before
                            // the sign check, as in checkParallelInputYards.
                            unitQty = new BigDecimal(yardData.ycDecimalFormat.format(unitYards.getCutDetailQty()));
                        } else {
                            unitQty = new BigDecimal(yardData.ycDecimalFormat.format(unitYards.getYardsQty()));
                        }
                        break;
                    }
                }

                // A row that has parallel units but none for this unit fails with the same message
                // as a non-positive quantity.
                if (unitQty == null) {
                    ToastUtils.showOrUpdateToast(context,
                            context.getString(R.string.tip_parallel_select_yards_less_zero, selectedIndex, unitName));
                    return false;
                }
                if (BigDecimalUtils.isNonPositive(unitQty)) {
                    ToastUtils.showOrUpdateToast(context,
                            context.getString(R.string.tip_parallel_select_yards_less_zero, selectedIndex, unitName));
                    return false;
                }
                // Both remaining checks pass the row itself to YardOrderHelper, unlike the input
                // check, which converts a bare value. The label check applies only in label-qty
                // mode.
                BigDecimal labelQty = YardOrderHelper.computeLabelBalanceDiff(yardData, unitQty, yardsList);
                if (yardData.labelQtyMode && BigDecimalUtils.isNonPositive(labelQty)) {
                    ToastUtils.showOrUpdateToast(context,
                            context.getString(R.string.tip_parallel_select_qty_less_zero, selectedIndex, unitName));
                    return false;
                }
                if (BigDecimalUtils.isNonPositive(YardOrderHelper.computeBalanceDiff(yardData, unitQty, yardsList))) {
                    ToastUtils.showOrUpdateToast(context,
                            context.getString(R.string.tip_parallel_select_label_less_zero, selectedIndex, unitName));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validate input yards quantities.
     */
    public static boolean checkInputYardsQty(YardDataVO yardData, Activity activity, int rowIndex) {
        // Like checkParallelInputYards, but reads position rowIndex of every item and has no check
        // on the rounded value itself. Only the label quantity (in label-qty mode) and the
        // converted yards quantity must be positive. Toasts go through YardOrderHelper.showToast
        // with the 1-based item number.
        if (yardData.parallelYardsItems == null || yardData.parallelYardsItems.isEmpty()) return true;

        for (int i = 0; i < yardData.parallelYardsItems.size(); i++) {
            String[] arr = yardData.parallelYardsItems.get(i).getValueArray();
            // rowIndex picks the position in each item's value array. Items that lack that
            // position, or have no value there, are skipped.
            if (arr == null || rowIndex >= arr.length || TextUtils.isEmpty(arr[rowIndex])) continue;

            String textValue = arr[rowIndex];
            // The text must parse as a number here, since new BigDecimal throws
            // NumberFormatException otherwise; empty text was already skipped above.
            BigDecimal inputQty = new BigDecimal(yardData.ycDecimalFormat.format(new BigDecimal(textValue)));
            BigDecimal labelQty = YardOrderHelper.convertToLabelQty(yardData, inputQty);

            if (yardData.labelQtyMode && BigDecimalUtils.isNonPositive(labelQty)) {
                YardOrderHelper.showToast(activity,
                        activity.getString(R.string.tip_input_label_less_zero, i + 1));
                return false;
            }

            if (BigDecimalUtils.isNonPositive(YardOrderHelper.convertToYards(yardData, inputQty))) {
                YardOrderHelper.showToast(activity,
                        activity.getString(R.string.tip_input_qty_less_zero, i + 1));
                return false;
            }
        }
        return true;
    }

    /**
     * Validate parallel unit quantities of the yards to be saved.
     */
    public static boolean checkParallelSelectedQty(YardDataVO yardData, int workCol, Context context, ProdUnitExtVO unit) {
        // Checks the rows that would be saved. Collecting them can set yardData.currentInvBatchId and
        // batchName.
        List<OrderDetailYardsVO> yardsList = collectYardsForSave(yardData);
        // An empty save list passes. Row numbers in the toasts are positions in that list counted
        // from 1, not positions on screen.
        if (yardsList == null || yardsList.isEmpty()) return true;

        String unitName = unit != null ? unit.getAliasName() : "";
        long unitId = unit != null ? unit.getUnitId() : 0;

        for (int i = 0; i < yardsList.size(); i++) {
            OrderDetailYardsVO yardsVO = yardsList.get(i);
            // Rows with no parallel units, and every row when no unit is given, skip all checks.
            if (unitId == 0 || yardsVO.getParallelUnitList() == null) continue;

            BigDecimal unitQty = null;
            for (OrderParallelUnitYardsVO unitYards : yardsVO.getParallelUnitList()) {
                if (unitId == unitYards.getUnitId()) {
                    if (yardsVO.getCut()) {
                        unitQty = new BigDecimal(yardData.ycDecimalFormat.format(unitYards.getCutDetailQty()));
                    } else {
                        unitQty = new BigDecimal(yardData.ycDecimalFormat.format(unitYards.getYardsQty()));
                    }
                    break;
                }
            }

            // The checks mirror checkSelectedParallelYards in the same order: missing unit,
            // non-positive unit quantity, label balance difference in label-qty mode, then balance
            // difference.
            if (unitQty == null) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_select_yards_less_zero, i + 1, unitName));
                return false;
            }
            if (BigDecimalUtils.isNonPositive(unitQty)) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_select_yards_less_zero, i + 1, unitName));
                return false;
            }

            BigDecimal labelQty = YardOrderHelper.computeLabelBalanceDiff(yardData, unitQty, yardsVO);
            if (yardData.labelQtyMode && BigDecimalUtils.isNonPositive(labelQty)) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_select_qty_less_zero, i + 1, unitName));
                return false;
            }

            if (BigDecimalUtils.isNonPositive(YardOrderHelper.computeBalanceDiff(yardData, unitQty, yardsVO))) {
                ToastUtils.showOrUpdateToast(context,
                        context.getString(R.string.tip_parallel_select_label_less_zero, i + 1, unitName));
                return false;
            }
        }
        return true;
    }

    /**
     * Validate cut yards fields (qtyCut / labelQty / qty > 0).
     */
    public static boolean checkCutYardsQty(YardDataVO yardData, int flagMode, List<OrderDetailYardsVO> yardsList, Activity activity) {
        // With flagMode 1 the failing row is named by index, which counts every row from 1; any
        // other flagMode uses messages without a row number. Each row must pass three checks in
        // order. A cut row needs a positive cut detail quantity, label-qty mode needs a positive
        // label quantity, and every row needs a positive qty.
        if (yardsList == null || yardsList.isEmpty()) return true;

        int index = 0;
        for (int i = 0; i < yardsList.size(); i++) {
            // index only grows in flagMode 1; in other modes it stays 0 and is never shown.
            if (flagMode == 1) index++;
            OrderDetailYardsVO yards = yardsList.get(i);

            // Uncut rows skip this check; their yards quantity isn't tested here.
            if (yards.getCut() && BigDecimalUtils.isNonPositive(yards.getCutDetailQty())) {
                // The cut messages read the alias from yardData.valuationParallelUnit, which must
                // be set whenever a cut row can fail.
                if (flagMode == 1) {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_parallel_select_qty_cut_less_zero,
                                    String.valueOf(index), yardData.valuationParallelUnit.getAliasName()));
                } else {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_parallel_hide_qty_cut_less_zero,
                                    yardData.valuationParallelUnit.getAliasName()));
                }
                return false;
            }

            if (yardData.labelQtyMode && BigDecimalUtils.isNonPositive(yards.getLabelQty())) {
                if (flagMode == 1) {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_select_label_less_zero, index));
                } else {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_hide_label_less_zero));
                }
                return false;
            }

            if (BigDecimalUtils.isNonPositive(yards.getQty())) {
                if (flagMode == 1) {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_select_qty_less_zero, index));
                } else {
                    YardOrderHelper.showToast(activity,
                            activity.getString(R.string.tip_hide_qty_less_zero));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Apply a new balance value to every detail of the order on copies and check the results.
     * Returns true when the input is invalid or a resulting quantity is not positive.
     */
    public static boolean hasInvalidBalanceInput(String orderType, OrderVO orderVO, boolean isLabelBalance, String inputQty,
                                                 String inputSign, YCDecimalFormat ycDecimalFormat) {
        // Returns true, meaning invalid, when the order type is empty, the order is null, inputQty
        // isn't a number, or the order has no local product flags. Otherwise every detail is tried
        // with the new input. The calculations write only to copyYards or copyDetail, never to the
        // order's own objects. The first non-positive result shows a short toast and returns true.
        if (!TextUtils.isEmpty(orderType) && orderVO != null && StringUtils.isNumber(inputQty)) {
            OrderProductFlags flags = orderVO.getLocalOrderProductFlags();
            if (flags == null) {
                return true;
            }
            // The application Context from IMZService is used only for the toasts.
            IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
            Context context = service.getApplication();
            List<OrderDetailVO> details;
            // Order types starting with "process" are checked through their in-details; all others
            // through getDetails().
            if (orderType.startsWith("process")) {
                details = orderVO.getInDetails();
            } else {
                details = orderVO.getDetails();
            }
            if (details != null && !details.isEmpty()) {
                for (OrderDetailVO detailVO : details) {
                    List<OrderDetailYardsVO> detailYards = detailVO.getDetailYards();
                    if (detailYards != null && !detailYards.isEmpty()) {
                        for (OrderDetailYardsVO yardsVO : detailYards) {
                            // For a detail with yards, each yard is recomputed alone through
                            // applyInputYards in mode 1. The new input takes the role picked by
                            // isLabelBalance, and the other balance comes from the detail's stored
                            // input, with a null amount read as zero.
                            OrderDetailYardsVO copyYards = GsonUtils.fromJson2(GsonUtils.toJson2(yardsVO), OrderDetailYardsVO.class);
                            // Example in label-qty mode with a format keeping one decimal: detail
                            // balance plusOrMinus 2, new input times 0.9 and a yard of 100 give
                            // labelQty 98 and qty 88.2, both positive, so this yard passes.
                            if (isLabelBalance) {
                                applyInputYards(flags.isLabelQtyFlag(), BigDecimalUtils.orZero(detailVO.getInputBalanceQty()),
                                        detailVO.getInputBalanceSign(), new BigDecimal(inputQty), inputSign, copyYards,
                                        ycDecimalFormat);
                            } else {
                                applyInputYards(flags.isLabelQtyFlag(), new BigDecimal(inputQty), inputSign,
                                        BigDecimalUtils.orZero(detailVO.getInputLabelBalanceQty()),
                                        detailVO.getInputLabelBalanceSign(), copyYards, ycDecimalFormat);
                            }
                            // labelQty is tested only for label-qty products; qty is tested for
                            // every yard.
                            if (flags.isLabelQtyFlag() && copyYards.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_labelQty));
                                return true;
                            }
                            if (copyYards.getQty().compareTo(BigDecimal.ZERO) <= 0) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_Qty));
                                return true;
                            }
                        }
                        // A detail with yards is judged by its yards only and skips the
                        // detail-level check below.
                        continue;
                    }
                    // For a detail without yards, the new input replaces the matching stored
                    // balance on the copy, and applyYardsCore recalculates it. Label-qty products
                    // run modes 6 then 3: label qty from expected qty, then use qty from label
                    // qty. Other products run mode 3 only.
                    OrderDetailVO copyDetail = (OrderDetailVO) SerializeUtils.copyBySerialization(detailVO);
                    if (isLabelBalance) {
                        copyDetail.setInputLabelBalanceQty(new BigDecimal(inputQty));
                        copyDetail.setInputLabelBalanceSign(inputSign);
                    } else {
                        copyDetail.setInputBalanceQty(new BigDecimal(inputQty));
                        copyDetail.setInputBalanceSign(inputSign);
                    }
                    boolean labelQtyFlag = flags.isLabelQtyFlag();
                    applyInputYardsSet(labelQtyFlag, orderType, copyDetail, labelQtyFlag ? new int[]{6, 3} : new int[]{3});
                    if (flags.isLabelQtyFlag() && copyDetail.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_labelQty));
                        return true;
                    }
                    // At detail level the use quantity, not qty, must be positive.
                    if (copyDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_Qty));
                        return true;
                    }
                }
            }
            // No yard or detail failed, so the input is accepted.
            return false;
        }
        return true;
    }

    /**
     * True when the product uses yards outside yards mode, the detail has no yards and it has a quantity.
     */
    public static boolean hasQtyWithoutYards(OrderDetailVO orderDetailVO, OrderProductFlags flags) {
        // Only products flagged as yards but not in yards mode count. Example: no yards, pieceQty
        // 0 and useQty 12 give true, while any attached yard gives false. A null detail gives
        // false.
        boolean isYardsInput = flags != null && flags.isYards() && !flags.isYardsMode();
        boolean noYards = orderDetailVO != null
                && (orderDetailVO.getDetailYards() == null || orderDetailVO.getDetailYards().isEmpty());
        boolean hasPieceQty = orderDetailVO != null && orderDetailVO.getPieceQty().compareTo(BigDecimal.ZERO) != 0;
        boolean hasUseQty = orderDetailVO != null && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0;
        return isYardsInput && noYards && (hasUseQty || hasPieceQty);
    }

    /**
     * Recalculate a copy of the detail and check its label / expected quantities.
     */
    public static boolean checkExpectedQty(String orderType, OrderDetailVO orderDetailVO, OrderProductFlags flags) {
        // The recalculation writes to copyDetail, built by copyBySerialization, and the checks
        // below read that object. A failed check shows a toast and returns false.
        OrderDetailVO copyDetail = (OrderDetailVO) SerializeUtils.copyBySerialization(orderDetailVO);
        boolean isLabelQty;
        // Label-qty mode applies only to label-qty products outside transfer and processOut.
        if (flags.isLabelQtyFlag() && !"transfer".equals(orderType) && !"processOut".equals(orderType)) {
            isLabelQty = true;
        } else {
            isLabelQty = false;
        }
        // Label-qty mode runs modes 5, 2, 4, 1: label qty from use qty, expected qty from that
        // label qty, then label balance and balance. Otherwise modes 2 and 1 derive expected qty
        // from use qty, then the balance. Example, non-label with plusOrMinus 0.5 and pieceQty 4:
        // use qty 10 gives expected qty 10 + 2 = 12 and balance 2.
        applyInputYardsSet(isLabelQty, orderType, copyDetail, isLabelQty ? new int[]{5, 2, 4, 1} : new int[]{2, 1});
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        Context context = service.getApplication();
        if (isLabelQty && BigDecimalUtils.isNonPositive(copyDetail.getLabelQty())) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_labelQty));
            return false;
        }
        // Transfer and processOut orders with parallel units pass when any unit of the original
        // detail has a positive expected quantity. The copy is used here only to test that its
        // unit list is non-empty.
        if (("transfer".equals(orderType) || "processOut".equals(orderType)) && flags.isParallUnitFlag()
                && CollectionUtils.isNotEmpty(copyDetail.getParallelUnitList())) {
            boolean hasOutboundQty = false;
            for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
                if (unitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) > 0) {
                    hasOutboundQty = true;
                    break;
                }
            }
            if (!hasOutboundQty) {
                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_yardsQty));
                return false;
            }
            return true;
        }
        // All other cases need a positive expected quantity on the recalculated copy.
        if (BigDecimalUtils.isNonPositive(copyDetail.getExpectedOutboundQty())) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_yardsQty));
            return false;
        }
        return true;
    }

    /** The detail has a quantity (and a label quantity in label-qty mode) that isn't zero. */
    public static boolean hasValidQty(String orderType, OrderDetailVO orderDetailVO, OrderProductFlags flags) {
        return !isDetailQtyZero(orderType, orderDetailVO, flags);
    }

    /**
     * Check the detail's use quantity (and label quantity in label-qty mode).
     */
    public static boolean isDetailQtyZero(String orderType, OrderDetailVO orderDetailVO, OrderProductFlags flags) {
        // In label-qty mode outside transfer and processOut, a detail counts as zero only when
        // both use qty and label qty are zero; otherwise only use qty is tested. Example: useQty 0
        // and labelQty 5 in label mode give false, so hasValidQty returns true.
        boolean isTransfer = "transfer".equals(orderType);
        boolean isProcessOut = "processOut".equals(orderType);
        boolean labelQtyFlag = flags.isLabelQtyFlag();
        if (labelQtyFlag && !isTransfer && !isProcessOut) {
            return BigDecimalUtils.isZero(orderDetailVO.getLocalUseQty()) && BigDecimalUtils.isZero(orderDetailVO.getLabelQty());
        }
        return BigDecimalUtils.isZero(orderDetailVO.getLocalUseQty());
    }

    // ========== Yards calculation ==========

    /** Recalculate label qty / qty of a cut or uncut yard from its balances. */
    private static void recalcYardQty(boolean labelQtyMode, OrderDetailYardsVO yards, YCDecimalFormat ycDecimalFormat) {
        // Mode 7 derives the quantities from the balances already stored on the yard instead of
        // from the inputs. The base is the cut detail qty for a cut yard and the yards qty
        // otherwise. Example in label mode: base 100, balance 2 and label balance 8 give labelQty
        // 98 and qty 90. Outside label mode qty = base − balance, and the caller then zeroes the
        // label fields.
        if (labelQtyMode) {
            if (yards.getCut()) {
                yards.setLabelQty(new BigDecimal(ycDecimalFormat.format(yards.getCutDetailQty().subtract(yards.getBalanceQty()))));
                yards.setQty(new BigDecimal(ycDecimalFormat.format(yards.getLabelQty().subtract(yards.getLabelBalanceQty()))));
            } else {
                yards.setLabelQty(new BigDecimal(ycDecimalFormat.format(yards.getYardsQty().subtract(yards.getBalanceQty()))));
                yards.setQty(new BigDecimal(ycDecimalFormat.format(yards.getLabelQty().subtract(yards.getLabelBalanceQty()))));
            }
        } else {
            if (yards.getCut()) {
                yards.setQty(new BigDecimal(ycDecimalFormat.format(yards.getCutDetailQty().subtract(yards.getBalanceQty()))));
            } else {
                yards.setQty(new BigDecimal(ycDecimalFormat.format(yards.getYardsQty().subtract(yards.getBalanceQty()))));
            }
        }
    }

    /** Recalculate the order detail quantities from its yards. */
    public static void refreshExpectedQty(OrderDetailVO orderDetail, boolean ignoreFixYards) {
        // Passes priceView false, so every yard counts, and forwards ignoreFixYards as
        // deleteCurYards.
        recalcOrderDetailQty(orderDetail, false, ignoreFixYards);
    }

    /** Recalculate the order detail quantities from its yards, optionally counting only logistics yards. */
    public static void recalcOrderDetailQty(OrderDetailVO orderDetail, boolean priceView, boolean deleteCurYards) {
        // With yards, quantities are summed per unit id across yards, using the cut detail qty for
        // cut yards; when priceView is true only logistics yards count. Without yards every
        // quantity is zeroed, unless deleteCurYards is true, in which case the detail is left
        // unchanged.
        if (!CollectionUtils.isListNullOrEmpty(orderDetail.getDetailYards())) {
            // map sums units other than the valuation unit. validYardsMap and validUseAreaMap sum
            // the valuation unit's yards quantity and the yard's qty. totalYardsMap keeps one
            // total under "yardsExpectedKey" for yards without parallel units. Keys are unit ids
            // as strings.
            Map<String, BigDecimal> map = new HashMap<>();
            Map<String, BigDecimal> validYardsMap = new HashMap<>();
            Map<String, BigDecimal> validUseAreaMap = new HashMap<>();
            Map<String, BigDecimal> totalYardsMap = new HashMap<>();
            BigDecimal yardsQty;
            BigDecimal newExpectedQty;
            for (OrderDetailYardsVO yardsVO : orderDetail.getDetailYards()) {
                if (priceView && !yardsVO.getLogistics()) continue;

                // A yard without parallel units adds its whole quantity to the single total.
                // Example: an uncut yard of 30 and a cut yard with cut detail 12 give a total of
                // 42.
                if (CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList())) {
                    yardsQty = (yardsVO.getCut()) ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();
                    BigDecimal old = BigDecimalUtils.nullToZero(totalYardsMap.get("yardsExpectedKey"));
                    totalYardsMap.put("yardsExpectedKey", old.add(yardsQty));
                    continue;
                }

                for (OrderParallelUnitYardsVO unitYards : yardsVO.getParallelUnitList()) {
                    long unitId = unitYards.getUnitId();
                    // Other units sum only yards quantities. The valuation unit also sums the
                    // yard's qty, which later becomes the display and use quantity.
                    if (unitId != orderDetail.getValuationUnitId()) {
                        newExpectedQty = BigDecimalUtils.nullToZero(map.get(String.valueOf(unitId)));
                        newExpectedQty = newExpectedQty.add((yardsVO.getCut()) ? unitYards.getCutDetailQty() : unitYards.getYardsQty());
                        map.put(String.valueOf(unitId), newExpectedQty);
                    } else {
                        yardsQty = (yardsVO.getCut()) ? unitYards.getCutDetailQty() : unitYards.getYardsQty();
                        newExpectedQty = BigDecimalUtils.nullToZero(validYardsMap.get(String.valueOf(unitId)));
                        BigDecimal newDisplayQty = BigDecimalUtils.nullToZero(validUseAreaMap.get(String.valueOf(unitId)));
                        validYardsMap.put(String.valueOf(unitId), newExpectedQty.add(yardsQty));
                        validUseAreaMap.put(String.valueOf(unitId), newDisplayQty.add(yardsVO.getQty()));
                    }
                }
            }

            // Every unit of the detail is overwritten from the sums, so a unit with no matching
            // yards gets zero. Example: valuation unit yards 30 and 12 with qty 28 and 10 give
            // expected 42 and display 38.
            OrderParallelUnitVO parallelUnitVO = null;
            if (!CollectionUtils.isListNullOrEmpty(orderDetail.getParallelUnitList())) {
                for (OrderParallelUnitVO unitVO : orderDetail.getParallelUnitList()) {
                    if (unitVO.getUnitId() != orderDetail.getValuationUnitId()) {
                        newExpectedQty = BigDecimalUtils.nullToZero(map.get(String.valueOf(unitVO.getUnitId())));
                        unitVO.setExpectedOutboundQty(newExpectedQty);
                        unitVO.setDisplayQty(newExpectedQty);
                    } else {
                        newExpectedQty = BigDecimalUtils.nullToZero(validYardsMap.get(String.valueOf(unitVO.getUnitId())));
                        BigDecimal newDisplayQty = BigDecimalUtils.nullToZero(validUseAreaMap.get(String.valueOf(unitVO.getUnitId())));
                        unitVO.setExpectedOutboundQty(newExpectedQty);
                        unitVO.setDisplayQty(newDisplayQty);
                    }
                    if (unitVO.getUnitId() == orderDetail.getValuationUnitId()) {
                        parallelUnitVO = unitVO;
                    }
                }
            } else {
                // Without detail parallel units only the expected quantity is set, from the plain
                // total; display and use quantities keep their values.
                orderDetail.setExpectedOutboundQty(BigDecimalUtils.nullToZero(totalYardsMap.get("yardsExpectedKey")));
            }
            // When the valuation unit is among the detail's units, its values are copied onto the
            // detail. These include the delivered, current delivery and loss quantities, which
            // this method doesn't recalculate.
            if (parallelUnitVO != null) {
                orderDetail.setExpectedOutboundQty(parallelUnitVO.getExpectedOutboundQty());
                orderDetail.setDisplayQty(parallelUnitVO.getDisplayQty());
                orderDetail.setLocalUseQty(parallelUnitVO.getDisplayQty());
                orderDetail.setDisplayDeldQty(parallelUnitVO.getDisplayDeldQty());
                orderDetail.setDisplayDelyQtyNow(parallelUnitVO.getDisplayDelyQtyNow());
                orderDetail.setLossQty(parallelUnitVO.getLossQty());
            }
        } else if (!deleteCurYards) {
            // On the clearing path both the detail's units and the detail itself are zeroed.
            if (orderDetail.getParallelUnitList() != null) {
                for (OrderParallelUnitVO unitVO : orderDetail.getParallelUnitList()) {
                    unitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                    unitVO.setDisplayQty(BigDecimal.ZERO);
                    unitVO.setDisplayDeldQty(BigDecimal.ZERO);
                    unitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    unitVO.setLossQty(BigDecimal.ZERO);
                }
            }
            orderDetail.setExpectedOutboundQty(BigDecimal.ZERO);
            orderDetail.setDisplayQty(BigDecimal.ZERO);
            orderDetail.setLocalUseQty(BigDecimal.ZERO);
            orderDetail.setDisplayDeldQty(BigDecimal.ZERO);
            orderDetail.setDisplayDelyQtyNow(BigDecimal.ZERO);
            orderDetail.setLossQty(BigDecimal.ZERO);
        }
    }


    /**
     * Recalculate yards quantities from the balance inputs of the yard data.
     */
    public static void recalcYardsQty(YardDataVO yardData, OrderDetailYardsVO shopListVO, YCDecimalFormat yCDecimalFormat) {
        // Mode 1 recomputes from the yard's yards or cut quantity, using the balance inputs held
        // on yardData.
        applyInputYardsCore(1, yardData.labelQtyMode, yardData.inputBalanceQty, yardData.inputBalanceSign,
                yardData.inputLabelBalanceQty, yardData.inputLabelBalanceSign, shopListVO, yCDecimalFormat, null);
    }

    /**
     * Sync valuation unit yards, then recalculate from the current balances of the yard.
     */
    public static void recalcCutYards(YardDataVO yardData, OrderDetailYardsVO shopListVO, YCDecimalFormat yCDecimalFormat) {
        // The sync must come first: it sets the yard's yards and cut detail quantities from the
        // valuation unit. Mode 7 then recomputes from those values and the balances already on the
        // yard, ignoring the input balances.
        syncValuationUnitYards(yardData, shopListVO);
        applyInputYardsCore(7, yardData.labelQtyMode, yardData.inputBalanceQty, yardData.inputBalanceSign,
                yardData.inputLabelBalanceQty, yardData.inputLabelBalanceSign, shopListVO, yCDecimalFormat, null);
    }


    /**
     * Convert balance-qty to yards-qty.
     * Syncs valuation unit yards before calculation.
     */
    public static void recalcParallelYards(YardDataVO yardData, OrderDetailYardsVO shopListVO, YCDecimalFormat yCDecimalFormat) {
        // The sync runs only for parallel-unit products that have expected parallel units; mode 1
        // then recomputes as in recalcYardsQty.
        if (yardData.orderProductFlags.isParallUnitFlag() && yardData.expectedParallelUnits != null
                && !yardData.expectedParallelUnits.isEmpty()) {
            syncValuationUnitYards(yardData, shopListVO);
        }
        applyInputYardsCore(1, yardData.labelQtyMode,
                yardData.inputBalanceQty, yardData.inputBalanceSign, yardData.inputLabelBalanceQty,
                yardData.inputLabelBalanceSign, shopListVO, yCDecimalFormat, null);
    }

    /**
     * Apply input yards balance in quantity mode.
     */
    public static void applyInputYards(boolean labelQtyMode, BigDecimal inputBalanceQty, String inputBalanceSign,
                                  BigDecimal inputLabelBalanceQty, String inputLabelBalanceSign, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat) {
        // Takes explicit inputs; hasInvalidBalanceInput uses it to try new inputs on a copied
        // yard.
        applyInputYardsCore(1, labelQtyMode,
                inputBalanceQty, inputBalanceSign, inputLabelBalanceQty,
                inputLabelBalanceSign, yardsVO, ycDecimalFormat, null);
    }

    /**
     * Apply the order detail's input balances to a yard in quantity mode.
     */
    public static void applyDetailInputYards(boolean labelQtyMode, OrderDetailVO orderDetailVO, OrderDetailYardsVO yardsVO,
                                             YCDecimalFormat ycDecimalFormat) {
        // The detail's stored input amounts are passed as they are, and the core reads them
        // without a null check, so they must be set.
        applyInputYardsCore(1, labelQtyMode, orderDetailVO.getInputBalanceQty(), orderDetailVO.getInputBalanceSign(),
                orderDetailVO.getInputLabelBalanceQty(), orderDetailVO.getInputLabelBalanceSign(), yardsVO, ycDecimalFormat, null);
    }

    /**
     * Unified input balance calculation.
     * Modes: 1 qty, 2 qty from label qty, 3 cut from label qty, 4 cut from qty, 6 label qty from yards, 7 recalc from balances.
     */
    public static void applyInputYardsCore(int flagMode, boolean labelQtyMode, BigDecimal inputBalanceQty, String inputBalanceSign, BigDecimal inputLabelBalanceQty,
                                     String inputLabelBalanceSign, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat, YardDataVO yardData) {
        // yardsQty is the base for label-qty modes 1 and 6 and for non-label mode 1: the cut
        // detail quantity of a cut yard, else the yards quantity.
        BigDecimal yardsQty = (yardsVO.getCut()) ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();
        // A zero multiplier or divisor is read as 1, so times 0 or division 0 leaves the value
        // unchanged instead of zeroing it or dividing by zero. A negative amount with times or
        // division fails the > 0 tests below and leaves the value as it was.
        if (("times".equals(inputBalanceSign) || "division".equals(inputBalanceSign)) && inputBalanceQty.compareTo(BigDecimal.ZERO) == 0) {
            inputBalanceQty = BigDecimal.ONE;
        }

        if (("times".equals(inputLabelBalanceSign) || "division".equals(inputLabelBalanceSign)) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) == 0) {
            inputLabelBalanceQty = BigDecimal.ONE;
        }

        // Mode 7 ignores the inputs. Otherwise the nested ifs pick the label-qty branch: mode 1
        // sits at the last else, mode 2 just before it, then 3, 4 and 6. Any other mode changes
        // nothing in label-qty mode.
        if (flagMode == 7) {
            recalcYardQty(labelQtyMode, yardsVO, ycDecimalFormat);
        } else if (labelQtyMode) {
            if (flagMode != 1) {
                if (flagMode != 2) {
                    if (flagMode != 3) {
                        if (flagMode != 4) {
                            if (flagMode == 6) {
                                // Recalculate label qty from yards
                                BigDecimal dealVal;
                                // Mode 6 first derives label qty from the base: plusOrMinus
                                // subtracts the balance, times multiplies and division divides.
                                if ("plusOrMinus".equals(inputBalanceSign)) {
                                    dealVal = yardsQty.subtract(inputBalanceQty);
                                } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                    dealVal = new BigDecimal(ycDecimalFormat.format(yardsQty.multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                                } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                    dealVal = new BigDecimal(ycDecimalFormat.format(yardsQty.divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                                } else {
                                    dealVal = yardsQty;
                                }
                                yardsVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(dealVal)));
                                // For list rows carrying the empty-balance mark, the resets below
                                // happen without a toast.
                                boolean isEmptyBalance = yardsVO instanceof OrderDetailYardsListVO && ((OrderDetailYardsListVO) yardsVO).isEmptyBalance();
                                IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                                Context context = service.getApplication();
                                boolean kip = false;
                                // Unless yardData is multi-parallel and the yard is cut, a label
                                // qty of zero or less is undone. The balance is zeroed, label qty
                                // becomes the base quantity, and kip keeps that balance from being
                                // rewritten below. Example: base 5 with plusOrMinus 6 gives label
                                // −1, which is reset to balance 0 and label 5.
                                if (!(yardData != null && yardData.multiParallelFlag && yardsVO.getCut()) && !(yardsVO.getLabelQty().compareTo(BigDecimal.ZERO) > 0)) {
                                    yardsVO.setBalanceQty(BigDecimal.ZERO);
                                    yardsVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(yardsQty)));
                                    kip = true;
                                    if (!isEmptyBalance) {
                                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.tip_emptyBalanceQty));
                                    }
                                }
                                // Recalculate qty from label qty
                                BigDecimal qtyVal;
                                // Qty is derived from the label qty, possibly reset above, with
                                // the label balance input.
                                if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                                    qtyVal = yardsVO.getLabelQty().subtract(inputLabelBalanceQty);
                                } else if ("times".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                    qtyVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().multiply(inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                                } else if ("division".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                    qtyVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().divide(inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                                } else {
                                    qtyVal = yardsVO.getLabelQty();
                                }
                                yardsVO.setQty(new BigDecimal(ycDecimalFormat.format(qtyVal)));
                                boolean kip2 = false;
                                // The same reset applies to qty: a non-positive qty zeroes the
                                // label balance, qty takes the label qty, and kip2 keeps that
                                // zero.
                                if (!(yardData != null && yardData.multiParallelFlag && yardsVO.getCut()) && !(yardsVO.getQty().compareTo(BigDecimal.ZERO) > 0)) {
                                    yardsVO.setLabelBalanceQty(BigDecimal.ZERO);
                                    yardsVO.setQty(yardsVO.getLabelQty());
                                    kip2 = true;
                                    if (!isEmptyBalance) {
                                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.tip_emptyLabelBalanceQty));
                                    }
                                }

                                // Set balance quantities unless they were reset above
                                if (!kip) {
                                    if ("plusOrMinus".equals(inputBalanceSign)) {
                                        yardsVO.setBalanceQty(inputBalanceQty);
                                    } else {
                                        // For times or division the stored balance is the gap the
                                        // factor produced. Example: base 100 times 0.95 gives
                                        // label 95 and balance 5.
                                        yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getLabelQty()));
                                    }
                                }
                                if (!kip2) {
                                    if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                                        yardsVO.setLabelBalanceQty(inputLabelBalanceQty);
                                    } else {
                                        yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                                    }
                                }
                            }
                        } else {
                            // Recalculate label qty from qty
                            BigDecimal dealVal = yardsVO.getQty();
                            // Mode 4 works backwards from qty. plusOrMinus adds the label balance
                            // back, times divides and division multiplies, the inverse of the
                            // forward step. Example: qty 90 with label balance plusOrMinus 8 gives
                            // label qty 98.
                            if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                                dealVal = dealVal.add(inputLabelBalanceQty);
                            } else if ("times".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.divide(inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                            } else if ("division".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.multiply(inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                            }
                            yardsVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(dealVal)));
                            // Recalculate cut qty
                            BigDecimal cutQty;
                            // The cut quantity is rebuilt from label qty with the inverse of the
                            // balance operation. Example: label 98 with balance plusOrMinus 2
                            // gives cut 100.
                            if ("plusOrMinus".equals(inputBalanceSign)) {
                                cutQty = yardsVO.getLabelQty().add(inputBalanceQty);
                            } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                cutQty = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                            } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                                cutQty = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                            } else {
                                cutQty = yardsVO.getLabelQty();
                            }
                            // A result equal to the full yards quantity means no cut, so cut is
                            // cleared and the cut detail quantity zeroed. Any other result, larger
                            // or smaller, becomes a cut of that size.
                            if (cutQty.compareTo(yardsVO.getYardsQty()) == 0) {
                                yardsVO.setCut(false);
                                yardsVO.setCutDetailQty(BigDecimal.ZERO);
                            } else {
                                yardsVO.setCut(true);
                                yardsVO.setCutDetailQty(cutQty);
                            }
                            // The base for the balances is read again after the cut decision so
                            // that it matches the new cut state.
                            BigDecimal yardsQty_ = (yardsVO.getCut()) ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();
                            // Set balance quantities
                            if ("plusOrMinus".equals(inputBalanceSign)) {
                                yardsVO.setBalanceQty(inputBalanceQty);
                            } else {
                                yardsVO.setBalanceQty(yardsQty_.subtract(yardsVO.getLabelQty()));
                            }
                            if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                                yardsVO.setLabelBalanceQty(inputLabelBalanceQty);
                            } else {
                                yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                            }

                            IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                            Context context = service.getApplication();
                            // The toasts only warn: a cut above the yards quantity, or not above
                            // zero, is still stored.
                            if (cutQty.compareTo(yardsVO.getYardsQty()) > 0) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.input_cut_yards_tip));
                            } else if (cutQty.compareTo(BigDecimal.ZERO) <= 0) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_yardsQty));
                            }
                        }
                    } else {
                        // Recalculate qty from label qty
                        BigDecimal dealVal = yardsVO.getLabelQty();
                        // Mode 3 derives qty forward from label qty with the label balance input,
                        // but keeps it in dealVal until the cut is set.
                        if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                            dealVal = dealVal.subtract(inputLabelBalanceQty);
                        } else if ("times".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                            dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.multiply(inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                        } else if ("division".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                            dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.divide(inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                        }
                        // Recalculate cut qty
                        BigDecimal cutQty;
                        // The cut comes from label qty through the inverse balance operation, as
                        // in mode 4. Example: label 95 with balance times 0.95 gives cut 100.
                        if ("plusOrMinus".equals(inputBalanceSign)) {
                            cutQty = yardsVO.getLabelQty().add(inputBalanceQty);
                        } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                            cutQty = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                        } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                            cutQty = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                        } else {
                            cutQty = yardsVO.getLabelQty();
                        }
                        if (cutQty.compareTo(yardsVO.getYardsQty()) == 0) {
                            yardsVO.setCut(false);
                            yardsVO.setCutDetailQty(BigDecimal.ZERO);
                        } else {
                            yardsVO.setCut(true);
                            yardsVO.setCutDetailQty(cutQty);
                        }
                        // Qty is written only after the cut, and the balances below then use the
                        // new base.
                        yardsVO.setQty(new BigDecimal(ycDecimalFormat.format(dealVal)));
                        BigDecimal yardsQty_ = (yardsVO.getCut()) ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();

                        // Set balance quantities
                        if ("plusOrMinus".equals(inputBalanceSign)) {
                            yardsVO.setBalanceQty(inputBalanceQty);
                        } else {
                            yardsVO.setBalanceQty(yardsQty_.subtract(yardsVO.getLabelQty()));
                        }
                        if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                            yardsVO.setLabelBalanceQty(inputLabelBalanceQty);
                        } else {
                            yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                        }

                        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                        Context context = service.getApplication();
                        // As in mode 4, these toasts only warn and the stored cut stays.
                        if (cutQty.compareTo(yardsVO.getYardsQty()) > 0) {
                            ToastUtils.showShortToast(context, context.getResources().getString(R.string.input_cut_yards_tip));
                        } else if (cutQty.compareTo(BigDecimal.ZERO) <= 0) {
                            ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_yardsQty));
                        }
                    }
                } else {
                    // Recalculate qty from label qty
                    BigDecimal dealVal = yardsVO.getLabelQty();
                    // Mode 2 only derives qty from the current label qty, leaving the cut state
                    // and yards alone, but both balances are rewritten. The balance uses the base
                    // read at the top of the method.
                    if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                        dealVal = dealVal.subtract(inputLabelBalanceQty);
                    } else if ("times".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                        dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.multiply(inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                    } else if ("division".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                        dealVal = new BigDecimal(ycDecimalFormat.format(dealVal.divide(inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                    }
                    yardsVO.setQty(new BigDecimal(ycDecimalFormat.format(dealVal)));

                    // Set balance quantities
                    if ("plusOrMinus".equals(inputBalanceSign)) {
                        yardsVO.setBalanceQty(inputBalanceQty);
                    } else {
                        yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getLabelQty()));
                    }
                    if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                        yardsVO.setLabelBalanceQty(inputLabelBalanceQty);
                    } else {
                        yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                    }
                }
            } else {
                // Recalculate label qty from yards
                BigDecimal labelVal;
                // Mode 1 derives label qty from the base, then qty from label qty, then stores
                // both balances. Example with a format keeping one decimal: base 100 and balance
                // plusOrMinus 2 give label 98. A label balance of times 0.9 then gives qty 88.2,
                // with balance 2 and label balance 98 − 88.2 = 9.8. Unlike mode 6, nothing is
                // reset when a result isn't positive.
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    labelVal = yardsQty.subtract(inputBalanceQty);
                } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    labelVal = new BigDecimal(ycDecimalFormat.format(yardsQty.multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    labelVal = new BigDecimal(ycDecimalFormat.format(yardsQty.divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    labelVal = yardsQty;
                }
                yardsVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(labelVal)));
                // Recalculate qty from label qty
                BigDecimal qtyVal;
                if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                    qtyVal = yardsVO.getLabelQty().subtract(inputLabelBalanceQty);
                } else if ("times".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    qtyVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().multiply(inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(inputLabelBalanceSign) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    qtyVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getLabelQty().divide(inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    qtyVal = yardsVO.getLabelQty();
                }
                yardsVO.setQty(new BigDecimal(ycDecimalFormat.format(qtyVal)));
                // Set balance quantities
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    yardsVO.setBalanceQty(inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getLabelQty()));
                }
                if ("plusOrMinus".equals(inputLabelBalanceSign)) {
                    yardsVO.setLabelBalanceQty(inputLabelBalanceQty);
                } else {
                    yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                }
            }
        } else {
            // Outside label-qty mode only the balance input counts, and mode 1 derives qty from
            // the base. Example: base 50 with division 2 gives qty 25 and balance 50 − 25 = 25.
            // With plusOrMinus 3 it gives qty 47 and balance 3.
            if (flagMode == 1) {
                BigDecimal qtyBalanceVal;
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    qtyBalanceVal = yardsQty.subtract(inputBalanceQty);
                } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    qtyBalanceVal = new BigDecimal(ycDecimalFormat.format(yardsQty.multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    qtyBalanceVal = new BigDecimal(ycDecimalFormat.format(yardsQty.divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    qtyBalanceVal = yardsQty;
                }
                yardsVO.setQty(new BigDecimal(ycDecimalFormat.format(qtyBalanceVal)));
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    yardsVO.setBalanceQty(inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getQty()));
                }
            } else if (flagMode == 4) {
                // Recalculate cut qty from qty
                BigDecimal dealVal;
                // Mode 4 rebuilds the cut from qty with the inverse operation. Example: yards 40,
                // qty 30 and plusOrMinus 2 give cut true with cut detail 32 and balance 2. A
                // result of exactly 40 clears the cut instead.
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    dealVal = yardsVO.getQty().add(inputBalanceQty);
                } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    dealVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getQty().divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    dealVal = new BigDecimal(ycDecimalFormat.format(yardsVO.getQty().multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    dealVal = yardsVO.getQty();
                }
                if (dealVal.compareTo(yardsVO.getYardsQty()) == 0) {
                    yardsVO.setCut(false);
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                } else {
                    yardsVO.setCut(true);
                    yardsVO.setCutDetailQty(dealVal);
                }
                BigDecimal yardsQty_ = (yardsVO.getCut()) ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();
                // Set balance quantity
                if ("plusOrMinus".equals(inputBalanceSign)) {
                    yardsVO.setBalanceQty(inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(yardsQty_.subtract(yardsVO.getQty()));
                }

                IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                Context context = service.getApplication();
                // The warnings don't undo the cut set above.
                if (dealVal.compareTo(yardsVO.getYardsQty()) > 0) {
                    ToastUtils.showShortToast(context, context.getResources().getString(R.string.input_cut_yards_tip));
                } else if (dealVal.compareTo(BigDecimal.ZERO) <= 0) {
                    ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_input_yards_error_yardsQty));
                }
            }

            // No label quantities outside label-qty mode
            yardsVO.setLabelQty(BigDecimal.ZERO);
            yardsVO.setLabelBalanceQty(BigDecimal.ZERO);
        }
    }

    /**
     * Recalculate qty and cut from the label qty of the yard.
     */
    public static void applyLabelQtyMode(YardDataVO yardData, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat) {
        // Outside label-qty mode, mode 3 only sets the label fields to zero, because the non-label
        // branch handles modes 1 and 4 alone.
        applyInputYardsCore(3, yardData.labelQtyMode,
                yardData.inputBalanceQty, yardData.inputBalanceSign, yardData.inputLabelBalanceQty,
                yardData.inputLabelBalanceSign, yardsVO, ycDecimalFormat, null);
    }

    /**
     * Recalculate cut from the qty of the yard.
     */
    public static void applyCutMode(YardDataVO yardData, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat) {
        // In label-qty mode, mode 4 rebuilds label qty, cut and both balances from qty; otherwise
        // it rebuilds the cut and the balance.
        applyInputYardsCore(4, yardData.labelQtyMode,
                yardData.inputBalanceQty, yardData.inputBalanceSign, yardData.inputLabelBalanceQty,
                yardData.inputLabelBalanceSign, yardsVO, ycDecimalFormat, null);
    }

    /**
     * Recalculate label qty and qty from the yards, resetting balances that lead to non-positive values.
     */
    public static void applyBalanceLabelQty(YardDataVO yardData, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat) {
        // Only this caller passes yardData, which mode 6 reads to skip its resets for cut yards of
        // multi-parallel data. Outside label-qty mode, mode 6 only zeroes the label fields.
        applyInputYardsCore(6, yardData.labelQtyMode,
                yardData.inputBalanceQty, yardData.inputBalanceSign, yardData.inputLabelBalanceQty,
                yardData.inputLabelBalanceSign, yardsVO, ycDecimalFormat, yardData);
    }

    /**
     * Copy the valuation unit's yards quantities onto the yard.
     */
    public static void syncValuationUnitYards(YardDataVO yardData, OrderDetailYardsVO detailYardsVO) {
        // Does nothing without a valuation parallel unit, a valuation unit id, a yard, or parallel
        // units on the yard. Otherwise the first unit entry matching the detail's valuation unit
        // id gives the yard its yards quantity and cut detail quantity. The yard's cut flag isn't
        // changed.
        if (yardData.valuationParallelUnit == null || yardData.orderDetail.getValuationUnitId() == 0 || detailYardsVO == null) return;

        List<OrderParallelUnitYardsVO> yardsVOList = detailYardsVO.getParallelUnitList();
        if (yardsVOList == null || yardsVOList.isEmpty()) return;

        for (OrderParallelUnitYardsVO yardsVO : yardsVOList) {
            if (yardData.orderDetail.getValuationUnitId() == yardsVO.getUnitId()) {
                detailYardsVO.setYardsQty(yardsVO.getYardsQty());
                detailYardsVO.setCutDetailQty(yardsVO.getCutDetailQty());
                break;
            }
        }
    }


    /**
     * Copy the yard's cut quantity onto its valuation unit.
     */
    public static void syncCutDetailToUnit(YardDataVO yardData, OrderDetailYardsVO detailYardsVO) {
        // Works in the opposite direction to syncValuationUnitYards and for the cut quantity only.
        // The yard's cut detail quantity is written onto its matching valuation unit entry, and
        // that unit's yards quantity stays as it is.
        if (yardData.valuationParallelUnit == null || yardData.orderDetail.getValuationUnitId() == 0 || detailYardsVO == null) return;

        List<OrderParallelUnitYardsVO> yardsVOList = detailYardsVO.getParallelUnitList();
        if (yardsVOList == null || yardsVOList.isEmpty()) return;

        for (OrderParallelUnitYardsVO yardsVO : yardsVOList) {
            if (yardData.orderDetail.getValuationUnitId() == yardsVO.getUnitId()) {
                yardsVO.setCutDetailQty(detailYardsVO.getCutDetailQty());
                break;
            }
        }
    }

    /**
     * Copy a yards row's values into the cached yard with the same invDetailId.
     */
    public static void syncCachedYardsRow(YardDataVO yardData, OrderDetailYardsListVO newYardsListVO) {
        long detailId = ParseUtils.unboxLong(yardData.orderDetail.getId());
        // Reads the cached list under "detailId@0", the key putYardsCache writes for every cached
        // detail.
        List<OrderDetailYardsVO> yardsVOList = PrintDataManager.getInstance().getYardsMap().get(detailId + "@" + 0);
        if (CollectionUtils.isListNullOrEmpty(yardsVOList)) return;

        for (OrderDetailYardsVO oldYardsVO : yardsVOList) {
            long oldYardsInvDetailId = ParseUtils.unboxLong(oldYardsVO.getInvDetailId());
            long newYardsInvDetailId = ParseUtils.unboxLong(newYardsListVO.getInvDetailId());
            // Rows match by a non-zero invDetailId, and every cached row with that id is updated,
            // not only the first. Quantities, cut, logistics, selection and parallel units are
            // taken from the new row; the cached row's other fields stay.
            if (oldYardsInvDetailId != 0 && oldYardsInvDetailId == newYardsInvDetailId) {
                oldYardsVO.setBalanceQty(newYardsListVO.getBalanceQty());
                oldYardsVO.setQty(newYardsListVO.getQty());
                oldYardsVO.setCut(newYardsListVO.getCut());
                oldYardsVO.setLogistics(newYardsListVO.getLogistics());
                oldYardsVO.setLogisticsNow(newYardsListVO.getLogisticsNow());
                oldYardsVO.setYardsQty(newYardsListVO.getYardsQty());
                oldYardsVO.setCutQty(newYardsListVO.getCutQty());
                oldYardsVO.setCutDetailQty(newYardsListVO.getCutDetailQty());
                oldYardsVO.setSelected(newYardsListVO.isSelected());
                oldYardsVO.setLabelBalanceQty(newYardsListVO.getLabelBalanceQty());
                oldYardsVO.setLabelQty(newYardsListVO.getLabelQty());
                oldYardsVO.setParallelUnitList(newYardsListVO.getParallelUnitList());
                oldYardsVO.setLogisticsFix(newYardsListVO.getLogisticsFix());
            }
        }
    }

    // ========== Yards cache operations ==========

    /**
     * Clear selected yards in cache.
     */
    public static void clearSelectedYards(OrderDetailVO orderDetail) {
        long orderDetailId = ParseUtils.unboxLong(orderDetail.getId());
        List<OrderDetailYardsVO> yardsVOList = orderDetail.getDetailYards();
        // Returns without touching the cache when the detail id is negative or the detail has no
        // yards of its own, even if the cache holds rows under its key. Otherwise every cached row
        // under "detailId@0" is unselected.
        if (orderDetailId < 0 || CollectionUtils.isListNullOrEmpty(yardsVOList)) return;

        String key = orderDetailId + "@0";
        List<OrderDetailYardsVO> orderDetailYardsVOs = PrintDataManager.getInstance().getYardsMap().get(key);
        if (!CollectionUtils.isListNullOrEmpty(orderDetailYardsVOs)) {
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailYardsVOs) {
                orderDetailYardsVO.setSelected(false);
            }
        }
    }

    /**
     * Cache the yards of the order's details once per page.
     */
    public static void cacheOrderYards(Activity activity, BillDetailModel model, OrderVO orderVO, boolean reload) {
        String pageKey = activity.toString();
        // activity.toString() identifies the page instance. The cache is rebuilt only when that
        // key differs from what PrefUtils returns for "cacheYardsPage", and only for orders that
        // aren't new and have an order type, product flags and an order object.
        if (!pageKey.equals(PrefUtils.getStoredString(activity, "cacheYardsPage")) && !model.isNewOrder
                && !TextUtils.isEmpty(model.orderType) && model.orderProductFlags != null && orderVO != null) {
            List<OrderDetailVO> details = orderVO.getDetails();
            // Process orders cache their out-details, while hasInvalidBalanceInput checks the
            // in-details of the same types.
            if (model.orderType.startsWith("process")) {
                details = orderVO.getOutDetails();
            }
            // A fresh map replaces the whole cache, so yards cached earlier for other orders are
            // dropped.
            HashMap<String, List<OrderDetailYardsVO>> yardsMap = new HashMap<>();
            if (!CollectionUtils.isListNullOrEmpty(details)) {
                for (OrderDetailVO detailVO : details) {
                    putYardsCache(detailVO, detailVO.getDetailYards(), yardsMap, reload);
                }
            }
            PrintDataManager.getInstance().setYardsMap(yardsMap);
            // Stores the page key together with the "cacheYardsPage" name; clearYardsCache writes
            // to the same name so the guard above sees a different value.
            PrefUtils.putString(activity, pageKey, "cacheYardsPage");
        }
    }

    /**
     * Cache the yards of the model's order.
     */
    public static void cacheModelYards(Activity activity, BillDetailModel model, boolean reload) {
        // Uses model.orderDetailVo as the order, under the same page and model guards.
        cacheOrderYards(activity, model, model.orderDetailVo, reload);
    }

    /**
     * Replace the yards cache with the yards of one detail.
     */
    public static void cacheDetailYards(OrderDetailVO orderDetailVO) {
        HashMap<String, List<OrderDetailYardsVO>> yardsMap = new HashMap<>();
        // Replaces the whole cache with this one detail, with reload false. A detail with no yards
        // or no positive id leaves the cache empty.
        putYardsCache(orderDetailVO, orderDetailVO.getDetailYards(), yardsMap, false);
        PrintDataManager.getInstance().setYardsMap(yardsMap);
    }

    /**
     * Replace the yards cache with the given yards of one detail.
     */
    public static void cacheYardsList(OrderDetailVO orderDetailVO, List<OrderDetailYardsVO> yardsList) {
        HashMap<String, List<OrderDetailYardsVO>> yardsMap = new HashMap<>();
        // Works like cacheDetailYards, but caches the given list under the detail's keys instead
        // of the detail's own yards.
        putYardsCache(orderDetailVO, yardsList, yardsMap, false);
        PrintDataManager.getInstance().setYardsMap(yardsMap);
    }

    /**
     * Put a copy of the yards under "detailId@0" and "detailId@batchId".
     */
    private static void putYardsCache(OrderDetailVO orderDetailVO, List<OrderDetailYardsVO> yardsList,
                                      Map<String, List<OrderDetailYardsVO>> yardsMap, boolean reload) {
        long detailId = ParseUtils.unboxLong(orderDetailVO.getId());
        // Only details with a positive id and at least one yard are cached. Before copying, the
        // source yards themselves change: rows that aren't input become selected, and logisticsFix
        // takes the current logistics flag.
        if (detailId > 0 && !CollectionUtils.isListNullOrEmpty(yardsList)) {
            String key = detailId + "@0";
            // Example: detail 15 with batch 7 gets keys "15@0" and "15@7"; with batch id 0 both
            // keys are "15@0".
            String batchKey = detailId + "@" + ParseUtils.unboxLong(orderDetailVO.getInvBatchId());
            try {
                for (OrderDetailYardsVO yardsVO : yardsList) {
                    if (!yardsVO.getInput()) {
                        yardsVO.setSelected(true);
                    }
                    yardsVO.setLogisticsFix(yardsVO.getLogistics());
                }
                List<OrderDetailYardsVO> copyList = SerializeUtils.copyList(yardsList);
                // Both keys get the same list object, so a change made through one key shows
                // through the other.
                yardsMap.put(batchKey, copyList);
                yardsMap.put(key, copyList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // ========== OrderDetailVO quantity calculation ==========

    /**
     * Apply balances in label-qty mode.
     */
    public static void applyYardsWithInput(String targetOrderType, OrderDetailVO orderDetailVO, String inputBalanceSign, BigDecimal inputBalanceQty,
                                    String inputLabelBalanceSign, BigDecimal inputLabelBalanceQty, int... flagModes) {
        // hasInput true asks for label-qty mode, but applyYardsCore still turns it off for
        // transfer and processOut.
        applyYardsCore(true, targetOrderType, orderDetailVO, inputBalanceSign, inputBalanceQty,
                inputLabelBalanceSign, inputLabelBalanceQty, flagModes);
    }
    /**
     * Apply balances without label qty.
     */
    public static void applyYards(String targetOrderType, OrderDetailVO orderDetailVO, String inputBalanceSign, BigDecimal inputBalanceQty, int... flagModes) {
        // Passes a zero plusOrMinus label balance. With hasInput false, the label qty and label
        // balance are zeroed after each mode.
        applyYardsCore(false, targetOrderType, orderDetailVO, inputBalanceSign, inputBalanceQty,
                "plusOrMinus", BigDecimal.ZERO, flagModes);
    }


    /**
     * Core implementation for applying input balance computations.
     * Label-qty modes: 1 balance qty, 2 expected qty, 3 use qty, 4 label balance qty, 5 label qty from use qty,
     * 6 label qty from expected qty. Otherwise: 1 balance qty, 2 expected qty, 3 use qty.
     */
    public static void applyYardsCore(boolean hasInput, String targetOrderType, OrderDetailVO orderDetailVO, String inputBalanceSign, BigDecimal inputBalanceQty,
                               String inputLabelBalanceSign, BigDecimal inputLabelBalanceQty, int... flagModes) {
        // The modes in flagModes run in the given order on orderDetailVO, and later modes read
        // fields written by earlier ones, so the order decides the result. Example in label-qty
        // mode with balance plusOrMinus 0.5, label balance plusOrMinus 0.25, pieceQty 4, expected
        // qty 100 and modes 6, 3, 4, 1: label qty 100 − 2 = 98, use qty 98 − 1 = 97, label balance
        // 1, balance 2.
        boolean isTransfer = "transfer".equals(targetOrderType);
        boolean isProcessOut = "processOut".equals(targetOrderType);
        boolean isLabelQty = hasInput && (!isTransfer && !isProcessOut);
        OrderProductFlags flags = orderDetailVO.getOrderProductFlags();
        YCDecimalFormat ycDecimalFormat = new YCDecimalFormat();
        // Digits come from the detail's product flags, else from the owner's business settings,
        // and local product flags that carry their own digits override both.
        CustomDigitsVO digitsVO = flags != null ? flags.getCustomDigitsVO() : OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO();
        if (orderDetailVO.getLocalOrderProductFlags() != null && orderDetailVO.getLocalOrderProductFlags().getCustomDigitsVO() != null) {
            digitsVO = orderDetailVO.getLocalOrderProductFlags().getCustomDigitsVO();
        }
        ycDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(digitsVO);

        // qtyFormat uses a clone of the digits whose qty minimum digits are set to "6". It formats
        // only the plusOrMinus balance amounts in modes 1 and 4, so those may show differently
        // from the quantities.
        YCDecimalFormat qtyFormat = new YCDecimalFormat();
        CustomDigitsVO cloneDigitsVO = (CustomDigitsVO) SerializeUtils.copyBySerialization(digitsVO);
        cloneDigitsVO.setQtyMinDigits("6");
        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(cloneDigitsVO);

        // A null amount reads as zero and an empty sign as plusOrMinus; a zero factor for times or
        // division becomes 1.
        BigDecimal inputBalanceValue = inputBalanceQty == null ? BigDecimal.ZERO : inputBalanceQty;
        String inputBalanceSignValue = TextUtils.isEmpty(inputBalanceSign) ? "plusOrMinus" : inputBalanceSign;
        if (("times".equals(inputBalanceSignValue) || "division".equals(inputBalanceSignValue)) && inputBalanceValue.compareTo(BigDecimal.ZERO) == 0) {
            inputBalanceValue = BigDecimal.ONE;
        }
        // Transfer and processOut orders ignore the balance input, which becomes zero with
        // plusOrMinus. Their label balance input is kept, but only the label-qty modes use it, and
        // those are off for these types.
        if (isTransfer || isProcessOut) {
            inputBalanceValue = BigDecimal.ZERO;
            inputBalanceSignValue = "plusOrMinus";
        }

        BigDecimal inputLabelBalanceValue = inputLabelBalanceQty == null ? BigDecimal.ZERO : inputLabelBalanceQty;
        String inputLabelBalanceSignValue = TextUtils.isEmpty(inputLabelBalanceSign) ? "plusOrMinus" : inputLabelBalanceSign;
        if (("times".equals(inputLabelBalanceSignValue) || "division".equals(inputLabelBalanceSignValue))
                && inputLabelBalanceValue.compareTo(BigDecimal.ZERO) == 0) {
            inputLabelBalanceValue = BigDecimal.ONE;
        }

        if (flagModes != null && flagModes.length > 0) {
            for (int flagMode : flagModes) {
                if (isLabelQty) {
                    switch (flagMode) {
                        case 1:
                            // In mode 1 with plusOrMinus, the balance is the input times the piece
                            // count, so 0.5 over 4 pieces gives 2. With times or division it is
                            // the gap between expected qty and the label qty left by an earlier
                            // mode.
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setBalanceQty(new BigDecimal(qtyFormat.format(inputBalanceValue.multiply(orderDetailVO.getPieceQty()))));
                            } else if ("times".equals(inputBalanceSignValue)) {
                                orderDetailVO.setBalanceQty(orderDetailVO.getExpectedOutboundQty().subtract(orderDetailVO.getLabelQty()));
                            } else if ("division".equals(inputBalanceSignValue)) {
                                orderDetailVO.setBalanceQty(orderDetailVO.getExpectedOutboundQty().subtract(orderDetailVO.getLabelQty()));
                            }
                            break;
                        case 2:
                            // Mode 2 inverts the balance step starting from label qty: plusOrMinus
                            // adds input × pieces, times divides and division multiplies. Example:
                            // label 98 with plusOrMinus 0.5 over 4 pieces gives expected 100.
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().add(inputBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().divide(inputBalanceValue, 6, RoundingMode.HALF_UP))));
                            } else if ("division".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().multiply(inputBalanceValue))));
                            }
                            break;
                        case 3:
                            // Mode 3 derives use qty forward from label qty. Example with a format
                            // keeping one decimal: label 98 and label balance times 0.9 give use
                            // qty 88.2.
                            if ("plusOrMinus".equals(inputLabelBalanceSignValue)) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().subtract(inputLabelBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputLabelBalanceSignValue) && inputLabelBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().multiply(inputLabelBalanceValue))));
                            } else if ("division".equals(inputLabelBalanceSignValue) && inputLabelBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLabelQty().divide(inputLabelBalanceValue, 6, RoundingMode.HALF_UP))));
                            }
                            break;
                        case 4:
                            // Mode 4 mirrors mode 1 for the label balance, using label qty minus
                            // use qty for times or division.
                            if ("plusOrMinus".equals(inputLabelBalanceSignValue)) {
                                orderDetailVO.setLabelBalanceQty(new BigDecimal(qtyFormat.format(inputLabelBalanceValue.multiply(orderDetailVO.getPieceQty()))));
                            } else if ("times".equals(inputLabelBalanceSignValue)) {
                                orderDetailVO.setLabelBalanceQty(orderDetailVO.getLabelQty().subtract(orderDetailVO.getLocalUseQty()));
                            } else if ("division".equals(inputLabelBalanceSignValue)) {
                                orderDetailVO.setLabelBalanceQty(orderDetailVO.getLabelQty().subtract(orderDetailVO.getLocalUseQty()));
                            }
                            break;
                        case 5:
                            // Mode 5 inverts mode 3 and gives label qty from use qty. Example: use
                            // 97 with plusOrMinus 0.25 over 4 pieces gives label 98.
                            if ("plusOrMinus".equals(inputLabelBalanceSignValue)) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().add(inputLabelBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputLabelBalanceSignValue) && inputLabelBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().divide(inputLabelBalanceValue, 6, RoundingMode.HALF_UP))));
                            } else if ("division".equals(inputLabelBalanceSignValue) && inputLabelBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().multiply(inputLabelBalanceValue))));
                            }
                            break;
                        case 6:
                            // Mode 6 derives label qty from expected qty, the detail-level
                            // counterpart of the first step in applyInputYardsCore.
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().subtract(inputBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().multiply(inputBalanceValue))));
                            } else if ("division".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLabelQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().divide(inputBalanceValue, 6, RoundingMode.HALF_UP))));
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without label qty only modes 1 to 3 act on the balance input, and any other
                    // mode only clears the label fields. Example: expected 100, plusOrMinus 0.5
                    // and 4 pieces give use 98 in mode 3 and balance 2 in mode 1. Mode 2 from use
                    // 98 gives expected 100.
                    switch (flagMode) {
                        case 1:
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setBalanceQty(new BigDecimal(qtyFormat.format(inputBalanceValue.multiply(orderDetailVO.getPieceQty()))));
                            } else if ("times".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setBalanceQty(orderDetailVO.getExpectedOutboundQty().subtract(orderDetailVO.getLocalUseQty()));
                            } else if ("division".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setBalanceQty(orderDetailVO.getExpectedOutboundQty().subtract(orderDetailVO.getLocalUseQty()));
                            }
                            break;
                        case 2:
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().add(inputBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().divide(inputBalanceValue, 6, RoundingMode.HALF_UP))));
                            } else if ("division".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setExpectedOutboundQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getLocalUseQty().multiply(inputBalanceValue))));
                            }
                            break;
                        case 3:
                            if ("plusOrMinus".equals(inputBalanceSignValue)) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().subtract(inputBalanceValue.multiply(orderDetailVO.getPieceQty())))));
                            } else if ("times".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().multiply(inputBalanceValue))));
                            } else if ("division".equals(inputBalanceSignValue) && inputBalanceValue.compareTo(BigDecimal.ZERO) != 0) {
                                orderDetailVO.setLocalUseQty(new BigDecimal(ycDecimalFormat.format(orderDetailVO.getExpectedOutboundQty().divide(inputBalanceValue, 6, RoundingMode.HALF_UP))));
                            }
                            break;
                        default:
                            break;
                    }
                    // The label fields are zeroed after every mode, including modes that changed
                    // nothing.
                    orderDetailVO.setLabelQty(BigDecimal.ZERO);
                    orderDetailVO.setLabelBalanceQty(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * Apply the detail's own input balances.
     */
    public static void applyInputYardsSet(boolean isLabelQtyOrder, String targetOrderType, OrderDetailVO orderDetailVO, int... flagModes) {
        // isLabelQtyOrder decides label-qty mode, and the detail's own stored inputs are fed back
        // into the calculation. Outside label-qty mode the label balance input is dropped.
        if (isLabelQtyOrder) {
            applyYardsWithInput(targetOrderType, orderDetailVO, orderDetailVO.getInputBalanceSign(),
                    orderDetailVO.getInputBalanceQty(), orderDetailVO.getInputLabelBalanceSign(), orderDetailVO.getInputLabelBalanceQty(), flagModes);
        } else {
            applyYards(targetOrderType, orderDetailVO, orderDetailVO.getInputBalanceSign(),
                    orderDetailVO.getInputBalanceQty(), flagModes);
        }
    }

    /**
     * Apply the yard data's balances to the order detail.
     */
    public static void applyYardDataBalance(YardDataVO yardData, OrderDetailVO orderDetailVO) {
        // In label-qty mode, modes 6, 3, 4, 1 derive label qty and use qty from expected qty, then
        // both balances. Otherwise modes 3, 1 derive use qty from expected qty, then the balance.
        // A null yardData leaves the detail unchanged.
        if (yardData != null) {
            if (yardData.labelQtyMode) {
                applyYardsWithInput(yardData.orderType, orderDetailVO, yardData.inputBalanceSign, yardData.inputBalanceQty,
                        yardData.inputLabelBalanceSign, yardData.inputLabelBalanceQty, 6, 3, 4, 1);
            } else {
                applyYards(yardData.orderType, orderDetailVO, yardData.inputBalanceSign, yardData.inputBalanceQty, 3, 1);
            }
        }
    }

    /**
     * Set the owner's default empty-difference label balance on the detail.
     */
    public static void applyDefaultLabelBalance(OrderDetailVO orderDetailVO, OrderProductFlags flags, String orderType) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        OwnerPreferencesOrderVO preferencesOrderVO;
        // Without an owner, a new preferences object is used, and its flag decides whether
        // anything is set.
        if (ownerVO == null) {
            preferencesOrderVO = new OwnerPreferencesOrderVO();
        } else {
            preferencesOrderVO = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO();
        }
        // Only label-qty products whose owner preference for the empty-difference tag is on get
        // the default; other details keep their input label balance.
        if (flags.isLabelQtyFlag() && preferencesOrderVO.getCustomEmptyDiffTagFlag()) {
            String inputBalanceSign = preferencesOrderVO.getCustomEmptyDiffTagVO().getInputBalanceSign();
            BigDecimal customEmptyDiffQty = preferencesOrderVO.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty();
            // Transfer and processOut get a zero plusOrMinus in place of the owner's default.
            if ("transfer".equals(orderType) || "processOut".equals(orderType)) {
                customEmptyDiffQty = BigDecimal.ZERO;
                inputBalanceSign = "plusOrMinus";
            }
            orderDetailVO.setInputLabelBalanceQty(customEmptyDiffQty);
            orderDetailVO.setInputLabelBalanceSign(inputBalanceSign);
        }
    }

    // ========== YardsItem aggregation ==========

    /**
     * Sum input items, selected yards and (when editable without yards) detail units for up to three units.
     */
    public static List<BigDecimal> sumYardsByUnit(YardDataVO yardData) {
        List<BigDecimal> unitSumList = new ArrayList<>();
        // One running sum per slot; the result always has exactly three entries, zero where
        // nothing was added.
        BigDecimal unitSum1 = BigDecimal.ZERO;
        BigDecimal unitSum2 = BigDecimal.ZERO;
        BigDecimal unitSum3 = BigDecimal.ZERO;
        // Aggregate input items
        List<YardsItem> yardsItems = yardData.parallelYardsItems;
        // Typed rows fill the slots by column: columns 0, 1 and 2 go to slots 1, 2 and 3, and any
        // further columns are ignored. An empty value counts as 0.
        if (yardsItems != null && yardsItems.size() > 0) {
            for (int i = 0; i < yardsItems.size(); i++) {
                YardsItem yardsItem = yardsItems.get(i);
                String[] itemArr = yardsItem.getValueArray();
                if (itemArr != null && itemArr.length > 0) {
                    unitSum1 = unitSum1.add(BigDecimalUtils.toBigDecimal(itemArr[0]));
                    if (itemArr.length > 1) {
                        unitSum2 = unitSum2.add(BigDecimalUtils.toBigDecimal(itemArr[1]));
                    }
                    if (itemArr.length > 2) {
                        unitSum3 = unitSum3.add(BigDecimalUtils.toBigDecimal(itemArr[2]));
                    }
                }
            }
        }

        // Aggregate from selected yards list
        List<OrderDetailYardsListVO> yardsListVO = new ArrayList<>(yardData.yardsList);
        // Selected group-type-1 rows add, per slot, the quantity of the unit at that position in
        // expectedParallelUnits, but only for units bound to "expectedQty". A cut row adds the cut
        // detail quantity. Units past the third position are ignored. yardData.yardsList must not
        // be null here.
        for (OrderDetailYardsListVO listVO : yardsListVO) {
            if (listVO.isSelected() && listVO.getGroupType() == 1 && listVO.getParallelUnitList() != null) {
                for (int i = 0; i < yardData.expectedParallelUnits.size(); i++) {
                    ProdUnitExtVO unitExtVO = yardData.expectedParallelUnits.get(i);
                    for (OrderParallelUnitYardsVO parallelUnitVO : listVO.getParallelUnitList()) {
                        if (parallelUnitVO.getUnitId() == unitExtVO.getUnitId() && "expectedQty".equals(unitExtVO.getBindQty())) {
                            if (i == 0) {
                                // If cut, use cut quantity
                                if (listVO.getCut()) {
                                    unitSum1 = unitSum1.add(parallelUnitVO.getCutDetailQty());
                                } else {
                                    unitSum1 = unitSum1.add(parallelUnitVO.getYardsQty());
                                }
                                // The break leaves the loop over the row's units once the slot's
                                // unit is found, so a unit listed twice in one row counts once.
                                break;
                            } else if (i == 1) {
                                if (listVO.getCut()) {
                                    unitSum2 = unitSum2.add(parallelUnitVO.getCutDetailQty());
                                } else {
                                    unitSum2 = unitSum2.add(parallelUnitVO.getYardsQty());
                                }
                                break;
                            } else if (i == 2) {
                                if (listVO.getCut()) {
                                    unitSum3 = unitSum3.add(parallelUnitVO.getCutDetailQty());
                                } else {
                                    unitSum3 = unitSum3.add(parallelUnitVO.getYardsQty());
                                }
                                break;
                            }
                        }
                    }
                }
            }

        }
        // When yards can be edited but the detail has none, matching slots are set, not added, to
        // the detail units' display quantities, replacing what the loops above summed. Example:
        // slot 1 held 5 from typed rows and the matching detail unit displays 12, so slot 1
        // becomes 12.
        if (yardData.yardsEditableFlag && CollectionUtils.isListNullOrEmpty(yardData.orderDetail.getDetailYards())
                && !CollectionUtils.isListNullOrEmpty(yardData.expectedParallelUnits) && !CollectionUtils.isListNullOrEmpty(yardData.orderDetail.getParallelUnitList())) {
            for (int j = 0; j < yardData.expectedParallelUnits.size(); j++) {
                ProdUnitExtVO unitExtVO = yardData.expectedParallelUnits.get(j);
                for (int i = 0; i < yardData.orderDetail.getParallelUnitList().size(); i++) {
                    OrderParallelUnitVO unitVO = yardData.orderDetail.getParallelUnitList().get(i);
                    if (unitVO.getUnitId() == ParseUtils.unboxLong(unitExtVO.getUnitId())) {
                        if (j == 0) {
                            unitSum1 = unitVO.getDisplayQty();
                        } else if (j == 1) {
                            unitSum2 = unitVO.getDisplayQty();
                        } else if (j == 2) {
                            unitSum3 = unitVO.getDisplayQty();
                        }
                    }

                }
            }
        }
        unitSumList.add(unitSum1);
        unitSumList.add(unitSum2);
        unitSumList.add(unitSum3);


        return unitSumList;
    }


    /**
     * Part-rated quantity of a parallel unit of the yard.
     */
    private static BigDecimal calcUnitPartQty(OrderDetailVO orderDetailVO, OrderDetailYardsVO yardsVO, OrderParallelUnitYardsVO unitYardsVO, YCDecimalFormat ycDecimalFormat) {
        // Works like calcPartQty but reads the unit entry's quantities; the choice of cut or uncut
        // still follows the yard's own cut flag.
        if (yardsVO.getCut()) {
            return new BigDecimal(ycDecimalFormat.format(unitYardsVO.getCutDetailQty().multiply(orderDetailVO.getPartRate())));
        } else {
            return new BigDecimal(ycDecimalFormat.format(unitYardsVO.getYardsQty().multiply(orderDetailVO.getPartRate())));
        }
    }

    /**
     * Part-rated quantity = (cutDetailQty or yardsQty) * partRate.
     */
    public static BigDecimal calcPartQty(OrderDetailVO orderDetailVO, OrderDetailYardsVO yardsVO, YCDecimalFormat ycDecimalFormat) {
        // Example: an uncut yard of 40 with part rate 0.5 gives 20, rounded by ycDecimalFormat; a
        // cut yard uses its cut detail quantity instead.
        if (yardsVO.getCut()) {
            return new BigDecimal(ycDecimalFormat.format(yardsVO.getCutDetailQty().multiply(orderDetailVO.getPartRate())));
        } else {
            return new BigDecimal(ycDecimalFormat.format(yardsVO.getYardsQty().multiply(orderDetailVO.getPartRate())));
        }
    }

    /**
     * Clear the yards cache and the cached page marker.
     */
    public static void clearYardsCache() {
        // Empties the cache and overwrites the stored page marker that cacheOrderYards compares
        // against.
        PrintDataManager.getInstance().setYardsMap(new HashMap<>());
        PrefUtils.putString(AppContextHolder.getInstance().getContext(), "", "cacheYardsPage");
    }

    /**
     * Remove temporary yards cache (key prefix "0@").
     */
    public static void removeTempYardsCache() {
        Map<String, List<OrderDetailYardsVO>> yardsMap = PrintDataManager.getInstance().getYardsMap();
        if (yardsMap != null && !yardsMap.isEmpty()) {
            List<String> delKeyList = new ArrayList<>();
            for (String key : yardsMap.keySet()) {
                // Keys starting with "0@" have detail id 0 in the "detailId@batchId" form.
                if (key.startsWith("0@")) {
                    delKeyList.add(key);
                }
            }

            // Removal happens after the key loop, so the map isn't changed while its key set is
            // being iterated.
            for (String key : delKeyList) {
                yardsMap.remove(key);
            }
        }
    }

    /**
     * Clear OrderDetailYardsListVO UI-only display fields.
     */
    public static void clearYardsListFields(OrderDetailYardsVO orderDetailYardsVO) {
        // Plain OrderDetailYardsVO objects are left alone; only list rows lose their grouping and
        // display fields.
        if (orderDetailYardsVO instanceof OrderDetailYardsListVO) {
            OrderDetailYardsListVO newOne = (OrderDetailYardsListVO) orderDetailYardsVO;
            newOne.setWarehouseName(null);
            newOne.setBatchName(null);
            newOne.setBatchId(null);
            newOne.setSumPiece(null);
            newOne.setSumQty(null);
            newOne.setGroupType(null);
            newOne.setInventoryParallelUnitQtyVOS(null);
            newOne.setDisplayQty(null);
            newOne.setEmptyBalance(null);
        }
    }

    /**
     * Copy yards-related fields from one order detail to another.
     */
    public static void copyYardsFields(OrderDetailVO source, OrderDetailVO target) {
        // Does nothing when either side is null. Only the plain balance input carries over; the
        // target's label balance inputs stay as they were.
        if (source == null || target == null) return;
        target.setInvBatchId(source.getInvBatchId());
        target.setInvBatchDescr(source.getInvBatchDescr());
        target.setProdWHId(source.getProdWHId());
        target.setProdWHDescr(source.getProdWHDescr());
        target.setPieceQty(source.getPieceQty());
        target.setExpectedOutboundQty(source.getExpectedOutboundQty());
        target.setBalanceQty(source.getBalanceQty());
        target.setLabelQty(source.getLabelQty());
        target.setLabelBalanceQty(source.getLabelBalanceQty());
        target.setLocalUseQty(source.getLocalUseQty());
        target.setDetailYards(source.getDetailYards());
        target.setInputBalanceQty(source.getInputBalanceQty());
        target.setInputBalanceSign(source.getInputBalanceSign());
        target.setValuationUnitId(source.getValuationUnitId());
        target.setParallelUnitList(source.getParallelUnitList());
        target.setHasSetYardInfo(source.hasSetYardInfo());
    }

    /**
     * Find the OrderDetailYardsVO matching the given invDetailId from cache.
     */
    public static OrderDetailYardsVO findYardByInvDetail(OrderDetailVO orderDetailVO, Long invDetailId) {
        long orderDetailId = ParseUtils.unboxLong(orderDetailVO.getId());
        List<OrderDetailYardsVO> yardsVOList = orderDetailVO.getDetailYards();
        // Uses the same guard as clearSelectedYards: a negative detail id or a detail without
        // yards returns null before the cache is read. The row returned is the cached one from
        // "detailId@0", so changes to it show in the cache. An id of zero never matches.
        if (orderDetailId < 0 || CollectionUtils.isListNullOrEmpty(yardsVOList)) return null;

        String key = orderDetailId + "@0";
        List<OrderDetailYardsVO> orderDetailYardsVOs = PrintDataManager.getInstance().getYardsMap().get(key);
        if (!CollectionUtils.isListNullOrEmpty(orderDetailYardsVOs)) {
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailYardsVOs) {
                long yardsInvDetailId = ParseUtils.unboxLong(orderDetailYardsVO.getInvDetailId());
                long curInvDetailId = ParseUtils.unboxLong(invDetailId);
                if (yardsInvDetailId == curInvDetailId && yardsInvDetailId != 0) {
                    return orderDetailYardsVO;
                }
            }
        }
        return null;
    }

    // ========== Text / format helpers ==========

    /**
     * Yards quantities joined with "、"; parallel units of a yard are grouped in parentheses.
     */
    public static String formatYardsText(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, YCDecimalFormat ycDecimalFormat) {
        // Each yard becomes one entry: its yards quantity, or its cut detail quantity when cut.
        // For parallel-unit products, a yard with units lists the unit quantities instead, in
        // parentheses when there is more than one. Example: units 3 and 4 on one yard plus a plain
        // yard of 5 give "(3、4)、5".
        String yardsText = "";
        DecimalFormat df = new DecimalFormat("############0.######");
        df.setRoundingMode(RoundingMode.HALF_UP);
        if (orderDetailVO == null) return "";
        if (orderDetailVO.getDetailYards() != null && orderDetailVO.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                if (orderProductFlags.isParallUnitFlag() && CollectionUtils.isNotEmpty(yardsVO.getParallelUnitList())) {
                    StringBuffer pieceYards = new StringBuffer();
                    if (!CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList())) {
                        boolean isSingle = yardsVO.getParallelUnitList().size() == 1;
                        pieceYards.append(isSingle ? "" : "(");
                        for (int i = 0; i < yardsVO.getParallelUnitList().size(); i++) {
                            OrderParallelUnitYardsVO unitYardsVO = yardsVO.getParallelUnitList().get(i);
                            pieceYards.append(ycDecimalFormat.format(!yardsVO.getCut() ? unitYardsVO.getYardsQty() : unitYardsVO.getCutDetailQty()));
                            pieceYards.append(i == yardsVO.getParallelUnitList().size() - 1 ? "" : "\u3001");
                        }
                        pieceYards.append(isSingle ? "" : ")");
                    }
                    yardsText += pieceYards.toString() + "\u3001";
                } else {
                    yardsText += ycDecimalFormat.format(yardsVO.getCut() ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty()) + "\u3001";
                }
            }
        }
        // The trailing separator is cut off, and with no yards the result is empty.
        return !TextUtils.isEmpty(yardsText) ? yardsText.substring(0, yardsText.length() - 1) : yardsText;
    }

    /**
     * Collect the yards to save: cached rows not listed and not input, plus selected rows of the first batch.
     */
    public static List<OrderDetailYardsVO> collectYardsForSave(YardDataVO yardData) {
        List<String> invDetailIds = new ArrayList<>();
        List<OrderDetailYardsVO> saveList = new ArrayList<>();
        // Ids of the rows already in yardsList are excluded from both sources below, and each id
        // added from noInputYards is recorded so it is taken once.
        for (OrderDetailYardsListVO listVO : yardData.yardsList) {
            invDetailIds.add(String.valueOf(listVO.getInvDetailId()));
        }
        // Rows from noInputYards that aren't listed and aren't input go in first, as they are.
        for (OrderDetailYardsVO yardsVO : yardData.noInputYards) {
            if (!invDetailIds.contains(String.valueOf(yardsVO.getInvDetailId())) && !yardsVO.getInput()) {
                saveList.add(yardsVO);
                invDetailIds.add(String.valueOf(yardsVO.getInvDetailId()));
            }
        }
        // Grouped rows join next when selected, of group type 1, not input and not already taken.
        // The first such row sets yardData.currentInvBatchId and invBatchDescr when no batch is
        // set yet. Only rows of that batch are saved, and rows of other batches are left out.
        for (Map.Entry<String, List<OrderDetailYardsVO>> entry : yardData.groupedYards.entrySet()) {
            for (OrderDetailYardsVO yardsVO : entry.getValue()) {
                if (yardsVO instanceof OrderDetailYardsListVO) {
                    OrderDetailYardsListVO listVO = (OrderDetailYardsListVO) yardsVO;
                    if (listVO.getGroupType() == 1 && !invDetailIds.contains(String.valueOf(listVO.getInvDetailId()))
                            && !listVO.getInput() && listVO.isSelected()) {
                        if (yardData.currentInvBatchId == 0L) {
                            yardData.currentInvBatchId = listVO.getBatchId();
                            yardData.invBatchDescr = listVO.getBatchName();
                        }
                        if (listVO.getBatchId() == yardData.currentInvBatchId) {
                            // Each saved row is refreshed through YardOrderHelper.refreshYardsRow
                            // first, then added as a Gson round trip into a plain
                            // OrderDetailYardsVO.
                            YardOrderHelper.refreshYardsRow(yardData, listVO);
                            saveList.add(GsonUtils.fromJson2(GsonUtils.toJson2(yardsVO), OrderDetailYardsVO.class));
                        }
                    }
                }
            }
        }
        return saveList;
    }

    /**
     * Value from the array at the valuation unit's position.
     */
    public static String pickValueByUnit(YardDataVO yardData, String[] value) {
        // Returns "" without a valuation unit, a valuation unit id or values. indexOfUnit falls
        // back to 0, so a unit missing from expectedParallelUnits reads the first value. Example:
        // units [A, B], valuation unit B and values ["3", "7"] give "7".
        if (yardData.valuationParallelUnit == null || yardData.orderDetail.getValuationUnitId() == 0 || value == null || value.length <= 0) {
            return "";
        }
        int index = indexOfUnit(yardData.valuationParallelUnit.getUnitId(), yardData.expectedParallelUnits);
        return value.length > index ? value[index] : "";
    }


    /**
     * Browse-mode text for expected quantity.
     */
    public static String formatExpectedQtyText(OrderDetailVO orderDetailVO, YCDecimalFormat ycDecimalFormat) {
        String text = "";
        DecimalFormat df = new DecimalFormat("############0.######");
        df.setRoundingMode(RoundingMode.HALF_UP);
        if (orderDetailVO == null) return "";
        // Gives one entry per detail unit with its expected quantity. A detail without units gives
        // an empty string, even if it has an expected quantity of its own.
        if (orderDetailVO.getParallelUnitList() != null && orderDetailVO.getParallelUnitList().size() > 0) {
            for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                text += ycDecimalFormat.format(orderParallelUnitVO.getExpectedOutboundQty()) + "\u3001";
            }
        }
        return !TextUtils.isEmpty(text) ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Count yards in list (excluding cut non-transfer items).
     */
    public static BigDecimal countYards(List<OrderDetailYardsVO> orderDetailYardsVOs, String targetOrderType) {
        // Transfer orders count every yard, while other types count only uncut ones. Example:
        // three yards with one cut give 3 for transfer and 2 otherwise. A null or empty list gives
        // zero.
        BigDecimal yards = BigDecimal.ZERO;
        if (orderDetailYardsVOs != null && orderDetailYardsVOs.size() > 0) {
            boolean isTransfer = "transfer".equals(targetOrderType);
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailYardsVOs) {
                if (isTransfer) {
                    yards = yards.add(BigDecimal.ONE);
                } else {
                    if (!orderDetailYardsVO.getCut()) {
                        yards = yards.add(BigDecimal.ONE);
                    }
                }
            }
        }
        return yards;
    }

    // ========== Order tab text ==========

    /**
     * Find index of unit in expectedParallelUnits by unitId.
     */
    public static int indexOfUnit(long unitId, List<ProdUnitExtVO> expectedParallelUnits) {
        // Returns the last position whose unit id equals unitId, or 0 when none matches or unitId
        // is 0, so callers can't tell a miss from a match at position 0.
        int valueIndex = 0;
        for (int i = 0; i < expectedParallelUnits.size(); i++) {
            ProdUnitExtVO unitExtVO = expectedParallelUnits.get(i);
            if (unitId != 0 && unitId == unitExtVO.getUnitId()) {
                valueIndex = i;
            }
        }
        return valueIndex;
    }

    /**
     * Browse-mode text for quantity.
     */
    public static String formatQtyText(OrderDetailVO orderDetailVO, YCDecimalFormat ycDecimalFormat) {
        String yardsText = "";
        if (orderDetailVO == null) return "";
        // Lists each yard's qty in list order, joined by 、.
        if (orderDetailVO.getDetailYards() != null && orderDetailVO.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                yardsText += ycDecimalFormat.format(yardsVO.getQty()) + "\u3001";
            }
        }
        return !TextUtils.isEmpty(yardsText) ? yardsText.substring(0, yardsText.length() - 1) : yardsText;
    }

    /**
     * Browse-mode text for invDetailId.
     */
    public static String formatInvDetailIds(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        String text = "";
        if (orderDetailVO == null) return "";
        // Lists each yard's invDetailId in list order, joined by 、.
        if (orderDetailVO.getDetailYards() != null && orderDetailVO.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                text += yardsVO.getInvDetailId() + "\u3001";
            }
        }
        return !TextUtils.isEmpty(text) ? text.substring(0, text.length() - 1) : text;
    }


    // ========== Change check ==========

    /**
     * Only delivery / receive of cumulative composite yards products are compared.
     * Parallel mode compares unit quantities; non-parallel compares valuation quantity.
     */
    public static boolean hasYardsChanged(String targetOrderType, OrderDetailVO orderDetail, OrderDetailVO newDetail, OrderProductFlags orderProductFlags, YCDecimalFormat ycDecimalFormat) {
        // Returns false, meaning unchanged, for other order types, non-yards products, products
        // that aren't cumulative composites, or null details.
        boolean isDeliveryOrReceive = "delivery".equals(targetOrderType) || "receive".equals(targetOrderType);
        boolean isCumItem = orderProductFlags != null && orderProductFlags.isCompositeProcessingFlag()
                && "sumCompositeInventory".equals(orderProductFlags.getCompositeProcessingType());
        if (orderProductFlags == null || !orderProductFlags.isYards() || orderDetail == null || newDetail == null
                || !isDeliveryOrReceive || !isCumItem) {
            return false;
        }

        boolean hasChanged = false;
        // Only the old detail's logistics yards are compared, by position, against the new
        // detail's yards; extra new yards are never examined.
        List<OrderDetailYardsVO> curLogisticsVOs = new ArrayList<>();
        List<OrderDetailYardsVO> logisticsVOs = orderDetail.getDetailYards();
        if (!CollectionUtils.isListNullOrEmpty(logisticsVOs)) {
            for (OrderDetailYardsVO yardsVO : logisticsVOs) {
                if (yardsVO.getLogistics()) {
                    curLogisticsVOs.add(yardsVO);
                }
            }
        }
        List<OrderDetailYardsVO> newLogisticsVOs = newDetail.getDetailYards();
        newLogisticsVOs = CollectionUtils.isListNullOrEmpty(newLogisticsVOs) ? new ArrayList<>() : newLogisticsVOs;
        if (!curLogisticsVOs.isEmpty() && !newLogisticsVOs.isEmpty()) {
            for (int i = 0; i < curLogisticsVOs.size(); i++) {
                OrderDetailYardsVO curYardsVO = curLogisticsVOs.get(i);
                if (i < newLogisticsVOs.size()) {
                    OrderDetailYardsVO newYardsVO = newLogisticsVOs.get(i);
                    // A yard without parallel units has changed when its quantity scaled by the
                    // new detail's part rate differs from the new yard's qty. Example: an old
                    // uncut yard of 40 at part rate 0.5 gives 20, so a new qty of 20 is unchanged
                    // and 19.5 is changed.
                    if (CollectionUtils.isListNullOrEmpty(curYardsVO.getParallelUnitList())
                            && calcPartQty(newDetail, curYardsVO, ycDecimalFormat).compareTo(newYardsVO.getQty()) != 0) {
                        hasChanged = true;
                        break;
                    }

                    // For parallel-unit products the unit lists must have equal length, and each
                    // old unit's scaled quantity must equal the new yards quantity of the unit
                    // with the same id. The break here leaves only the inner loop, but hasChanged
                    // stays true once set.
                    if (orderProductFlags.isParallUnitFlag()) {
                        List<OrderParallelUnitYardsVO> curUnitYardsVOs = curYardsVO.getParallelUnitList();
                        List<OrderParallelUnitYardsVO> newUnitYardsVOs = newYardsVO.getParallelUnitList();
                        curUnitYardsVOs = curUnitYardsVOs == null ? new ArrayList<>() : curUnitYardsVOs;
                        newUnitYardsVOs = newUnitYardsVOs == null ? new ArrayList<>() : newUnitYardsVOs;
                        if (curUnitYardsVOs.size() != newUnitYardsVOs.size()) {
                            hasChanged = true;
                            break;
                        } else {
                            for (OrderParallelUnitYardsVO curUnitYardsVO : curUnitYardsVOs) {
                                for (OrderParallelUnitYardsVO newUnitYardsVO : newUnitYardsVOs) {
                                    if (curUnitYardsVO.getUnitId() == newUnitYardsVO.getUnitId()
                                            && calcUnitPartQty(newDetail, curYardsVO, curUnitYardsVO, ycDecimalFormat).compareTo(newUnitYardsVO.getYardsQty()) != 0) {
                                        hasChanged = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // When either side has no yards to compare, the piece count and detail quantities are
            // compared. Parallel-unit products compare each unit's expected quantity scaled by
            // part rate; others compare the detail's expected quantity scaled the same way.
            boolean isPieceChanged = orderDetail.getPieceQty().compareTo(newDetail.getPieceQty()) != 0;
            boolean isQtyChanged;
            if (orderProductFlags.isParallUnitFlag()) {
                List<OrderParallelUnitVO> curUnitVOs = orderDetail.getParallelUnitList();
                List<OrderParallelUnitVO> newUnitVOs = newDetail.getParallelUnitList();
                curUnitVOs = curUnitVOs == null ? new ArrayList<>() : curUnitVOs;
                newUnitVOs = newUnitVOs == null ? new ArrayList<>() : newUnitVOs;
                if (curUnitVOs.size() != newUnitVOs.size()) {
                    isQtyChanged = true;
                } else {
                    isQtyChanged = false;
                    for (OrderParallelUnitVO curUnitVO : curUnitVOs) {
                        for (OrderParallelUnitVO newUnitVO : newUnitVOs) {
                            if (curUnitVO.getUnitId() == newUnitVO.getUnitId()
                                    && new BigDecimal(ycDecimalFormat.format(curUnitVO.getExpectedOutboundQty().multiply(newDetail.getPartRate()))).compareTo(newUnitVO.getExpectedOutboundQty()) != 0) {
                                isQtyChanged = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                BigDecimal newOutboundQty = new BigDecimal(ycDecimalFormat.format(orderDetail.getExpectedOutboundQty().multiply(newDetail.getPartRate())));
                isQtyChanged = newOutboundQty.compareTo(newDetail.getExpectedOutboundQty()) != 0;
            }
            hasChanged = isPieceChanged || isQtyChanged;

        }
        return hasChanged;
    }


    // Callers name these methods in other forms; each form leads to the method written above.
    public static String getYardsQtyText(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, YCDecimalFormat ycDecimalFormat) {
        return formatYardsText(orderDetailVO, orderProductFlags, ycDecimalFormat);
    }

    public static String getDetailYardsIdText(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        return formatInvDetailIds(orderDetailVO, orderProductFlags);
    }

    public static boolean needsYardsEntry(OrderDetailVO orderDetailVO, OrderProductFlags flags) {
        // Gives true only for a yards product outside yards mode that has a quantity but no yards.
        return hasQtyWithoutYards(orderDetailVO, flags);
    }

    public static void applyInputBalance(boolean labelQtyMode, OrderDetailVO orderDetailVO, OrderDetailYardsVO yardsVO,
                                             YCDecimalFormat ycDecimalFormat) {
        applyDetailInputYards(labelQtyMode, orderDetailVO, yardsVO, ycDecimalFormat);
    }

    public static boolean validateInputYards(String orderType, OrderVO orderVO, boolean isLabelBalance, String inputQty,
                                                 String inputSign, YCDecimalFormat ycDecimalFormat) {
        return hasInvalidBalanceInput(orderType, orderVO, isLabelBalance, inputQty, inputSign, ycDecimalFormat);
    }

    public static void applyEmptyDiffTag(OrderDetailVO orderDetailVO, OrderProductFlags flags, String orderType) {
        applyDefaultLabelBalance(orderDetailVO, flags, orderType);
    }

    public static BigDecimal countPieceQty(List<OrderDetailYardsVO> orderDetailYardsVOs, String targetOrderType) {
        return countYards(orderDetailYardsVOs, targetOrderType);
    }

    public static void applyParallelUnits(OrderDetailVO orderDetail, boolean ignoreFixYards) {
        // ignoreFixYards reaches recalcOrderDetailQty as deleteCurYards, so true keeps a detail
        // without yards unchanged.
        refreshExpectedQty(orderDetail, ignoreFixYards);
    }

    public static void recalcParallelUnits(YardDataVO yardData, OrderDetailYardsListVO newYardsListVO) {
        // Only copies the row into the matching cached yards; nothing is recalculated, exactly as
        // in resetParallelUnits.
        syncCachedYardsRow(yardData, newYardsListVO);
    }

    public static void resetParallelUnits(YardDataVO yardData, OrderDetailYardsListVO newYardsListVO) {
        syncCachedYardsRow(yardData, newYardsListVO);
    }

    public static void applyExpectedQty(YardDataVO yardData, OrderDetailVO orderDetailVO) {
        // Label-qty mode follows yardData.labelQtyMode, and a null yardData changes nothing.
        applyYardDataBalance(yardData, orderDetailVO);
    }

    public static void clearYards(OrderDetailVO orderDetail) {
        // Only unselects the cached rows; the detail's own yards are untouched.
        clearSelectedYards(orderDetail);
    }

    public static String getYardsText(OrderDetailVO orderDetailVO, YCDecimalFormat ycDecimalFormat) {
        return formatQtyText(orderDetailVO, ycDecimalFormat);
    }

    public static List<OrderDetailYardsVO> getOutboundYards(YardDataVO yardData) {
        // Carries the batch side effects of collectYardsForSave: yardData.currentInvBatchId and
        // invBatchDescr may be set.
        return collectYardsForSave(yardData);
    }

    public static List<BigDecimal> computeParallelQtys(YardDataVO yardData) {
        // Always returns three sums, one per slot.
        return sumYardsByUnit(yardData);
    }

    public static void syncParallelUnits(YardDataVO yardData, OrderDetailYardsVO detailYardsVO) {
        syncValuationUnitYards(yardData, detailYardsVO);
    }
}
