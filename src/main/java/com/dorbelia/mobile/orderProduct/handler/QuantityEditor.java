/*
 * Applies edits to the quantity fields of the host's selected order line: base quantity, cartons,
 * quantity per carton, label quantity, delivered quantity, this-time quantity and loss. Each edit
 * runs toCountDecimal on the value first and writes it to the selected detail. OrderProductHelper
 * and YardQuantityUtils then recalculate the dependent fields, and the formatted text is pushed to
 * the host stub. Bill type strings from the host choose the branch in most methods.
 * processInDetail is set by loadProcessInDetail and later read by updateProcessInLoss, so for
 * processIn bills the load must run first if the loss is to follow the paired line. Many public
 * methods only forward to the real handlers under other names.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;

/**
 * 功能：数量、装箱、码单与加工输入相关处理。
 * 核心方法：changeLocalUseQty、validateYards、refreshQtyDisplay
 * 注意事项：装箱与码单修改需保持与宿主同步。
 */
public class QuantityEditor extends BaseProdHandler {
    /**
     * Paired line for processIn bills, found by the selected line's group number. It is null on
     * other bill types or when no match is found, and updateProcessInLoss then falls back to
     * subtracting the delivered quantity.
     */
    private OrderDetailVO processInDetail;

    public QuantityEditor(OrderProdProxy host) {
        super(host);
    }

    /**
     * Both flags are ignored; a refresh request only rewrites the quantity texts.
     */
    @Override
    public void onRefreshRequested(boolean deliveryModeChanged, boolean truckDelivery) {
        refreshQtyDisplay();
    }

    @Override
    public void onDetailChanged(OrderDetailVO detail) {
    }

    @Override
    public void onAttrChanged(ProdAttrVO prodAttrVO) {
        super.onAttrChanged(prodAttrVO);
    }

    /**
     * 加载加工单数据.
     */
    @Override
    public void loadProcessInDetail(boolean isLoad) {
        // When isLoad is true, the method returns before touching processInDetail, so the value
        // from an earlier call stays.
        if (isLoad) {
            return;
        }

        // The lookup uses the group number of the selected detail, so a line must be selected
        // before this runs.
        if ("processIn".equals(host.getBillType())) {
            processInDetail = OrderProductQtyHelper.findOutDetailByGroup(
                    host.getOrder(), host.getSelectedDetail().getGroupNo());
        } else {
            processInDetail = null;
        }
    }

    /**
     * 加工输出单（processOut）时为加工入库单（processIn）的欠交字段赋值。
     */
    public void applyProcessOutLoss() {
        // Only processOut bills update the paired processIn line, and only when loss is linked.
        // The helper's result is then passed through toCountDecimal.
        if ("processOut".equals(host.getBillType())) {
            OrderDetailVO inDetail = OrderProductQtyHelper.findInDetailByGroup(
                    host.getOrder(), host.getSelectedDetail().getGroupNo());
            if (inDetail != null && host.getProdHelper().isLossQtyLinked()) {
                OrderProductQtyHelper.updateLossQtyForDetail(
                        host.getOrder(), inDetail, host.getFlags(), host.getSelectedDetail());
                inDetail.setLossQty(OrderProductUtil.toCountDecimal(inDetail.getLossQty()));
            }
        }
    }

    /**
     * 调整加工入库单（processIn）的输入项（欠交）字段.
     */
    public void applyProcessIn() {
        // Runs only when no paired line was loaded, so updateProcessInLoss takes its subtraction
        // branch.
        if ("processIn".equals(host.getBillType()) && !hasProcessInDetail()) {
            updateProcessInLoss();
        }
    }

