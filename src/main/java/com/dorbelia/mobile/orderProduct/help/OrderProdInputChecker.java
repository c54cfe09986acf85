/*
 * Validates and applies values typed into the product entry form, dispatching on an integer action
 * id. validateInput runs a fixed chain: a bill-type/price-visibility gate, then checkQuantity,
 * checkPrice, checkDimension and applyField, stopping at the first failure. Each check switches on
 * the action id, and ids it does not handle fall through with true, so in practice one method
 * handles each id. With checkStep 1, passing values are written through the proxy's handlers,
 * order detail and input view. With checkStep 2 (validateField) the checks run, most writes are
 * skipped and checkPrice is not called, though some branches still write.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHost;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 产品录入操作校验规则类
 */
public class OrderProdInputChecker {

    /**
     * 校验录入值，校验通过后将其录入。
     * 如果只想校验已录入的某一栏目项，使用 validateField(...)。
     */
    public static boolean validateInput(int actionId, OrderProdProxy proxy, String inputVal) {

        // Delivery and receive bills pass the first gate even when the price column is hidden.
        boolean priceFlag = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        // 单价不可见且非发货/收货单时不通过
        if (proxy.isPriceVisible() || priceFlag) {

        } else {
            // Returning here happens before any check, so no tip is shown and nothing is written;
            // the caller only sees false.
            return false;
        }

        // The checks run in the order quantity, price, dimension, then applyField, and each must
        // return true for the next to run. A failing check has already shown its tip, so the
        // caller does not need to show one.
        if (!checkQuantity(actionId, 1, proxy, OrderProductUtil.parseBigDecimal(inputVal))) {
            return false;
        }

        // checkPrice takes no checkStep, so any price-type value that passes is written
        // immediately on this path.
        if (!checkPrice(actionId, proxy, inputVal)) {
            return false;
        }
        if (!checkDimension(actionId, 1, proxy, inputVal)) {
            return false;
        }

        // Reached only when all earlier checks passed; the result of applying unit rate, barcode,
        // batch or yards becomes the overall result.
        return applyField(actionId, 1, proxy, inputVal);
    }

    /**
     * 根据input action id 获取 editText中录入的值，并再次检查合法性
     */
    public static boolean validateField(int actionId, OrderProdProxy proxy) {
        // The value is read back from the input view for this action id rather than passed in, so
        // it reflects what is currently shown on screen.
        String inputVal = proxy.getInputView().getInputValue(actionId);

        // 不参与已录入项判空，如需判空，请自行处理
        if (!checkQuantity(actionId, 2, proxy, OrderProductUtil.parseBigDecimal(inputVal))) {
            return false;
        }
        // Price, discount, freight and fee ids are not revalidated on this path, because
        // checkPrice is never called here.
        if (!checkDimension(actionId, 2, proxy, inputVal)) {
            return false;
        }

        // Step 2 skips most writes in applyField, but the barcode branch does not check the step
        // and still stores a non-empty value.
        return applyField(actionId, 2, proxy, inputVal);
    }

