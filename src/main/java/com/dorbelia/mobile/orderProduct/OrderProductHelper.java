package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceQueryVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventoryTypeVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayBranchVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderProductHelper {
    /**
     * The unit is reset to id 0 and rate 0 rather than null. The dimension unit object must be
     * non-null.
     */
    public static void clearUnit(OrderDetailVO detailVO) {
        detailVO.setUnitRate(BigDecimal.ZERO);
        detailVO.getProdDimUnitVO().setUnitName(null);
        detailVO.getProdDimUnitVO().setUnitId(0L);
        detailVO.setUnitId(0L);
    }

    public static com.dorbelia.mobile.bean.order2.refund.WmsQtyVO buildWmsQty(Context context, String orderType, boolean isWmsFlag, boolean hiddenWmsQty, long wmsTotalQty, long transferOutQty, long transferInQty, String wmsUnitName) {
        com.dorbelia.mobile.bean.order2.refund.WmsQtyVO wmsQtyVO = new com.dorbelia.mobile.bean.order2.refund.WmsQtyVO();
        int wmsQtyType = 0;
        String wmsQtyStr = "";
        // Without the WMS flag the result is type 0 with an empty string, and orderType is never
        // read. With the flag, orderType must be non-null because equals is called on it.
        if (!isWmsFlag) {
            wmsQtyVO.setWmsQtyType(wmsQtyType);
            if (!hiddenWmsQty) {
                wmsQtyStr = "";
            }
            wmsQtyVO.setWmsQtyStr(wmsQtyStr);
            return wmsQtyVO;
        }
        if (orderType.equals("sales")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_ORDER;
            if (wmsTotalQty > 0) {

                wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("purchase")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_ORDER;
            if (wmsTotalQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("salesRefund")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_REFUND_DELIVERY;
            if (wmsTotalQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("purchaseRefund")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_REFUND_DELIVERY;
            if (wmsTotalQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + wmsUnitName;

            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.contains("process")) {
            if ("processIn".equals(orderType)) {
                wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_PROCESS_IN;
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;

            } else {
                wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_PROCESS_OUT;
                wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + wmsUnitName;
            }
            if (wmsTotalQty == 0) {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("delivery")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_REFUND_DELIVERY;
            if (wmsTotalQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("receive")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_REFUND_DELIVERY;
            if (wmsTotalQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }
        } else if (orderType.equals("transfer")) {
            wmsQtyType = BaseOrderProductViewBinding.TYPE_WMS_TRANSFER;
            if (transferOutQty > 0 && transferInQty == 0) {

                wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + wmsUnitName;
            } else if (transferOutQty == 0 && transferInQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;
            } else if (transferOutQty > 0 && transferInQty > 0) {
                wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + wmsUnitName;
            } else {
                wmsQtyStr = "";
            }


        }

        // The inbound or outbound label survives only when hiddenWmsQty is true; otherwise the
        // caller always gets an empty string, whatever branch ran above.
        wmsQtyStr = hiddenWmsQty ? wmsQtyStr : "";

        wmsQtyVO.setWmsQtyType(wmsQtyType);
        wmsQtyVO.setWmsQtyStr(wmsQtyStr);
        return wmsQtyVO;
    }

    public static void applyColorAndSpec(OrderDetailVO orderDetail, ProdSpecVOSubmit colorOption, ProdSpecVOSubmit specOption) {
        // A null option leaves the existing colour or spec fields unchanged.
        if (colorOption != null) {
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(colorOption.getColorNumber());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(colorOption.getName());
        }
        if (specOption != null) {
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(specOption.getName());
        }

    }

    public static void resetBatchAndYards(String orderType, OrderDetailVO detailVO, OrderProductFlags flags, boolean isAutoDeductStart, YCDecimalFormat priceFormat) {
        // Yards are fully reset only for outbound types (sales, purchase refund, transfer, process
        // out) and only when the yards mode is also on.
        boolean reduceFlag = flags.isYards() && flags.isYardsMode();
        boolean parallUnitFlag = flags.isParallUnitFlag();
        boolean reduceYards = "sales".equals(orderType) || "purchaseRefund".equals(orderType) ||
                "transfer".equals(orderType) || "processOut".equals(orderType);
        if (reduceYards && reduceFlag) {
            // The batch is dropped only when auto-deduction has started; the yard and quantity
            // fields are reset regardless.
            if (isAutoDeductStart) {
                detailVO.setInvBatchId(null);
                detailVO.setInvBatchDescr(null);
            }
            detailVO.setDetailYards(null);
            detailVO.setPieceQty(null);
            detailVO.setDestPieceQty(null);
            detailVO.setInputBalanceQty(null);
            detailVO.setInputBalanceSign(null);
            detailVO.setInputLabelBalanceQty(null);
            detailVO.setInputLabelBalanceSign(null);
            detailVO.setLocalUseQty(BigDecimal.ZERO);
            detailVO.setLabelQty(BigDecimal.ZERO);
            detailVO.setExpectedOutboundQty(null);
            detailVO.setBalanceQty(BigDecimal.ZERO);
            detailVO.setLabelBalanceQty(BigDecimal.ZERO);
            detailVO.setHasSetYardInfo(false);
            detailVO.setDisplayDeldQty(BigDecimal.ZERO);
            detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            if (parallUnitFlag && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
                for (OrderParallelUnitVO parallelUnitVO : detailVO.getParallelUnitList()) {
                    parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                    parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                    parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    parallelUnitVO.setLossQty(BigDecimal.ZERO);
                    parallelUnitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                }
            }
        } else if (flags.isYards()) {
            detailVO.setInvBatchId(null);
            if (detailVO.getDetailYards() != null && detailVO.getDetailYards().size() > 0) {
                for (OrderDetailYardsVO yardsVO : detailVO.getDetailYards()) {
                    yardsVO.setInvDetailId(null);
                }
            }
        }
    }

    /**
     * With reduction on, the expected outbound quantity is used instead of the displayed quantity.
     */
    public static BigDecimal getParallelQty(boolean reduceFlag, OrderParallelUnitVO parallelUnitVO) {
        if (reduceFlag) {
            return parallelUnitVO.getExpectedOutboundQty();
        } else {
            return parallelUnitVO.getDisplayQty();
        }
    }

    public static void applyPayWayAvailable(PayWayVO payWay, Long branchId) {
        if (payWay == null || ParseUtils.isEmptyList(payWay.getPayWayBranchVOS()) ||
                ParseUtils.unboxLong(branchId) == 0) {
            return;
        }
        // The first branch entry with a matching id sets availability. With no match, or a null,
        // empty or zero input, availability is left as it was.
        for (PayWayBranchVO branchVO : payWay.getPayWayBranchVOS()) {
            if (ParseUtils.unboxLong(branchVO.getBranchId()) == ParseUtils.unboxLong(branchId)) {
                payWay.setAvailable(branchVO.getAvailable());
                return;
            }
        }
    }

    public static void clearYardsInfo(OrderDetailVO orderDetail, OrderProductFlags flags) {
        if (flags.isYards() && !flags.isYardsMode()) {
            if (!CollectionUtils.isListNullOrEmpty(orderDetail.getDetailYards())) {
                // The list is emptied before the field is nulled, so any other holder of the same
                // list instance also sees it empty.
                orderDetail.getDetailYards().clear();
            }
            orderDetail.setDetailYards(null);
            orderDetail.setInvBatchId(null);
            orderDetail.setInvBatchDescr(null);
            orderDetail.setExpectedOutboundQty(BigDecimal.ZERO);
            orderDetail.setBalanceQty(BigDecimal.ZERO);
            orderDetail.setLabelBalanceQty(BigDecimal.ZERO);
        }
    }

    public static void updateOriginalPrice(OrderDetailVO detailVO, boolean unitFlag, boolean proportionUnchanged, String orderType, YCDecimalFormat priceFormat) {
        if (detailVO == null) {
            return;
        }
        if (unitFlag) {
            // The original price is the unit rate times the parent-unit price, e.g. rate 12 and
            // parent price 2.5 give 30. Both values must be non-null.
            BigDecimal originalPrice = detailVO.getUnitRate().multiply(detailVO.getUnitParentPrice());
            // The text from priceFormat is parsed back with new BigDecimal, so the format must
            // emit plain digits and a dot; grouping separators would make the parse throw
            // NumberFormatException.
            originalPrice = new BigDecimal(priceFormat.format(originalPrice));
            detailVO.setOriginalPrice(originalPrice);
            if (proportionUnchanged) {
                recalcPrice(detailVO, orderType, 0, priceFormat);
            } else {
                detailVO.setUnitPrice(originalPrice);
            }
        }

    }

    public static ProdDimensionUnitVO toDimensionUnit(ProdUnitVO unit) {
        // A null unit maps to null.
        ProdDimensionUnitVO unitVO = unit != null ? new ProdDimensionUnitVO() : null;
        if (unit != null) {
            unitVO.setUnitId(unit.getId());
            unitVO.setName(unit.getName());
            unitVO.setGroupName(unit.getGroupName());
            unitVO.setRate(unit.getRate());
            unitVO.setParentId(unit.getParentId());
            unitVO.setMainUnitFlag(unit.isMainUnitFlag());
        }
        return unitVO;
    }

    public static OrderRecentPriceQueryVO buildRecentPriceQuery(int fastPurchasePriceMode,
                                                                String orderType,
                                                                OrderVO orderVO,
                                                                OrderDetailVO detailVO,
                                                                OrderProductFlags flags) {
        OrderRecentPriceQueryVO queryVO = new OrderRecentPriceQueryVO();
        // All process order types, in and out, share one recent-price lookup type "process".
        queryVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
        queryVO.setOwnerId(OwnerVO.getOwnerVO().getOwnerId());

        if (orderVO != null) {
            queryVO.setClientId(orderVO.getClientId());

        }
        long supplierId = ParseUtils.unboxLong(detailVO.getSmartSupplierId());
        // A supplier id of 0 is sent as null.
        queryVO.setSupplierId(supplierId != 0 ? detailVO.getSmartSupplierId() : null);
        queryVO.setProdId(detailVO.getProdId());
        if (flags.isSpecFlag()) {
            queryVO.setSpecId(detailVO.getSpecId());
        }
        if (flags.isColorFlag()) {
            queryVO.setColorId(detailVO.getColorId());
        }
        if (flags.isUnitFlag()) {
            // This unit id is overwritten below when parallel units are on, so that the valuation
            // unit takes precedence.
            queryVO.setUnitId(detailVO.getUnitId());
        }
        // The purchase price is requested only for sales orders when fastPurchasePriceMode is 1.
        queryVO.setPurchasePriceFlag(fastPurchasePriceMode == 1 && "sales".equals(orderType));
        queryVO.setFastPurchaseFlag(flags.isFastPurchaseFlag());
        if (flags.isParallUnitFlag()) {
            if (flags.isYards()) {
                queryVO.setUnitId(detailVO.getDisplayValuationUnitId());
            } else {
                queryVO.setUnitId(detailVO.getValuationUnitId());
            }
            if ("sales".equals(orderType) && flags.isFastPurchaseFlag() && fastPurchasePriceMode == 1) {
                if (flags.isYards()) {
                    queryVO.setPurchaseUnitId(detailVO.getPurchaseDisplayValuationUnitId());
                } else {
                    queryVO.setPurchaseUnitId(detailVO.getPurchaseValuationUnitId());
                }
            }
        }
        List<Long> orderProcessStepIdList;
        if (orderVO != null && (orderProcessStepIdList = orderVO.getOrderProcessStepIdList()) != null
                && !orderProcessStepIdList.isEmpty() && orderType.startsWith("process")) {
            // Non-null step ids are joined with commas and the trailing comma is cut. For example
            // [3, 7] gives "3,7".
            StringBuffer processStepIds = new StringBuffer();
            for (Long processStepId : orderProcessStepIdList) {
                if (processStepId != null) {
                    processStepIds.append(processStepId.toString());
                    processStepIds.append(",");
                }
            }
            String str = processStepIds.toString();
            str = str.substring(0, str.lastIndexOf(","));
            queryVO.setProcessStepIds(str);
        }

        return queryVO;
    }

    public static boolean applyDimensionUnit(ProdDimensionUnitVO unit1, ProdAttrVO prodAttr, OrderDetailVO detailVO) {
        applySelectedUnit(unit1, prodAttr, detailVO);
        // Always returns true.
        return true;
    }


    public static CharSequence buildQtyDisplay(String orderType, OrderProductFlags flags, String prodId, ProdAttrVO prodAttr, boolean showLabel, boolean showPieceQty, boolean allowSpannable) {
        boolean isYardsZero = flags.isYards() && showPieceQty;
        String outInvQtyPrefix = "";
        // This zero-piece suffix is used only in the final fallback, when there is no product
        // attribute or no product id.
        String yardsZeroStr = isYardsZero ? "  (0" + ResourceUtils.getAppString(R.string.text_piece_unit) + ")" : "";

        if (prodAttr != null && !TextUtils.isEmpty(prodId)) {
            Activity activity = AppContextHolder.getInstance().getTopActivity();
            boolean isMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            String invStrUnitName = "";
            if (flags.isYards() && showPieceQty) {
                invStrUnitName = InventoryUtil.getPieceQtyText(prodId, orderType, flags, prodAttr);
            }
            if (isMicrOperator) {
                invStrUnitName = ThousandsFormatUtils.formatNumbersInText(activity, invStrUnitName, -1);
            }
            // whether the quantity is returned as spannable text with unit names
            boolean isUnit = true;
            boolean isParallQtyStr = flags.isParallUnitFlag();
            CharSequence qtyStr = "";
            String qtyNumber;

            // Parallel units are concatenated as quantity then unit name with no separator, e.g.
            // "5box2kg".
            if (isParallQtyStr) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                qtyStr = b;
                boolean hasUnitName = false;
                List<InventoryTypeVO> parallelUnitList = InventoryUtil.getInventoryTypeList(prodAttr, prodId);
                for (InventoryTypeVO inventoryTypeVO : parallelUnitList) {
                    qtyNumber = BigDecimalUtils.formatNumber(inventoryTypeVO.getQty()).toString();
                    if (allowSpannable) {
                        if (isMicrOperator) {
                            qtyNumber = ThousandsFormatUtils.formatNumbersInText(activity, qtyNumber, -1);
                        }
                        b.append(ReportUtil.toSpannable(qtyNumber)).append(inventoryTypeVO.getUnitName());
                    } else {
                        if (isMicrOperator) {
                            qtyNumber = ThousandsFormatUtils.formatNumbersInText(activity, qtyNumber, -1);
                        }
                        b.append(qtyNumber).append(inventoryTypeVO.getUnitName());
                    }
                    hasUnitName = !TextUtils.isEmpty(inventoryTypeVO.getUnitName());

                }
                isUnit = hasUnitName;
            } else {
                BigDecimal qty = InventoryUtil.getInventoryQty(prodId, prodAttr);
                if (qty != null) {
                    // With deputy-unit counting, the absolute quantity is split across units and
                    // the minus sign is prepended separately, so -5 renders as "-" followed by the
                    // formatted 5. No sign is added when the unit text is empty.
                    BigDecimal absQty = qty.abs();
                    boolean countFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getDeputyUnitQtyFlag() && flags.isUnitFlag();
                    if (countFlag) {
                        List<ProdDimensionUnitVO> unitList = new ArrayList<>();
                        if (!CollectionUtils.isListNullOrEmpty(prodAttr.getProdDimensionUnitVOList())) {
                            if (prodAttr.isMultiUnitFlag()) {
                                unitList.addAll(prodAttr.getProdDimensionUnitVOList());
                            } else {
                                for (ProdDimensionUnitVO unit : prodAttr.getProdDimensionUnitVOList()) {
                                    if (unit.isCommonFlag()) {
                                        unitList.add(unit);
                                    }
                                }
                            }
                        }

                        CharSequence unitQtyStr = formatUnitQtySpanned(unitList, absQty, null, false, allowSpannable);
                        SpannableStringBuilder b = new SpannableStringBuilder();
                        qtyStr = b;
                        if (!TextUtils.isEmpty(unitQtyStr) && qty.compareTo(BigDecimal.ZERO) == -1) {
                            b.append(ReportUtil.toMaybeSpannable(allowSpannable, "-"));
                        }
                        b.append(unitQtyStr);
                    } else {
                        qtyNumber = String.valueOf(BigDecimalUtils.formatNumber(qty));
                        qtyStr = qtyNumber;
                        if (isMicrOperator) {
                            qtyStr = ThousandsFormatUtils.formatNumbersInText(activity, qtyNumber, -1);
                        }
                        // A plain number is returned as a String rather than a spannable.
                        isUnit = false;
                    }

                }

            }
            // When no quantity text was produced, for example when the inventory quantity is null,
            // "0" is shown in its place.
            if (TextUtils.isEmpty(qtyStr)) {
                return (showLabel ? (prodId + " ") : outInvQtyPrefix) + "0" + invStrUnitName;
            }

            if (isUnit) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                if (showLabel) {
                    b.append(prodId + " ");
                }
                b.append(qtyStr);
                b.append(invStrUnitName);
                return b;
            }
            return (showLabel ? (prodId + " ") : outInvQtyPrefix) + qtyStr.toString() + invStrUnitName;
        }
        return (showLabel ? (prodId + " ") : outInvQtyPrefix)
                + "0" + yardsZeroStr;
    }

    public static void updatePriceFromAmount(
            BigDecimal amount,
            OrderDetailVO detailVO,
            OrderVO orderVO,
            OrderProductFlags flags,
            String orderType) {
        if (detailVO == null || flags == null) {
            return;
        }
        // The raw amount is stored before either branch so that it is kept even when price or
        // quantity is derived from it.
        detailVO.setRawTotalAmt(amount);
        if (flags.isAmountBacksteppingCount()) {
            BigDecimal qty;
            // A zero unit price yields a zero quantity instead of dividing by zero, which would
            // throw ArithmeticException. Example: amount 100 at price 3 gives 33.333333 at scale 6
            // before count rounding.
            if (detailVO.getUnitPrice().compareTo(BigDecimal.ZERO) == 0) {
                qty = BigDecimal.ZERO;
            } else {
                qty = amount.divide(detailVO.getUnitPrice(), 6, BigDecimal.ROUND_HALF_UP);
                qty = OrderProductUtil.toCountDecimal(qty);
            }
            detailVO.setLocalUseQtyNoCalculateAmt(qty);
            if (flags.isBoxFlag()) {
                BigDecimal cartons;
                if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                    cartons = BigDecimal.ZERO;
                } else {
                    // Cartons follow from the newly derived quantity, e.g. 24 pieces at 6 per
                    // carton gives 4. A zero per-carton value yields zero cartons.
                    cartons = qty.divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP);
                    cartons = OrderProductUtil.toCountDecimal(cartons);
                }
                detailVO.setCartons(cartons);
            }
            // This reads the local use quantity after it was set above, so the delivery quantity
            // is based on the value derived from the amount.
            applyDeliveryQty(orderVO, orderType, flags, detailVO, detailVO.getLocalUseQty());
        } else {
            BigDecimal price;
            if (detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0) {
                price = BigDecimal.ZERO;
            } else {
                // A zero quantity yields a zero price instead of throwing. Example: amount 100 for
                // quantity 8 gives 12.5.
                price = amount.divide(detailVO.getLocalUseQty(), 6, BigDecimal.ROUND_HALF_UP);
                price = OrderProductUtil.roundPriceDecimal(price);
            }
            detailVO.setUnitPriceNoCalculateAmt(price);
            // The original price is captured before recalculation so that a change can be detected
            // further down.
            BigDecimal originalPrice = detailVO.getOriginalPrice();
            if (flags.isDiscountFlag() &&
                    ("sales".equals(orderType) || "purchase".equals(orderType)
                            || "salesRefund".equals(orderType)
                            || "purchaseRefund".equals(orderType))) {
                recalcPrice(detailVO, orderType, 2, OrderProductUtil.priceFormat);
                fixDiscount(detailVO);
            } else {
                detailVO.setOriginalPrice(price);
            }
            if (originalPrice.compareTo(detailVO.getOriginalPrice()) != 0) {
                // Forcing the original price when either price is zero keeps the unit conversion
                // from working off a zero base.
                boolean forceOriginalPrice = BigDecimalUtils.isZero(price) || BigDecimalUtils.isZero(detailVO.getUnitParentPrice());
                boolean sameProportion = !flags.isProportionUnchanged();
                convertUnitPrice(detailVO, detailVO.getOriginalPrice(), forceOriginalPrice, sameProportion);
            }
        }

    }

    public static String getQtyText(
            String orderType,
            OrderProductFlags flags,
            String prodId,
            ProdAttrVO prodAttr) {
        // Shows the product id and the piece quantity, as plain text.
        return getQtyTextFlagged(orderType, flags, prodId, prodAttr, true);
    }

    public static void applyDefaultUnit(ProdAttrVO prodAttr, OrderDetailVO detailVO, OrderProductFlags flags) {
        if (prodAttr == null || !flags.isUnitFlag()) {
            return;
        }
        String unitName = null;
        BigDecimal rate = BigDecimal.ONE;
        long unitId = 0;

        String mainUnitName = prodAttr.getMainContainer();
        List<ProdDimensionUnitVO> dimensionUnitVOList = prodAttr.getProdDimensionUnitVOList();
        if (dimensionUnitVOList != null && !dimensionUnitVOList.isEmpty()) {
            for (int i = 0; i < dimensionUnitVOList.size(); i++) {
                ProdDimensionUnitVO unitVO = dimensionUnitVOList.get(i);
                // Only the first unit flagged as common is taken.
                if (unitVO.isCommonFlag()) {
                    unitName = unitVO.getName();
                    rate = BigDecimal.valueOf(unitVO.getRate());
                    unitId = unitVO.getUnitId();
                    break;
                }
            }
            // Nothing is set when the product has no main container name.
            if (!TextUtils.isEmpty(mainUnitName)) {
                // When no common unit exists, or the common unit is the main container, the first
                // listed unit is applied and its name is also recorded as the main unit name.
                if (TextUtils.isEmpty(unitName) || mainUnitName.equals(unitName)) {
                    if (dimensionUnitVOList.size() > 0) {
                        detailVO.setUnitRate(BigDecimal.valueOf(dimensionUnitVOList.get(0).getRate()));
                        detailVO.getProdDimUnitVO().setUnitName(dimensionUnitVOList.get(0).getName());
                        detailVO.getProdDimUnitVO().setUnitId(dimensionUnitVOList.get(0).getUnitId());
                        detailVO.setUnitId(dimensionUnitVOList.get(0).getUnitId());
                        detailVO.getProdDimUnitVO().setMainUnitName(dimensionUnitVOList.get(0).getName());
                    }
                } else {
                    detailVO.setUnitRate(rate);
                    detailVO.getProdDimUnitVO().setUnitName(unitName);
                    detailVO.getProdDimUnitVO().setUnitId(unitId);
                    detailVO.setUnitId(unitId);
                    detailVO.getProdDimUnitVO().setMainUnitName(mainUnitName);
                }
            }
        }

    }

    public static String getQtyTextFlagged(String orderType,
                                           OrderProductFlags flags,
                                           String prodId,
                                           ProdAttrVO prodAttr,
                                           boolean showProdId) {
        return getQtyTextFull(orderType, flags, prodId, prodAttr, showProdId, true);
    }

    public static void applyProdUnit(ProdVO prodVO, OrderDetailVO detailVO, OrderProductFlags flags) {
        // A product with no unit id (null or 0) falls back to the first unit in its list. In every
        // path, nothing is applied unless unitFlag is set.
        if ((prodVO.getUnitId() == null || prodVO.getUnitId() == 0) && flags.isUnitFlag()) {
            List<ProdUnitVO> prodUnitVOList = prodVO.getUnitList();
            if (prodUnitVOList != null && prodUnitVOList.size() > 0) {
                detailVO.setUnitId(prodUnitVOList.get(0).getId());
                detailVO.getProdDimUnitVO().setUnitId(prodUnitVOList.get(0).getId());
                detailVO.getProdDimUnitVO().setUnitName(prodUnitVOList.get(0).getName());
                detailVO.setUnitRate(BigDecimal.valueOf(prodUnitVOList.get(0).getRate()));
            }
        } else {
            ProdUnitVO unitVO = findProdUnit(prodVO.getUnitList(), prodVO.getUnitId());
            // The stored unit is applied only if it is found in the product's list with a positive
            // id.
            if (unitVO != null && unitVO.getId() > 0 && flags.isUnitFlag()) {
                detailVO.setUnitId(prodVO.getUnitId());
                detailVO.getProdDimUnitVO().setUnitId(prodVO.getUnitId());
                detailVO.getProdDimUnitVO().setUnitName(unitVO.getName());
                detailVO.setUnitRate(BigDecimal.valueOf(unitVO.getRate()));
            }
        }
    }

    public static String getQtyTextFull(String orderType,
                                        OrderProductFlags flags,
                                        String prodId,
                                        ProdAttrVO prodAttrVO,
                                        boolean showProdId,
                                        boolean showPieceQty) {
        // Spans are disabled and the result is flattened to a String.
        return buildQtyDisplay(orderType, flags, prodId, prodAttrVO, showProdId, showPieceQty, false).toString();
    }

}
