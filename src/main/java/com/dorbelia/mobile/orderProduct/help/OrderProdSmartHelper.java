/*
 * Copies "smart fill" values from a reference order detail (old) onto the selected order detail,
 * one field group at a time. copySmartFields does the work: it expands SmartType.all to every
 * group, then applies rules for each group that depend on the bill type string and
 * OrderProductFlags. smartFillByState chooses which fill wrappers to run from the proxy's request
 * state, and each wrapper goes through applySmartTypes, which reads the order, bill type, selected
 * detail and flags from the proxy. copyBasicFields and fillPricesByFlag call copySmartFields
 * directly and pass false as the trailing argument, so no proxy is available there for quantity
 * notifications.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class OrderProdSmartHelper {
    /**
     * The enum constants name field groups. When all is expanded, the list includes all itself,
     * which matches no case in the switch and is skipped.
     */
    public enum SmartType {
        all, clientSKU, unitPrice, outSize, volume, eachCarton, weight, purchasePrice, supplierId, lossRate
    }

    /**
     * prodNew is true only when the proxy is both cloud-started and running callbacks. The proxy
     * is passed as the trailing vararg so the eachCarton branch can notify its helpers.
     */
    private static void applySmartTypes(OrderProdProxy p, OrderDetailVO old, SmartType... smartType) {
        copySmartFields(p.getOrder(), p.getBillType(), p.getSelectedDetail(), old, p.getFlags(), p.isCloudStart() && p.isRunCallbacks(), smartType, p);
    }

    /**
     * Returns without changes when no types are given or old is null. detailVO, billType and flags
     * are dereferenced without checks.
     */
    public static void copySmartFields(OrderVO orderVO, String billType, OrderDetailVO detailVO, OrderDetailVO old, OrderProductFlags flags, boolean prodNew, SmartType[] smartType, Object... p) {
        if (smartType == null || smartType.length == 0 || old == null) {
            return;
        }
        // True if any requested entry is all, in whatever position.
        boolean resultSize = false;
        for (SmartType type : smartType) {
            if (SmartType.all == type) {
                resultSize = true;
            }
        }
        // Shared by every iteration: once a unit conversion check clears it, it stays false for
        // the rest of the call. It is written to the order only in the multi-unit input-price
        // branch.
        boolean flag = true;
        // With all, the given order is replaced by the enum's declaration order, so unitPrice runs
        // before eachCarton. Otherwise the caller's order is kept, and duplicates are processed
        // again.
        List<SmartType> smartTypes = resultSize ? Arrays.asList(SmartType.values()) : Arrays.asList(smartType);
        for (SmartType type : smartTypes) {
            switch (type) {
                case clientSKU: {
                    // An empty client SKU on old never clears an existing one on the detail.
                    if (!TextUtils.isEmpty(old.getClientSku())) {
                        detailVO.setClientSku(old.getClientSku());
                    }
                    break;
                }
                case supplierId: {
                    // Copied unconditionally, so a null supplier id on old also lands in the smart
                    // supplier field.
                    detailVO.setSmartSupplierId(old.getSupplierId());
                    break;
                }
                case outSize: {
                    // The three dimensions are copied as a set when any one of them is positive.
                    // For example, height 0, width 0 and extent 30 copies all three, including the
                    // zeros.
                    if(old.getHeight().compareTo(BigDecimal.ZERO) > 0 ||
                            old.getWidth().compareTo(BigDecimal.ZERO) > 0 ||
                            old.getExtent().compareTo(BigDecimal.ZERO) > 0) {
                        detailVO.setHeight(old.getHeight());
                        detailVO.setWidth(old.getWidth());
                        detailVO.setExtent(old.getExtent());
                    }
                    break;
                }
                case volume: {
                    // Only a positive volume is copied, so a zero on old leaves the detail's
                    // volume as it is.
                    if(old.getVolume().compareTo(BigDecimal.ZERO) > 0) {
                        detailVO.setVolume(old.getVolume());
                    }
                    break;
                }
                case weight: {
                    if(old.getWeight().compareTo(BigDecimal.ZERO) > 0) {
                        detailVO.setWeight(old.getWeight());
                    }
                    break;
                }
                case purchasePrice: {
                    // Transfer bills copy the purchase price as it is, even zero, before the zero
                    // check below.
                    if ("transfer".equals(billType)) {
                        detailVO.setPurchasePrice(old.getPurchasePrice());
                        break;
                    }

                    if (old.getPurchasePrice().compareTo(BigDecimal.ZERO) == 0) {
                        break;
                    }

                    // Only sales bills with the fast purchase flag pass the price through
                    // roundPriceDecimal. Other bill types copy it unrounded.
                    if ("sales".equals(billType) && flags.isFastPurchaseFlag()) {
                        detailVO.setPurchasePrice(OrderProductUtil.roundPriceDecimal(old.getPurchasePrice()));
                    } else {
                        detailVO.setPurchasePrice(old.getPurchasePrice());
                    }
                    break;
                }
                case unitPrice: {
                    // For bill types starting with "process", a null or zero unit price is copied
                    // only for a new product. Original price and discount are left untouched.
                    if (billType.startsWith("process")) {
                        if (BigDecimalUtils.isNullOrZero(old.getUnitPrice()) && !prodNew) {
                            break;
                        }
                        detailVO.setUnitPrice(OrderProductUtil.roundPriceDecimal(old.getUnitPrice()));
                        break;
                    }

                    // Transfer bills never receive a unit price from old.
                    if ("transfer".equals(billType)) {
                        break;
                    }

                    // This is applied to old, not to the detail. For a detail whose id unboxes to
                    // 0, it can set old's discount to one and its unit price to its original price
                    // before those values are read below.
                    resetUnitPriceToOriginal(ParseUtils.unboxLong(detailVO.getId()) == 0L, billType, old, flags);

                    if (BigDecimalUtils.isNullOrZero(old.getUnitPrice()) && !prodNew) {
                        break;
                    }

                    BigDecimal bigDecimal = OrderProductUtil.roundPriceDecimal(old.getUnitPrice());
                    BigDecimal originalPrice = OrderProductUtil.roundPriceDecimal(old.getOriginalPrice());

                    // Prices are overwritten only when the user has not typed a price, and either
                    // the detail is not a matrix or its original price is null or zero. Without
                    // the discount flag, the unit price takes the original price: old original 10
                    // and unit 8 gives the detail 10 and 10.
                    if (!detailVO.isInputPrice() && (!detailVO.isMatrix() || BigDecimalUtils.nullToZero(detailVO.getOriginalPrice()).compareTo(BigDecimal.ZERO) == 0) ) {
                        if (flags.isDiscountFlag()) {
                            detailVO.setUnitPrice(bigDecimal);
                            detailVO.setOriginalPrice(originalPrice);
                            detailVO.setDiscount(old.getDiscount());
                        } else {
                            detailVO.setUnitPrice(originalPrice);
                            detailVO.setOriginalPrice(originalPrice);
                        }
                    }
                    // The matrix mark is cleared on every pass that reaches here, even when the
                    // prices above were skipped.
                    detailVO.setMatrix(false);
                    boolean mulUnit = false;
                    // Parent price and unit rate are copied only under the unit flag with the
                    // "mulUnitPriceFlowRadio" price type.
                    if (flags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(flags.getUnitPriceType())) {
                        mulUnit = true;
                    }
                    if (flags.isUnitFlag() && mulUnit) {
                        detailVO.setUnitParentPrice(old.getUnitParentPrice());
                        detailVO.setUnitRate(old.getUnitRate());
                    }
                    // 转换原价和单价为辅单位
                    if (detailVO.isInputPrice()) {
                        // Conversion needs multi-unit dimension attributes and a non-empty main
                        // unit name that differs from the unit currently chosen.
                        if (flags.isUnitFlag() && detailVO.getProdDimUnitVO().getProdDimAttrVO() != null && detailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && !TextUtils.isEmpty(detailVO.getProdDimUnitVO().getMainUnitName()) && !detailVO.getProdDimUnitVO().getMainUnitName().equals(detailVO.getProdDimUnitVO().getUnitName())) {
                            if (flags.getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                                boolean rateChangeable = true;
                                // When the proportion is fixed, the rate checks are skipped and
                                // convertUnitPrice is told the rate cannot change.
                                if (flags.isProportionUnchanged()) {
                                    rateChangeable = false;
                                }

                                if (flags.isUnitFlag() && rateChangeable) {
                                    if (detailVO.getProdDimUnitVO().getProdDimAttrVO() != null && OrderProductHelper.canSwitchUnitByDim(detailVO, detailVO.getProdDimUnitVO(), flags)) {
                                        // A zero amount or an overflowing amount zeroes both
                                        // prices and marks the unit rate as not corrected.
                                        if (OrderProductHelper.isZeroAmount(detailVO.getOriginalPrice(), detailVO)) {
                                            detailVO.setOriginalPrice(BigDecimal.ZERO);
                                            detailVO.setUnitPrice(BigDecimal.ZERO);
                                            flag = false;
                                        }
                                    }
                                    if (OrderProductHelper.canSwitchUnitByDim(detailVO, detailVO.getProdDimUnitVO(), flags)) {
                                        if (OrderProductHelper.isAmountOverflow(detailVO.getOriginalPrice(), detailVO)) {
                                            detailVO.setOriginalPrice(BigDecimal.ZERO);
                                            detailVO.setUnitPrice(BigDecimal.ZERO);
                                            flag = false;
                                        }
                                    }
                                }

                                // Stays true unless one of the checks above cleared flag, in this
                                // pass or an earlier one.
                                orderVO.setCorrectUnitRade(flag);

                                // The price is reset when either the original price or the parent
                                // price is null or zero.
                                boolean resetPrice = (BigDecimalUtils.isNullOrZero(detailVO.getOriginalPrice())
                                        || BigDecimalUtils.isNullOrZero(detailVO.getUnitParentPrice()));
                                OrderProductHelper.convertUnitPrice(detailVO, detailVO.getOriginalPrice(), resetPrice, rateChangeable);
                            }
                        }
                        // The input-price mark is cleared whenever it was set, whether or not any
                        // conversion ran.
                        detailVO.setInputPrice(false);
                    }

                    break;
                }
                case eachCarton: {
                    // Only a positive count per carton that differs from the detail's current one
                    // is applied.
                    BigDecimal cartons = OrderProductUtil.toCountDecimal(old.getEachCarton());
                    if (cartons.compareTo(BigDecimal.ZERO) > 0 && cartons.compareTo(detailVO.getEachCarton()) != 0) {
                        detailVO.setEachCarton(cartons);
                        if (flags.isBoxFlag()) {
                            // With the box flag and no quantity yet, quantity is derived as
                            // cartons times count per carton, for example 3 × 12 = 36.
                            if (detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0) {
                                // Captured before the update, so it is always zero here and is
                                // reported as the old quantity.
                                BigDecimal qty = detailVO.getLocalUseQty();
                                detailVO.setLocalUseQty(OrderProductUtil.toCountDecimal(detailVO.getCartons().multiply(detailVO.getEachCarton())));
                                // Only the proxy path passes a single OrderProdProxy, so
                                // notifications are skipped for the direct copy methods.
                                if (p != null && p.length == 1 && p[0] instanceof OrderProdProxy) {
                                    notifyQtyChange(((OrderProdProxy) p[0]), qty);
                                }
                                OrderProductHelper.applyDeliveryQty(orderVO, billType, flags, detailVO, detailVO.getLocalUseQty());
                            } else {
                                BigDecimal oldCartons = detailVO.getCartons();
                                // Otherwise cartons are recomputed from the existing quantity: 50
                                // / 12 = 4.166667 to six places, half up, then passed through
                                // formatCount.
                                BigDecimal newCartons = new BigDecimal(OrderProductUtil.formatCount(detailVO.getLocalUseQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP)));
                                detailVO.setCartons(newCartons);
                                // Delivery quantity is reapplied only under the box delivery flag
                                // and only when the carton count actually changed.
                                if (flags.isBoxDeliveryReceiveFlag() && oldCartons.compareTo(newCartons) != 0) {
                                    OrderProductHelper.applyDeliveryQty(orderVO, billType, flags, detailVO, detailVO.getLocalUseQty());
                                }
                            }
                        }
                    }
                    break;
                }
                case lossRate: {
                    // Uses contains rather than the startsWith test in the unitPrice branch, so
                    // any bill type with "process" anywhere qualifies.
                    if (!billType.contains("process")) {
                        break;
                    }
                    if (old.getLossRate().compareTo(BigDecimal.ZERO) > 0) {
                        detailVO.setLossRate(old.getLossRate());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 按状态填充装充数据
     */
    public static void smartFillByState(OrderProdProxy p, OrderDetailVO smartFillDetail) {
        // The checks run in a fixed order. The first, second and want-query branches return early.
        // The others can combine, so unitPrice and purchasePrice may be applied several times in
        // one call.
        if (p.isCloudStart() && p.isRunCallbacks()) {
            fillAllSmartFields(p, smartFillDetail);
            return;
        }

        if (p.isAttrQueryRequested()) {
            fillCartonFields(p, smartFillDetail);
            return;
        }

        if ((p.isSpecQueryRequested() && p.getStockHelper().isEnabled()) || p.isFacadeQueryRequested()) {
            fillProcessPrices(p, smartFillDetail);
        }

        if (p.isWantQuery()) {
            fillShelfLifePrices(p, smartFillDetail);
            return;
        }

        if (p.isShelfLifeRequested()) {
            fillPurchasePrice(p, smartFillDetail);
        }

        if (p.isBatchRequested()) {
            fillYardPrices(p, smartFillDetail);
        }

        if (p.isSmartRecordRequested()) {
            fillUnitPrice(p, smartFillDetail);
        }
    }

    private static void notifyQtyChange(OrderProdProxy p, BigDecimal oldQty) {
        // Both helpers are optional. The spec helper receives the old quantity and the selected
        // detail's new local quantity.
        if (p.getSpecHelper() != null) {
            p.getSpecHelper().onLocalUseQtyChanged(oldQty, p.getSelectedDetail().getLocalUseQty());
        }

        if (p.getQuantityHelper() != null) {
            p.getQuantityHelper().refresh();
        }
    }

    public static void fillUnitPrice(OrderProdProxy p, OrderDetailVO fill) {
        applySmartTypes(p, fill, SmartType.unitPrice);
    }

    public static void fillPurchasePrice(OrderProdProxy p, OrderDetailVO fill) {
        // Refund bills with a client id also copy the unit price. Other bills copy only the
        // purchase price.
        boolean hasClientId = p.getOrder().getClientId() > 0;
        boolean isRefund = p.getBillType().endsWith("Refund");
        if (isRefund && hasClientId) {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.unitPrice, OrderProdSmartHelper.SmartType.purchasePrice);
        } else {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.purchasePrice);
        }
    }

    public static void fillShelfLifePrices(OrderProdProxy p, OrderDetailVO fill) {
        boolean hasClientId = p.getOrder().getClientId() > 0;
        boolean isRefund = p.getBillType().endsWith("Refund");
        // Same as fillPurchasePrice, but the unit price is added only when the shelf-life flag is
        // also set.
        if (p.getFlags().isShelfLifeFlag() && isRefund && hasClientId) {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.unitPrice, OrderProdSmartHelper.SmartType.purchasePrice);
        } else {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.purchasePrice);
        }
    }

    public static void fillCartonFields(OrderProdProxy p, OrderDetailVO fill) {
        // Every group except clientSKU.
        applySmartTypes(p, fill, SmartType.unitPrice, SmartType.outSize, SmartType.eachCarton, SmartType.weight, SmartType.volume, SmartType.purchasePrice, SmartType.supplierId, SmartType.lossRate);
    }

    public static void fillProcessPrices(OrderProdProxy p, OrderDetailVO fill) {
        applySmartTypes(p, fill, SmartType.unitPrice, SmartType.purchasePrice, SmartType.lossRate);
    }

    public static void fillYardPrices(OrderProdProxy p, OrderDetailVO fill) {
        // Yard-based products take only the purchase price. Otherwise the unit price is copied
        // too.
        if (p.getFlags().isYards()) {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.purchasePrice);
        } else {
            applySmartTypes(p, fill, OrderProdSmartHelper.SmartType.unitPrice, OrderProdSmartHelper.SmartType.purchasePrice);
        }
    }

    public static void fillAllSmartFields(OrderProdProxy p, OrderDetailVO fill) {
        // For a new cloud product, the source record takes the selected detail's own dimensions,
        // volume, weight and count per carton. The all pass then writes those same values back, so
        // the source's values for these fields do not take effect, and eachCarton is skipped
        // because it matches.
        if (p.isCloudNew()) {
            // 先恢复之前所选的外箱尺寸、体积、重量和每箱数量，再智能填充
            fill.setExtent(p.getSelectedDetail().getExtent());
            fill.setWidth(p.getSelectedDetail().getWidth());
            fill.setHeight(p.getSelectedDetail().getHeight());
            fill.setVolume(p.getSelectedDetail().getVolume());
            fill.setWeight(p.getSelectedDetail().getWeight());
            fill.setEachCarton(p.getSelectedDetail().getEachCarton());
        }

        applySmartTypes(p, fill, SmartType.all);
    }

    public static void copyBasicFields(OrderVO orderVO, String billType, OrderDetailVO detailVO, OrderDetailVO old, OrderProductFlags flags) {
        // eachCarton is left out, and prodNew comes from the detail's own new-product mark rather
        // than from a proxy.
        copySmartFields(orderVO, billType, detailVO, old, flags, detailVO.isNewOrderProd(), new SmartType[]{
                SmartType.clientSKU, SmartType.unitPrice, SmartType.outSize, SmartType.weight, SmartType.volume, SmartType.purchasePrice, SmartType.supplierId, SmartType.lossRate
        }, false);
    }

    /**
     * 复制采购价，refLastPrice 为真时同时复制单价
     */
    public static void fillPricesByFlag(OrderVO orderVO, String billType, OrderDetailVO detailVO, OrderDetailVO old, OrderProductFlags flags, boolean refLastPrice) {

        // prodNew is false here, so a null or zero unit price on old is never copied.
        if (refLastPrice) {
            copySmartFields(orderVO, billType, detailVO, old, flags, false, new SmartType[]{
                    SmartType.purchasePrice, SmartType.unitPrice
            }, false);
        } else {
            copySmartFields(orderVO, billType, detailVO, old, flags, false, new SmartType[]{
                    SmartType.purchasePrice
            }, false);
        }
    }

    public static void resetUnitPriceToOriginal(boolean isNew, String billType, OrderDetailVO detailVO, OrderProductFlags flags) {
        boolean isRefund = billType.contains("Refund");
        // Applies to sales, purchase, or any bill type containing "Refund", only for new details
        // whose discount cannot be edited. It sets discount to one and unit price to the rounded
        // original price.
        if (("sales".equals(billType) || "purchase".equals(billType) || isRefund) && isNew && !OrderProductUtil.canEditDiscountFor(billType, flags)) {

            detailVO.setDiscount(BigDecimal.ONE);
            detailVO.setUnitPrice(OrderProductUtil.roundPriceDecimal(detailVO.getOriginalPrice()));
            detailVO.setOriginalPrice(OrderProductUtil.roundPriceDecimal(detailVO.getOriginalPrice()));
        }
    }
}