    /**
     * 校验单位换算、条码、批次、码数等录入内容
     *
     * @param checkStep 1:校验并录入value 2：仅校验
     */
    private static boolean applyField(int actionId, int checkStep, OrderProdProxy proxy, String inputVal) {

        // Starts true so ids not listed below, such as quantity or price ids, pass unchanged.
        boolean result = true;

        switch (actionId) {

            case 4002: // 单位换算
                if (!TextUtils.isEmpty(inputVal)) {

                    // Parsed with the BigDecimal constructor, which throws NumberFormatException
                    // on non-numeric text; nothing here catches it.
                    BigDecimal unitConv = new BigDecimal(inputVal);
                    if (BigDecimalUtils.isZero(unitConv)) {
                        proxy.showTip(R.string.tip_unit_rate_zero);
                        result = false;
                        break;
                    }

                    // The upper bound is exclusive: 999999 passes and 1000000 is rejected with the
                    // max-rate tip.
                    BigDecimal maxConv = BigDecimal.valueOf(1000000); // 最大兑换率
                    if (unitConv.compareTo(maxConv) >= 0) {
                        proxy.showTip(R.string.tip_unit_rate_max);
                        result = false;
                        break;
                    }

                    if (checkStep == 1) {
                        // The rate is applied only when a price handler exists and reports the
                        // rate editable; otherwise the value is accepted without any change and
                        // result stays true.
                        if (proxy.getPriceHandler() != null && proxy.getPriceHandler().isUnitRateEditable()) {
                            result = proxy.getPriceHandler().changeUnitRate(unitConv);
                        }
                    }
                }
                break;
            case 3008: // 条码

                // An empty barcode leaves the stored barcode untouched and still returns true.
                if (!TextUtils.isEmpty(inputVal)) {

                    proxy.getOrderDetail().setBarcode(inputVal);
                    // Storing a typed barcode also marks it editable on the detail before the view
                    // is refreshed.
                    proxy.getOrderDetail().setBarcodeCanEdit(true);
                    proxy.getInputView().updateBarcode(inputVal);
                }

                result = true;
                break;
            case 4001: // 批次

                // At step 2 a batch always passes without any check.
                if (checkStep != 1) {
                    break;
                }

                // Empty text is stored as well, and the batch id is cleared, so afterwards the
                // batch is identified only by the typed description.
                proxy.getOrderDetail().setInvBatchDescr(inputVal);
                proxy.getOrderDetail().setInvBatchId(null);
                proxy.getInputView().updateBatchNo(inputVal);
                break;
            case 4003: // 码数

                if (!TextUtils.isEmpty(inputVal)) {

                    // Outside return mode, and when negatives are not allowed, yards must be whole
                    // and non-negative. For example "2.5" and "-3" are both rejected there, while
                    // in return mode both are accepted.
                    if (!proxy.isReturnMode() && !proxy.isNegativeAllowed() && inputVal.contains(".")) {
                        proxy.showTip(R.string.piece_no_dot);
                        result = false;
                        break;
                    }

                    BigDecimal yards = OrderProductUtil.parseBigDecimal(inputVal);
                    if (!proxy.isReturnMode() && !proxy.isNegativeAllowed() && yards.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.yards_can_not_less_zero);
                        result = false;
                        break;
                    }

                    if (checkStep == 1) {
                        // The yards handler is used only when the owner config has yards turned
                        // on; otherwise the value is accepted without being applied.
                        if (proxy.getYardsHandler() != null && proxy.getOwnerConfig().isYards()) {
                            result = proxy.getYardsHandler().applyPieceQty(yards);
                        }
                    }
                }

                break;
        }