    /**
     * Returns true when the line is invalid, the reverse of the usual sense. Checks run in order
     * and only the first failure is shown. The label check is skipped when the label flag is off
     * and on transfer and processOut bills. Callers pass an unsaved copy, so a failure leaves the
     * selected detail as it was.
     */
    public boolean validateYards(OrderDetailVO detailVO) {
        if (detailVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) <= 0) {
            host.showStringRes(R.string.str_input_yards_error_yardsQty);
            return true;
        } else if (host.getFlags().isLabelQtyFlag() && !"transfer".equals(host.getBillType()) && !"processOut".equals(host.getBillType())
                && detailVO.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
            host.showStringRes(R.string.str_input_yards_error_labelQty);
            return true;
        } else if (detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
            host.showStringRes(R.string.str_input_yards_error_Qty);
            return true;
        }
        return false;
    }

    /**
     * Title for the total carton count, taken from getTotalBoxLabel.
     */
    public String getCartonTitle() {
        return getTotalBoxLabel();
    }

    /**
     * Title for the per-carton count, taken from getBoxSumLabel.
     */
    public String getEachCartonTitle() {
        return getBoxSumLabel();
    }

    // The other handlers name these members in other forms.
    public void refresh() {
        refreshQtyDisplay();
    }

    public void refreshQty() {
        refreshQtyDisplay();
    }

    public void refreshDisplay() {
        refreshQtyDisplay();
    }

    /** A new unit rate changes the quantities shown for the line. */
    public void onUnitRateChanged() {
        refreshQtyDisplay();
    }

    /**
     * Forwards the label-changed flag, which chooses the index order in applyYardLabels.
     */
    public void updateQty(boolean isLabelChanged, OrderDetailVO detailVO) {
        applyYardLabels(isLabelChanged, detailVO);
    }

    /**
     * Sets the delivered quantity through changeDeliveredQtyByMode, which ignores bill types other
     * than sales, purchase and purchaseApply.
     */
    public boolean setDisplayDeldQty(BigDecimal qty) {
        return changeDeliveredQtyByMode(qty);
    }

    /**
     * Sets this-time delivery quantity; roundTwoDecimal only applies toCountDecimal and stores the
     * result.
     */
    public boolean setDisplayDelyQtyNow(BigDecimal qty) {
        return roundTwoDecimal(qty);
    }

    // OrderProdInputChecker names the quantity changes by their columns.
    public boolean changeQty(BigDecimal qty) {
        return changeLocalUseQty(qty);
    }

    public boolean changeCartons(BigDecimal cartons) {
        // formatPrice sets the carton count and recalculates the quantity from it.
        return formatPrice(cartons);
    }

    public boolean changeEachCarton(BigDecimal eachCarton) {
        // formatPlainDecimal sets the quantity per carton and recalculates from it.
        return formatPlainDecimal(eachCarton);
    }

    public boolean changeDeliveryQty(BigDecimal qty) {
        return changeDeliveredQtyByMode(qty);
    }

    public boolean changeDeliveryNowQty(BigDecimal qty) {
        return roundTwoDecimal(qty);
    }

    public String getEachCartonText() {
        return getBoxSumLabel();
    }

    /** The carton label the carton warnings name. */
    public String getCartonsFormat() {
        return getBoxSumLabel();
    }

    /** On delivery and receive bills the delivered count follows the edit permission alone. */
    public boolean isDeliveryCountEditable() {
        return host.canEditByPermission();
    }

    /**
     * A custom per-carton name is used only when the box flag and the box custom flag are both set
     * and the name is not empty. Otherwise the app string resource is used.
     */
    public String getBoxSumLabel() {
        if (host.getFlags().isBoxFlag() && host.getFlags().isBoxCustFlag() && !TextUtils.isEmpty(host.getFlags().getDetailNameCn())) {
            return host.getFlags().getDetailNameCn();
        } else {
            return host.getActivity().getString(R.string.every_boxsum);
        }
    }

    /**
     * Same rule as getBoxSumLabel, but uses the custom title name for the carton total.
     */
    public String getTotalBoxLabel() {
        if (host.getFlags().isBoxFlag() && host.getFlags().isBoxCustFlag() && !TextUtils.isEmpty(host.getFlags().getTittltNameCn())) {
            return host.getFlags().getTittltNameCn();
        } else {
            return host.getActivity().getString(R.string.str_total_box);
        }
    }

    /**
     * Has an effect only on processIn bills. With a paired line, the helper sets the loss from it.
     * Without one, loss is the base quantity minus the delivered quantity; for example, 10 and 4
     * give 6. The value goes through toCountDecimal before its text is set, so the stored loss and
     * the shown loss match.
     */
    public void updateProcessInLoss() {
        if ("processIn".equals(host.getBillType())) {
            if (processInDetail != null) {
                OrderProductQtyHelper.updateLossQtyForDetail(host.getOrder(), host.getSelectedDetail(),
                        host.getFlags(), processInDetail);
            } else {
                host.getSelectedDetail().setLossQty(host.getSelectedDetail().getLocalUseQty()
                        .subtract(host.getSelectedDetail().getDisplayDeldQty()));
            }
            host.getSelectedDetail().setLossQty(OrderProductUtil.toCountDecimal(host.getSelectedDetail().getLossQty()));
            host.getStub().setLossQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getLossQty()));
        }
    }

    /**
     * Changes the carton count. If the value is the same after normalizing, the method returns at
     * once, so entering the same number again does nothing. Always returns true.
     */
    public boolean formatPrice(BigDecimal bigDecimal) {
        BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
        if (tempVal.compareTo(host.getSelectedDetail().getCartons()) == 0) {
            return true;
        }

        host.getSelectedDetail().setCartons(tempVal);

        // The base quantity is read before the recalculation so the spec helper and the delivery
        // check can compare old and new values.
        BigDecimal oldVal = host.getSelectedDetail().getLocalUseQty();
        // The first argument differs by edited field: this method passes 0, formatPlainDecimal
        // passes 1 and changeLocalUseQty passes 2.
        OrderProductHelper.recalcCartonQty(0, host.isEditable(), host.getSelectedDetail(), OrderProductUtil.countFormat, getBoxSumLabel());

        updateProcessInLoss();

        if (host.getSpecHelper() != null) {
            host.getSpecHelper().onLocalUseQtyChanged(oldVal, host.getSelectedDetail().getLocalUseQty());
        }

        // The delivery quantity is rewritten when the base quantity changed, or whenever the box
        // delivery/receive flag is set, even with no change.
        if (oldVal.compareTo(host.getSelectedDetail().getLocalUseQty()) != 0
                || host.getFlags().isBoxDeliveryReceiveFlag()) {
            OrderProductHelper.applyDeliveryQty(
                    host.getOrder(),
                    host.getBillType(),
                    host.getFlags(),
                    host.getSelectedDetail(),
                    host.getSelectedDetail().getLocalUseQty());
        }

        refreshQtyDisplay();

        return true;
    }

    /**
     * Only sales, purchase and purchaseApply bills store anything; other bill types return true
     * without change. A new value clears the per-carton and delivered carton counts so they don't
     * disagree with the typed total. For purchaseApply the check still compares against
     * displayDeldQty.
     */
    public boolean changeDeliveredQtyByMode(BigDecimal bigDecimal) {
        if ("sales".equals(host.getBillType()) || "purchase".equals(host.getBillType()) || "purchaseApply".equals(host.getBillType())) {
            BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
            if (tempVal.compareTo(host.getSelectedDetail().getDisplayDeldQty()) != 0) {
                // 重置每箱出货数量、已出货箱
                host.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                host.getSelectedDetail().setDisplayDeldCartons(BigDecimal.ZERO);
            }

            if ("purchaseApply".equals(host.getBillType())) {
                // The global delivery mode of WarehouseFilter chooses the field. When it is off
                // the value goes to the receive quantity, which is shown in the delivered text.
                // When it is on the value goes to the delivery quantity.
                if (!WarehouseFilter.isDeliveryModeOn()) {
                    host.getSelectedDetail().setReceiveDisplayQty(tempVal);
                    host.getStub().setDeliveredQtyText(OrderProductUtil.formatCount(tempVal));
                } else {
                    host.getSelectedDetail().setDeliveryDisplayQty(tempVal);
                    host.getStub().setDeliveryDisplayQtyText(OrderProductUtil.formatCount(tempVal));
                }
            } else {
                host.getSelectedDetail().setDisplayDeldQty(tempVal);
                host.getStub().setDeliveredQtyText(OrderProductUtil.formatCount(tempVal));
            }
        }

        return true;
    }

    /**
     * Same bill type rule as changeDeliveredQtyByMode, but for this-time quantity. A new value
     * clears this-time per-carton and carton counts, and the text is set for all three bill types.
     */
    public boolean roundTwoDecimal(BigDecimal bigDecimal) {
        if ("sales".equals(host.getBillType()) || "purchase".equals(host.getBillType()) || "purchaseApply".equals(host.getBillType())) {
            BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
            if (tempVal.compareTo(host.getSelectedDetail().getDisplayDelyQtyNow()) != 0) {
                // 重置当次出货每箱数量、当次箱数
                host.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                host.getSelectedDetail().setDisplayDelyCartonsNow(BigDecimal.ZERO);
            }

            if ("purchaseApply".equals(host.getBillType())) {
                if (!WarehouseFilter.isDeliveryModeOn()) {
                    host.getSelectedDetail().setReceiveDisplayQtyNow(tempVal);
                } else {
                    host.getSelectedDetail().setDeliveryDisplayQtyNow(tempVal);
                }
            } else {
                host.getSelectedDetail().setDisplayDelyQtyNow(tempVal);
            }
            host.getStub().setDeliveryQtyNowText(OrderProductUtil.formatCount(tempVal));

        }

        return true;
    }

    /**
     * Changes the quantity per carton in the same steps as formatPrice, passing 1 to
     * recalcCartonQty.
     */
    public boolean formatPlainDecimal(BigDecimal bigDecimal) {
        BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
        if (tempVal.compareTo(host.getSelectedDetail().getEachCarton()) == 0) {
            return true;
        }

        host.getSelectedDetail().setEachCarton(tempVal);

        BigDecimal oldVal = host.getSelectedDetail().getLocalUseQty();

        OrderProductHelper.recalcCartonQty(1, host.isEditable(), host.getSelectedDetail(), OrderProductUtil.countFormat, getBoxSumLabel());

        updateProcessInLoss();

        if (host.getSpecHelper() != null) {
            host.getSpecHelper().onLocalUseQtyChanged(oldVal, host.getSelectedDetail().getLocalUseQty());
        }

        if (oldVal.compareTo(host.getSelectedDetail().getLocalUseQty()) != 0
                || host.getFlags().isBoxDeliveryReceiveFlag()) {
            OrderProductHelper.applyDeliveryQty(
                    host.getOrder(),
                    host.getBillType(),
                    host.getFlags(),
                    host.getSelectedDetail(),
                    host.getSelectedDetail().getLocalUseQty());
        }

        refreshQtyDisplay();

        return true;
    }

    /**
     * Works on a deep copy made by serialization, so if validation fails the selected detail is
     * unchanged and false is returned. Existing yard rows are cleared and the piece count is set
     * to at least 1 before the yard values are derived from the new label quantity.
     */
    public boolean changeLabelQty(BigDecimal bigDecimal) {
        BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
        if (tempVal.compareTo(host.getSelectedDetail().getLabelQty()) != 0) {
            BigDecimal oldVal = host.getSelectedDetail().getLocalUseQty();

            OrderDetailVO detailVO = SerializeUtils.copyBySerialization(host.getSelectedDetail());
            detailVO.setLabelQty(tempVal);

            if (!CollectionUtils.isListNullOrEmpty(detailVO.getDetailYards())) {
                OrderProductHelper.clearYardsInfo(detailVO, host.getFlags());
            }

            defaultPieceQty(detailVO);
            applyYardLabels(true, detailVO);

            if (validateYards(detailVO)) {
                return false;
            }

            // The copy becomes the line, and the comparison below reads the selected detail after
            // this call.
            host.setOrderDetail2(detailVO);

            // Delivery, loss and unit quantities are rebuilt only when the base quantity changed.
            // The amount is refreshed on any label change.
            if (oldVal.compareTo(host.getSelectedDetail().getLocalUseQty()) != 0) {
                // 重置实出数量
                resetDisplayDelivery();

                // 更新出货数量
                OrderProductHelper.applyDeliveryQty(
                        host.getOrder(),
                        host.getBillType(),
                        host.getFlags(),
                        host.getSelectedDetail(),
                        host.getSelectedDetail().getLocalUseQty());

                updateProcessInLoss();

                refreshQtyDisplay();

                if (host.getFlags().isUnitFlag() && host.getStockHelper() != null) {
                    host.getStockHelper().refreshUnitQty();
                }
            }

            if (host.getAmountHelper() != null) {
                host.getAmountHelper().refreshAmount();
            }

        }

        return true;
    }

    /**
     * The new value is stored before the carton and yard steps. With the box flag, cartons are
     * recalculated from the new quantity. With yards, a copy is validated as in changeLabelQty,
     * and false is returned if it fails. The steps after that run only when the value changed, and
     * always in this order: reset delivered values, apply delivery, loss, display, amount, unit
     * quantity.
     */
    public boolean changeLocalUseQty(BigDecimal bigDecimal) {
        BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
        if (tempVal.compareTo(host.getSelectedDetail().getLocalUseQty()) != 0) {
            // 仅修改本位数量，直接赋值
            host.getSelectedDetail().setLocalUseQty(tempVal);

            if (host.getFlags().isBoxFlag()) {
                OrderProductHelper.recalcCartonQty(2, host.isEditable(), host.getSelectedDetail(), OrderProductUtil.countFormat, getBoxSumLabel());
            }

            if (host.getFlags().isYards()) {
                OrderDetailVO detailVO = SerializeUtils.copyBySerialization(host.getSelectedDetail());
                detailVO.setLocalUseQty(tempVal);

                if (!CollectionUtils.isListNullOrEmpty(detailVO.getDetailYards())) {
                    OrderProductHelper.clearYardsInfo(detailVO, host.getFlags());
                }

                defaultPieceQty(detailVO);
                applyYardLabels(false, detailVO);

                if (validateYards(detailVO)) {
                    return false;
                }

                host.setOrderDetail2(detailVO);
            }

            resetDisplayDelivery();

            OrderProductHelper.applyDeliveryQty(
                    host.getOrder(),
                    host.getBillType(),
                    host.getFlags(),
                    host.getSelectedDetail(),
                    host.getSelectedDetail().getLocalUseQty());

            updateProcessInLoss();

            refreshQtyDisplay();

            if (host.getAmountHelper() != null) {
                host.getAmountHelper().refreshAmount();
            }

            if (host.getFlags().isUnitFlag() && host.getStockHelper() != null) {
                host.getStockHelper().refreshUnitQty();
            }
        }

        return true;
    }

    /**
     * Only processIn bills accept a typed loss. There is no unchanged check, so the same value is
     * written again.
     */
    public boolean changeLossQty(BigDecimal bigDecimal) {
        if ("processIn".equals(host.getBillType())) {
            BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
            host.getSelectedDetail().setLossQty(tempVal);
            host.getStub().setLossQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getLossQty()));
        }

        return true;
    }

    /**
     * Unlike changeDeliveredQtyByMode, this applies to all bill types. It does nothing when the
     * value is unchanged. Otherwise it clears the carton counts, stores the value and recomputes
     * loss, because loss is derived from the delivered quantity.
     */
    public boolean changeDeliveredDisplayQty(BigDecimal bigDecimal) {
        BigDecimal tempVal = OrderProductUtil.toCountDecimal(bigDecimal);
        if (tempVal.compareTo(host.getSelectedDetail().getDisplayDeldQty()) != 0) {
            // 重置每箱出货数量、已出货箱
            host.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
            host.getSelectedDetail().setDisplayDeldCartons(BigDecimal.ZERO);

            host.getSelectedDetail().setDisplayDeldQty(tempVal);
            updateProcessInLoss();

            host.getStub().setDeliveredQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getDisplayDeldQty()));
        }

        return true;
    }

    public boolean hasProcessInDetail() {
        return processInDetail != null;
    }

    /**
     * Returns true to skip the reset. Each of these cases skips it: the bill type is not sales,
     * purchase, delivery, receive or processIn; yards are off, or yards mode is on; the line
     * already has yard rows; or the piece count and the base quantity are both zero. For example,
     * a sales line with yards on, yards mode off, no rows, piece count 1 and quantity 0 is not
     * skipped.
     */
    public boolean shouldSkipYardSync() {
        boolean isSales = "sales".equals(host.getBillType());
        boolean isPurchase = "purchase".equals(host.getBillType());
        boolean isProcessIn = "processIn".equals(host.getBillType());
        boolean isDelivery = "delivery".equals(host.getBillType());
        boolean isReceive = "receive".equals(host.getBillType());

        boolean yardsFlag = host.getFlags().isYards() && !host.getFlags().isYardsMode();
        boolean isDetailYardsEmpty = host.getSelectedDetail().getDetailYards() == null
                || host.getSelectedDetail().getDetailYards().isEmpty();
        boolean isPieceQtyEmpty = host.getSelectedDetail().getPieceQty().compareTo(BigDecimal.ZERO) == 0;
        boolean isInputQtyEmpty = host.getSelectedDetail().getLocalUseQty().compareTo(BigDecimal.ZERO) == 0;

        return !(isSales || isPurchase || isDelivery || isReceive || isProcessIn)
                || !yardsFlag
                || !isDetailYardsEmpty
                || (isPieceQtyEmpty && isInputQtyEmpty);
    }

    /**
     * The label flag and isLabelChanged choose the index order. Flag on with a label edit gives
     * {3, 2, 4, 1}; flag on otherwise gives {5, 2, 4, 1}; flag off gives {2, 1}. The order is
     * passed as is to YardQuantityUtils.
     */
    public void applyYardLabels(boolean isLabelChanged, OrderDetailVO detailVO) {
        int[] yardsIndexes;
        boolean isLabelQtyFlag = host.getFlags().isLabelQtyFlag();

        if (isLabelQtyFlag) {
            if (isLabelChanged) {
                yardsIndexes = new int[]{3, 2, 4, 1};
            } else {
                yardsIndexes = new int[]{5, 2, 4, 1};
            }
        } else {
            yardsIndexes = new int[]{2, 1};
        }

        YardQuantityUtils.applyInputYardsSet(isLabelQtyFlag, host.getBillType(), detailVO, yardsIndexes);
    }

    /**
     * Rewrites the stub texts from the selected detail and changes no data. Carton texts appear
     * only with the box flag. This-time text needs sales or purchase plus the logistics flag.
     * purchaseApply reads null values as zero and puts the receive quantity in the delivered text.
     */
    public void refreshQtyDisplay() {
        if (host.getFlags().isBoxFlag()) {
            host.getStub().setEachCartonText(OrderProductUtil.formatCount(host.getSelectedDetail().getEachCarton()));
            host.getStub().setCartonsText(OrderProductUtil.formatCount(host.getSelectedDetail().getCartons()));
        }
        host.getStub().setLocalUseQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getLocalUseQty()));
        boolean isDelivery = "sales".equals(host.getBillType()) || "purchase".equals(host.getBillType());
        boolean isProcessIn = "processIn".equals(host.getBillType());
        if (isDelivery || isProcessIn) {
            host.getStub().setDeliveredQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getDisplayDeldQty()));
            if (isDelivery && host.getFlags().isLogisticsFlag()) {
                host.getStub().setDeliveryQtyNowText(OrderProductUtil.formatCount(host.getSelectedDetail().getDisplayDelyQtyNow()));
            }
        }

        if ("processIn".equals(host.getBillType())) {
            host.getStub().setLossQtyText(OrderProductUtil.formatCount(host.getSelectedDetail().getLossQty()));
        }

        boolean isApply = "purchaseApply".equals(host.getBillType());
        if (isApply) {
            host.getStub().setDeliveryDisplayQtyText(OrderProductUtil.formatCount(BigDecimalUtils.toNonNull(host.getSelectedDetail().getDeliveryDisplayQty())));
            host.getStub().setDeliveredQtyText(OrderProductUtil.formatCount(BigDecimalUtils.toNonNull(host.getSelectedDetail().getReceiveDisplayQty())));
            host.getStub().setDisplayQtyNowText(OrderProductUtil.formatCount(BigDecimalUtils.toNonNull(WarehouseFilter.isDeliveryModeOn() ? host.getSelectedDetail().getDeliveryDisplayQtyNow() : host.getSelectedDetail().getReceiveDisplayQtyNow())), true);
        }
    }

    /**
     * The auto receive/deliver flag and the logistics flag decide where the base quantity goes.
     * With auto on and logistics off it goes to delivered; with both on it goes to this-time; with
     * auto off both are zero. Example: auto on, logistics off, quantity 12 gives delivered 12 and
     * this-time 0. Parallel units follow the same rule using their own display quantity. processIn
     * only zeroes delivered and leaves this-time as it was.
     */
    public void resetDisplayDelivery() {
        // 不满足重置实出或实收条件，直接返回，无需重置实出或实收
        if (shouldSkipYardSync()) {
            return;
        }

        boolean isLogistics = host.getFlags().isLogisticsFlag();
        boolean isProcessIn = "processIn".equals(host.getBillType());
        boolean isAutomaticRecDel = host.getFlags().isAutomaticRecDelFlag();

        if (!SerializeUtils.isEmpty(host.getSelectedDetail().getParallelUnitList())) {
            for (OrderParallelUnitVO unitVO : host.getSelectedDetail().getParallelUnitList()) {
                unitVO.setDisplayDeldQty(!isLogistics && isAutomaticRecDel ? unitVO.getDisplayQty() : BigDecimal.ZERO);
                unitVO.setDisplayDelyQtyNow(isLogistics && isAutomaticRecDel ? unitVO.getDisplayQty() : BigDecimal.ZERO);
            }
        }

        if (isProcessIn) {
            host.getSelectedDetail().setDisplayDeldQty(BigDecimal.ZERO);
        } else {
            host.getSelectedDetail().setDisplayDeldQty(!isLogistics && isAutomaticRecDel ? host.getSelectedDetail().getLocalUseQty() : BigDecimal.ZERO);
            host.getSelectedDetail().setDisplayDelyQtyNow(isLogistics && isAutomaticRecDel ? host.getSelectedDetail().getLocalUseQty() : BigDecimal.ZERO);
        }

    }

    /**
     * A null or zero piece count becomes 1, so the yard derivation that follows in both callers
     * always starts from at least one piece.
     */
    public void defaultPieceQty(OrderDetailVO detailVO) {
        if (BigDecimalUtils.isNullOrZero(detailVO.getPieceQty())) {
            detailVO.setPieceQty(BigDecimal.ONE);
        }
    }

    // The product screens name these in other forms.
    public void recalculate() {
        refreshQty();
    }

    public void refreshView() {
        refresh();
    }

    /** The unit name the carton recalculation shows with its quantities. */
    public String getUnitName() {
        return getBoxSumLabel();
    }

    /**
     * Goes through getCartonTitle, so this is the carton total label, not the per-carton one.
     */
    public String getCartonUnitName() {
        return getCartonTitle();
    }
}
