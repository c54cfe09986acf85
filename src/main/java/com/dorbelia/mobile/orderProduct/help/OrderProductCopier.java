/*
 * Turns a loaded order model into a new, unsaved copy by editing the same model in place.
 * initFlags keeps a serialized snapshot of the previous flags in oldFlags, refills the model's
 * flags for a new order and keeps that object as newFlags. Every later step compares oldFlags with
 * newFlags, so initFlags must run first. initDecimalFormats then builds the count and price
 * formats from the new flags. copyDetails clears the header, rewrites each detail line's ids,
 * prices, product attributes and quantities, and ends by recomputing the header totals. Process
 * orders copy their in and out lists separately, and the other types copy the single detail list.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.text.TextUtils;

import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.util.Calculator;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Instances come only from create(); the flag fields are set per copyOrder call, so one instance
 * holds the state of the last copy it ran.
 */
public class OrderProductCopier {

    private BaseActivity activity;
    /**
     * Deep copy of the model's flags taken before they are refilled, so that a flag switched on or
     * off can be detected by comparing it with newFlags.
     */
    private OrderProductFlags oldFlags;
    /**
     * The same object as model.orderProductFlags after refilling, so changes made through it also
     * appear on the model.
     */
    private OrderProductFlags newFlags;

    private OrderProductCopier(BaseActivity activity) {
        this.activity = activity;
    }

    public static OrderProductCopier create(BaseActivity activity) {
        return new OrderProductCopier(activity);
    }

    /**
     * Returns the model untouched when the model, its orderDetailVo or orderType is missing or
     * empty; otherwise it returns the same instance after editing it.
     */
    public BillDetailModel copyOrder(BillDetailModel model, String orderType) {
        if (model == null || model.orderDetailVo == null || TextUtils.isEmpty(orderType)) {
            return model;
        }
        initFlags(model);
        initDecimalFormats(model);
        // Any type that starts with "process" takes this branch, and its two lists are copied with
        // the fixed types "processIn" and "processOut" rather than the passed value.
        if (orderType.startsWith("process")) {
            copyDetails("processIn", model.orderDetailVo.getInDetails(), model);
            copyDetails("processOut", model.orderDetailVo.getOutDetails(), model);
        } else {
            copyDetails(orderType, model.orderDetailVo.getDetails(), model);
        }
        return model;
    }

    private void initFlags(BillDetailModel model) {
        // The snapshot has to come before fillFlags, which overwrites model.orderProductFlags;
        // without it old and new would be the same object and no flag change would ever be seen.
        oldFlags = SerializeUtils.copyBySerialization(model.orderProductFlags);
        OrderProductFlagsParam param = new OrderProductFlagsParam();
        param.setNewOrder(true);
        param.setOrderType(model.orderType);
        param.setOwnerVO(model.ownerVO);
        param.setOwnerVOCfg(model.ownerVO);
        // A missing branch id is passed on as 0.
        param.setBranchId(model.orderDetailVo.getBranchId() == null ? 0 : model.orderDetailVo.getBranchId());
        OrderProductFlagsFiller.fillFlags(activity, model.orderProductFlags, param);

        newFlags = model.orderProductFlags;
        newFlags.setOrderType(model.orderType);
        newFlags.setOrderDate(model.orderDetailVo.getOrderDate());
        // Header boxing, measure and client SKU flags are copied from the refilled flags so the
        // header matches the configuration of the new order.
        model.orderDetailVo.setBoxingFlag(newFlags.isBoxFlag());
        model.orderDetailVo.setMeasFlag(newFlags.isMeasFlag());
        model.orderDetailVo.setClientSkuFlag(newFlags.isPrintOfGoodsFlag());
        model.orderDetailVo.setLocalOrderProductFlags(newFlags);
    }