        return result;
    }

    /**
     * 检查数量的合法性
     *
     * @param checkStep 1:校验并录入value 2：仅校验
     */
    @SuppressWarnings("AlibabaSwitchStatement")
    private static boolean checkQuantity(int actionId, int checkStep, OrderProdProxy proxy, BigDecimal qty) {

        boolean result = true;
        // -1 means no tip chosen yet; only the delivery and production-quantity branches set it.
        int tipResId = -1;

        switch (actionId) {
            case 1001:

                // A positive resource id from getQuantityTipRes means the quantity breaks a
                // bill-type rule; -1 means it is acceptable.
                int errorResId = getQuantityTipRes(proxy, qty, checkStep);
                // In return mode, a non-zero each-carton quantity waives the bill-type rule, so
                // the quantity is accepted even when a tip was selected.
                boolean hasCartonQty = proxy.isReturnMode()
                        && com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.hasNonZeroQty(proxy.getOwnerConfig(), proxy.getOrderDetail().getEachCarton());
                if (errorResId > 0 && !hasCartonQty) {
                    proxy.showTip(errorResId);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    if (proxy.getQtyHandler() != null) {
                        // The handler's own result decides acceptance; without a quantity handler
                        // the value passes without being applied.
                        result = proxy.getQtyHandler().changeQty(qty);
                    }
                }

                break;
            case 1010: // 箱数

                // Carton count is checked only when box mode is on; with box mode off it passes
                // without being applied.
                if (proxy.getOwnerConfig().isBoxFlag()) {

                    // On refund bills the carton count must be positive, so 0 and -1 are rejected;
                    // other bill types allow any value.
                    if (("salesRefund".equals(proxy.getBillType()) || "purchaseRefund".equals(proxy.getBillType()))
                            && qty.compareTo(BigDecimal.ZERO) <= 0) {
                        proxy.showTip(R.string.tip_above_zero);
                        result = false;
                        break;
                    }

                    if (checkStep == 1) {
                        if (proxy.getQtyHandler() != null && proxy.getOwnerConfig().isBoxFlag()) {
                            result = proxy.getQtyHandler().changeCartons(qty);
                        }
                    }
                }
                break;
            case 1011: // 每箱数量

                if (proxy.getOwnerConfig().isBoxFlag()) {

                    if (qty.compareTo(proxy.getOrderDetail().getEachCarton()) < 0 && qty.compareTo(BigDecimal.ZERO) < 0) {
                        // The message is formatted with the quantity handler's current each-carton
                        // text.
                        proxy.showTipText(proxy.getActivity().getString(R.string.each_carton_must_above_zero_tip,
                                proxy.getQtyHandler().getEachCartonText()));
                        result = false;
                        break;
                    }

                    if (checkStep == 1) {
                        if (proxy.getQtyHandler() != null && proxy.getOwnerConfig().isBoxFlag()) {
                            result = proxy.getQtyHandler().changeEachCarton(qty);
                        }
                    }
                }
                break;
            case 1006:

                // Delivered quantity may be zero, but any negative value is rejected.
                if (qty.compareTo(BigDecimal.ZERO) < 0) {
                    proxy.showTip(R.string.tip_little_zero);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    if (proxy.getQtyHandler() != null) {
                        result = proxy.getQtyHandler().changeDeliveredDisplayQty(qty);
                    }
                }
                break;

            case 1003:

                // Outside return mode the value is rejected unless
                // OrderProductHelper.isQtySignChanged accepts it for this detail. The tip is
                // chosen by bill type, using the delivery-now wording.
                if (!proxy.isReturnMode() && !OrderProductHelper.isQtySignChanged(proxy.getOrderDetail(), qty)) {

                    tipResId = getDeliveryTipRes(proxy, true);
                    proxy.showTip(tipResId);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    if (proxy.getQtyHandler() != null) {
                        // Only reached in return mode or when the sign check passed.
                        result = proxy.getQtyHandler().changeDeliveryNowQty(qty);
                    }
                }

                break;

            case 1002:

                // Same rule as the delivery-now quantity, but the tip comes from getDeliveryTipRes
                // with the plain delivery or receive wording.
                if (!proxy.isReturnMode() && !OrderProductHelper.isQtySignChanged(proxy.getOrderDetail(), qty)) {

                    tipResId = getDeliveryTipRes(proxy, false);
                    proxy.showTip(tipResId);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    if (proxy.getQtyHandler() != null) {
                        result = proxy.getQtyHandler().changeDeliveryQty(qty);
                    }
                }

                break;

            case 1004:
            case 1005:
            case 1007:

                // 领料数量大于0
                // 生产收货数量大于0
                // 生产发料数量大于0
                if (actionId == 1004) {
                    // Each of the three ids picks its own tip resource; the validation rule below
                    // is shared.
                    tipResId = R.string.tip_above_zero_requisition;
                }
                if (actionId == 1005) {
                    tipResId = R.string.tip_above_zero_process_in;
                }
                if (actionId == 1007) {
                    tipResId = R.string.tip_above_zero_process_out;
                }

                // The same return-mode exemption as the main quantity: a non-zero each-carton
                // quantity lets zero or negative values pass.
                boolean isMultipleSpec = proxy.isReturnMode()
                        && com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.hasNonZeroQty(proxy.getOwnerConfig(), proxy.getOrderDetail().getEachCarton());
                // For example, a requisition quantity of 0 outside return mode is rejected with
                // the requisition tip.
                if (qty.compareTo(BigDecimal.ZERO) <= 0 && !isMultipleSpec) {
                    proxy.showTip(tipResId);
                    result = false;
                    break;
                }

                if (checkStep == 1) {

                    if (proxy.getQtyHandler() != null) {
                        // All three ids apply through changeQty, the same handler call as the main
                        // quantity.
                        result = proxy.getQtyHandler().changeQty(qty);
                    }
                }
                break;

            case 1008: // 标签数量
                // Label quantity must be strictly positive at both steps.
                if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                    proxy.showTip(R.string.tip_above_zero);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    // The value is applied only when the owner config enables label quantities;
                    // otherwise a positive value passes without being applied.
                    if (proxy.getQtyHandler() != null && proxy.getOwnerConfig().isLabelQtyFlag()) {
                        result = proxy.getQtyHandler().changeLabelQty(qty);
                    }
                }

                break;
            case 4009:

                // Loss quantity has no validation; any parsed value is passed to the handler at
                // step 1.
                if (checkStep == 1) {
                    if (proxy.getQtyHandler() != null) {
                        result = proxy.getQtyHandler().changeLossQty(qty);
                    }
                }
                break;
        }

        return result;
    }

    /**
     * 检查单价的合法性
     */
    @SuppressWarnings("AlibabaSwitchStatement")
    private static boolean checkPrice(int actionId, OrderProdProxy proxy, String inputVal) {

        // Starts true, so price ids that are skipped because of empty input, missing permission or
        // a missing handler count as accepted.
        boolean result = true;

        switch (actionId) {
            case 2001:
            case 2006:

                if (!TextUtils.isEmpty(inputVal)) {

                    // Without purchase-price authority the typed value is ignored and the check
                    // still passes.
                    if (OrderProductUtil.hasAuthority(proxy.getActivity(), true)) {
                        // Parsed with the BigDecimal constructor, so non-numeric text throws here.
                        proxy.getOrderDetail().setPurchasePrice(new BigDecimal(inputVal));
                        proxy.getInputView().refreshPurchasePrice();
                    }
                }

                break;
            case 2002: // 折扣

                // Discount editing is allowed only on sales or sales-refund bills with
                // canUpdateDiscount, or on purchase or purchase-refund bills with
                // canUpdatePurchaseDiscount. Because of the && short-circuit, a permission check
                // runs only when the bill type matches.
                boolean hasSaleDisPermission = "sales".equals(proxy.getBillType())
                        || "salesRefund".equals(proxy.getBillType());
                boolean hasSaleDisAuth = hasSaleDisPermission
                        && OrderProductUtil.canUpdateDiscount(proxy.getActivity(), true);

                boolean hasPurDisPermission = "purchase".equals(proxy.getBillType())
                        || "purchaseRefund".equals(proxy.getBillType());
                boolean hasPurDisAuth = hasPurDisPermission
                        && OrderProductUtil.canUpdatePurchaseDiscount(proxy.getActivity(), true);


                if (!TextUtils.isEmpty(inputVal)) {
                    if (!proxy.isDiscountReadOnly()) {
                        // 折扣只读时不校验
                        if (hasSaleDisAuth || hasPurDisAuth) {
                            BigDecimal disVal = OrderProductUtil.parseShortDecimal(inputVal);

                            // The accepted range is 0 to 1000 inclusive: 1000 passes, while -1 and
                            // 1000.5 are rejected with the discount tip.
                            if (disVal.compareTo(BigDecimal.ZERO) < 0
                                    || disVal.compareTo(BigDecimal.valueOf(1000)) > 0) {
                                proxy.showTip(R.string.tip_input_correct_discount);
                                result = false;
                                break;
                            }


                            // Without a price handler a valid discount passes without being
                            // applied.
                            if (proxy.getPriceHandler() != null) {
                                if (!proxy.isDiscountReadOnly()) {
                                    result = proxy.getPriceHandler().changeDiscount(disVal);
                                }
                            }
                        }
                    }
                }

                break;
            case 2003: // 折后单价

                // Same permission rule as the discount branch; the discounted price has no range
                // check here, so acceptance is left to changeDiscountPrice.
                boolean hasSaleDisPriPermission = "sales".equals(proxy.getBillType())
                        || "salesRefund".equals(proxy.getBillType());
                boolean hasSaleDisPriAuth = hasSaleDisPriPermission
                        && OrderProductUtil.canUpdateDiscount(proxy.getActivity(), true);

                boolean hasPurDisPriPermission = "purchase".equals(proxy.getBillType())
                        || "purchaseRefund".equals(proxy.getBillType());
                boolean hasPurDisPriAuth = hasPurDisPriPermission
                        && OrderProductUtil.canUpdatePurchaseDiscount(proxy.getActivity(), true);

                if (!TextUtils.isEmpty(inputVal)) {
                    if (proxy.getPriceHandler() != null) {
                        if (!proxy.isDiscountReadOnly()) {
                            // 折扣只读时不校验
                            if (hasSaleDisPriAuth || hasPurDisPriAuth) {
                                BigDecimal disPriVal = OrderProductUtil.parsePriceDecimal(inputVal);
                                result = proxy.getPriceHandler().changeDiscountPrice(disPriVal);
                            }
                        }
                    }

                }

                break;
            case 2004:
                if (!TextUtils.isEmpty(inputVal)) {

                    // Freight is applied only when the handler reports freight enabled; otherwise
                    // the input is accepted and ignored.
                    if (proxy.getPriceHandler() != null && proxy.getPriceHandler().isFreightEnabled()) {
                        BigDecimal freightVal = OrderProductUtil.parsePriceDecimal(inputVal);
                        result = proxy.getPriceHandler().changeFreight(freightVal);
                    }
                }

                break;

            case 2005:
                if (!TextUtils.isEmpty(inputVal)) {

                    // Fees follow the same rule, gated on isFeeEnabled.
                    if (proxy.getPriceHandler() != null && proxy.getPriceHandler().isFeeEnabled()) {

                        BigDecimal decimal = OrderProductUtil.parsePriceDecimal(inputVal);
                        result = proxy.getPriceHandler().changeFee(decimal);
                    }
                }

                break;
            case 2007:
                // 产品成本
                if (!TextUtils.isEmpty(inputVal)) {

                    if (proxy.getPriceHandler() != null) {
                        // Product cost has no permission or range check here, and non-numeric text
                        // throws from the BigDecimal constructor.
                        result = proxy.getPriceHandler().changeProductCost(new BigDecimal(inputVal));
                    }
                }
                break;
        }

        return result;
    }

    /**
     * 检查尺寸/重量等的合法性
     *
     * @param checkStep 1:校验并录入value 2：仅校验
     */
    @SuppressWarnings("AlibabaSwitchStatement")
    private static boolean checkDimension(int actionId, int checkStep, OrderProdProxy proxy, String inputVal) {

        boolean result = true;
        switch (actionId) {

            case 3000: // 有效期
                // An empty expiry passes at both steps without changing the stored value.
                if (TextUtils.isEmpty(inputVal)) {
                    break;
                }

                if (checkStep == 1) {
                    // Integer.valueOf throws NumberFormatException on text such as "1.5" or on
                    // values outside int range.
                    proxy.getOrderDetail().setExpireDay(Integer.valueOf(inputVal));
                    proxy.getInputView().updateExpireDay(Integer.valueOf(inputVal));
                }

                break;
            case 3001: // 客户货号

                // The pattern is compiled on every call and matches characters in two
                // supplementary-plane blocks, written as surrogate pairs, plus the BMP range
                // U+2600 to U+27FF.
                Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|"
                                + "[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
                        , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                // find() rejects the value if any single character matches. Empty text passes and
                // is stored at step 1.
                if (pattern.matcher(inputVal.trim()).find()) {
                    proxy.showTip(R.string.tip_input_correct_name);
                    result = false;
                    break;
                }

                if (checkStep == 1) {
                    proxy.getOrderDetail().setClientSku(inputVal);
                    proxy.getInputView().updateClientSku(inputVal);
                }

                break;
            case 3002: // 重量
                if (!TextUtils.isEmpty(inputVal)) {

                    // Zero weight is allowed and negatives are rejected; volume and the three size
                    // fields below follow the same rule.
                    BigDecimal weight = new BigDecimal(inputVal);
                    if (weight.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.tip_above_zero_weight);
                        result = false;
                        break;
                    }
                    if (checkStep == 1) {
                        proxy.getOrderDetail().setWeight(weight);
                        proxy.getInputView().refreshSizeInfo();
                    }
                }
                break;
            case 3003: // 体积
                if (!TextUtils.isEmpty(inputVal)) {

                    // Rejected volumes use their own tip resource; accepted ones refresh the same
                    // size summary as weight.
                    BigDecimal volume = new BigDecimal(inputVal);
                    if (volume.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.tip_above_zero_volume);
                        result = false;
                        break;
                    }
                    if (checkStep == 1) {
                        proxy.getOrderDetail().setVolume(volume);
                        proxy.getInputView().refreshSizeInfo();
                    }
                }
                break;
            case 3004: // 长

                if (!TextUtils.isEmpty(inputVal)) {

                    // Length, width and height share one tip and re-parse the input text when
                    // storing it.
                    BigDecimal length = new BigDecimal(inputVal);
                    if (length.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.tip_above_zero_size);
                        result = false;
                        break;
                    }
                    if (checkStep == 1) {
                        proxy.getOrderDetail().setExtent(new BigDecimal(inputVal));
                        proxy.getInputView().refreshSizeInfo();
                    }
                }
                break;
            case 3005: // 宽
                if (!TextUtils.isEmpty(inputVal)) {

                    BigDecimal width = new BigDecimal(inputVal);
                    if (width.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.tip_above_zero_size);
                        result = false;
                        break;
                    }
                    if (checkStep == 1) {
                        proxy.getOrderDetail().setWidth(new BigDecimal(inputVal));
                        proxy.getInputView().refreshSizeInfo();
                    }
                }
                break;
            case 3006: // 高
                if (!TextUtils.isEmpty(inputVal)) {

                    BigDecimal height = new BigDecimal(inputVal);
                    if (height.compareTo(BigDecimal.ZERO) < 0) {
                        proxy.showTip(R.string.tip_above_zero_size);
                        result = false;
                        break;
                    }
                    if (checkStep == 1) {
                        proxy.getOrderDetail().setHeight(new BigDecimal(inputVal));
                        proxy.getInputView().refreshSizeInfo();
                    }
                }
                break;
            case 3007: // 损耗率
                if (!TextUtils.isEmpty(inputVal)) {

                    // The loss rate is entered as a percentage from 0 to 100 inclusive; 100.5 and
                    // -1 are rejected.
                    BigDecimal rate = OrderProductUtil.parseCompactDecimal(inputVal);
                    if (rate.compareTo(BigDecimal.ZERO) < 0
                            || rate.compareTo(BigDecimal.valueOf(100)) > 0) {
                        proxy.showTip(R.string.tip_input_correct_loss_rate);
                        result = false;
                        break;
                    }

                    if (checkStep == 1) {
                        // Stored as a fraction rounded half-up to four places, for example 12.5
                        // becomes 0.1250 and 33.33333 becomes 0.3333, while the view keeps the raw
                        // typed text.
                        proxy.getOrderDetail().setLossRate(rate.divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP));
                        proxy.getInputView().updateLossRate(inputVal);
                    }
                }

                break;
        }

        return result;
    }


    /**
     * 返回发货/收货数量异常的提示信息
     */
    private static int getDeliveryTipRes(OrderProdProxy proxy, boolean isDeliveryNow) {

        // Maps bill type and field (delivery-now or plain delivery) to a tip. Sales bills use
        // delivery wording and purchase bills use receiver wording.
        if ("sales".equals(proxy.getBillType())) {
            return isDeliveryNow ? R.string.tip_check_correct_devilery_now : R.string.tip_check_correct_devilery;
        } else if ("purchase".equals(proxy.getBillType())) {
            return isDeliveryNow ? R.string.tip_check_correct_receiver_now : R.string.tip_check_correct_receiver;
        } else if ("purchaseApply".equals(proxy.getBillType())) {

            // For purchase-apply bills the wording depends on WarehouseFilter.isDeliveryModeOn at
            // call time.
            boolean isOpenWarehouse = WarehouseFilter.isDeliveryModeOn();
            if (isOpenWarehouse) {
                return isDeliveryNow
                        ? R.string.tip_check_correct_purchase_apply_devilery_now
                        : R.string.tip_check_correct_purchase_apply_devilery;
            } else {
                return isDeliveryNow
                        ? R.string.tip_check_correct_purchase_apply_receive_now
                        : R.string.tip_check_correct_purchase_apply_receive;
            }
        }

        // Any other bill type gets -1, meaning no specific tip.
        return -1;
    }

    /**
     * 根据单据类型，显示不同的单据金额名称
     */
    public static String getSumLabel(Activity activity, OrderProductHost proxy) {

        // This reads getOrderType, not the bill type used elsewhere. Only "sales" and "delivery"
        // get the delivery label; every other value, including null, gets the receiver label.
        boolean isDelivery = "sales".equals(proxy.getOrderType())
                || "delivery".equals(proxy.getOrderType());

        if (isDelivery) {
            return activity.getString(R.string.delivery_sum);
        }

        return activity.getString(R.string.receiver_sum);
    }


    /**
     * 根据不同的单据类型，返回数量异常提示信息
     */
    private static int getQuantityTipRes(OrderProdProxy proxy, BigDecimal qty, int checkStep) {

        // For sales and purchase bills in yards mode, zero and negatives are rejected at both
        // steps. Without yards, only exactly zero is rejected, and only at step 2, so negatives
        // pass; for example a sales quantity of 0 passes at step 1 and gets the sales tip at step
        // 2.
        if ("sales".equals(proxy.getBillType()) || "purchase".equals(proxy.getBillType())) {
            // 针对销售单|采购单的特殊处理
            if (proxy.getOwnerConfig().isYards()) {
                if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                    return R.string.tip_above_zero;
                }
            } else {

                if (checkStep == 2) {
                    // 其余被操作的数量，不能为0
                    if (qty.compareTo(BigDecimal.ZERO) == 0) {
                        return "sales".equals(proxy.getBillType()) ?
                                R.string.tip_above_zero_sales : R.string.tip_above_zero_purchase;
                    }
                }
            }
        } else if ("salesRefund".equals(proxy.getBillType())
                || "purchaseRefund".equals(proxy.getBillType())) {
            // 针对退货单的特殊处理

            if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                // On refund bills zero and negative quantities are rejected at both steps.
                return R.string.tip_above_zero_refund;
            }
        } else if ("purchaseApply".equals(proxy.getBillType())) {
            // 针对采购申请单的特殊处理

            if (checkStep == 2) {
                // 其余被操作的数量，不能为0
                if (qty.compareTo(BigDecimal.ZERO) == 0) {
                    // For purchase applications only exactly zero is rejected, and only at step 2.
                    return R.string.tip_purchase_apply_qty_no_zero;
                }
            }

        }

        // -1 means no problem was found, including for every bill type not listed above.
        return -1;
    }


}