    private void initDecimalFormats(BillDetailModel model) {
        // Both formats take their digit settings from newFlags, which only exists after initFlags
        // has run.
        model.ycCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(newFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        model.ycPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(newFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * The header is cleared on every call, so a process copy clears it twice; an empty or null
     * list returns before totals are recalculated.
     */
    private void copyDetails(String orderType, List<OrderDetailVO> details, BillDetailModel model) {
        clearOrderCopyFields(model);
        if (CollectionUtils.isListNullOrEmpty(details)) {
            return;
        }

        // Per line the order is fixed: quantities are formatted, prices rounded, then ids and
        // product fields are reset. Units and yards are applied next, followed by delivery
        // quantity, valuation sync, loss quantities and subproduct recalculation.
        for (OrderDetailVO item : details) {
            adjustYardsQty(item, model);
            roundPrices(item, model);
            prepareCopiedDetail(item, model);
            OrderDetailCopyUtil.clearDeliveryAndWmsFields(item);
            // A line without an id takes its display quantity from the local use quantity.
            if (item.getId() == null) {
                item.setDisplayQty(item.getLocalUseQty());
            }

            // The owner config was set to model.ownerVO by clearOrderCopyFields at the start of
            // copyDetails, so these parallel-unit settings come from the model's owner.
            OwnerBizVO ownerBizVO = model.orderDetailVo.getOwnerCfg().getOwnerBizVO();
            OrderUnitHelper.applyParallelUnits(item, newFlags, ownerBizVO.isParallUnitFlag(), orderType, ownerBizVO.getParallUnitList());
            // Yards handling has three cases: lines with no quantity outside yards get yards
            // rebuilt, parallel-unit configurations go through clearZeroQtys, and all others copy
            // their quantities from themselves.
            if (newFlags.isYards()) {
                if (!YardQuantityUtils.hasQtyWithoutYards(item, newFlags)) {
                    // Only the inbound types purchase, salesRefund and processIn drop the
                    // inventory batch id here.
                    if ("purchase".equals(orderType) || "salesRefund".equals(orderType) || "processIn".equals(orderType)) {
                        item.setInvBatchId(null);
                    }
                    // True only when label quantity was off in the source flags and is on in the
                    // new ones.
                    boolean isConvertCountToLabel = !oldFlags.isLabelQtyFlag() && newFlags.isLabelQtyFlag();
                    OrderDetailCopyUtil.applyYardsToDetail(orderType, item, newFlags, model.ycCountFormat, true, isConvertCountToLabel);
                } else if (newFlags.isParallUnitFlag()) {
                    clearZeroQtys(orderType, item, model);
                } else {
                    OrderDetailCopyUtil.copyQuantitiesFromDetail(orderType, item, item, newFlags);
                }
            }
            // Delivery quantity is applied with the local use quantity as it stands after the
            // yards handling above.
            OrderProductHelper.applyDeliveryQty(model.orderDetailVo, orderType, newFlags, item, item.getLocalUseQty());
            OrderProductQtyHelper.syncQtyFromValuationUnit(orderType, item);
            if ("processIn".equals(orderType)) {
                // Loss is the local quantity minus the delivered display quantity, passed through
                // the count format; for example 10 minus 3.5 gives 6.5 before formatting.
                item.setLossQty(new BigDecimal(model.ycCountFormat.format(item.getLocalUseQty().subtract(item.getDisplayDeldQty()))));
                if (!CollectionUtils.isListNullOrEmpty(item.getParallelUnitList())) {
                    for (OrderParallelUnitVO parallel : item.getParallelUnitList()) {
                        // Each parallel unit subtracts its own delivered quantity from its own
                        // display quantity.
                        parallel.setLossQty(new BigDecimal(model.ycCountFormat.format(parallel.getDisplayQty().subtract(parallel.getDisplayDeldQty()))));
                    }
                }
            }
            syncCompositeSubproducts(orderType, item, model);
        }
        calculateOrderTotals(model);
    }

    /**
     * In yards mode subproducts are recalculated whenever the new flags use
     * "combinationAddSubproductsDown". Otherwise it happens only when the old flags used
     * "sumCompositeInventory" and the new ones use "combinationAddSubproductsDown".
     */
    private void syncCompositeSubproducts(String orderType, OrderDetailVO item, BillDetailModel model) {
        boolean recalcSubproducts;
        if (newFlags.isYards()) {
            recalcSubproducts = newFlags.isCompositeProcessingFlag()
                    && "combinationAddSubproductsDown".equals(newFlags.getCompositeProcessingType());
        } else {
            boolean oldSumInventory = oldFlags.isCompositeProcessingFlag()
                    && "sumCompositeInventory".equals(oldFlags.getCompositeProcessingType());
            boolean newAddSubproducts = newFlags.isCompositeProcessingFlag()
                    && "combinationAddSubproductsDown".equals(newFlags.getCompositeProcessingType());
            recalcSubproducts = oldSumInventory && newAddSubproducts;
        }
        if (recalcSubproducts) {
            OrderProductQtyHelper.recalcDecompdQty(orderType, item, newFlags, model.ycCountFormat);
        }
    }

    /**
     * Only delegates to the shared formatter with the new flags and the count format.
     */
    private void adjustYardsQty(OrderDetailVO item, BillDetailModel model) {
        OrderProductQtyHelper.formatDetailQuantities(item, newFlags, model.ycCountFormat);
    }

    // Zeroes all quantities when nothing is left to carry over to the copied order
    private void clearZeroQtys(String orderType, OrderDetailVO item, BillDetailModel model) {
        boolean isTransfer = "transfer".equals(orderType);
        boolean isProcessOut = "processOut".equals(orderType);
        // Label quantity takes part only when the new flags enable it and the order is neither a
        // transfer nor a processOut.
        boolean useLabelQty = newFlags.isLabelQtyFlag() && !isTransfer && !isProcessOut;
        // The four-code set goes with label quantity and the two-code set without it; the codes
        // are passed through to applyInputYardsSet unchanged.
        int[] types = useLabelQty ? new int[]{6, 3, 4, 1} : new int[]{3, 1};
        YardQuantityUtils.applyInputYardsSet(useLabelQty, orderType, item, types);
        // Quantity and display quantity are realigned with the local use quantity after the yards
        // input has been applied.
        item.setQty(item.getLocalUseQty());
        item.setDisplayQty(item.getLocalUseQty());
        // A zero label quantity counts only in label mode; a zero local use quantity counts in
        // every mode.
        boolean useBalance = (useLabelQty && BigDecimalUtils.isEqual(item.getLabelQty(), BigDecimal.ZERO))
                || BigDecimalUtils.isEqual(item.getLocalUseQty(), BigDecimal.ZERO);
        // Stays true for every other order type, so only transfers and processOut orders also need
        // all their parallel units to be zero.
        boolean allParallZero = true;
        if (isTransfer || isProcessOut) {
            for (OrderParallelUnitVO parallelUnitVO : item.getParallelUnitList()) {
                // In yards mode a parallel unit is judged by its expected outbound quantity;
                // otherwise it is judged by its display quantity.
                boolean itemZero = newFlags.isYards()
                        ? parallelUnitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) == 0
                        : parallelUnitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0;
                if (!itemZero) {
                    allParallZero = false;
                }
            }
        }
        if (useBalance && allParallZero) {
            item.setExpectedOutboundQty(BigDecimal.ZERO);
            item.setQty(BigDecimal.ZERO);
            item.setDisplayQty(BigDecimal.ZERO);
            item.setLocalUseQty(BigDecimal.ZERO);
            item.setLabelQty(BigDecimal.ZERO);
            item.setPieceQty(BigDecimal.ZERO);
            item.setDestPieceQty(BigDecimal.ZERO);
            item.setDisplayDeldQty(BigDecimal.ZERO);
            item.setDisplayDelyQtyNow(BigDecimal.ZERO);
            item.setLossQty(BigDecimal.ZERO);
            if (!CollectionUtils.isListNullOrEmpty(item.getParallelUnitList())) {
                for (OrderParallelUnitVO parallelUnitVO : item.getParallelUnitList()) {
                    parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                    parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                    parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    parallelUnitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                    parallelUnitVO.setLossQty(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * The literal text "null" and empty text both give zero.
     */
    private BigDecimal parseQty(String text, boolean allowNegative) {
        new Calculator();
        if ("null".equals(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        // With allowNegative, every minus sign is removed and the remaining expression is
        // evaluated and negated, so "-5" becomes "5" and returns -5; without it the text is
        // evaluated as written.
        if (text.contains("-") && allowNegative) {
            String replacedQty = text.replace("-", "");
            return BigDecimal.ZERO.subtract(BigDecimal.valueOf(Calculator.evaluate(replacedQty)));
        }
        return BigDecimal.valueOf(Calculator.evaluate(text));
    }

    /**
     * Rebuilds the header amounts from the list returned by getDetails.
     */
    private void calculateOrderTotals(BillDetailModel model) {
        if (model.orderDetailVo == null) {
            return;
        }
        model.orderDetailVo.setNeedCalculation(true);
        BigDecimal totalProductAmount = BigDecimal.ZERO;
        List<OrderDetailVO> detailList = new ArrayList<>();
        BigDecimal countAmount = BigDecimal.ZERO;
        if (model.orderDetailVo != null && model.orderDetailVo.getDetails() != null) {
            detailList.addAll(model.orderDetailVo.getDetails());
        }
        BigDecimal refundCountAmount = BigDecimal.ZERO;
        BigDecimal recCountAmount = BigDecimal.ZERO;
        BigDecimal formulaTotal = BigDecimal.ZERO;
        if (!detailList.isEmpty()) {
            for (OrderDetailVO detailVO : detailList) {
                // The delivered quantity is the already delivered display quantity plus the
                // quantity being delivered now.
                BigDecimal deliveryQty = detailVO.getDisplayDeldQty().add(detailVO.getDisplayDelyQtyNow());
                // Local quantity in base units, for example 3 boxes at a unit rate of 12 gives 36.
                BigDecimal preQty = detailVO.getLocalUseQty().multiply(detailVO.getUnitRate());
                if (model.orderProductFlags.isCustFormulaFlag()) {
                    // The product total then reads the line's local formula amount; the second
                    // call's return value is summed separately into formulaTotal.
                    OrderFormulaUtils.calcLocalFormulaQty(detailVO, preQty, model.orderProductFlags, false, true);
                    totalProductAmount = totalProductAmount.add(detailVO.getLocalFormulaAmount());
                    formulaTotal = formulaTotal.add(OrderFormulaUtils.calcLocalFormulaQty(detailVO, preQty, model.orderProductFlags, false, false));
                    String result = OrderFormulaUtils.buildFormulaText(false, detailVO.getAmountFormula(), detailVO, deliveryQty, model.orderProductFlags, true, true);
                    // The amount formula built from the delivered quantity is evaluated as text,
                    // with minus signs kept as they are because negation is not enabled.
                    BigDecimal amount = parseQty(result, false);
                    countAmount = countAmount.add(amount);
                    // Only a strictly positive amount counts as receivable; zero and negative
                    // amounts are added to the refund total.
                    if (detailVO.getLocalFormulaAmount().compareTo(BigDecimal.ZERO) == 1) {
                        recCountAmount = recCountAmount.add(detailVO.getLocalFormulaAmount());
                    } else {
                        refundCountAmount = refundCountAmount.add(detailVO.getLocalFormulaAmount());
                    }
                } else {
                    // The price and the quantity are each rounded through their formats before
                    // multiplying; for example a price of 2.5 and a quantity of 4 give 10, which
                    // is positive and so goes into the receivable total.
                    BigDecimal productAmount = new BigDecimal(model.ycPriceFormat.format(detailVO.getUnitPrice())).multiply(new BigDecimal(model.ycCountFormat.format(detailVO.getLocalUseQty())));
                    detailVO.setLocalFormulaAmount(productAmount);
                    // With amount backstepping, the line amount and its share of the product total
                    // are rounded through model.dftwo; otherwise the unrounded product is used.
                    if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                        detailVO.setRawTotalAmt(new BigDecimal(model.dftwo.format(productAmount)));
                        totalProductAmount = totalProductAmount.add(new BigDecimal(model.dftwo.format(productAmount)));
                    } else {
                        detailVO.setRawTotalAmt(productAmount);
                        totalProductAmount = totalProductAmount.add(productAmount);
                    }
                    // The delivery amount uses the unrounded unit price times the delivered
                    // quantity.
                    countAmount = countAmount.add(detailVO.getUnitPrice().multiply(deliveryQty));
                    if (productAmount.compareTo(BigDecimal.ZERO) == 1) {
                        recCountAmount = recCountAmount.add(productAmount);
                    } else {
                        refundCountAmount = refundCountAmount.add(productAmount);
                    }
                }
            }
        }

        // After the loop the running count total becomes the delivery amount, and the count amount
        // is replaced by the receivable sum. The delivery amount is set to two decimals with
        // HALF_UP, so 10.125 becomes 10.13.
        BigDecimal deliveryAmount = countAmount;
        countAmount = recCountAmount;
        model.orderDetailVo.setLocalTotalProductAmt(totalProductAmount);
        model.orderDetailVo.setLocalCountAmt(countAmount);
        model.orderDetailVo.setLocalRefundCountAmt(refundCountAmount);
        model.orderDetailVo.setDeliveryAmt(deliveryAmount.setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * The branch is chosen by model.orderType, not by the type passed to copyDetails. The four
     * trading types rebuild the unit price as original price times discount, and other types only
     * round the price they already have.
     */
    private void roundPrices(OrderDetailVO item, BillDetailModel model) {
        item.setOriginalPrice(new BigDecimal(model.ycPriceFormat.format(item.getOriginalPrice())));
        if ("sales".equals(model.orderType)
                || "purchase".equals(model.orderType)
                || "salesRefund".equals(model.orderType)
                || "purchaseRefund".equals(model.orderType)) {
            item.setUnitPrice(new BigDecimal(model.ycPriceFormat.format(item.getOriginalPrice().multiply(item.getDiscount()))));
        } else {
            item.setUnitPrice(new BigDecimal(model.ycPriceFormat.format(item.getUnitPrice())));
        }
        // Parent-unit price and purchase price are rounded only on the main line; sub-details get
        // only their original and unit prices handled.
        item.setUnitParentPrice(new BigDecimal(model.ycPriceFormat.format(item.getUnitParentPrice())));
        if ("sales".equals(model.orderType) && newFlags.isFastPurchaseFlag()) {
            item.setPurchasePrice(new BigDecimal(model.ycPriceFormat.format(item.getPurchasePrice())));
        }
        if (!ParseUtils.isEmptyList(item.getDecompdDetail())) {
            for (OrderDetailVO decompdDetailVO : item.getDecompdDetail()) {
                decompdDetailVO.setOriginalPrice(new BigDecimal(model.ycPriceFormat.format(decompdDetailVO.getOriginalPrice())));
                if ("sales".equals(model.orderType)
                        || "purchase".equals(model.orderType)
                        || "salesRefund".equals(model.orderType)
                        || "purchaseRefund".equals(model.orderType)) {
                    decompdDetailVO.setUnitPrice(new BigDecimal(model.ycPriceFormat.format(decompdDetailVO.getOriginalPrice().multiply(decompdDetailVO.getDiscount()))));
                } else {
                    decompdDetailVO.setUnitPrice(new BigDecimal(model.ycPriceFormat.format(decompdDetailVO.getUnitPrice())));
                }
            }
        }
    }

    /**
     * Each product attribute is cleared when its flag went from on to off, and color and spec are
     * also cleared when the product has them unavailable. colorDeleted and specDeleted become true
     * only if a positive id was actually removed.
     */
    private void resetProductFields(OrderDetailVO detailVO, YCDecimalFormat format) {
        boolean colorDeleted = false;
        boolean specDeleted = false;
        if ((oldFlags.isColorFlag() && !newFlags.isColorFlag()) || !detailVO.getProdDimUnitVO().getProdDimAttrVO().isColorAvailable()) {
            if (detailVO.getColorId() > 0) {
                colorDeleted = true;
            }
            detailVO.setColorId(null);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
        }
        if ((oldFlags.isSpecFlag() && !newFlags.isSpecFlag()) || !detailVO.getProdDimUnitVO().getProdDimAttrVO().isSpecAvailable()) {
            if (detailVO.getSpecId() > 0) {
                specDeleted = true;
            }
            detailVO.setSpecId(null);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
            detailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
        }
        detailVO.getProduct().setChenName(detailVO.getProduct().getName());
        // This null unit id does not last: adjustUnitParent, called next, sets it to 0 in the same
        // case.
        if (oldFlags.isUnitFlag() && !newFlags.isUnitFlag()) {
            detailVO.setUnitId(null);
            detailVO.setUnitRate(BigDecimal.ONE);
            detailVO.getProdDimUnitVO().setUnitId(0L);
            detailVO.getProdDimUnitVO().setUnitName(null);
        }
        adjustUnitParent(detailVO, format);
        // When boxing is switched off in yards mode, a positive local quantity becomes the yards
        // text, for example 12.5 becomes "12.5".
        if (oldFlags.isBoxFlag() && !newFlags.isBoxFlag()) {
            if (newFlags.isYards() && detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                detailVO.setYards(String.valueOf(detailVO.getLocalUseQty()));
            }
        }
        // Turning discount off makes the unit price the original price. Turning it on sets
        // discount 1 and original price equal to the unit price, so original times discount still
        // equals the unit price.
        if (oldFlags.isDiscountFlag() && !newFlags.isDiscountFlag()) {
            detailVO.setDiscount(null);
            detailVO.setUnitPrice(detailVO.getOriginalPrice());
        } else if (!oldFlags.isDiscountFlag() && newFlags.isDiscountFlag()) {
            detailVO.setDiscount(BigDecimal.ONE);
            detailVO.setOriginalPrice(detailVO.getUnitPrice());
        }
        if (!newFlags.isWareHouseFlag()) {
            detailVO.setProdWHId(null);
            detailVO.setProdWHDescr(null);
        }
        // A batch or produce date no longer matches once color or spec was removed or the
        // warehouse flag was switched off, so its id is dropped. The next step does the same when
        // shelf life is switched off.
        if (colorDeleted || specDeleted || (oldFlags.isWareHouseFlag() && !newFlags.isWareHouseFlag())) {
            detailVO.setProduceDateId(null);
        }
        if (oldFlags.isShelfLifeFlag() && !newFlags.isShelfLifeFlag()) {
            detailVO.setProduceDateId(null);
        }

        // Turning serial-number management on creates a single entry with sequence 0 that carries
        // the line's whole display quantity.
        if (!oldFlags.isSnManagerFlag() && newFlags.isSnManagerFlag()) {
            List<OrderDetailSnVO> snList = new ArrayList<>();
            OrderDetailSnVO orderDetailSnVO = new OrderDetailSnVO();
            orderDetailSnVO.setSequence(0L);
            orderDetailSnVO.setDisplayQty(detailVO.getDisplayQty());
            snList.add(orderDetailSnVO);
            detailVO.setSnList(snList);
            detailVO.setSnNumbers(null);
        } else if (oldFlags.isSnManagerFlag() && !newFlags.isSnManagerFlag()) {
            detailVO.setSnNumbers(null);
            detailVO.setSnList(null);
        } else if (oldFlags.isSnManagerFlag() && newFlags.isSnManagerFlag()) {
            // When management stays on but color or spec was removed, the list is rebuilt the same
            // way; otherwise the existing entries are kept with their ids cleared.
            if (colorDeleted || specDeleted) {
                detailVO.setSnList(null);
                List<OrderDetailSnVO> snList = new ArrayList<>();
                OrderDetailSnVO orderDetailSnVO = new OrderDetailSnVO();
                orderDetailSnVO.setSequence(0L);
                orderDetailSnVO.setDisplayQty(detailVO.getDisplayQty());
                snList.add(orderDetailSnVO);
                detailVO.setSnList(snList);
                detailVO.setSnNumbers(null);
            } else {
                if (!ParseUtils.isEmptyList(detailVO.getSnList())) {
                    for (OrderDetailSnVO orderDetailSnVO : detailVO.getSnList()) {
                        orderDetailSnVO.setId(null);
                    }
                }
            }
        }

        // Without composite processing the sub-detail list is dropped and the line is no longer
        // marked as a BOM.
        if (!newFlags.isCompositeProcessingFlag()) {
            detailVO.setDecompdDetail(null);
            detailVO.setBom(false);
        }
        if (oldFlags.isExpenseIncomeAveragePriceFlag() && !newFlags.isExpenseIncomeAveragePriceFlag()) {
            detailVO.setExpense(BigDecimal.ZERO);
        }
    }

    private void adjustUnitParent(OrderDetailVO item, YCDecimalFormat format) {
        // True whenever the new flags use "mulUnitPriceFlowRadio", whatever the old setting was.
        boolean isUnitPriceChanged = newFlags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        boolean oldPriceFlow = oldFlags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        // A change of the unit flag either way resets the parent unit and its price; when the flag
        // is off before and after, nothing is changed.
        if (oldFlags.isUnitFlag() && !newFlags.isUnitFlag()) {
            item.setUnitId(0L);
            item.setUnitParentId(0L);
            item.setUnitParentPrice(BigDecimal.ZERO);
        } else if (!oldFlags.isUnitFlag() && newFlags.isUnitFlag()) {
            item.setUnitParentId(0L);
            item.setUnitParentPrice(BigDecimal.ZERO);
        } else if (oldFlags.isUnitFlag() && newFlags.isUnitFlag()) {
            // A line with no unit gets no parent unit.
            if (item.getUnitId() == 0) {
                item.setUnitParentId(0L);
                item.setUnitParentPrice(BigDecimal.ZERO);
            } else {
                // A single-unit product becomes its own parent with rate 1 and its main unit name
                // taken from its unit name.
                if (!item.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                    item.setUnitParentId(item.getUnitId());
                    item.setUnitParentPrice(BigDecimal.ZERO);
                    item.setUnitRate(BigDecimal.ONE);
                    item.getProdDimUnitVO().setMainUnitName(item.getProdDimUnitVO().getUnitName());
                    return;
                }
                if (item.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                    // Non-gift lines get a parent price when the price-flow type has just been
                    // switched to "mulUnitPriceFlowRadio" or the minimum-unit display has just
                    // been switched on.
                    if ((!oldPriceFlow && isUnitPriceChanged && !item.isGift())
                            || (!oldFlags.isOrderShowMinUnitRadio() && newFlags.isOrderShowMinUnitRadio() && !item.isGift())) {
                        item.setUnitParentId(item.getProdDimUnitVO().getProdDimAttrVO().getUnitId());
                        if (oldFlags.isDiscountFlag() && newFlags.isDiscountFlag()) {
                            // The parent price is the price divided by the unit rate at six
                            // decimals with HALF_UP, then formatted, so 24 at rate 12 gives 2. The
                            // pre-discount original price is used when discount was on before and
                            // after, and the unit price otherwise.
                            item.setUnitParentPrice(new BigDecimal(format.format(item.getOriginalPrice().divide(item.getUnitRate(), 6, RoundingMode.HALF_UP))));
                        } else {
                            item.setUnitParentPrice(new BigDecimal(format.format(item.getUnitPrice().divide(item.getUnitRate(), 6, RoundingMode.HALF_UP))));
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the header so it can be saved as a new order: identity, numbers, payments, related
     * orders, approval state and ownership are cleared, and the date becomes today.
     */
    private void clearOrderCopyFields(BillDetailModel model) {
        // The owner config set here is read by copyDetails when it applies parallel units.
        model.orderDetailVo.setOwnerCfg(model.ownerVO);
        model.orderDetailVo.setHeadOwnBy(null);
        model.orderDetailVo.setHeadOwnByName(null);
        model.orderDetailVo.setBranchOwnBy(null);
        model.orderDetailVo.setBranchOwnByName(null);
        model.orderDetailVo.setOwnBy(null);
        model.orderDetailVo.setOwnByName(null);
        // The yards balance inputs are cleared only when both yards and yards mode are on.
        if (newFlags.isYards() && newFlags.isYardsMode()) {
            model.orderDetailVo.setInputBalanceQty(null);
            model.orderDetailVo.setInputBalanceSign(null);
            model.orderDetailVo.setInputLabelBalanceQty(null);
            model.orderDetailVo.setInputLabelBalanceSign(null);
        }
        model.orderDetailVo.setId(null);
        model.orderDetailVo.setCopy(true);
        // True only when shelf life was off in the source flags and is on in the new ones.
        model.orderDetailVo.setNeedSetSapceProdDate(!oldFlags.isShelfLifeFlag() && newFlags.isShelfLifeFlag());
        model.orderDetailVo.setOrderNumber("");
        model.orderDetailVo.setCompareOrderNumber("");
        model.orderDetailVo.setPaymentSaveList(null);
        model.orderDetailVo.setCheapAmt(null);
        model.orderDetailVo.setPaidAmt(null);
        model.orderDetailVo.setSalesOrderId(null);
        model.orderDetailVo.setPurchaseApplyOrderId(null);
        model.orderDetailVo.setWriteoffPrepaidAmt(null);
        model.orderDetailVo.setWriteoffPrepaidFlag(false);
        model.orderDetailVo.setDiscountRate(BigDecimal.ONE);
        model.orderDetailVo.setSalesRefundOrderId(null);
        model.orderDetailVo.setDelyWay(null);
        model.orderDetailVo.setLogisticOrderIds(null);
        model.orderDetailVo.setOrderUpdateLog(null);
        model.orderDetailVo.setSalesClientUserInfoId(0L);
        model.orderDetailVo.setPrintCount(null);
        model.orderDetailVo.setRelevanceLogisticsOrderVOs(null);
        model.orderDetailVo.setRelevanceSalesOrderVOs(null);
        model.orderDetailVo.setRelevanceProcessOrderVOs(null);
        model.orderDetailVo.setRelevancePurchaseOrderVOs(null);
        model.orderDetailVo.setRelevanceRefundOrderVOs(null);
        model.orderDetailVo.setRelevancePurchaseApplyOrderVOs(null);
        model.orderDetailVo.setRelatedOrderNumber(null);
        model.orderDetailVo.setRelatedOrderId(null);
        model.orderDetailVo.setRelatedOrderType(null);
        model.orderDetailVo.setProcessStepNum(null);
        model.orderDetailVo.setParentProcessId(null);
        model.orderDetailVo.setParallelUnitReadonlyFlag(false);
        model.orderDetailVo.setPrint(null);
        model.orderDetailVo.setRemoteUsers(null);
        model.orderDetailVo.setOrderStatus(null);
        model.orderDetailVo.setWriteoffFlag(false);
        model.orderDetailVo.setSource("");
        model.orderDetailVo.setUnpaidAmt(BigDecimal.ZERO);
        model.orderDetailVo.setProcessed(false);
        model.orderDetailVo.setInDecompd(false);
        model.orderDetailVo.setOutDecompd(false);
        model.orderDetailVo.setProcessType("handmade");
        // The date is today's, formatted with the shared DateUtils2.dateFormat.
        model.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));
        model.orderDetailVo.setPlanCashDate(null);
        model.orderDetailVo.setDelyDate(null);
        model.orderDetailVo.setPlanInDate(null);
        model.orderDetailVo.setRefundAmt(null);
        model.orderDetailVo.setRelatedWMS(false);
        model.orderDetailVo.setOrderPurchaseApplyLogs(null);
        model.orderDetailVo.setDeliveryWHId(null);
        model.orderDetailVo.setDeliveryWHDescr(null);
        model.orderDetailVo.setHeadOwnByName(null);
        model.orderDetailVo.setHeadOwnBy(null);
        model.orderDetailVo.setDeliveryStatus(null);
        model.orderDetailVo.setOrderApplyStatus(null);
        // The warehouse ids on the header are cleared only when the new flags turn the warehouse
        // off, matching the same rule in resetProductFields for each line.
        if (!newFlags.isWareHouseFlag()) {
            model.orderDetailVo.setProdWHId(null);
            model.orderDetailVo.setProdWHDescr(null);
            model.orderDetailVo.setSrcWHId(null);
            model.orderDetailVo.setSrcWHDescr(null);
            model.orderDetailVo.setDestWHId(null);
            model.orderDetailVo.setDestWHDescr(null);
        }
        // Only sales orders keep an order flow group, and that group is passed through
        // simplifyFlowGroup.
        if (!"sales".equals(model.orderType)) {
            model.orderDetailVo.setOrderFlowGroup(null);
        } else {
            model.orderDetailVo.setOrderFlowGroup(OrderFlowConverter.simplifyFlowGroup(model.orderDetailVo.getOrderFlowGroup()));
        }
        model.orderDetailVo.setWmsConfirmStatus(false);
        model.orderDetailVo.setWmsOrderIds(null);
        model.orderDetailVo.setLocalDisplayExpense(BigDecimal.ZERO);
        model.orderDetailVo.setLocalPaidAmt(BigDecimal.ZERO);
        model.orderDetailVo.setOtherPaidAmt(BigDecimal.ZERO);
        model.orderDetailVo.setRecycleBinId(null);
        model.orderDetailVo.setPayWaitAmt(BigDecimal.ZERO);
        model.orderDetailVo.setReceivedAmt(BigDecimal.ZERO);
        model.orderDetailVo.setWaitPay(false);
        model.orderDetailVo.setPayChannel("offline");
        model.orderDetailVo.setDifferenceAmt(null);
        model.orderDetailVo.setApproveState(null);
        model.orderDetailVo.setExampleId(null);
        model.orderDetailVo.setFlowId(null);
        model.orderDetailVo.setApproveNodeAndLog(null);
    }

    /**
     * The line is marked as a copy and deselected. Its sub-details are reset before the line
     * itself, and every reset uses the price format for parent-unit prices.
     */
    private void prepareCopiedDetail(OrderDetailVO item, BillDetailModel model) {
        item.setCopy(true);
        item.setLocalProductSelected(false);
        OrderDetailCopyUtil.clearCopiedIds(item);
        if (!CollectionUtils.isListNullOrEmpty(item.getDecompdDetail())) {
            for (OrderDetailVO decompdDetail : item.getDecompdDetail()) {
                resetProductFields(decompdDetail, model.ycPriceFormat);
            }
        }
        resetProductFields(item, model.ycPriceFormat);
    }
}
