/*
 * Static helpers that keep an order line (OrderDetailVO) consistent while the order screens edit
 * it. They fill units, warehouses, batches, production dates, serial numbers and yards into a
 * line; recompute price, discount, carton and delivery quantities from one another; and build the
 * display text and colors for stock and multi-unit quantities. Most methods choose a branch from
 * the feature switches in OrderProductFlags and an order type string such as "sales", "purchase",
 * "salesRefund", "purchaseRefund", "transfer", a "process…" type, "purchaseApply", "delivery" or
 * "receive", and they change the passed line in place. Global settings come from the OwnerVO
 * singleton and the current order from PrintDataManager, so results depend on that shared state.
 * Draft and cache methods write whole orders to PrefUtils keys and per-user cache files, and the
 * restore and load methods read the same keys back.
 */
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
import com.dorbelia.biz.product.util.DimensionUnitSorter;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.widget.utils.SerializeUtils;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import android.graphics.Color;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchVO;
import com.dorbelia.biz.product.bean.ProdDimWarehouseQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import java.text.ParseException;
import com.dorbelia.biz.product.bean.ProdBomPartVO;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTotalQtyVO;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.bean.wms.out.WmsStockLeftGoodVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bean.order2.XsOrderDetailResultVO;
import com.dorbelia.mobile.bean.prod.InventorySimpleVO;
import com.zalvania.base.bean.InventoryBatchListVO;
import java.util.Iterator;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;

public class OrderProductHelper {
    /**
     * Resets the line to having no unit: the rate becomes zero, the unit id becomes 0 on both the
     * line and its dimension-unit record, and the unit name is cleared. Unlike resetUnit, this
     * leaves the main unit name in place.
     */
    public static void clearUnit(OrderDetailVO detailVO) {
        detailVO.setUnitRate(BigDecimal.ZERO);
        detailVO.getProdDimUnitVO().setUnitName(null);
        detailVO.getProdDimUnitVO().setUnitId(0L);
        detailVO.setUnitId(0L);
    }

    /**
     * Builds the WMS quantity caption for a line. The order type picks the view type constant and
     * whether the caption uses the outbound or the inbound label, and wmsUnitName is appended to
     * that label. Most types keep a caption only when the relevant total is above zero. Unknown
     * order types keep type 0 and an empty caption.
     */
    public static com.dorbelia.mobile.bean.order2.refund.WmsQtyVO buildWmsQty(Context context, String orderType, boolean isWmsFlag, boolean hiddenWmsQty, long wmsTotalQty, long transferOutQty, long transferInQty, String wmsUnitName) {
        com.dorbelia.mobile.bean.order2.refund.WmsQtyVO wmsQtyVO = new com.dorbelia.mobile.bean.order2.refund.WmsQtyVO();
        int wmsQtyType = 0;
        String wmsQtyStr = "";
        // With the WMS flag off, the caption is always empty and the type stays 0, whatever
        // hiddenWmsQty says.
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

        // The caption survives only when hiddenWmsQty is true; false blanks it here after the
        // branches above. The type chosen above is kept either way.
        wmsQtyStr = hiddenWmsQty ? wmsQtyStr : "";

        wmsQtyVO.setWmsQtyType(wmsQtyType);
        wmsQtyVO.setWmsQtyStr(wmsQtyStr);
        return wmsQtyVO;
    }

    /**
     * Copies the chosen color's number and name, and the chosen spec's name, onto the line's
     * attribute record. A null option leaves that part unchanged. No ids are written here, only
     * display fields.
     */
    public static void applyColorAndSpec(OrderDetailVO orderDetail, ProdSpecVOSubmit colorOption, ProdSpecVOSubmit specOption) {
        if (colorOption != null) {
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(colorOption.getColorNumber());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(colorOption.getName());
        }
        if (specOption != null) {
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(specOption.getName());
        }

    }

    /**
     * Clears yards and batch state after the line's product or dimension changes. When yards and
     * yards mode are both on and the order type deducts stock (sales, purchaseRefund, transfer,
     * processOut), every yards, piece, balance, label and delivery field is reset and the
     * parallel-unit rows are zeroed. In that case the batch is dropped only while auto deduction
     * is starting. With yards on in any other case, only the batch id and each yard's inventory
     * detail id are cleared.
     */
    public static void resetBatchAndYards(String orderType, OrderDetailVO detailVO, OrderProductFlags flags, boolean isAutoDeductStart, YCDecimalFormat priceFormat) {
        boolean reduceFlag = flags.isYards() && flags.isYardsMode();
        boolean parallUnitFlag = flags.isParallUnitFlag();
        boolean reduceYards = "sales".equals(orderType) || "purchaseRefund".equals(orderType) ||
                "transfer".equals(orderType) || "processOut".equals(orderType);
        if (reduceYards && reduceFlag) {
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
            // Parallel rows are zeroed only when the parallel-unit flag is on and the line already
            // has rows; the row list itself is kept.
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
     * Picks the quantity that counts for a parallel-unit row: the expected outbound quantity when
     * reduceFlag is set, otherwise the displayed quantity.
     */
    public static BigDecimal getParallelQty(boolean reduceFlag, OrderParallelUnitVO parallelUnitVO) {
        if (reduceFlag) {
            return parallelUnitVO.getExpectedOutboundQty();
        } else {
            return parallelUnitVO.getDisplayQty();
        }
    }

    /**
     * Sets the pay way's availability from its entry for the given branch. Nothing changes for a
     * null pay way, an empty branch list, a branch id that unboxes to 0, or a branch with no
     * entry. Only the first entry with a matching branch id is used.
     */
    public static void applyPayWayAvailable(PayWayVO payWay, Long branchId) {
        if (payWay == null || ParseUtils.isEmptyList(payWay.getPayWayBranchVOS()) ||
                ParseUtils.unboxLong(branchId) == 0) {
            return;
        }
        for (PayWayBranchVO branchVO : payWay.getPayWayBranchVOS()) {
            if (ParseUtils.unboxLong(branchVO.getBranchId()) == ParseUtils.unboxLong(branchId)) {
                payWay.setAvailable(branchVO.getAvailable());
                return;
            }
        }
    }

    /**
     * Applies only when yards is on but yards mode is off. It empties and then drops the yards
     * list and resets the batch, expected outbound and balance quantities. Because the list is
     * cleared before the field is set to null, any other holder of that same list object also sees
     * it empty.
     */
    public static void clearYardsInfo(OrderDetailVO orderDetail, OrderProductFlags flags) {
        if (flags.isYards() && !flags.isYardsMode()) {
            if (!CollectionUtils.isListNullOrEmpty(orderDetail.getDetailYards())) {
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

    /**
     * With units on, derives the original price of the chosen unit from the base-unit price: unit
     * rate times unitParentPrice, rounded through priceFormat. For example, rate 12 and parent
     * price 2.5 give 30. When the proportion is kept, recalcPrice in mode 0 then reprices from
     * that original price; otherwise the unit price is set equal to it. With units off the line is
     * not touched.
     */
    public static void updateOriginalPrice(OrderDetailVO detailVO, boolean unitFlag, boolean proportionUnchanged, String orderType, YCDecimalFormat priceFormat) {
        if (detailVO == null) {
            return;
        }
        if (unitFlag) {
            BigDecimal originalPrice = detailVO.getUnitRate().multiply(detailVO.getUnitParentPrice());
            originalPrice = new BigDecimal(priceFormat.format(originalPrice));
            detailVO.setOriginalPrice(originalPrice);
            if (proportionUnchanged) {
                recalcPrice(detailVO, orderType, 0, priceFormat);
            } else {
                detailVO.setUnitPrice(originalPrice);
            }
        }

    }

    /**
     * Maps a product unit onto a new dimension-unit record field by field: id, name, group name,
     * rate, parent and main flag. A null unit gives null.
     */
    public static ProdDimensionUnitVO toDimensionUnit(ProdUnitVO unit) {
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

    /**
     * Builds the recent-price query for a line. Every process subtype queries as "process". The
     * supplier is sent only when nonzero; spec, color and unit are sent only when their features
     * are on. With parallel units, the unit is replaced by the valuation unit (the display
     * valuation unit when yards is on), overriding the plain unit set just before.
     */
    public static OrderRecentPriceQueryVO buildRecentPriceQuery(int fastPurchasePriceMode,
                                                                String orderType,
                                                                OrderVO orderVO,
                                                                OrderDetailVO detailVO,
                                                                OrderProductFlags flags) {
        OrderRecentPriceQueryVO queryVO = new OrderRecentPriceQueryVO();
        queryVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
        queryVO.setOwnerId(OwnerVO.getOwnerVO().getOwnerId());

        if (orderVO != null) {
            queryVO.setClientId(orderVO.getClientId());

        }
        long supplierId = ParseUtils.unboxLong(detailVO.getSmartSupplierId());
        queryVO.setSupplierId(supplierId != 0 ? detailVO.getSmartSupplierId() : null);
        queryVO.setProdId(detailVO.getProdId());
        if (flags.isSpecFlag()) {
            queryVO.setSpecId(detailVO.getSpecId());
        }
        if (flags.isColorFlag()) {
            queryVO.setColorId(detailVO.getColorId());
        }
        if (flags.isUnitFlag()) {
            queryVO.setUnitId(detailVO.getUnitId());
        }
        // The purchase-price flag is set only for sales with fast purchase price mode 1. The
        // purchase unit below also needs the fast purchase feature and parallel units.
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
        // For process orders, the step ids are joined into a comma list, skipping null entries,
        // and the trailing comma is cut at its last index. For example, [3, null, 7] gives "3,7".
        List<Long> orderProcessStepIdList;
        if (orderVO != null && (orderProcessStepIdList = orderVO.getOrderProcessStepIdList()) != null
                && !orderProcessStepIdList.isEmpty() && orderType.startsWith("process")) {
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

    /**
     * Applies the chosen unit through applySelectedUnit and always reports true.
     */
    public static boolean applyDimensionUnit(ProdDimensionUnitVO unit1, ProdAttrVO prodAttr, OrderDetailVO detailVO) {
        applySelectedUnit(unit1, prodAttr, detailVO);
        return true;
    }


    /**
     * Builds the stock text for one inventory type. prodId is passed to the InventoryUtil lookups
     * as the key of the quantity to show, the same way the stock-color methods pass their
     * inventory type name; with showLabel it also leads the text. With parallel units, each
     * inventory row adds its number and unit name. Otherwise the single quantity is either split
     * across the product's units, when the deputy-unit setting and units are both on, or shown
     * bare. Yards products can get a piece suffix, and the thousands formatter applies when the
     * micro-operator setting is on.
     */
    public static CharSequence buildQtyDisplay(String orderType, OrderProductFlags flags, String prodId, ProdAttrVO prodAttr, boolean showLabel, boolean showPieceQty, boolean allowSpannable) {
        boolean isYardsZero = flags.isYards() && showPieceQty;
        String outInvQtyPrefix = "";
        // yardsZeroStr is only used by the final fallback, when there is no attribute or key; it
        // appends a zero piece count in parentheses to the "0".
        String yardsZeroStr = isYardsZero ? "  (0" + ResourceUtils.getAppString(R.string.text_piece_unit) + ")" : "";

        // Without an attribute or a non-empty key, all lookups are skipped and the zero text at
        // the end is returned.
        if (prodAttr != null && !TextUtils.isEmpty(prodId)) {
            Activity activity = AppContextHolder.getInstance().getTopActivity();
            boolean isMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            String invStrUnitName = "";
            if (flags.isYards() && showPieceQty) {
                invStrUnitName = InventoryUtil.buildPieceQtyText(prodId, orderType, flags, prodAttr);
            }
            if (isMicrOperator) {
                invStrUnitName = ThousandsFormatUtils.formatNumbersInText(activity, invStrUnitName, -1);
            }
            // whether the quantity is returned as spannable text with unit names
            boolean isUnit = true;
            boolean isParallQtyStr = flags.isParallUnitFlag();
            CharSequence qtyStr = "";
            String qtyNumber;

            // Rows are concatenated as number then unit name with no separator between rows.
            // hasUnitName is overwritten on every row, so isUnit ends up reflecting only whether
            // the last row had a unit name.
            if (isParallQtyStr) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                qtyStr = b;
                boolean hasUnitName = false;
                List<InventoryTypeVO> parallelUnitList = InventoryUtil.getInventoryTypes(prodAttr, prodId);
                for (InventoryTypeVO inventoryTypeVO : parallelUnitList) {
                    qtyNumber = BigDecimalUtils.formatNumber(inventoryTypeVO.getQty()).toString();
                    // allowSpannable only decides whether the number goes through
                    // ReportUtil.toSpannable; the thousands formatting is the same in both
                    // branches.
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
                BigDecimal qty = InventoryUtil.getQtyDecimal(prodId, prodAttr);
                if (qty != null) {
                    BigDecimal absQty = qty.abs();
                    // countFlag means "split the stock over the product's units". A multi-unit
                    // product offers all its dimension units to the split, while a single-unit
                    // product offers only those marked common.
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

                        // The split works on the absolute value, and a minus is put back in front
                        // for negative stock. For example, -25 with a unit of rate 12 and a main
                        // unit of rate 1 gives a minus, 2 of the first unit and 1 of the main
                        // unit. An empty split gets no minus.
                        CharSequence unitQtyStr = formatUnitQtySpanned(unitList, absQty, null, false, allowSpannable);
                        SpannableStringBuilder b = new SpannableStringBuilder();
                        qtyStr = b;
                        if (!TextUtils.isEmpty(unitQtyStr) && qty.compareTo(BigDecimal.ZERO) == -1) {
                            b.append(ReportUtil.toMaybeSpannable(allowSpannable, "-"));
                        }
                        b.append(unitQtyStr);
                    } else {
                        // Without the split the number is shown bare and isUnit is cleared, so the
                        // result below is joined as a plain String.
                        qtyNumber = String.valueOf(BigDecimalUtils.formatNumber(qty));
                        qtyStr = qtyNumber;
                        if (isMicrOperator) {
                            qtyStr = ThousandsFormatUtils.formatNumbersInText(activity, qtyNumber, -1);
                        }
                        isUnit = false;
                    }

                }

            }
            // When nothing was built, for example when no quantity was found or there were no
            // parallel rows, the text falls back to "0" plus any piece suffix.
            if (TextUtils.isEmpty(qtyStr)) {
                return (showLabel ? (prodId + " ") : outInvQtyPrefix) + "0" + invStrUnitName;
            }

            // Unit text is assembled in a SpannableStringBuilder so that spans from the parts
            // survive. Plain text is joined with string concatenation instead.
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

    /**
     * Applies an amount typed for a line. The raw amount is stored first. Then either the quantity
     * is derived as amount ÷ unit price (amount backstepping), or the unit price is derived as
     * amount ÷ quantity. A zero divisor gives a zero result instead of dividing. Null line or
     * flags return at once.
     */
    public static void updatePriceFromAmount(
            BigDecimal amount,
            OrderDetailVO detailVO,
            OrderVO orderVO,
            OrderProductFlags flags,
            String orderType) {
        if (detailVO == null || flags == null) {
            return;
        }
        detailVO.setRawTotalAmt(amount);
        // Backstepping example: amount 100 at unit price 8 gives 12.500000 (6 digits, HALF_UP),
        // which toCountDecimal then brings to the quantity precision. With boxes on, cartons
        // follow as quantity ÷ each-carton. Delivery quantities are recomputed last from the
        // line's quantity.
        if (flags.isAmountBacksteppingCount()) {
            BigDecimal qty;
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
                    cartons = qty.divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP);
                    cartons = OrderProductUtil.toCountDecimal(cartons);
                }
                detailVO.setCartons(cartons);
            }
            applyDeliveryQty(orderVO, orderType, flags, detailVO, detailVO.getLocalUseQty());
        } else {
            // Price example: amount 100 over quantity 3 gives 33.333333 before roundPriceDecimal
            // applies the price precision. The old original price is kept so the step below can
            // tell whether it moved.
            BigDecimal price;
            if (detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0) {
                price = BigDecimal.ZERO;
            } else {
                price = amount.divide(detailVO.getLocalUseQty(), 6, BigDecimal.ROUND_HALF_UP);
                price = OrderProductUtil.roundPriceDecimal(price);
            }
            detailVO.setUnitPriceNoCalculateAmt(price);
            BigDecimal originalPrice = detailVO.getOriginalPrice();
            // For sales, purchase and their refunds with discounts on, recalcPrice mode 2
            // recomputes the discount from the original price, or the original price when no
            // original is set. fixDiscount then clamps the discount. For other types, or with
            // discounts off, the original price simply becomes the new price.
            if (flags.isDiscountFlag() &&
                    ("sales".equals(orderType) || "purchase".equals(orderType)
                            || "salesRefund".equals(orderType)
                            || "purchaseRefund".equals(orderType))) {
                recalcPrice(detailVO, orderType, 2, OrderProductUtil.priceFormat);
                fixDiscount(detailVO);
            } else {
                detailVO.setOriginalPrice(price);
            }
            // When the original price changed, convertUnitPrice realigns the base-unit price or
            // the unit rate. A zero new price or zero base price forces the base-price path.
            // Otherwise a kept proportion also recalculates the base price, and a free proportion
            // recalculates the rate.
            if (originalPrice.compareTo(detailVO.getOriginalPrice()) != 0) {
                boolean forceOriginalPrice = BigDecimalUtils.isZero(price) || BigDecimalUtils.isZero(detailVO.getUnitParentPrice());
                boolean sameProportion = !flags.isProportionUnchanged();
                convertUnitPrice(detailVO, detailVO.getOriginalPrice(), forceOriginalPrice, sameProportion);
            }
        }

    }

    /**
     * Plain-text stock for an inventory key, with the key label and any yards piece suffix.
     */
    public static String getQtyText(
            String orderType,
            OrderProductFlags flags,
            String prodId,
            ProdAttrVO prodAttr) {
        return getQtyTextFlagged(orderType, flags, prodId, prodAttr, true);
    }

    /**
     * Picks the default order unit from the product attribute; only runs with units on. The first
     * dimension unit marked common wins. If none is common, or the common unit is the main
     * container itself, the first dimension unit in the list is used instead.
     */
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
                if (unitVO.isCommonFlag()) {
                    unitName = unitVO.getName();
                    rate = BigDecimal.valueOf(unitVO.getRate());
                    unitId = unitVO.getUnitId();
                    break;
                }
            }
            // With no main container name nothing at all is set, even when a common unit was found
            // above.
            if (!TextUtils.isEmpty(mainUnitName)) {
                if (TextUtils.isEmpty(unitName) || mainUnitName.equals(unitName)) {
                    if (dimensionUnitVOList.size() > 0) {
                        // In this fallback, the main unit name stored on the line is the first
                        // unit's own name, not the attribute's main container.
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

    /**
     * Same as getQtyText but with the key label made optional; the piece suffix stays on.
     */
    public static String getQtyTextFlagged(String orderType,
                                           OrderProductFlags flags,
                                           String prodId,
                                           ProdAttrVO prodAttr,
                                           boolean showProdId) {
        return getQtyTextFull(orderType, flags, prodId, prodAttr, showProdId, true);
    }

    /**
     * Sets the line's unit from the product. When the product's unit id is null or 0 and units are
     * on, the first unit of its list is used. Otherwise the product's unit is looked up in its
     * list. A lookup that yields no positive id, or units being off, leaves the line as it is.
     */
    public static void applyProdUnit(ProdVO prodVO, OrderDetailVO detailVO, OrderProductFlags flags) {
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
            if (unitVO != null && unitVO.getId() > 0 && flags.isUnitFlag()) {
                detailVO.setUnitId(prodVO.getUnitId());
                detailVO.getProdDimUnitVO().setUnitId(prodVO.getUnitId());
                detailVO.getProdDimUnitVO().setUnitName(unitVO.getName());
                detailVO.setUnitRate(BigDecimal.valueOf(unitVO.getRate()));
            }
        }
    }

    /**
     * String form of buildQtyDisplay with spans disabled; the caller chooses both the key label
     * and the piece suffix.
     */
    public static String getQtyTextFull(String orderType,
                                        OrderProductFlags flags,
                                        String prodId,
                                        ProdAttrVO prodAttrVO,
                                        boolean showProdId,
                                        boolean showPieceQty) {
        return buildQtyDisplay(orderType, flags, prodId, prodAttrVO, showProdId, showPieceQty, false).toString();
    }


    /*由价格换算外币价格或汇率*/
    public static void convertUnitPrice(OrderDetailVO detailVO, BigDecimal price, boolean isTaxFlag, boolean isRateFlag) {
        if (detailVO == null) {
            return;
        }
        // When isTaxFlag is set or isRateFlag is false, the base-unit price is recalculated as
        // price ÷ unit rate at 6 digits HALF_UP, e.g. 30 ÷ 12 = 2.500000. Otherwise the rate is
        // recalculated as price ÷ base-unit price at 4 digits, e.g. 30 ÷ 2.5 = 12.0000. A zero
        // divisor throws ArithmeticException, which is why updatePriceFromAmount forces the first
        // path when the base price is zero.
        if (isTaxFlag || !isRateFlag) {
            detailVO.setUnitParentPrice(price.divide(detailVO.getUnitRate(), 6, BigDecimal.ROUND_HALF_UP));
        } else {
            detailVO.setUnitRate(price.divide(detailVO.getUnitParentPrice(), 4, BigDecimal.ROUND_HALF_UP));
        }
    }


    /*格式化数量文字*/
    public static String formatQtyText(OrderProductFlags flags, String flagPrefix, OrderDetailVO detailVO, boolean hasSpace) {
        // Builds the quantity text of one inventory type (flagPrefix, also shown as the label when
        // hasSpace is set) from the line's own dimension-unit data. The text takes the same shapes
        // as buildQtyDisplay: parallel rows, a multi-unit split, number plus unit name, or a bare
        // number. A null flags or line, or an empty prefix, returns "0" with the yards piece
        // suffix when yards is on.
        String space = "";
        String unitText = "";

        if (flags != null && flags.isYards())
            unitText = "  (0" + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
        else
            unitText = "";

        if (flags == null || detailVO == null || TextUtils.isEmpty(flagPrefix)) {
            return (hasSpace ? flagPrefix + " " : space) + "0" + unitText;
        }

        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
        boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        String outText = "";
        // For yards, outText becomes the piece suffix for this inventory type and is appended
        // after the quantity at the end.
        if (flags.isYards()) {
            outText = InventoryUtil.buildPieceSuffixForDim(flags, detailVO.getProdDimUnitVO(), flagPrefix);
        }

        if(showMicro ){
            outText = ThousandsFormatUtils.formatNumbersInText(activity, outText, -1);
        }

        String unitFormatText = "";
        if (flags.isParallUnitFlag()) {
            StringBuffer buffer = new StringBuffer();
            for (InventoryTypeVO typeVO : InventoryUtil.getInventoryTypesForDim(detailVO.getProdDimUnitVO(), flagPrefix)) {
                String str = BigDecimalUtils.stripTrailingZeros(typeVO.getQty()).toString();
                if (showMicro ) {
                    str = ThousandsFormatUtils.formatNumbersInText(activity, str, -1);
                }
                buffer.append(str);
                buffer.append(typeVO.getUnitName());
            }
            unitFormatText = buffer.toString();
        } else {
            BigDecimal qty = BigDecimal.valueOf(InventoryUtil.getQtyByTypeForDim(detailVO.getProdDimUnitVO(), flagPrefix));
            if (qty != null) {
                BigDecimal absQty = qty.abs();
                // Multi-unit products split the absolute quantity over the line's unit group
                // through formatMultiUnitQty. Single-unit products show the number followed by the
                // unit name, except that zero is shown without the unit. A minus is then put back
                // in front for negative stock.
                if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getDeputyUnitQtyFlag() && flags.isUnitFlag()) {  //显示下单量包含多单位
                    if (detailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) { //多单位商品
                        List<ProdUnitVO> prodUnitVOList = new ArrayList<ProdUnitVO>();
                        //叠加多单位商品的单位
                        if (!SerializeUtils.isEmpty(detailVO.getProdDimUnitVO().getUnitGroup()))
                            prodUnitVOList.addAll(detailVO.getProdDimUnitVO().getUnitGroup());
                        unitFormatText = formatMultiUnitQty(detailVO, prodUnitVOList, absQty, false);
                    } else { //普通商品
                        String unitName = TextUtils.isEmpty(detailVO.getProdDimUnitVO().getUnitName()) ? "" : detailVO.getProdDimUnitVO().getUnitName();
                        unitFormatText = BigDecimalUtils.stripTrailingZeros(absQty).toString();
                        if (BigDecimalUtils.isNullOrZero(absQty)) {
                            if (showMicro) {
                                unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                            }
                        } else {
                            if (showMicro) {
                                unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                            }
                            unitFormatText = String.format("%s%s", unitFormatText, unitName);
                        }
                    }
                    if (!TextUtils.isEmpty(unitFormatText)) {   //如果是负数前面显示负号
                        if (qty.compareTo(BigDecimal.ZERO) == -1)
                            unitFormatText = "-" + unitFormatText;
                    }
                } else {    //显示下单量不包含多单位只显示基本单位
                    // The signed quantity is shown with no unit name and no split.
                    unitFormatText = String.valueOf(BigDecimalUtils.stripTrailingZeros(qty));
                    if(showMicro){
                        unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                    }
                }
            }
        }

        // An empty result falls back to "0"; the piece suffix is appended in both cases.
        if (TextUtils.isEmpty(unitFormatText)) {
            return (hasSpace ? flagPrefix + " " : space) + "0" + outText;
        } else {
            return (hasSpace ? flagPrefix + " " : space) + unitFormatText + outText;
        }
    }


    /**
     * Sets the chosen dimension unit on the line: rate, unit id and unit name. The two branches
     * differ only in the stored main unit name. A multi-unit product keeps the product's main
     * container, and a single-unit product stores the chosen unit's own name.
     */
    public static void applySelectedUnit(ProdDimensionUnitVO dimensionUnitVO, ProdAttrVO prodAttrVO, OrderDetailVO orderDetailVO) {
        //主单位
        String mainUnitName = prodAttrVO.getMainContainer();
        //单位名
        String unitName = dimensionUnitVO.getName();
        //单位id
        long unitId = dimensionUnitVO.getUnitId();
        //单位换算率
        double rate = dimensionUnitVO.getRate();
        if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(rate));
            orderDetailVO.setUnitId(unitId);

            orderDetailVO.getProdDimUnitVO().setUnitName(unitName);
            orderDetailVO.getProdDimUnitVO().setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setMainUnitName(mainUnitName);
        } else {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(rate));

            orderDetailVO.getProdDimUnitVO().setUnitName(unitName);
            orderDetailVO.setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setMainUnitName(unitName);
        }
    }


    /*返回一个多单位拼接的字符串*/
    public static String formatMultiUnitQty(OrderDetailVO orderDetailVO, List<ProdUnitVO> prodUnitVOList, BigDecimal qty, boolean multiple) {
        // Splits qty across the units. Every non-main unit, in DimensionUnitSorter order, takes as
        // many whole units as fit and passes the remainder on, and the main unit is placed last to
        // take what remains. A zero qty or an empty unit list shows the number alone. A null qty
        // returns null.
        if (qty == null) {
            return null;
        }
        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
        boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        BigDecimal remainValue = BigDecimalUtils.stripTrailingZeros(qty);
        StringBuilder unitValueString = new StringBuilder();
        String stringValue;
        if (remainValue.compareTo(BigDecimal.ZERO) == 0) {
            stringValue = remainValue.toString();
            if (showMicro) {
                stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
            }
            return stringValue;
        }
        if (prodUnitVOList == null || prodUnitVOList.size() == 0) {
            stringValue = remainValue.toString();
            if (showMicro) {
                stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
            }
            return stringValue;
        }

        // With multiple set, the line's own unit uses the line's current rate instead of the list
        // rate, so a rate edited on the line drives the split. The override is made on the
        // copyBySerialization result of each unit.
        boolean mainFlag = false; //是否多单位商品的主单位
        List<ProdUnitVO> unitList = new ArrayList<>();
        for (ProdUnitVO prodUnitVO : prodUnitVOList) {
            ProdUnitVO prodUnitVO1 = SerializeUtils.copyBySerialization(prodUnitVO);
            if (multiple && orderDetailVO != null && prodUnitVO1.getId() == orderDetailVO.getUnitId()) {
                prodUnitVO1.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
            unitList.add(prodUnitVO1);
        }
        ProdUnitVO mainProdUnitVO = new ProdUnitVO();
        // The main unit is the one named like the line's main unit name or flagged as main; if
        // several match, the last one wins. orderDetailVO is read here whatever multiple is.
        for (ProdUnitVO prodUnitVO : unitList) {
            if (prodUnitVO.getName().equals(orderDetailVO.getProdDimUnitVO().getMainUnitName()) || prodUnitVO.isMainUnitFlag()) {     //找出多单位商品主单位元素
                mainProdUnitVO = prodUnitVO;
                mainFlag = true;
            }
        }
        // Removing and then re-adding the main unit places it at the end after sorting. An unnamed
        // record, meaning no main unit was found, is not added back.
        if (!TextUtils.isEmpty(mainProdUnitVO.getName()))     //移除多单位商品主单位元素
            unitList.remove(mainProdUnitVO);
        //排序
        DimensionUnitSorter.sortUnits(unitList);
        if (!TextUtils.isEmpty(mainProdUnitVO.getName())) {   //主单位元素放在集合最后
            unitList.add(mainProdUnitVO);
        }

        // Worked example: qty 25 with a box of rate 12 and a main piece of rate 1. The box takes 2
        // with remainder 1, then the main unit shows the 1, giving "2box1piece". With 24 the
        // remainder is 0, so the main unit is skipped and the text is "2box".
        for (int i = 0; i < unitList.size(); i++) {
            ProdUnitVO prodUnitVO = unitList.get(i);
            //最后一个单位且剩余不为零
            if (i == unitList.size() - 1 && remainValue.compareTo(BigDecimal.ZERO) != 0) {
                // If no main unit was found, the last unit is a non-main one and the remainder is
                // divided by its rate at 6 digits HALF_UP, so a fraction can appear. For example,
                // a remainder of 5 over rate 2 shows as 2.5 of that unit.
                if (mainFlag) {     //主单位
                    stringValue = BigDecimalUtils.stripTrailingZeros(remainValue).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                } else {     //剩余不为零的辅单位
                    stringValue = BigDecimalUtils.stripTrailingZeros(remainValue.divide(BigDecimal.valueOf(prodUnitVO.getRate()), 6, RoundingMode.HALF_UP)).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                }
            } else {
                // divideAndRemainder gives the whole count and the rest. A zero count adds
                // nothing, so units that do not fit leave no "0" in the text. A rate of 0 makes
                // the division throw ArithmeticException.
                BigDecimal[] valuesDivide = remainValue.divideAndRemainder(BigDecimal.valueOf(prodUnitVO.getRate()));
                if (valuesDivide[0].compareTo(BigDecimal.ZERO) > 0) {
                    stringValue = BigDecimalUtils.stripTrailingZeros(valuesDivide[0]).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                }
                remainValue = valuesDivide[1];
            }
        }
        return unitValueString.toString();
    }


    //是否开启异常退出
    private static boolean isExceptionSignOutEnabled() {
        // Decides whether the order cache is on. Any server host other than the one literal here
        // always enables it. On that host the setting follows the device property in the user
        // token, and it is off when there is no token or no property.
        if (!"https://tablet-host.example/".equals(ServerUrls.getServerHost()))
            return true;
        if (PrintDataManager.getInstance().getUserToken() != null &&
                PrintDataManager.getInstance().getUserToken().getDevicePropertyVO() != null) {
            return PrintDataManager.getInstance().getUserToken().getDevicePropertyVO().isAndroidExceptionSignOutFlag();
        }
        return false;
    }


    /*（返回一个多单位拼接的字符串）读取prodDimUnitVO的单位列表*/
    public static CharSequence formatUnitQtySpanned(List<ProdDimensionUnitVO> prodDimUnitVOList, BigDecimal qty, OrderDetailVO orderDetailVO, boolean multiple, boolean spanned) {
        // Same split as formatMultiUnitQty but over dimension units, producing spannable parts
        // when spanned is set. Differences: the main unit is found only by its main flag, numbers
        // always pass through the thousands formatter, and a null qty gives an empty string rather
        // than null.
        if (qty == null) {
            return "";
        }
        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();

        BigDecimal remainValue = BigDecimalUtils.stripTrailingZeros(qty);
        SpannableStringBuilder unitValueString = new SpannableStringBuilder();

        if (remainValue.compareTo(BigDecimal.ZERO) == 0) {
            CharSequence sequence = ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, remainValue.toString(), -1));
            return sequence;
        }
        if (prodDimUnitVOList == null || prodDimUnitVOList.size() == 0) {
            return ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, remainValue.toString(), -1));
        }

        boolean primaryUnit = false; //是否多单位商品的主单位
        List<ProdDimensionUnitVO> unitList = new ArrayList<>();
        for (ProdDimensionUnitVO prodUnitVO : prodDimUnitVOList) {
            // The clone() results are what the loop works on, and with multiple set the one for
            // the line's unit takes the line's rate.
            ProdDimensionUnitVO prodUnitVO1 = (ProdDimensionUnitVO) prodUnitVO.clone();
            if (multiple && orderDetailVO != null && prodUnitVO1.getUnitId() == orderDetailVO.getUnitId()) {
                prodUnitVO1.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
            unitList.add(prodUnitVO1);
        }
        ProdDimensionUnitVO mainProdUnitVO = new ProdDimensionUnitVO();
        for (ProdDimensionUnitVO prodUnitVO : unitList) {
            if (prodUnitVO.isMainUnitFlag()) {     //找出多单位商品主单位元素
                mainProdUnitVO = prodUnitVO;
                primaryUnit = true;
            }
        }
        if (!TextUtils.isEmpty(mainProdUnitVO.getName()))     //移除多单位商品主单位元素
            unitList.remove(mainProdUnitVO);
        //排序
        DimensionUnitSorter.sortDimensionUnits(unitList);
        if (!TextUtils.isEmpty(mainProdUnitVO.getName())) {   //主单位元素放在集合最后
            unitList.add(mainProdUnitVO);
        }
        // Worked example as in formatMultiUnitQty: 30 with a unit of rate 12 and a main unit of
        // rate 1 gives 2 of the first unit and 6 of the main unit. Empty unit names add no text
        // after their number.
        for (int i = 0; i < unitList.size(); i++) {
            ProdDimensionUnitVO prodUnitVO = unitList.get(i);
            BigDecimal unitQtyRate = BigDecimal.valueOf(prodUnitVO.getRate());
            //最后一个单位且剩余不为零
            if (i == unitList.size() - 1 && remainValue.compareTo(BigDecimal.ZERO) != 0) {
                if (primaryUnit) {     //主单位
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(remainValue).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                } else {     //剩余不为零的辅单位
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(remainValue.divide(BigDecimal.valueOf(prodUnitVO.getRate()), 6, RoundingMode.HALF_UP)).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                }
            } else {
                BigDecimal[] valuesDivide = remainValue.divideAndRemainder(unitQtyRate);
                if (valuesDivide[0].compareTo(BigDecimal.ZERO) > 0) {
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(valuesDivide[0]).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                }
                remainValue = valuesDivide[1];
            }
        }
        return unitValueString;
    }


    //填充仓库id和名称
    public static void fillWarehouseInfo(boolean isBillLaunch, boolean isAllocate, OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        // Fills the line's warehouse when warehouses are on and the order is not a transfer. A
        // named line warehouse that is marked unavailable is cleared. A named one is kept and only
        // its WMS id is refreshed. An id without a name gets its name (empty if not found) and WMS
        // id from the lookup. A line without a warehouse inherits the order's, unless isAllocate
        // is set.
        if ("transfer".equals(type) || !orderProductFlags.isWareHouseFlag()) {
            return;
        }

        if (orderDetailVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetailVO.getProdWHDescr()) && !orderDetailVO.isProdWHAvailable()) {
            orderDetailVO.setProdWHId(0L);
            orderDetailVO.setProdWHDescr(null);
            orderDetailVO.setProdWHAvailable(false);
        } else if (orderDetailVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetailVO.getProdWHDescr())) {
            orderDetailVO.setProdWHId(orderDetailVO.getProdWHId());
            WarehouseListVO v = null;
            // With branch warehouses on, the lookup searches the warehouse list of the owner on
            // the flags and returns null when the flags carry no owner. Otherwise it searches the
            // global owner's list.
            if (WarehouseFilter.isBranchFlagOn()) {
                /* 开启分仓后优先查询分仓查找仓库 */
                v = findWarehouseById(orderDetailVO.getProdWHId(), orderProductFlags);
            } else {
                v = findWarehouseOfDetail(orderDetailVO);
            }
            orderDetailVO.setProdWHDescr(orderDetailVO.getProdWHDescr());
            if (v != null) {
                orderDetailVO.setProdWmsWHId(v.getWmsWHId());
            }

            orderDetailVO.setProdWHAvailable(true);
        } else if (orderDetailVO.getProdWHId() > 0) {
            // Here the line has only an id; a failed lookup still marks the warehouse available,
            // with an empty name and the WMS id unchanged.
            WarehouseListVO v = null;
            if (WarehouseFilter.isBranchFlagOn()) {
                /* 开启分仓后优先查询分仓查找仓库 */
                v = findWarehouseById(orderDetailVO.getProdWHId(), orderProductFlags);
            } else {
                v = findWarehouseOfDetail(orderDetailVO);
            }
            if (v == null || TextUtils.isEmpty(v.getName())) {
                orderDetailVO.setProdWHDescr("");
            } else {
                orderDetailVO.setProdWHDescr(v.getName());
                orderDetailVO.setProdWmsWHId(v.getWmsWHId());
            }

            orderDetailVO.setProdWHAvailable(true);
        } else if (orderVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderVO.getProdWHDescr()) && !isAllocate) {
            // Inheriting from the order needs both an id and a name on the order. The order's WMS
            // id is copied as well.
            orderDetailVO.setProdWHId(orderVO.getProdWHId());
            orderDetailVO.setProdWmsWHId(orderVO.getProdWmsWHId());
            orderDetailVO.setProdWHDescr(orderVO.getProdWHDescr());
            orderDetailVO.setProdWHAvailable(true);
        }
        // Bill-launched orders that are not process types then copy the result to every decomposed
        // sub-line.
        if (isBillLaunch && !type.startsWith("process")) {
            propagateWarehouseToDecomp(orderDetailVO);
        }
    }


    /**
     * Turns a quantity column on or off as a whole. When clickable is false, the column and all
     * its children are marked unclickable; the add and subtract buttons follow clickable directly.
     */
    public static void setColumnClickable(OrderProductAdapterVO.ColumnData column, boolean clickable) {
        column.setAllChildViewUnClickable(!clickable);
        column.setColumnUnClickable(!clickable);
        column.setAddButtonClickable(clickable);
        column.setSubtractButtonClickable(clickable);
    }


    /**
     * Sets the receive warehouse of a purchaseApply line; other types, warehouses off or any null
     * argument return at once. A line that already has both a receive id and a name has them
     * cleared. A line with an id but no name gets the name from the flags' owner lookup, empty if
     * not found. A line with no id inherits the order's receive warehouse when the order has both
     * id and name.
     */
    public static void fillReceiveWarehouse(OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        if (!"purchaseApply".equals(type) || orderProductFlags == null || !orderProductFlags.isWareHouseFlag() || orderDetailVO == null || orderVO == null) {
            return;
        }
        if (ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) > 0L && !TextUtils.isEmpty(orderDetailVO.getReceiveWHDescr())) {
            orderDetailVO.setReceiveWHId(0L);
            orderDetailVO.setReceiveWHDescr(null);
        } else if (ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) <= 0L || TextUtils.isEmpty(orderDetailVO.getReceiveWHDescr())) {
            if(ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) > 0L){
                WarehouseListVO warehouseListVO = findWarehouseById(orderDetailVO.getReceiveWHId(),orderProductFlags);
                if (warehouseListVO == null || TextUtils.isEmpty(warehouseListVO.getName())) {
                    orderDetailVO.setReceiveWHDescr("");
                }else{
                    orderDetailVO.setReceiveWHDescr(warehouseListVO.getName());
                }
            }else if (ParseUtils.unboxLong(orderVO.getReceiveWHId()) > 0L && !TextUtils.isEmpty(orderVO.getReceiveWHDescr())) {
                orderDetailVO.setReceiveWHId(ParseUtils.unboxLong(orderVO.getReceiveWHId()));
                orderDetailVO.setReceiveWHDescr(orderVO.getReceiveWHDescr());
            }
        }
    }


    /**
     * @function 列控件状态更改
     */
    public static void updateColumnViewState(OrderProductColumnView view, boolean state) {
        // Enables and makes clickable the add, subtract and content views together, or disables
        // all of them. The content text takes the first color resource when enabled and the second
        // when disabled.
        view.setViewEnabled(state, OrderProductColumnView.ID_ADD_BUTTON);
        view.setViewEnabled(state, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        view.setViewClickable(state, OrderProductColumnView.ID_ADD_BUTTON);
        view.setViewClickable(state, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        view.setViewEnabled(state, OrderProductColumnView.ID_CONTENT_TEXT);
        view.setViewClickable(state, OrderProductColumnView.ID_CONTENT_TEXT);
        view.setViewTextColorById(view.getContext().getResources().getColor(state ? R.color.color_333333 : R.color.color_999999), OrderProductColumnView.ID_CONTENT_TEXT);
    }


    /**
     * Gives the order a default source warehouse when it has none (id 0). The candidate is the
     * first warehouse flagged default or branch-default, taken from the branch owner's list in
     * branch mode with an owner on the flags, otherwise from the global owner's list. Nothing is
     * set if that warehouse has no name.
     */
    public static void fillDefaultSrcWarehouse(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags) {
        if (flags == null || !flags.isWareHouseFlag())
            return;
        //订单层级填充默认仓库信息
        if (orderVO != null && orderVO.getSrcWHId() == 0L) {
            //填上默认仓库
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            List<WarehouseListVO> srcWarehouseList;
            // A null list is treated as empty, which leaves the order without a source warehouse.
            if (WarehouseFilter.isBranchFlagOn() && flags.getOwnerVO() != null) {
                srcWarehouseList = flags.getOwnerVO().getWarehouseList();
            } else {
                srcWarehouseList = ownerVO.getWarehouseList();
            }
            if (srcWarehouseList == null) {
                srcWarehouseList = new ArrayList<>();
            }
            Long srcWhId = null;
            String srcWhName = "";
            for (WarehouseListVO value : srcWarehouseList) {
                if (value.isDefaultFlag() || value.getBranchDefaultFlag()) {
                    srcWhId = value.getId();
                    srcWhName = value.getName();
                    break;
                }
            }

            // After the order level, the detail's sub-lines copy the order's source and
            // destination warehouses, even when the order already had one.
            if (!TextUtils.isEmpty(srcWhName)) {
                orderVO.setSrcWHId(srcWhId);
                orderVO.setSrcWHDescr(srcWhName);
            }
        }
        //明细层级仓库信息
        copyWarehouseToDecomposed(detail, orderVO);
    }


    //格式化BigDecimal
    public static String formatDecimal(DecimalFormat format, BigDecimal qty) {
        // Formats with the given pattern, treating null as zero.
        return format.format(qty == null ? BigDecimal.ZERO : qty);
    }


    //两个数量正负是否相同
    public static boolean isSameSign(BigDecimal x1, BigDecimal x2) {
        // Zero counts as matching any sign: only a strictly positive value paired with a strictly
        // negative one returns false. For example, (3, 0) and (0, -2) give true, and (3, -2) gives
        // false.
        if (x1.compareTo(BigDecimal.ZERO) > 0) {
            if (x2.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
        } else if (x1.compareTo(BigDecimal.ZERO) < 0) {
            if (x2.compareTo(BigDecimal.ZERO) > 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Builds the multi-unit text of qty1 for a line, or "" when isMulti is false. The split works
     * in base units: |qty1| × unit rate, so 2 of a unit with rate 12 becomes 24; a zero result
     * returns "". Without spans, only the signed number and the line's unit name are shown.
     */
    public static String formatUnitQtyText(OrderDetailVO orderDetailVO, BigDecimal qty1, boolean isMulti, boolean spanned, List<ProdDimensionUnitVO> prodDimUnitVOList) {
        if (isMulti) {
            BigDecimal qty = qty1.abs().multiply(orderDetailVO.getUnitRate());
            if (qty.compareTo(BigDecimal.ZERO) == 0) {
                return "";
            }

            String unitText = "";
            Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
            boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

            if (!spanned) {    //文本展示模式,显示下单量不包含多单位只显示基本单位
                if (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getUnitName())) {
                    String stringValue = String.valueOf(BigDecimalUtils.stripTrailingZeros(qty1));
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    return stringValue;
                } else {
                    String stringValue = BigDecimalUtils.stripTrailingZeros(qty1).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    return stringValue.concat(orderDetailVO.getProdDimUnitVO().getUnitName());
                }
            } else if (prodDimUnitVOList != null && !prodDimUnitVOList.isEmpty()) {
                // With spans and a unit list, the base amount is split by formatUnitQtySpanned
                // using the line's own rate for its unit, and the minus is restored in front. A
                // spanned request with no unit list returns "".
                List<ProdDimensionUnitVO> unitVOList = new ArrayList<>(prodDimUnitVOList);
                unitText = formatUnitQtySpanned(unitVOList, qty, orderDetailVO, true, false).toString();
                if (!TextUtils.isEmpty(unitText)) {   //如果是负数前面显示负号
                    if (qty1.compareTo(BigDecimal.ZERO) == -1)  //负数
                        unitText = "-" + unitText;
                }
            }
            return unitText.trim();
        }
        return "";
    }


    /**
     * Returns false when the line quantity is null or zero. Otherwise it returns true when qty is
     * zero or has the same sign as the line quantity, and false when the signs are opposite. For
     * example, with a line quantity of 10, qty 3 or 0 gives true and -2 gives false.
     */
    public static boolean isQtySignChanged(OrderDetailVO orderDetailVO, BigDecimal qty) {
        if (BigDecimalUtils.isNullOrZero(orderDetailVO.getLocalUseQty())) {
            return false;
        }
        boolean isChange = true;
        if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {  //正数
            isChange = qty.compareTo(BigDecimal.ZERO) != -1;
        } else if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {   //负数
            isChange = qty.compareTo(BigDecimal.ZERO) != 1;
        }
        return isChange;
    }


    /**
     * Same sign rule as isQtySignChanged, measured against the parallel row's displayed quantity.
     */
    public static boolean isDisplayQtySignChanged(OrderParallelUnitVO unitVO, BigDecimal qty) {
        if (BigDecimalUtils.isNullOrZero(unitVO.getDisplayQty())) {
            return false;
        }
        boolean isChange = true;
        if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) {  //正数
            isChange = qty.compareTo(BigDecimal.ZERO) != -1;
        } else if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == -1) {   //负数
            isChange = qty.compareTo(BigDecimal.ZERO) != 1;
        }
        return isChange;
    }


    /**
     * Maps the order display size preference to a count: 3 by default, when the setting is off or
     * for any other type; 2 for "middle"; 1 for "big".
     */
    public static int getOrderShowSize() {
        int showSize = 3;//默认
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowSizeFlag()) {
            if ("middle".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                showSize = 2;
            }
            if ("big".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                showSize = 1;
            }
        }
        return showSize;
    }


    // ====== 单位切换判定 ======

    public static boolean canSwitchUnitByDim(OrderDetailVO item, ProdDimAttrQueryVO dimVO, OrderProductFlags flags) {
        // A line may switch units only under the "mulUnitPriceFlowRadio" price type with units on,
        // for a multi-unit product, when it has a unit (id not 0) that is not the dimension's main
        // unit. A null dimension record gives false.
        boolean isUnitFlow = flags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        boolean isMainUnit = dimVO != null && ParseUtils.unboxLong(dimVO.getMainUnitId()) == item.getUnitId();

        return isUnitFlow && flags.isUnitFlag()
                && dimVO != null && dimVO.getProdDimAttrVO().isMultiUnitFlag() && !isMainUnit
                && item.getUnitId() != 0;
    }


    /**
     * Labels the product's common unit relative to fromType, which is compared with unit names.
     * Example: a common unit box of rate 12 and fromType "pcs" give "box(12pcs)", or just "box"
     * with showOnlyName. Units off, no units or an empty fromType give "".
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
        // If no unit is marked common, or the common unit is fromType itself, the first unit's
        // bare name is returned.
        if (!TextUtils.isEmpty(fromType)) {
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
     * Same rule as canSwitchUnitByDim, taking the main unit id from the attribute's main container
     * id.
     */
    public static boolean canSwitchUnitByAttr(OrderDetailVO item, ProdAttrVO attrVO, OrderProductFlags flags) {
        boolean isUnitFlow = flags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
        boolean isMainUnit = attrVO != null && attrVO.getMainContainerId().longValue() == item.getUnitId();

        return isUnitFlow && flags.isUnitFlag()
                && attrVO != null && attrVO.isMultiUnitFlag() && !isMainUnit
                && item.getUnitId() != 0;
    }


    /**
     * Uses the custom box unit name when boxes and custom boxes are both on and a name is set;
     * otherwise returns the default box label resource.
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
     * Checks a tag's calculation unit against the available parallel units bound to the expected
     * quantity. When no such unit is configured, or flags is null, only unit 0 matches. When some
     * are configured, only a listed nonzero unit matches, so unit 0 fails. Ids are compared as
     * strings.
     */
    private static boolean isParallelUnitMatch(long unitId, OrderProductFlags flags) {
        List<String> unitIdList = new ArrayList<>();
        if (flags == null || CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())) {
            return unitId == 0;
        }
        for (ProdUnitExtVO unitExtVO : flags.getParallUnitList()) {
            if (unitExtVO.isAvailable() && "expectedQty".equals(unitExtVO.getBindQty())) {
                unitIdList.add(String.valueOf(unitExtVO.getUnitId()));
            }
        }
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
     * Returns the id of the global owner's first default warehouse, or 0 when warehouses are off
     * or no warehouse is default.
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
     * In branch mode with branch owners, the setting comes from the owner on the flags, and is
     * false without one. Otherwise it comes from the global owner.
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
        // Builds the secondary-unit text of the line's quantity when the flag is set, otherwise
        // returns "". The base amount is |quantity| × unit rate, and zero gives "".
        String microOperatorUnit = "";
        if (isShowAssistantUnitFlag) {
            //微操作单位
            //0、处理微操作逻辑
            BigDecimal needMicroOperateQty = orderDetailVO.getLocalUseQty().abs().multiply(orderDetailVO.getUnitRate());
            if (needMicroOperateQty.compareTo(BigDecimal.ZERO) == 0) {
                return "";
            }
            Activity activity = com.zalvania.base.util.AppContextHolder.get().getCurrentActivity();
            boolean isMicroOperatorFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            // Multi-unit products, and lines missing their unit or attribute record, are split
            // over the unit group with the line's rate applied, and the minus is restored.
            // Single-unit lines return the signed quantity with the unit name directly and skip
            // the log call.
            if (orderDetailVO.getProdDimUnitVO() == null || orderDetailVO.getProdDimUnitVO().getProdDimAttrVO() == null || orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                //多形态单位赋值
                if (orderDetailVO.getProdDimUnitVO() != null && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getProdDimUnitVO().getUnitGroup())) {
                    microOperatorUnit = formatMultiUnitQty(orderDetailVO, new ArrayList<>(orderDetailVO.getProdDimUnitVO().getUnitGroup()), needMicroOperateQty, true);

                    if (!TextUtils.isEmpty(microOperatorUnit) && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
                        microOperatorUnit = "-" + microOperatorUnit;
                    }
                }
                //单形态单位赋值
            } else {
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
        // Only the multi-unit path reaches the log, and its text may still be empty when the unit
        // group is empty.
        LogUtils.logTaggedEvent("zy_assistantUnit", microOperatorUnit);
        return microOperatorUnit;
    }


    /**
     * 显示最小单位的比例
     */
    public static boolean isShowMinUnitRadio(OrderProductFlags flags, String orderFromType) {
        // True only with units on and the min-unit ratio setting on, for a non-empty order type
        // that is not a process, transfer or purchaseApply type, and only for orders that are
        // neither OCR nor cloud orders. An empty type always gives false.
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
     * True when parallel units are on and more than one parallel unit is configured.
     */
    public static boolean hasMultipleParallelUnits(OrderProductFlags flags) {
        return flags != null
                && flags.isParallUnitFlag()
                && !CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())
                && flags.getParallUnitList().size() > 1;
    }


    /**
     * Stock color with the bottom-text option off.
     */
    public static int getStockColor(String fromType, String mInventoryTypeName, OrderProductFlags flags, ProdAttrVO originalProdAttrVO, boolean isDelivery) {
        return getStockColorWithFlag(fromType, mInventoryTypeName, flags, originalProdAttrVO, isDelivery, false);
    }


    /**
     * Stock color outside the product replacement fragment.
     */
    public static int getStockColorWithFlag(String fromType, String mInventoryTypeName, OrderProductFlags flags, ProdAttrVO attr, boolean isDelivery, boolean bottomTextView) {
        return getStockColorByAttr(fromType, mInventoryTypeName, flags, attr, isDelivery, bottomTextView, false);
    }


    /**
     * Chooses the stock text color for one inventory type. When isNotTransportationType is false,
     * the color is fixed: "#FF666666" in the replacement fragment and "#00A6F5" elsewhere.
     * Otherwise every quantity entry of the type is tested, and "#FFFE3824" is returned when all
     * entries are at or below zero or beyond a warning bound.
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
        // Without an owner, a current order, flags or attribute, "#FF666666" is returned. The
        // current order is only checked for presence.
        if (ownerVO == null || orderVO == null || flags == null || attr == null) {
            //必须满足条件不同直接显示灰色
            return Color.parseColor("#FF666666");
        }

        List<InventoryTypeVO> inventoryTypeList = new ArrayList<>();
        // Non-parallel stock becomes one synthetic entry. Label inventory types take their warning
        // bounds from the WMS stock record when present; the others take them from the attribute.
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

        // isAllRed starts true, so an empty entry list also yields "#FFFE3824". Warning bounds
        // count only when the owner's inventory warning and that direction are on. Example: with
        // warnings off, entries 5 and 0 do not all qualify, because 5 is above zero.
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
            // By this point the entry list cannot be empty, so any delivery view gets "#00A6F5"
            // and every other view gets "#FF666666".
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
     * Recent-price load as if from a search, so tab 0 of sales, purchase and refund types can use
     * the order-history query.
     */
    public static void loadRecentPriceAll(int defaultTab, OrderRecentPriceQueryVO itemQueryVO, OrderProductFlags flag, List<ProdMultiPriceVOSubmit> data, OrderVO order, String type, ResultCallback<List<ProdMultiPriceVOSubmit>> ListCallBack, ResultCallback<OrderRecentPriceResultVO> PriceResultCallback) {
        loadRecentPrice(defaultTab, true, itemQueryVO, flag, data, order, type, ListCallBack, PriceResultCallback);
    }


    /**
     * Loads the recent price list or order history for a line. No query is made when the
     * five-price setting is off, there is no owner or flags, or the type is transfer,
     * purchaseApply or salesRefund. In that case the passed list is handed back, or a "no data"
     * toast is shown when it is empty.
     */
    public static void loadRecentPrice(int defaultTab, boolean fromSearch, OrderRecentPriceQueryVO itemQueryVO, OrderProductFlags flag, List<ProdMultiPriceVOSubmit> data, OrderVO order, String orderType, ResultCallback<List<ProdMultiPriceVOSubmit>> ListCallBack, ResultCallback<OrderRecentPriceResultVO> PriceResultCallback) {
        Activity activity = com.zalvania.base.util.AppContextHolder.get().getCurrentActivity();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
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

        // The price format is built from the flags' custom digits and used only by the
        // recent-price query.
        YCDecimalFormat mDecimalFormat = YCDecimalFormat.newInstance();
        mDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(flag.getCustomDigitsVO());
        if (WarehouseFilter.isBranchMode() && order != null && ParseUtils.unboxLong(order.getBranchId()) > 0) {
            itemQueryVO.setBranchId(order.getBranchId());
        }
        // Sales, purchase and any query type ending in "Refund" ask for recent orders when opened
        // from a search on tab 0. Every other case asks for recent prices.
        if (("sales".equals(itemQueryVO.getOrderType()) || "purchase".equals(itemQueryVO.getOrderType())
            ||itemQueryVO.getOrderType().endsWith("Refund"))
                && defaultTab == 0 && fromSearch) {
            RecentPriceHelper.queryRecentOrders(activity, itemQueryVO, data, PriceResultCallback);
        } else {
            RecentPriceHelper.queryRecentPrices(activity, itemQueryVO, mDecimalFormat, data, ListCallBack);

        }
    }



    /**
     * Same color rule as getStockColorByAttr, reading stock and warning bounds from the line's own
     * dimension-unit record instead of the product attribute. isContainDot plays the part of
     * bottomTextView.
     */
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
     * Joins the quantities of a yards line with "、". As a side effect, it totals the line's yards
     * into its piece count, expected outbound, balance, label and delivery fields. Without yards
     * on it returns "" and changes nothing; an empty yards list also leaves the line untouched.
     */
    public static String buildYardsSummary(String fromType, OrderDetailVO orderDetailVO, OrderProductFlags flags, YCDecimalFormat decimalFormat) {
        if (flags == null || !flags.isYards()) {
            return "";
        }
        // 发货/收货只统计已物流的码单
        boolean isCommonSale = "delivery".equals(fromType) || "receive".equals(fromType);
        // 米码数
        BigDecimal meterCode = BigDecimal.ZERO;
        // This fixed pattern keeps up to 6 decimals HALF_UP. It formats transfer and processOut
        // values, except the parallel rows of typed-in yards, which use decimalFormat.
        DecimalFormat format = new DecimalFormat("############0.######");
        format.setRoundingMode(RoundingMode.HALF_UP);
        String yardsSummary = "";
        BigDecimal deliveredDest = BigDecimal.ZERO;
        BigDecimal remainingDest = BigDecimal.ZERO;
        BigDecimal balanceQty = BigDecimal.ZERO;
        BigDecimal labelQty = BigDecimal.ZERO;
        BigDecimal labelBalanceQty = BigDecimal.ZERO;
        List<OrderDetailYardsVO> tempLogisticsList = new ArrayList<>();
        // Delivery and receive orders only count yards already marked logistics; the others are
        // skipped entirely.
        if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards())) {
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                if (isCommonSale && !yardsVO.getLogistics()) {
                    continue;
                }
                // A cut yard adds its cut length to the expected outbound total, and an uncut yard
                // adds its full length.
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
                // For transfer and processOut with parallel units, each yard shows its per-unit
                // values, wrapped in parentheses when there is more than one unit, e.g. "(10、20)".
                if (flags.isParallUnitFlag()
                        && ("transfer".equals(fromType) || "processOut".equals(fromType))
                        && CollectionUtils.isNotEmpty(yardsVO.getParallelUnitList())) {
                    StringBuffer splitQtyStr = new StringBuffer();
                    boolean isParallelNull = CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList());
                    if (!isParallelNull) {
                        splitQtyStr.append(yardsVO.getParallelUnitList().size() == 1 ? "" : "(");
                        for (int i = 0; i < yardsVO.getParallelUnitList().size(); i++) {
                            OrderParallelUnitYardsVO unitYardsVO = yardsVO.getParallelUnitList().get(i);
                            BigDecimal qty;
                            if (!yardsVO.getCut()) {
                                qty = unitYardsVO.getYardsQty();
                            } else {
                                qty = unitYardsVO.getCutDetailQty();
                            }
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

                // Transfers count every yard as a piece; other types count only uncut yards, so 3
                // yards with one cut give 2 pieces on a sale.
                if ("transfer".equals(fromType)) {
                    meterCode = meterCode.add(BigDecimal.ONE);
                } else if (!yardsVO.getCut()) {
                    // 非划转单只统计未裁剪的码单
                    meterCode = meterCode.add(BigDecimal.ONE);
                }

                // Outside delivery and receive, process orders total every logistics yard as
                // delivered. Other types total yards shipped earlier (logistics but not now) as
                // delivered, and keep unshipped and shipped-now yards for the current-shipment
                // total below.
                if (!isCommonSale) {

                    if (fromType.startsWith("process")) {
                        if (yardsVO.getLogistics()) {
                            deliveredDest = deliveredDest.add(yardsVO.getQty());
                        }
                    } else {
                        if (yardsVO.getLogistics() && !yardsVO.getLogisticsNow()) {
                            deliveredDest = deliveredDest.add(yardsVO.getQty());
                        }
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
            // Drops the trailing separator, so yards of 10, 12.5 and 8 on a sale read "10、12.5、8"
            // when decimalFormat prints them plainly.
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
            // Among the kept yards, only those flagged logistics count toward the current
            // shipment, so unshipped yards add nothing there.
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
     * Returns the first batch whose number is null or empty, or null when there is no such batch
     * or the list is empty.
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
                    if (prodUnitVOList.get(i).getUnitId().longValue() == prodUnitVOList1.get(j).getUnitId().longValue()) {
                        prodUnitVOList.get(i).setLockedName(prodUnitVOList1.get(j).getLockedName());
                        prodUnitVOList.get(i).setAliasName(prodUnitVOList1.get(j).getAliasName());
                    }
                }
            }
        }

    }



    /**
     * @param startDate          生产日期
     * @param endDate            到期日期
     * @param expireDuration     保质天数
     * @param expireWarningValue 保质预警
     */
    public static void showShelfLifeStatus(Context context, TextView tvExpire, String startDate, String endDate, int expireDuration, int expireWarningValue) {
        // Shows the expired or warning badge on tvExpire using the same rule as
        // getShelfLifeStatus. The view is hidden as INVISIBLE, keeping its space, when neither
        // applies or a date or the duration is missing.
        SpannableStringBuilder strBuilderExpire = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)
                && expireDuration != 0) {
            boolean isWarning;
            boolean isExpired; //保质预警标志和保质期到期标志

            // Dates are normalized through DateUtils2.dateFormat first. A date that fails to parse
            // keeps its original text after the stack trace is printed.
            try {
                startDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(startDate));
                endDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Worked example: with duration 30 and warning 5, days 25 to 30 are a warning, 31 and
            // more are expired, and fewer than 25 are normal. The warning test uses the absolute
            // day count, so with the same values days -27 also warns.
            int days = DateUtils2.daysBetweenDateTimes(startDate + " 00:00:00", endDate + " 00:00:00");
            isExpired = days > expireDuration ? true : false;//days大于expireDuration说明已经到期
            //保质预警期判断  days大于等于 expireDuration - expireWarningValue并且小于等于 小于保质期
            isWarning = (!isExpired && (Math.abs(days) >= (expireDuration - expireWarningValue)) && (Math.abs(days) <= expireDuration)) ? true : false;
            tvExpire.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (isExpired) {
                tvExpire.setText(context.getString(R.string.expire_expired));
                tvExpire.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shelf_life_expired));
                tvExpire.setVisibility(View.VISIBLE);
            } else if (isWarning) {
                tvExpire.setText(context.getString(R.string.expire_warning));
                tvExpire.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shelf_life_warning));
                tvExpire.setVisibility(View.VISIBLE);
            } else {
                tvExpire.setVisibility(View.INVISIBLE);
            }

        } else {
            tvExpire.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 保质期状态获取
     *
     * @return String normal expired warning
     */
    public static String getShelfLifeStatus(String startDate, String endDate, int expireDuration, int expireWarningValue) {
        // Returns "normal", "expired" or "warning" from the day count between the two dates.
        // Unlike showShelfLifeStatus, the dates are used as given. A missing date or a zero
        // duration gives "normal".
        String status;
        status = "normal";
        boolean isWarning;
        boolean isExpired; //保质预警标志和保质期到期标志

        if (!TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)
                && expireDuration != 0) {
            int days = DateUtils2.daysBetweenDateTimes(startDate + " 00:00:00", endDate + " 00:00:00");
            isExpired = days > expireDuration ? true : false;//days大于expireDuration说明已经到期
            //保质预警期判断  days大于等于 expireDuration - expireWarningValue并且小于等于 小于保质期
            isWarning = (!isExpired && (Math.abs(days) >= (expireDuration - expireWarningValue)) && (Math.abs(days) <= expireDuration)) ? true : false;
            if (isExpired) {
                status = "expired";
            }
            if (isWarning) {
                status = "warning";
            }
        }

        return status;
    }


    //计算到货、发货数量
    public static void applyDeliveryQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        //销售、采购才需要

        if (!("sales".equals(orderType) || "purchase".equals(orderType))) {
            return;
        }

        // Recomputes delivered and to-deliver-now quantities from qty, but only for sales and
        // purchase orders with automatic receive/deliver on; other order types return above
        // without changes. The steps are: parallel rows, then the serial-number or plain line
        // quantities, then yards, then cartons.
        if (!flags.isAutomaticRecDelFlag()) {
            return;
        }

        // Parallel rows: with yards on, non-valuation rows first take their expected outbound
        // quantity as display quantity. With logistics on or on a tablet, to-deliver-now becomes
        // display minus delivered. Without logistics, the whole display quantity counts as
        // delivered.
        if (flags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(detailVo.getParallelUnitList())) {
            for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                if (flags.isYards() && !(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                    parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                }

                if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                    BigDecimal deliveryQtyNow;
                    // Example: display 10 and delivered 4 give 6. Delivered 12 gives -2, which
                    // flips sign and becomes 0. Delivered -3 has the opposite sign, so the whole
                    // 10 is taken.
                    if (isDisplayQtySignChanged(parallelUnitVO, parallelUnitVO.getDisplayDeldQty())) {
                        deliveryQtyNow = parallelUnitVO.getDisplayQty().subtract(parallelUnitVO.getDisplayDeldQty());
                        if (!isDisplayQtySignChanged(parallelUnitVO, deliveryQtyNow)) {
                            deliveryQtyNow = BigDecimal.ZERO;
                        }
                    } else {
                        deliveryQtyNow = parallelUnitVO.getDisplayQty();
                    }
                    parallelUnitVO.setDisplayDelyQtyNow(deliveryQtyNow);
                } else {
                    parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                }
            }
        }
        // Serial-number lines get their quantities from SerialNumberHelper instead and skip
        // everything below, including the yards and carton updates.
        if (flags.isSnManagerFlag()) {
            //计算序列号产品数量
            SerialNumberHelper.calcOrderDetailSnQty(detailVo, flags, orderType);
        } else {
            // WMS automatic plan mode applies when the line has a WMS warehouse and no plan status
            // yet. The plan is qty minus what WMS already handled, or 0 when that flips sign or
            // the handled amount has the opposite sign. Signs are judged against the line's
            // current quantity, so a line quantity of 0 gives a plan of 0. Example: qty 10 with 4
            // handled gives a plan of 6.
            boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                    && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
            if (automaticModePlanInform) {
                BigDecimal qtyNow;
                if (isQtySignChanged(detailVo, detailVo.getWmsFineQty())) {
                    qtyNow = qty.subtract(detailVo.getWmsFineQty());
                    if (!isQtySignChanged(detailVo, qtyNow)) {
                        qtyNow = BigDecimal.ZERO;
                    }
                } else {
                    qtyNow = BigDecimal.ZERO;
                }
                detailVo.setWmsPlanQty(qtyNow);
            } else if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {

                // Same rule as the parallel rows, except that when delivered has the opposite sign
                // it takes the line's quantity rather than qty.
                BigDecimal deliveryQtyNow;
                if (isQtySignChanged(detailVo, detailVo.getDisplayDeldQty())) {
                    deliveryQtyNow = qty.subtract(detailVo.getDisplayDeldQty());
                    if (!isQtySignChanged(detailVo, deliveryQtyNow)) {
                        deliveryQtyNow = BigDecimal.ZERO;
                    }
                } else {
                    deliveryQtyNow = detailVo.getLocalUseQty();
                }

                detailVo.setDisplayDelyQtyNow(deliveryQtyNow);

            } else {
                // Without logistics the whole qty is recorded as delivered.
                detailVo.setDisplayDeldQty(qty);
            }
            // With yards on, every yard not yet in logistics is marked as such. Logistics or
            // tablet mode also marks it as shipped now, which buildYardsSummary then counts in the
            // current-shipment total.
            if (flags.isYards()) {
                if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                    for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                        if (!detailVo.getDetailYards().get(y).getLogistics()) {
                            if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                                detailVo.getDetailYards().get(y).setLogisticsNow(true);
                                detailVo.getDetailYards().get(y).setLogistics(true);
                            } else {
                                detailVo.getDetailYards().get(y).setLogistics(true);
                            }
                        }
                    }
                }
            }
            //箱数本期待发货、已发货数
            if (flags.isBoxDeliveryReceiveFlag()) {
                // applyCartonQty turns the new quantities into carton counts.
                applyCartonQty(orderVO, flags, detailVo, false);
            }
            //判断当前是老款箱数还是新款箱数
            if (!flags.isBoxFlag()) {
                // Without boxes, every delivery carton field is zeroed, and so is the WMS plan
                // carton data in automatic plan mode.
                detailVo.setDisplayDeldCartons(BigDecimal.ZERO);
                detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);

                //wms自动同步模式下箱数清零
                if ("automaticModePlanInform".equals(flags.getWmsSyncMode())
                        && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus()) {
                    detailVo.setWmsPlanCartons(BigDecimal.ZERO);
                    detailVo.setWmsDeldCartons(BigDecimal.ZERO);
                    detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
                }
            }
        }


    }


    /**
     * Turns the plan or to-deliver-now quantity into cartons. In WMS automatic plan mode, cartons
     * = WMS plan quantity ÷ each-carton. With logistics or on a tablet (not processIn), the
     * to-deliver-now quantity is divided instead. Otherwise the line's own cartons count as
     * delivered. Example: 25 ÷ 12 at 2 digits HALF_UP gives 2.08 cartons; a zero each-carton gives
     * zero cartons.
     */
    public static void applyCartonQty(OrderVO orderVO, OrderProductFlags flags, OrderDetailVO detailVo, boolean isProcessIn) {
        if (flags == null || detailVo == null) {
            return;
        }

        boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
        if (automaticModePlanInform) {
            BigDecimal originalEachCarton = detailVo.getEachCarton();
            if (originalEachCarton.compareTo(BigDecimal.ZERO) != 0) {
                // parseIntSafe falls back to 0 digits when the setting is not a number, so cartons
                // are then rounded to whole numbers.
                int minDigit = parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits());
                BigDecimal deliveryCartons = detailVo.getWmsPlanQty().divide(originalEachCarton, minDigit, BigDecimal.ROUND_HALF_UP);
                detailVo.setWmsPlanEachCarton(originalEachCarton);
                detailVo.setWmsPlanCartons(deliveryCartons);
            } else {
                detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
                detailVo.setWmsPlanCartons(BigDecimal.ZERO);
            }
        } else if ((flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) && !isProcessIn) {
            BigDecimal originalEachCarton = detailVo.getEachCarton();
            if (originalEachCarton.compareTo(BigDecimal.ZERO) != 0) {
                int minDigit = parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits());
                BigDecimal deliveryCartons = detailVo.getDisplayDelyQtyNow().divide(originalEachCarton, minDigit, BigDecimal.ROUND_HALF_UP);
                detailVo.setDisplayDelyEachCartonsNow(originalEachCarton);
                detailVo.setDisplayDelyCartonsNow(deliveryCartons);
            } else {
                detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            }

        } else {
            detailVo.setDisplayDeldCartons(detailVo.getCartons());
            detailVo.setDisplayDelyEachCartonsNow(detailVo.getEachCarton());
        }
    }


    /**
     * 保存Order草稿
     */
    public static void saveOrderDraft(Activity activity, BillDetailModel billDetailModel) {
        // Saves the draft for restoreModelFromSave. The order type is always stored. An existing
        // order stores only its id. A new order stores the whole order and the flags under
        // separate keys, after clearing the local flags on every detail list so that they are not
        // stored inside each line.
        if (null != billDetailModel) {
            PrefUtils.putString(activity, billDetailModel.orderType, "save-orderType");
            if (!billDetailModel.isNewOrder) {
                // 只保存上次编辑的单据
                PrefUtils.putString(activity, billDetailModel.orderId, "save-id");
            } else {
                // 保存新建草稿单
                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getDetails())) {
                    // All three detail lists (plain, in and out) are cleared the same way, because
                    // process orders keep their lines in the in and out lists.
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getInDetails())) {
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getInDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getOutDetails())) {
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getOutDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                PrefUtils.putByObjectKey(activity, billDetailModel.orderDetailVo, "save-OrderVO");
                PrefUtils.putByObjectKey(activity, billDetailModel.orderProductFlags, "save-OrderProductFlags");
            }
        }
    }


    /**
     * Records the production dates of the model's order through cacheProdDateMap.
     */
    public static void refreshOrderDetails(Activity activity, BillDetailModel billDetailModel) {
        cacheProdDateMap(activity, billDetailModel, billDetailModel.orderDetailVo);
    }


    /**
     * 获取order价格列表（销售/采购）
     */
    public static List<ProdMultiPriceVOSubmit> getPriceList(String type, OrderDetailVO detailVO, ProdAttrVO prodAttrVO, OrderProductFlags orderProductFlags) {

        //空判断
        if (null == prodAttrVO || null == detailVO || null == orderProductFlags) {
            return new ArrayList<>();
        }

        // Returns the sales or purchase multi-price list for the line's unit. It returns an empty
        // list when more prices are off, when the type is not sales, purchase or one of their
        // refunds, or when no list is found. Null inputs also give an empty list.
        List<ProdMultiPriceVOSubmit> saleProdMultiPriceVOList;
        List<ProdMultiPriceVOSubmit> purchaseProdMultiPriceVOList;
        saleProdMultiPriceVOList = null;
        purchaseProdMultiPriceVOList = null;
        //多级单位
        boolean parallUnit = orderProductFlags.isParallUnitFlag();
        if (parallUnit && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();
            if (CollectionUtils.isNotEmpty(prodDimensionUnitVOList)) {
                for (ProdDimensionUnitVO item : prodDimensionUnitVOList) {
                    if (item.getUnitId() == detailVO.getValuationUnitId()) {
                        saleProdMultiPriceVOList = item.getProdSalePriceVOList();
                        purchaseProdMultiPriceVOList = item.getProdPurchasePriceVOList();
                    }
                }
            }
        } else if (prodAttrVO.isMultiUnitFlag()) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();
            if (!CollectionUtils.isListNullOrEmpty(prodDimensionUnitVOList)) {
                // With parallel units, the valuation unit's lists are used and the last matching
                // unit wins. Here, with multiple units, the line's unit is used, falling back to
                // index 0 (the first unit) when none matches.
                int realIndexUnit = 0;
                for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = prodDimensionUnitVOList.get(i);
                    if (null != prodDimensionUnitVO && prodDimensionUnitVO.getUnitId() != 0 && detailVO.getUnitId() != 0 && prodDimensionUnitVO.getUnitId() == detailVO.getUnitId()) {
                        realIndexUnit = i;
                        break;
                    }
                }
                if (null != prodDimensionUnitVOList.get(realIndexUnit)) {
                    saleProdMultiPriceVOList = prodAttrVO.getProdDimensionUnitVOList().get(realIndexUnit).getProdSalePriceVOList();
                    purchaseProdMultiPriceVOList = prodAttrVO.getProdDimensionUnitVOList().get(realIndexUnit).getProdPurchasePriceVOList();
                }
            }
        } else {
            saleProdMultiPriceVOList = prodAttrVO.getProdSalePriceVOList();
            purchaseProdMultiPriceVOList = prodAttrVO.getProdPurchasePriceVOList();
        }

        // The list is returned as it is held by the attribute, not a new list, when more prices
        // are on.
        boolean morePriceFlag = orderProductFlags.isMorePriceFlag();
        if ("salesRefund".equals(type) || "sales".equals(type)) {
            if (!morePriceFlag || saleProdMultiPriceVOList == null) {
                return new ArrayList<>();
            }
            return saleProdMultiPriceVOList;
        } else if ("purchaseRefund".equals(type) || "purchase".equals(type)) {
            if (!morePriceFlag || purchaseProdMultiPriceVOList == null) {
                return new ArrayList<>();
            }
            return purchaseProdMultiPriceVOList;
        }
        return new ArrayList<>();
    }


    //计算到货、发货数量
    public static void applyProcessDeliveryQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        // Process-screen version of applyDeliveryQty. It has no automatic receive/deliver check,
        // and serial-number lines return right after SerialNumberHelper. Each branch also zeroes a
        // to-deliver-now or plan quantity whose sign opposes the line's cartons (boxes on) or
        // quantity. Process types record everything as delivered, and purchaseApply works through
        // WarehouseFilter.
        if (flags == null) {
            return;
        }

        if (flags.isSnManagerFlag()) {
            //计算序列号产品数量
            SerialNumberHelper.calcOrderDetailSnQty(detailVo, flags, orderType);
            return;
        } else {
            if ("sales".equals(orderType) || "purchase".equals(orderType)) {
                // Unlike applyDeliveryQty, the parallel rows here do not require the parallel-unit
                // flag, only a non-empty row list.
                if (!CollectionUtils.isListNullOrEmpty(detailVo.getParallelUnitList())) {
                    for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                        if (flags.isYards()) {
                            if (!(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                                parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                            }
                        }

                        if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                            BigDecimal deliveryQtyNow;
                            if (isDisplayQtySignChanged(parallelUnitVO, parallelUnitVO.getDisplayDeldQty())) {
                                deliveryQtyNow = parallelUnitVO.getDisplayQty().subtract(parallelUnitVO.getDisplayDeldQty());
                                if (!isDisplayQtySignChanged(parallelUnitVO, deliveryQtyNow)) {
                                    deliveryQtyNow = BigDecimal.ZERO;
                                }
                            } else {
                                deliveryQtyNow = parallelUnitVO.getDisplayQty();
                            }
                            parallelUnitVO.setDisplayDelyQtyNow(deliveryQtyNow);
                            // 本期待发货数量与数量正负相反时清零
                            BigDecimal displayDelyQtyNow = parallelUnitVO.getDisplayDelyQtyNow();
                            BigDecimal displayQty = parallelUnitVO.getDisplayQty();
                            // A zero on either side passes this check unchanged; only a strictly
                            // negative and strictly positive pair is zeroed.
                            if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && displayQty.compareTo(BigDecimal.ZERO) > 0
                                    || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                    && displayQty.compareTo(BigDecimal.ZERO) < 0) {
                                parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                            }
                        } else {
                            parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                        }
                    }
                }

                boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                        && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
                // Same automatic plan rule as in applyDeliveryQty, followed by the extra sign
                // check against cartons or quantity.
                if (automaticModePlanInform) {
                    BigDecimal qtyNow;
                    if (isQtySignChanged(detailVo, detailVo.getWmsFineQty())) {
                        qtyNow = qty.subtract(detailVo.getWmsFineQty());
                        if (!isQtySignChanged(detailVo, qtyNow)) {
                            qtyNow = BigDecimal.ZERO;
                        }
                    } else {
                        qtyNow = BigDecimal.ZERO;
                    }
                    detailVo.setWmsPlanQty(qtyNow);
                    // 计划数量与箱数(或数量)正负相反时清零
                    if (flags.isBoxFlag()) {
                        // With boxes, the plan's sign is compared with the line's cartons; without
                        // boxes, with its quantity. Opposite signs zero the plan.
                        BigDecimal wmsPlanQty = detailVo.getWmsPlanQty();
                        BigDecimal wmsPlanCartons = detailVo.getWmsPlanCartons();
                        if (wmsPlanQty.compareTo(BigDecimal.ZERO) < 0 && wmsPlanCartons.compareTo(BigDecimal.ZERO) > 0
                                || wmsPlanQty.compareTo(BigDecimal.ZERO) > 0
                                && wmsPlanCartons.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setWmsPlanQty(BigDecimal.ZERO);
                        }
                    } else {
                        BigDecimal wmsPlanQty = detailVo.getWmsPlanQty();
                        BigDecimal localUseQty = detailVo.getLocalUseQty();
                        if (wmsPlanQty.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0
                                || wmsPlanQty.compareTo(BigDecimal.ZERO) > 0 && localUseQty.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setWmsPlanQty(BigDecimal.ZERO);
                        }
                    }
                } else if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {

                    BigDecimal deliveryQtyNow;
                    if (isQtySignChanged(detailVo, detailVo.getDisplayDeldQty())) {
                        deliveryQtyNow = qty.subtract(detailVo.getDisplayDeldQty());
                        if (!isQtySignChanged(detailVo, deliveryQtyNow)) {
                            deliveryQtyNow = BigDecimal.ZERO;
                        }

                    } else {
                        deliveryQtyNow = detailVo.getLocalUseQty();
                    }

                    detailVo.setDisplayDelyQtyNow(deliveryQtyNow);
                    // 本期待发货数量与箱数(或数量)正负相反时清零
                    if (flags.isBoxFlag()) {
                        // Example: with boxes, a to-deliver-now of 6 against -2 cartons is zeroed.
                        BigDecimal displayDelyQtyNow = detailVo.getDisplayDelyQtyNow();
                        BigDecimal cartons = detailVo.getCartons();
                        if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0
                                || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                && cartons.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                    } else {
                        BigDecimal displayDelyQtyNow = detailVo.getDisplayDelyQtyNow();
                        BigDecimal localUseQty = detailVo.getLocalUseQty();
                        if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0
                                || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                && localUseQty.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                    }

                } else {
                    detailVo.setDisplayDeldQty(qty);
                }
                if (flags.isYards()) {
                    if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                        for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                            if (!detailVo.getDetailYards().get(y).getLogistics()) {
                                if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                                    detailVo.getDetailYards().get(y).setLogisticsNow(true);
                                    detailVo.getDetailYards().get(y).setLogistics(true);
                                } else {
                                    detailVo.getDetailYards().get(y).setLogistics(true);
                                }
                            }
                        }
                    }
                }
            } else if (orderType.startsWith("process")) {
                // Process orders count the whole quantity as delivered and mark every yard as in
                // logistics, whatever the logistics setting. Yards lines first move the expected
                // outbound quantity into non-valuation rows.
                if (CollectionUtils.isNotEmpty(detailVo.getParallelUnitList())) { //多级单位
                    for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                        if (flags.isYards()) {
                            if (!(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                                parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                            }
                        }
                        parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                    }
                }
                detailVo.setDisplayDeldQty(qty);

                if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                    for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                        detailVo.getDetailYards().get(y).setLogistics(true);
                    }
                }
            } else if ("purchaseApply".equals(orderType)) {
                // purchaseApply only recalculates its current quantities through WarehouseFilter;
                // the delivered fields are not set here.
                if (flags.isParallUnitFlag()) {
                    WarehouseFilter.calcParallelUnitQtyNow(detailVo);
                }
                WarehouseFilter.calcDisplayQtyNow(detailVo);
            }
        }


        //箱数本期待发货、已发货数
        if (flags.isBoxDeliveryReceiveFlag()) {
            // processIn passes true, so the logistics branch of applyCartonQty is skipped for it.
            boolean isProcessIn = "processIn".equals(orderType);
            applyCartonQty(orderVO, flags, detailVo, isProcessIn);
        }
        //判断当前是老款箱数还是新款箱数
        if (!flags.isBoxFlag()) {
            detailVo.setDisplayDeldCartons(BigDecimal.ZERO);
            detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);

            //wms自动同步模式下箱数清零
            if ("automaticModePlanInform".equals(flags.getWmsSyncMode())
                    && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus()) {
                detailVo.setWmsPlanCartons(BigDecimal.ZERO);
                detailVo.setWmsDeldCartons(BigDecimal.ZERO);
                detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
            }

        }

    }


    //缓存未保存的新建单据
    public static void cacheOrder(final String orderType, final OrderVO orderDetailVo) {

        // Caches an unsaved new order in the background so that loadCachedOrder can offer it
        // again. Nothing is cached when the cache is off, the order is null or already saved (id
        // not 0), is a copy, or has no lines.
        if (!isExceptionSignOutEnabled()) {
            return;
        }

        if (orderDetailVo == null) {
            return;
        }

        if (ParseUtils.unboxLong(orderDetailVo.getId()) != 0)
            return;

        // Process orders check their in-lines, or their out-lines when the in-lines are empty;
        // other types check their plain lines.
        if (ParseUtils.isEmptyList("process".equals(orderType) ? ParseUtils.isEmptyList(orderDetailVo.getInDetails()) ? orderDetailVo.getOutDetails() : orderDetailVo.getInDetails() : orderDetailVo.getDetails())) return;

        if (orderDetailVo.isCopy()) {
            return;
        }
        // Each plain line's display quantity is set to its working quantity on the live order
        // object before serialization.
        List<OrderDetailVO> orderDetailVos = orderDetailVo.getDetails();

        if (!CollectionUtils.isListNullOrEmpty(orderDetailVos)) {
            for (OrderDetailVO vo : orderDetailVos) {
                vo.setDisplayQty(vo.getLocalUseQty());
            }
        }

        final Context context = AppContextHolder.getInstance().getContext();
        final String userId = PrefUtils.getStoredString(context, "userId");
        // cache_time_key takes the form <userId>@cache_<orderType>_time, the same key that
        // refreshCacheIfExpired reads and clearCacheByKey blanks.
        final String cachePrefix = userId + "@cache_";
        final String cache_key = cachePrefix + orderType;
        final String cache_time_key = cache_key + "_time";
        final String taskName = BillDetailModel.class.getSimpleName() + System.nanoTime();
        // The file write and timestamp run as a SchedulerProvider task under a unique name, and
        // exceptions and OutOfMemoryError are swallowed. The order is serialized when the task
        // runs, so later edits made before then are included.
        SchedulerProvider.getInstance().submit(taskName, new Runnable() {
            @Override
            public void run() {
                try {
                    PrefUtils.writeCacheFile(userId, orderType, GsonUtils.toJson2(orderDetailVo));
                    PrefUtils.putString(context, String.valueOf(System.currentTimeMillis()), cache_time_key);
                } catch (Exception | OutOfMemoryError th) {
                    // 缓存失败时忽略
                }
            }
        });
    }


    /**
     * For an existing order, remembers each saved line's production date id and date as "id@date"
     * in PrintDataManager's extra map, keyed by line id. The do/while(false) serves as a block the
     * guards break out of.
     */
    static public void cacheProdDateMap(Activity activity, BillDetailModel model, OrderVO orderDetailVo) {
        // 对象标签 如 com.dorbelia.mobile.activity.print.PrintDetailActivity@30c4539
        String specialTag = activity.toString();
        // 从缓存的界面
        String cacheProdDatePage = PrefUtils.getStoredString(activity, "cacheProdDatePage");
        // The activity's toString tag is stored as the cache page, so a second call from the same
        // activity instance is skipped until clearProdDatePageCache blanks it.
        do {// 如果还在上个流程 则不执行保存生产日期动作
            if (specialTag.equals(cacheProdDatePage)) {
                break;
            }
            if (model.isNewOrder) {// 新建的不执行
                break;
            }
            // 订单类型
            String orderType = model.orderType;
            if (TextUtils.isEmpty(orderType)) {// orderType为空不执行
                break;
            }
            if (null == model.orderProductFlags) {// 没有标识符不执行
                break;
            }
            if (null == orderDetailVo) {// 订单详情为空不执行
                break;
            }
            // Process orders read their out-lines. Lines without an id or production date id are
            // left out of the map.
            List<OrderDetailVO> details = orderDetailVo.getDetails();
            if (orderType.startsWith("process")) {// 以"process" 开头 采用外发
                details = orderDetailVo.getOutDetails();
            }
            Map<String, String> prodDateMap = new HashMap<>();
            if (!CollectionUtils.isListNullOrEmpty(details)) {
                for (OrderDetailVO detail : details) {
                    if (0 == ParseUtils.unboxLong(detail.getId())) {
                        continue;
                    }
                    if (0 == ParseUtils.unboxLong(detail.getProduceDateId())) {
                        continue;
                    }
                    prodDateMap.put(String.valueOf(ParseUtils.unboxLong(detail.getId())), detail.getProduceDateId() + "@" + detail.getProduceDate());
                }
            }
            // The map replaces whatever was stored before, and an empty map is stored too.
            PrintDataManager.getInstance().setExtraMap(prodDateMap);
            PrefUtils.putString(activity, specialTag, "cacheProdDatePage");
        } while (false);
    }


    /**
     * Returns the product's inventory remark only when the owner has remarks on and orders keep
     * them. Otherwise, or with a null attribute or owner, it returns "".
     */
    public static String getInvRemarkIfKept(ProdAttrVO attrVO) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (null == attrVO || null == ownerVO) {
            return "";
        }
        boolean hasInvRemark = ownerVO.getOwnerItemVO().isRemarkFlag(); // 产品备注
        boolean isInvRemarkKept = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag(); //下单始终保留备注
        String invRemark = (hasInvRemark && isInvRemarkKept) ? attrVO.getInvRemark() : ""; // 产品备注(在产品已开启备注, 订单设置已设置保留备注两个条件下生效)
        return TextUtils.isEmpty(invRemark) ? "" : invRemark;
    }


    // 重置单位信息
    static public void  resetUnit(OrderDetailVO orderDetailVo){
        // Like clearUnit, and also clears the main unit name.
        orderDetailVo.setUnitRate(BigDecimal.ZERO);
        orderDetailVo.getProdDimUnitVO().setUnitName(null);
        orderDetailVo.getProdDimUnitVO().setMainUnitName(null);
        orderDetailVo.getProdDimUnitVO().setUnitId(0L);
        orderDetailVo.setUnitId(0L);
    }


    public static BigDecimal[] computeCartonQty(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags, String txtQtytype) {
        // Returns {cartons, each-carton, quantity} for the carton display of a line, or null when
        // the line or flags are null. Derived cartons are that quantity ÷ each-carton at the
        // owner's minimum quantity digits with rounding mode 4 (HALF_UP), or 0 when each-carton is
        // zero.
        if (detail == null || flags == null) return null;

        BigDecimal cartons, eachCarton, localUseQty;
        String wmsSyncMode = flags.getWmsSyncMode();
        boolean isProductProcess = "automaticModePlanInform".equals(wmsSyncMode);

        if (isProductProcess && detail.getProdWmsWHId() > 0 && !detail.isPlanStatus()) {
            BigDecimal wmsFineQty = BigDecimal.ZERO;
            // WMS automatic plan mode uses the quantity not yet handled by WMS. Example: a
            // quantity of 10 with 4 handled leaves 6; with each-carton 4 and 1 digit, that is 1.5
            // cartons.
            if (isQtySignChanged(detail, detail.getWmsFineQty())) {
                wmsFineQty = detail.getLocalUseQty().subtract(detail.getWmsFineQty());
                if (!isQtySignChanged(detail, wmsFineQty)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            }
            // A remaining quantity whose sign opposes the cartons (boxes on) or the quantity is
            // zeroed before dividing.
            if (flags.isBoxFlag()) {
                cartons = detail.getCartons();
                if ((wmsFineQty.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0) ||
                        (wmsFineQty.compareTo(BigDecimal.ZERO) > 0 && cartons.compareTo(BigDecimal.ZERO) < 0)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            } else {
                localUseQty = detail.getLocalUseQty();
                if ((wmsFineQty.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0) ||
                        (wmsFineQty.compareTo(BigDecimal.ZERO) > 0 && localUseQty.compareTo(BigDecimal.ZERO) < 0)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            }

            eachCarton = detail.getEachCarton();
            cartons = eachCarton.compareTo(BigDecimal.ZERO) != 0
                    ? wmsFineQty.divide(eachCarton, parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits()), 4)
                    : BigDecimal.ZERO;
            return new BigDecimal[]{cartons, eachCarton, wmsFineQty};
        }

        // 扣除已发货数量后重新计算箱数
        if ((flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) && !"processIn".equals(txtQtytype)) {
            // Logistics or tablet mode, except processIn, uses the quantity not yet delivered
            // under the same sign rules.
            if (isQtySignChanged(detail, detail.getDisplayDeldQty())) {
                localUseQty = detail.getLocalUseQty().subtract(detail.getDisplayDeldQty());
                if (!isQtySignChanged(detail, localUseQty)) {
                    localUseQty = BigDecimal.ZERO;
                }
            } else {
                localUseQty = detail.getLocalUseQty();
            }
            if (flags.isBoxFlag()) {
                cartons = detail.getCartons();
                if ((localUseQty.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0) ||
                        (localUseQty.compareTo(BigDecimal.ZERO) > 0 && cartons.compareTo(BigDecimal.ZERO) < 0)) {
                    localUseQty = BigDecimal.ZERO;
                }
            } else {
                BigDecimal detailQty = detail.getLocalUseQty();
                if ((localUseQty.compareTo(BigDecimal.ZERO) < 0 && detailQty.compareTo(BigDecimal.ZERO) > 0) ||
                        (localUseQty.compareTo(BigDecimal.ZERO) > 0 && detailQty.compareTo(BigDecimal.ZERO) < 0)) {
                    localUseQty = BigDecimal.ZERO;
                }
            }
            eachCarton = detail.getEachCarton();
            cartons = eachCarton.compareTo(BigDecimal.ZERO) != 0
                    ? localUseQty.divide(eachCarton, parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits()), 4)
                    : BigDecimal.ZERO;
            return new BigDecimal[]{cartons, eachCarton, localUseQty};
        }

        // Otherwise the line's own values are returned unchanged.
        cartons = detail.getCartons();
        eachCarton = detail.getEachCarton();
        localUseQty = detail.getLocalUseQty();
        return new BigDecimal[]{cartons, eachCarton, localUseQty};
    }


    public static void restoreModelFromSave(Activity activity, BillDetailModel model) {
        // Rebuilds a bill model from the keys written by saveOrderDraft. A stored id means an
        // existing order: only the type and id are restored, and the flags start empty.
        if (model == null) return;

        model.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
        model.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        model.dfour.setRoundingMode(RoundingMode.HALF_UP);

        model.orderType = PrefUtils.getStoredString(activity, "save-orderType");
        model.orderId = PrefUtils.getStoredString(activity, "save-id");

        // Without an id, the order and flags are read back from JSON. The model fields are filled,
        // tax is reset unless the order was a copy, and every line gets the flags again.
        if (TextUtils.isEmpty(model.orderId)) {
            model.isNewOrder = true;
            model.orderDetailVo = GsonUtils.fromJson2(PrefUtils.getStoredString(activity, "save-OrderVO"), OrderVO.class);
            model.orderProductFlags = GsonUtils.fromJson2(PrefUtils.getStoredString(activity, "save-OrderProductFlags"), OrderProductFlags.class);

            // A draft missing its order or flags finishes the activity instead of restoring.
            if (model.orderDetailVo == null || model.orderProductFlags == null) {
                activity.finish();
                return;
            }

            // Refunds tied to a sales or purchase order keep their client as the original client,
            // and their saved payments become the model's payments.
            if ("salesRefund".equals(model.orderType) || "purchaseRefund".equals(model.orderType)) {
                if (!TextUtils.isEmpty(model.orderDetailVo.getRelatedOrderType()) &&
                        ("sales".equals(model.orderDetailVo.getRelatedOrderType()) || "purchase".equals(model.orderDetailVo.getRelatedOrderType()))) {
                    model.originalClientId = model.orderDetailVo.getClientId();
                }
                if (model.orderDetailVo.getPaymentSaveList() != null) {
                    model.paymentProxyListVO = model.orderDetailVo.getPaymentSaveList();
                }
            } else if ("process".equals(model.orderType) && !"saleDetail".equals(model.fromWhere) && !"purchaseDetail".equals(model.fromWhere) && !"processDetail".equals(model.fromWhere)) {
                model.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
            }

            model.initCountAndPriceFormat();
            if (model.orderDetailVo.getOtherAmtList() != null) {
                model.otherAmtModels = model.orderDetailVo.getOtherAmtList();
            }

            if (model.orderDetailVo.getRealOwnerCfg() == null) {
                model.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
            }

            model.fileInfoIdsStr = model.orderDetailVo.getFileInfoIds();
            model.wmsFileInfoIdsStr = model.orderDetailVo.getWmsFileInfoIds();
            model.orderDetailVo.setLocalOrderProductFlags(model.orderProductFlags);

            // A copied order keeps its tax and only loses the copy mark. Any other draft gets the
            // default tax rate and a tax amount recomputed with the two-digit format.
            if (!model.orderDetailVo.isCopy()) {
                model.orderDetailVo.setTaxRate(new BigDecimal(model.orderProductFlags.getDefaultTax()));
                model.orderDetailVo.setTaxAmt(new BigDecimal(model.dftwo.format(AmountCalculator.calcTaxAmt(model.orderDetailVo))));
            } else {
                model.orderDetailVo.setCopy(false);
            }

            // Lines lose their flags in saveOrderDraft, so both flag fields are set back on every
            // detail list here.
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getInDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getOutDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getOutDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
        } else {
            // For an existing order the model is left with empty flags.
            model.orderProductFlags = new OrderProductFlags();
        }
    }


    public static void fixDiscount(OrderDetailVO orderDetailVo){
        // Clamps the discount. A value below 0 becomes 0. A value above 1000 becomes 10, and the
        // original price is recomputed as unit price ÷ 10 at 6 digits, then through the price
        // format. Values from 0 to 1000 are kept.
        if(orderDetailVo == null){
            return;
        }
        // 折扣超出范围时修正折扣并重算原始单价
        if(orderDetailVo.getDiscount().compareTo(BigDecimal.ZERO) < 0){
            orderDetailVo.setDiscount(BigDecimal.ZERO);
        }else if(orderDetailVo.getDiscount().compareTo(new BigDecimal(1000)) > 0){
            orderDetailVo.setDiscount(new BigDecimal(10));
            orderDetailVo.setOriginalPrice(new BigDecimal(OrderProductUtil.priceFormat.format(orderDetailVo.getUnitPrice().divide(orderDetailVo.getDiscount(), 6 , BigDecimal.ROUND_HALF_UP))));
        }
    }


    /**
     * Default quantity for a new line from the owner settings, without forcing 1.
     */
    static public BigDecimal getDefaultProdQty() {
        return resolveDefaultProdQty(false);
    }


    public static void recalcCartonQty(int cartonQtyFlag, boolean isQtyZeroOrCartonsZeroOrEachCartonsZero, OrderDetailVO orderDetailVo, YCDecimalFormat dfFour, String text) {
        // Keeps quantity, cartons and each-carton consistent after an edit, with cartonQtyFlag
        // choosing which value is derived. When two or more of the three are zero, nothing changes
        // (the check below).
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        boolean isEachCartonZero = orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0;
        boolean isCartonZero = orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0;
        boolean isQtyZero = orderDetailVo.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0;

        // 至少两个字段为0时不处理
        if (isEachCartonZero && isCartonZero || isEachCartonZero && isQtyZero || isCartonZero && isQtyZero) {
            return;
        }

        // With the caller's zero flag, flag 1 recomputes quantity = cartons × each-carton. Any
        // other flag recomputes each-carton = quantity ÷ cartons, or 0 when cartons are 0.
        if (isQtyZeroOrCartonsZeroOrEachCartonsZero) {
            if (cartonQtyFlag == 1) {// 数量 = 箱数 × 每箱数量
                orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
            } else {  // 每箱数量 = 数量 / 箱数
                if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) {
                    orderDetailVo.setEachCarton(BigDecimal.ZERO);
                } else {
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
                }
            }
        } else {
            // Flag 0: a missing each-carton is derived, e.g. quantity 24 over 2 cartons gives 12.
            // A zero result clears the cartons. A negative one, such as -24 over 2, clears both
            // and shows a toast. Otherwise quantity = cartons × each-carton.
            if (cartonQtyFlag == 0) {
                if (isEachCartonZero) {  // 每箱数量为0 由数量和箱数算出
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {// 每箱数量为0 箱数随之为0
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                    }
                    // 每箱数量为负数时 箱数和每箱数量都置为0
                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                    	orderDetailVo.setEachCarton(BigDecimal.ZERO);
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                        if (null != activity) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, text));
                        }
                    }
                } else {// 数量 = 箱数 × 每箱数量
                    orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
                }
            } else if (cartonQtyFlag == 1) {
                // Flag 1: missing cartons are derived as quantity ÷ each-carton, e.g. 36 ÷ 12 = 3,
                // and a zero result clears each-carton. Otherwise quantity = cartons ×
                // each-carton.
                if (isCartonZero) {// 箱数为0 由数量和每箱数量算出
                    orderDetailVo.setCartons(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) {  // 箱数为0 每箱数量随之为0
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                    }
                } else {// 数量 = 箱数 × 每箱数量
                    orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
                }

            } else {
                // Any other flag never recomputes the quantity. It derives a missing each-carton
                // under the same zero and negative rules, otherwise the cartons.
                if (isEachCartonZero) {    // 每箱数量为0 由数量和箱数算出
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {  // 每箱数量为0 箱数随之为0
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                    }

                    // 每箱数量为负数时 箱数和每箱数量都置为0
                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                        if (null != activity) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, text));
                        }
                    }

                } else {// 箱数 = 数量 / 每箱数量
                    orderDetailVo.setCartons(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) { // 箱数为0 每箱数量随之为0
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                    }
                }
            }
        }

    }



    /**
     * Line amount. With custom formulas, it is the formula amount computed from the quantity in
     * base units (quantity × rate when the rate is positive). With amount backstepping, it is the
     * stored raw amount. Otherwise it is quantity × unit price, e.g. 3 × 8.5 = 25.5. A null line
     * gives 0.
     */
    static public BigDecimal calcLineAmount(OrderDetailVO detailVO, OrderProductFlags flags) {
        if (null == detailVO) {
            return BigDecimal.ZERO;
        }
        // The formula call stores its result on the line, which is then read back.
        if (null != flags && flags.isCustFormulaFlag()) {
            BigDecimal baseQty = detailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1
                    ? detailVO.getLocalUseQty().multiply(detailVO.getUnitRate())
                    : detailVO.getLocalUseQty();
            OrderFormulaUtils.calcLocalFormulaQty(detailVO
                    , baseQty,
                    flags
                    , false, true);
            return detailVO.getLocalFormulaAmount();
        }
        if (null != flags && flags.isAmountBacksteppingFlag()) {
            return detailVO.getRawTotalAmt();
        }
        return detailVO.getLocalUseQty().multiply(detailVO.getUnitPrice());
    }


    /**
     * Returns 1 when isDefaultOne; otherwise the owner's default product quantity when that
     * setting is on; otherwise 0.
     */
    static public BigDecimal resolveDefaultProdQty(boolean isDefaultOne) {
        if (isDefaultOne) {
            return BigDecimal.ONE;
        }
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            OwnerPreferencesOrderVO preferencesOrderVO = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO();
            if (preferencesOrderVO.isOrderDefaultProdQtyFlag()) {
                return preferencesOrderVO.getOrderDefaultProdQty();
            }
        }
        return BigDecimal.ZERO;
    }


    // 将BOM子件的单位信息带到明细
    static private void applyBomPartUnit(ProdBomPartVO bomPartVO, OrderDetailVO orderDetailVo, ProdDimAttrVO dimAttrVO) {
        // Copies a BOM part's unit setup onto a sub-line. The attribute's multi-unit flag, unit
        // group and main unit name are set in every case. Multi-unit parts take the part's sub
        // unit only when it appears in the part's unit group. Single-unit parts take it unless
        // that unit is marked deleted.
        dimAttrVO.setMultiUnitFlag(bomPartVO.isMultiUnitFlag());
        orderDetailVo.getProdDimUnitVO().setUnitGroup(bomPartVO.getUnitGroup());
        orderDetailVo.getProdDimUnitVO().setMainUnitName(bomPartVO.getMainUnitName());
        if (bomPartVO.isMultiUnitFlag()) {
            if (!SerializeUtils.isEmpty(bomPartVO.getUnitGroup())) {
                boolean unitFound = false;
                for (ProdUnitVO unitVO : bomPartVO.getUnitGroup()) {
                    if (unitVO.getId() == bomPartVO.getSubProdUnitId()) {
                        unitFound = true;
                    }
                }
                if (unitFound) {
                    orderDetailVo.setUnitId(bomPartVO.getSubProdUnitId());
                    orderDetailVo.getProdDimUnitVO().setUnitId(bomPartVO.getSubProdUnitId());
                    orderDetailVo.getProdDimUnitVO().setUnitName(bomPartVO.getSubProdUnitName());
                    orderDetailVo.setUnitRate(new BigDecimal(bomPartVO.getSubProdUnitRate()));
                }
            }
        } else if (!bomPartVO.isSubProdUnitIsDel()) {
            orderDetailVo.setUnitId(bomPartVO.getSubProdUnitId());
            orderDetailVo.getProdDimUnitVO().setUnitId(bomPartVO.getSubProdUnitId());
            orderDetailVo.getProdDimUnitVO().setUnitName(bomPartVO.getSubProdUnitName());
            orderDetailVo.setUnitRate(new BigDecimal(bomPartVO.getSubProdUnitRate()));
        }
    }


    /**
     * Example: 36 delivered over 3 delivered cartons gives 12 before toCountDecimal. Any other
     * case copies each-carton-now unchanged.
     */
    static public void initLocalDisplayDelyEachCartons(OrderDetailVO orderDetailVo) {
        // 已发货箱数和数量都有值而每箱数量为0时, 由已发货数量 / 已发货箱数算出
        if (orderDetailVo.getDisplayDeldCartons().compareTo(BigDecimal.ZERO) != 0
                && orderDetailVo.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0
                && orderDetailVo.getDisplayDelyEachCartonsNow().compareTo(BigDecimal.ZERO) == 0) {
            orderDetailVo.setLocalDisplayDelyEachCartons(OrderProductUtil.toCountDecimal(orderDetailVo.getDisplayDeldQty().divide(orderDetailVo.getDisplayDeldCartons(), 6, BigDecimal.ROUND_HALF_UP)));
        } else {
            orderDetailVo.setLocalDisplayDelyEachCartons(orderDetailVo.getDisplayDelyEachCartonsNow());
        }
    }


    /**
     * Creates one total-quantity row per parallel unit, named by its alias. With isConverUnit,
     * only units bound to the expected quantity are kept, and they carry their calculation flag as
     * the valuation flag. An empty input gives null, not an empty list.
     */
    static public List<OrderParallelUnitTotalQtyVO> buildParallelUnits(List<ProdUnitExtVO> prodUnitExtVO,boolean isConverUnit) {
        if (SerializeUtils.isEmpty(prodUnitExtVO)) {
            return null;
        }
        List<OrderParallelUnitTotalQtyVO> list = new ArrayList<>();
        for (int i = 0; i < prodUnitExtVO.size(); i++) {
            OrderParallelUnitTotalQtyVO parallelUnitTotalQtyVO = new OrderParallelUnitTotalQtyVO();
            if (isConverUnit) {
                if ("expectedQty".equals(prodUnitExtVO.get(i).getBindQty())) {
                    parallelUnitTotalQtyVO.setValuationFlag(prodUnitExtVO.get(i).isCalculation());
                    parallelUnitTotalQtyVO.setUnitId(prodUnitExtVO.get(i).getUnitId());
                    parallelUnitTotalQtyVO.setUnitName(prodUnitExtVO.get(i).getAliasName());
                    list.add(parallelUnitTotalQtyVO);
                }
            }else {
                parallelUnitTotalQtyVO.setUnitId(prodUnitExtVO.get(i).getUnitId());
                parallelUnitTotalQtyVO.setUnitName(prodUnitExtVO.get(i).getAliasName());
                list.add(parallelUnitTotalQtyVO);
            }
        }
        return list;
    }


    /**
     * Copies the line's warehouse id, name and WMS id to every decomposed sub-line and marks each
     * one available.
     */
    static public void propagateWarehouseToDecomp(OrderDetailVO orderDetailVo) {
        if (orderDetailVo.getDecompdDetail() != null && orderDetailVo.getDecompdDetail().size() > 0) {
            for (OrderDetailVO prod : orderDetailVo.getDecompdDetail()) {
                prod.setProdWHId(orderDetailVo.getProdWHId());
                prod.setProdWHDescr(orderDetailVo.getProdWHDescr());
                prod.setProdWmsWHId(orderDetailVo.getProdWmsWHId());
                prod.setProdWHAvailable(true);
            }
        }
    }


    /**
     * Clears the cached order of listClsName when its parsed timestamp is 0 or older than
     * remainCacheTime milliseconds. The key is the same one cacheOrder writes.
     */
    static private void refreshCacheIfExpired(Activity current, String listClsName, long remainCacheTime) {
        // userID + @cache_ + ClsName 作为缓存的键
        String key = PrefUtils.getStoredString(current, "userId") + "@cache_" + listClsName;
        long cacheTime = ReportUtil.parseLongSafe(PrefUtils.getStoredString(current, key + "_time"));
        long sysTime = System.currentTimeMillis();
        if (cacheTime == 0 || sysTime - cacheTime > remainCacheTime) {
            clearCacheByKey(listClsName); // 清除缓存
        }
    }


    /**
     * Unit label for a line. It is "" when units are off or the line has no unit name. It is the
     * name alone when that name is the main unit, when no main unit is known, or when isProd is
     * false. Otherwise it is the name with the rate and main unit, e.g. "box(12pcs)".
     */
    static public String getUnitDisplayName(OrderDetailVO detail, OrderProductFlags orderProductFlags, boolean isProd) {
        String unitName = detail.getProdDimUnitVO().getUnitName();
        if (!orderProductFlags.isUnitFlag() || TextUtils.isEmpty(unitName)) return "";

        if (unitName.equals(detail.getProdDimUnitVO().getMainUnitName())) {
            return unitName;
        }

        if (TextUtils.isEmpty(detail.getProdDimUnitVO().getMainUnitName())) {
            return unitName;
        }

        if (!detail.getProdDimUnitVO().getMainUnitName().equals(unitName) && isProd) {
            return unitName + "(" + OrderProductUtil.formatPlainDecimal(detail.getUnitRate()) + detail.getProdDimUnitVO().getMainUnitName() + ")";
        }

        return unitName;
    }


    /**
     * Transfers copy the order's source and destination warehouses to sub-lines. Other orders with
     * warehouses on copy the line's warehouse to them, but only when the product warehouse is
     * shown and the order is not a process type.
     */
    public static void dispatchWarehouse(boolean isShowProdWareHouse, OrderDetailVO detail, String orderType, OrderProductFlags flags, OrderVO orderVO) {
        if ("transfer".equals(orderType)) {
            copyWarehouseToDecomposed(detail, orderVO);
        } else if (flags.isWareHouseFlag()) {
            if (isShowProdWareHouse && !orderType.startsWith("process")) {
                propagateWarehouseToDecomp(detail);
            }
        }

    }


    /**
     * 删除该产品下被修改后的无效计量单位。
     */
    public static void resetInvalidUnit(ProdAttrVO prodAttr, OrderDetailVO orderDetailVO) {
        // Clears the line's unit, as clearUnit does, when its unit id no longer appears among the
        // product's dimension units. A missing attribute or unit list keeps the unit.
        if (prodAttr == null || CollectionUtils.isListNullOrEmpty(prodAttr.getProdDimensionUnitVOList())) {
            return;
        }

        boolean isFind = false;
        for (ProdDimensionUnitVO prodDimensionUnitVO : prodAttr.getProdDimensionUnitVOList()) {
            if (prodDimensionUnitVO.getUnitId() == orderDetailVO.getUnitId()) {
                isFind = true;
                break;
            }
        }

        if (!isFind) {  // 计量单位被删除或者修改了
            orderDetailVO.setUnitRate(BigDecimal.ZERO);
            orderDetailVO.getProdDimUnitVO().setUnitName(null);
            orderDetailVO.getProdDimUnitVO().setUnitId(0L);
            orderDetailVO.setUnitId(0L);
        }
    }


    /**
     * 描述计量单位的 工具方法
     */
    public static String describeOrderDetail(String directType, OrderDetailVO orderDetail, OrderProductFlags flags) {
        // Unit label with the rate shown unless the min-unit ratio is displayed for this order
        // type.
        return getUnitDisplayName(orderDetail, flags, !isShowMinUnitRadio(flags, directType));
    }


    /**
     * 分解子明细继承订单的出入仓库
     */
    public static void copyWarehouseToDecomposed(OrderDetailVO detailVO, OrderVO orderVO) {
        // Each sub-line takes the order's source and destination warehouse ids; names are not
        // copied.
        if (detailVO.getDecompdDetail() != null && detailVO.getDecompdDetail().size() > 0) {
            for (OrderDetailVO subVO : detailVO.getDecompdDetail()) {
                subVO.setSrcWHId(orderVO.getSrcWHId());
                subVO.setDestWHId(orderVO.getDestWHId());
            }
        }
    }


    /**
     * Builds WMS stock query items for an outbound order from the plain lines of sales,
     * purchaseRefund and transfer, or from the out-lines of process. Items are made only when the
     * order's owner settings separate warehouses and use the WMS warehouse service. Other types
     * give an empty list.
     */
    public static List<WmsStockLeftGoodVO> buildStockLeftGoods(String directType, OrderVO orderVO) {
        List<OrderDetailVO> dataList = new ArrayList<>();
        if (("sales".equals(directType) || "purchaseRefund".equals(directType) || "transfer".equals(directType)) && !ParseUtils.isEmptyList(orderVO.getDetails())) {
            dataList.addAll(orderVO.getDetails());
        } else if ("process".equals(directType) && !ParseUtils.isEmptyList(orderVO.getOutDetails())) {
            dataList.addAll(orderVO.getOutDetails());
        }

        OwnerVO ownerVo = orderVO.getOwnerCfg();
        boolean isSeparateWh = ownerVo.getOwnerBizVO().isSeparateWareFlag();
        boolean isMzWms = ownerVo.getOwnerMZServiceVO().isMzWmsHouseFlag();

        List<WmsStockLeftGoodVO> prodIdSet = new ArrayList<>();
        if (isSeparateWh && isMzWms && !dataList.isEmpty()) {
            WmsStockLeftGoodVO stockLeftGoodVO;
            boolean isExist;
            for (OrderDetailVO item : dataList) {
                // A line qualifies when it has a product and a WMS warehouse. For transfers the
                // order's source WMS warehouse stands in for the line's own.
                isExist = ("transfer".equals(directType) && ParseUtils.unboxLong(orderVO.getSrcWmsWHId()) > 0L ||
                        !"transfer".equals(directType) && ParseUtils.unboxLong(item.getProdWmsWHId()) > 0L);
                if (isExist && ParseUtils.unboxLong(item.getProdId()) > 0L) {
                    stockLeftGoodVO = new WmsStockLeftGoodVO();
                    stockLeftGoodVO.setProdId(item.getProdId());
                    stockLeftGoodVO.setQty(item.getDisplayQty());
                    if (item.getProdDimId() > 0L) {
                        stockLeftGoodVO.setProdDimId(item.getProdDimId());
                    }
                    if (ownerVo.getOwnerItemVO().isSpecFlag() && item.getSpecId() > 0L) {
                        stockLeftGoodVO.setProdSpecId(item.getSpecId());
                    }
                    if (ownerVo.getOwnerItemVO().isColorFlag() && item.getColorId() > 0L) {
                        stockLeftGoodVO.setProdColorId(item.getColorId());
                    }
                    // 产品出库库存品需要带入出库仓库字段ID值
                    if ("transfer".equals(directType)) {
                        stockLeftGoodVO.setWmsWarehouseId(orderVO.getSrcWmsWHId());
                    } else {
                        stockLeftGoodVO.setWmsWarehouseId(item.getProdWmsWHId());
                    }
                    // 保质期参数
                    if (ownerVo.getOwnerBizVO().isShelfLifeFlag()) {
                        stockLeftGoodVO.setXsProduceDate(item.getProduceDate());
                        if (item.getProduceDateId() > 0L) {
                            stockLeftGoodVO.setXsProduceDateId(item.getProduceDateId());
                        }
                    }
                    prodIdSet.add(stockLeftGoodVO);
                }
            }
        }
        return prodIdSet;
    }


    /**
     * Finds the row for a parallel unit, treating a null id as 0. When there is none, it returns a
     * fresh row with zero quantities that is not added to the list.
     */
    private static ProdTagParallelUnitQtyVO findOrCreateParallelUnitQty(Long parallelUnitId, List<ProdTagParallelUnitQtyVO> qtyList) {
        for (ProdTagParallelUnitQtyVO qty : qtyList) {
            if (ParseUtils.unboxLong(parallelUnitId) == ParseUtils.unboxLong(qty.getParallelUnitId())) {
                return qty;
            }
        }
        ProdTagParallelUnitQtyVO newQty = new ProdTagParallelUnitQtyVO();
        newQty.setParallelUnitId(parallelUnitId);
        newQty.setOriginExpectedOutboundQty(BigDecimal.ZERO);
        newQty.setParallelExpectedOutboundQty(BigDecimal.ZERO);
        return newQty;
    }


    /**
     * 计算件数
     */
    public static BigDecimal[] recalcCartonQty(int beforeMode, BigDecimal afterCartValue, BigDecimal afterEachValue, BigDecimal afterAllValue, String disUnitName) {
        // Variant on plain values that returns {cartons, each, total}. Unless at least two of them
        // are nonzero, they come back unchanged. Divisions use 6 digits with rounding mode 4
        // (HALF_UP), then toCountDecimal.
        Activity activity = AppContextHolder.getInstance().getTopActivity();
        boolean isAfterCartEmpty = afterCartValue.compareTo(BigDecimal.ZERO) == 0;
        boolean isAfterEachEmpty = afterEachValue.compareTo(BigDecimal.ZERO) == 0;
        boolean isAfterAllEmpty = afterAllValue.compareTo(BigDecimal.ZERO) == 0;
        // Examples of the early return: (0, 0, 36) comes back as is; (3, 0, 36) goes on.
        if (!(!isAfterEachEmpty && !isAfterCartEmpty || !isAfterEachEmpty && !isAfterAllEmpty || !isAfterCartEmpty && !isAfterAllEmpty)) {
            return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
        }

        if (beforeMode == 0) { // 补全极数
            if (!isAfterEachEmpty) {  // 根据极数和件数
                afterAllValue = afterCartValue.multiply(afterEachValue);
                afterAllValue = OrderProductUtil.toCountDecimal(afterAllValue);
            } else {                // 根据数量和件数
                // Mode 0 derives each from total ÷ cartons when each is missing, e.g. 36 over 3
                // cartons gives 12, and otherwise derives the total. A zero result clears the
                // cartons; a negative one clears cartons and each and shows a toast.
                afterEachValue = afterAllValue.divide(afterCartValue, 6, 4);
                afterEachValue = OrderProductUtil.toCountDecimal(afterEachValue);

                if (afterEachValue.compareTo(BigDecimal.ZERO) == 0) {       // 已经为空则忽略
                    afterCartValue = BigDecimal.ZERO;
                }
                if (afterEachValue.compareTo(BigDecimal.ZERO) < 0) {        // 积极数不能小于0
                    afterCartValue = BigDecimal.ZERO;
                    afterEachValue = BigDecimal.ZERO;
                    if (activity != null) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, disUnitName));
                    }
                    return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
                }
            }
        } else if (beforeMode == 1) { // 补全件数
            if (!isAfterCartEmpty) {    // 根据极数和件数
                afterAllValue = afterCartValue.multiply(afterEachValue);
                afterAllValue = OrderProductUtil.toCountDecimal(afterAllValue);
            } else {                    // 根据数量和极数
                // Mode 1 derives cartons from total ÷ each when cartons are missing, e.g. 36 ÷ 12
                // = 3, otherwise the total. A zero result clears each. There is no negative check
                // in this mode.
                afterCartValue = afterAllValue.divide(afterEachValue, 6, 4);
                afterCartValue = OrderProductUtil.toCountDecimal(afterCartValue);

                if (afterCartValue.compareTo(BigDecimal.ZERO) == 0) {
                    afterEachValue = BigDecimal.ZERO;
                }
            }
        } else { // 补全数量
            if (!isAfterEachEmpty) {    // 根据数量和极数
                afterCartValue = afterAllValue.divide(afterEachValue, 6, 4);
                afterCartValue = OrderProductUtil.toCountDecimal(afterCartValue);

                if (afterCartValue.compareTo(BigDecimal.ZERO) == 0) {
                    afterEachValue = BigDecimal.ZERO;
                }
            } else {                    // 根据数量和件数
                afterEachValue = afterAllValue.divide(afterCartValue, 6, 4);
                afterEachValue = OrderProductUtil.toCountDecimal(afterEachValue);

                if (afterEachValue.compareTo(BigDecimal.ZERO) == 0) {       // 已经为空则忽略
                    afterCartValue = BigDecimal.ZERO;
                }
                if (afterEachValue.compareTo(BigDecimal.ZERO) < 0) {        // 积极数不能小于0
                    afterCartValue = BigDecimal.ZERO;
                    afterEachValue = BigDecimal.ZERO;
                    if (activity != null) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, disUnitName));
                    }
                    return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
                }
            }
        }

        return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
    }


    /**
     * 封装 yards 和 多计量单位的 父产品和子产品的 计划出库件数
     */
    private static List<ProdTagParallelUnitQtyVO> buildParallelUnitQtyList(OrderDetailVO detail, ProdTagVO prodTagVO, OrderProductFlags flags, boolean isCodeScan) {
        // Splits a tag's expected outbound quantity into one row per parallel unit for the line.
        // The list is empty when parallel units are off.
        List<ProdTagParallelUnitQtyVO> list = new ArrayList<>();
        if (!flags.isParallUnitFlag()) {
            return list;
        }
        // 获取参数是否正确
        if (!CollectionUtils.isListNullOrEmpty(prodTagVO.getParallelUnitQtyList())
                && !CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())) {
            // A line with no parallel rows first gets one row per configured unit; in yards, only
            // units bound to the expected quantity are given a row.
            if (detail.getParallelUnitList() == null || detail.getParallelUnitList().isEmpty()) {
                // 初始化的时候，所有标签预期出库数为空
                List<OrderParallelUnitVO> parallelUnitVOList = new ArrayList<>();
                List<ProdUnitExtVO> parallUnitList = flags.getParallUnitList();
                if (!CollectionUtils.isListNullOrEmpty(parallUnitList)) {
                    for (ProdUnitExtVO parallUnitVO : parallUnitList) {
                        OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();
                        orderParallelUnitVO.setUnitId(parallUnitVO.getUnitId());

                        // yards多单位模式情况下，只过滤出，预期出库数
                        if (flags.isYards() && !"expectedQty".equals(parallUnitVO.getBindQty())) {
                            continue;
                        }
                        parallelUnitVOList.add(orderParallelUnitVO);
                    }
                }
                detail.setParallelUnitList(parallelUnitVOList);
            }

            //通过标签添加产品明细，在yards模式下，需要同步过来的标签单位作为核算单位
            if (flags.isYards() && flags.isYardsMode() && !isCodeScan) {
                // Outside code scans, in yards mode the line's valuation unit is replaced by the
                // tag's calculation unit, so the same-unit case below applies.
                if (detail.getValuationUnitId() != prodTagVO.getCalculationUnitId())
                    detail.setValuationUnitId(prodTagVO.getCalculationUnitId());
            }

            // 第一种 核算单位和标签单位一致
            if (detail.getValuationUnitId() == prodTagVO.getCalculationUnitId()) {
                // Same unit: each expected-quantity unit takes the tag's row for it, or zeros when
                // the tag has none. With no such unit, one row for the valuation unit carries the
                // tag's own quantities.
                for (ProdUnitExtVO parallUnitVO : flags.getParallUnitList()) {
                    if (!"expectedQty".equals(parallUnitVO.getBindQty())) {
                        continue;
                    }

                    ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();

                    ProdTagParallelUnitQtyVO parallelUnitQtyVO = findOrCreateParallelUnitQty(parallUnitVO.getUnitId(), prodTagVO.getParallelUnitQtyList());

                    vo.setParallelUnitId(parallelUnitQtyVO.getParallelUnitId());// 平行单位vo id
                    // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
                    vo.setOriginExpectedOutboundQty(parallelUnitQtyVO.getOriginExpectedOutboundQty());
                    // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
                    vo.setParallelExpectedOutboundQty(parallelUnitQtyVO.getParallelExpectedOutboundQty());
                    list.add(vo);
                }

                // 标签单位必须=核算单位
                if (CollectionUtils.isListNullOrEmpty(list)) {
                    //核算单位默认的显示的计量单位
                    ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();
                    vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
                    // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
                    vo.setOriginExpectedOutboundQty(prodTagVO.getOriginExpectedOutboundQty());
                    // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
                    vo.setParallelExpectedOutboundQty(BigDecimal.valueOf(prodTagVO.getExpectedOutboundQty()));
                    list.add(vo);
                }
            } else { // 第二种 核算单位 和标签单位不一致
                // Different units: the valuation unit takes the tag's row for the calculation
                // unit, and every other expected-quantity unit gets zeros.
                ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();

                ProdTagParallelUnitQtyVO parallelUnitQtyVO = findOrCreateParallelUnitQty(prodTagVO.getCalculationUnitId(), prodTagVO.getParallelUnitQtyList());

                vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
                // yards 和 多计量单位，核算单位的计划出库数 = 当前标签单位的计划总数量
                vo.setOriginExpectedOutboundQty(parallelUnitQtyVO.getOriginExpectedOutboundQty());
                // yards 和 多计量单位，核算单位+选中平行计量单位的计划出库数 = 当前标签单位的计划总数量
                vo.setParallelExpectedOutboundQty(parallelUnitQtyVO.getParallelExpectedOutboundQty());// 当前标签单位的计划总数量
                list.add(vo);

                // 其余绑定预期出库数的平行单位，计划出库数置零
                for (ProdUnitExtVO parallUnitVO : flags.getParallUnitList()) {
                    if (!"expectedQty".equals(parallUnitVO.getBindQty()) || ParseUtils.unboxLong(parallUnitVO.getUnitId()) == detail.getValuationUnitId()) {
                        continue;
                    }

                    vo = new ProdTagParallelUnitQtyVO();
                    vo.setParallelUnitId(parallUnitVO.getUnitId());// 平行单位vo id
                    vo.setOriginExpectedOutboundQty(BigDecimal.ZERO);
                    vo.setParallelExpectedOutboundQty(BigDecimal.ZERO);
                    list.add(vo);
                }
            }
        } else {
            // 标签或平行单位列表为空时，按核算单位生成
            ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();
            vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
            // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
            vo.setOriginExpectedOutboundQty(prodTagVO.getOriginExpectedOutboundQty());
            // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
            vo.setParallelExpectedOutboundQty(BigDecimal.valueOf(prodTagVO.getExpectedOutboundQty()));
            list.add(vo);
        }

        return list;
    }


    /**
     * 根据批号查找批次ID
     */
    public static Long findBatchIdByNumber(Long batchId, String batchNumber, List<InventoryBatchVO> batchList) {
        // A set batch id wins. Otherwise the result is the first batch whose number equals
        // batchNumber, or null when there is none.
        if (ParseUtils.unboxLong(batchId) != 0L) {
            return batchId;
        }

        // 批号不为空 且 和库存的批号相等
        if (batchNumber != null && !CollectionUtils.isListNullOrEmpty(batchList)) {
            for (InventoryBatchVO batchVO : batchList) {
                if (batchVO.getNumber() != null && batchVO.getNumber().equals(batchNumber)) {
                    return batchVO.getId();
                }
            }
        }

        return null;
    }


    /**
     * 原价、折扣、零售价 联动计算
     */
    public static void recalcPrice(OrderDetailVO item, String directType, int beforeMode, YCDecimalFormat mDecimalFormat) {
        // Links original price, discount and unit price, e.g. original 100 with discount 0.8 gives
        // a unit price of 80. beforeMode tells what was edited. With all three set, modes 0 and 1
        // recompute the unit price, and mode 2 recomputes the discount as unit ÷ original at 4
        // digits. Process orders, and lines with fewer than two nonzero values, are left alone.
        if (directType.startsWith("process")) {
            return;
        }
        YCDecimalFormat yscdf = mDecimalFormat;

        boolean isOriginalPrice = item.getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
        boolean isDiscount = item.getDiscount().compareTo(BigDecimal.ZERO) != 0;
        boolean isUnitPrice = item.getUnitPrice().compareTo(BigDecimal.ZERO) != 0;

        if (isOriginalPrice && isDiscount && isUnitPrice) {
            if (beforeMode == 0 || beforeMode == 1) {   // 1. -> 变零售价（无脑算 零售价=原价*折扣）
                item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
            } else {                                    // 2. -> 变折扣（无脑算 折扣=零售价/原价）
                item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
            }
        } else if ((isOriginalPrice && isDiscount) || (isOriginalPrice && isUnitPrice) || (isDiscount && isUnitPrice)) {
            // With exactly two set: mode 0 recomputes the unit price when a discount is set,
            // otherwise the discount. Mode 1 recomputes the unit price when an original is set,
            // otherwise the original. Mode 2 recomputes the discount when an original is set,
            // otherwise the original. Example, mode 2: a unit price of 80 and discount 0.8 with no
            // original give an original of 100.
            if (beforeMode == 0) {       // 有折扣则变零售价，否则变折扣
                if (isDiscount) {
                    item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
                } else if (isOriginalPrice) {
                    item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
                }
            } else if (beforeMode == 1) {                             // 有原价则变零售价，否则变原价
                if (isOriginalPrice) {
                    item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
                } else if (isDiscount) {
                    item.setOriginalPrice(new BigDecimal(yscdf.format(item.getUnitPrice().divide(item.getDiscount(), 6, 4))));
                }
            } else {                        // 有原价则变折扣，否则变原价
                if (isOriginalPrice) {
                    item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
                } else if (isDiscount) {
                    item.setOriginalPrice(new BigDecimal(yscdf.format(item.getUnitPrice().divide(item.getDiscount(), 6, 4))));
                }
            }
        }
    }


    /**
     * Loads the cached unsaved order of this type and passes it to the callback. An order older
     * than one day is cleared first. The callback only gets an order that has lines (for process,
     * the in-lines, or the out-lines when those are empty). An unreadable file leads to no call.
     */
    public static void loadCachedOrder(Activity activity, String orderType, ResultCallback<OrderVO> callback) {
        if (!TextUtils.isEmpty(orderType) && isExceptionSignOutEnabled()) {
            final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
            refreshCacheIfExpired(activity, orderType, ONE_DAY_MILLIS);
            String cacheFolderPath = PrefUtils.getStoredString(activity, "userId");
            String json = PrefUtils.readCacheFile(cacheFolderPath, orderType);
            OrderVO orderVO = null;
            try {
                orderVO = (OrderVO) GsonUtils.fromJsonType(json, new TypeToken<OrderVO>() {
                }.getType());
            } catch (Exception ignored) {
            }
            if (orderVO != null) {
                List<OrderDetailVO> details = orderVO.getDetails();
                if ("process".equals(orderType)) {
                    details = ParseUtils.isEmptyList(orderVO.getInDetails()) ? orderVO.getOutDetails() : orderVO.getInDetails();
                }

                if (ParseUtils.isEmptyList(details)) {
                    return;
                }
                if (callback != null) {
                    callback.call(orderVO);
                }
            }
        }
    }


    /**
     * Purchase-side counterpart of getPriceList, for any order type; null inputs give an empty
     * list. Multi-unit products use the line's unit, falling back to the first unit, and plain
     * products use the product's own list. The list is returned only when more prices are on.
     */
    public static List<ProdMultiPriceVOSubmit> getPurchasePriceList(OrderDetailVO detailVO, ProdAttrVO prodAttrVO, OrderProductFlags flags, String type) {
        if (prodAttrVO == null || detailVO == null || flags == null) {
            return new ArrayList<>();
        }
        List<ProdMultiPriceVOSubmit> mltPriceList = null;
        boolean isParallUnitFlag = flags.isParallUnitFlag();
        if (isParallUnitFlag && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {

            List<ProdDimensionUnitVO> unitList = prodAttrVO.getProdDimensionUnitVOList();

            // With parallel units, a fast purchase from a sale uses the purchase valuation unit's
            // list and anything else uses the valuation unit's list; the last match wins.
            boolean isFromFastpur = "sales".equals(type) && flags.isFastPurchaseFlag();
            flags.isYards();
            if (CollectionUtils.isNotEmpty(unitList)) {
                for (ProdDimensionUnitVO dimensionUnitVO : unitList) {
                    if (isFromFastpur) {
                        if (dimensionUnitVO.getUnitId() == detailVO.getPurchaseValuationUnitId()) {
                            mltPriceList = dimensionUnitVO.getProdPurchasePriceVOList();
                        }
                    } else {
                        if (dimensionUnitVO.getUnitId() == detailVO.getValuationUnitId()) {
                            mltPriceList = dimensionUnitVO.getProdPurchasePriceVOList();
                        }
                    }
                }
            }
        } else {
            if (prodAttrVO.isMultiUnitFlag()) {
                int prodDimensionUnitInex = 0;
                List<ProdDimensionUnitVO> unitList = prodAttrVO.getProdDimensionUnitVOList();
                if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                    for (int i = 0; i < unitList.size(); i++) {
                        ProdDimensionUnitVO dimensionUnitVO = unitList.get(i);
                        if (dimensionUnitVO == null || dimensionUnitVO.getUnitId() == 0 ||
                                detailVO.getUnitId() == 0) {
                            continue;
                        }
                        if (dimensionUnitVO.getUnitId() == detailVO.getUnitId()) {
                            prodDimensionUnitInex = i;
                            break;
                        }
                    }
                    if (unitList.get(prodDimensionUnitInex) != null) {
                        mltPriceList = prodAttrVO.getProdDimensionUnitVOList().get(prodDimensionUnitInex).getProdPurchasePriceVOList();
                    }
                }
            } else {
                mltPriceList = prodAttrVO.getProdPurchasePriceVOList();
            }
        }
        if (flags.isMorePriceFlag() && mltPriceList != null) {
            return mltPriceList;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 矩阵明细的原价、折扣、零售价 联动计算
     */
    public static void recalcMatrixItemPrice(MatrixSalesItem item, YCDecimalFormat mDecimalFormat) {
        // Matrix version of recalcPrice, without a mode. With all three set, the unit price is
        // recomputed and the method returns. With two set, it recomputes the unit price when a
        // discount is set, else the discount. A null original price counts as 0.
        YCDecimalFormat yscdf = mDecimalFormat;

        boolean isOriginalPrice = BigDecimalUtils.nullToZero(item.getOriginalPrice()).compareTo(BigDecimal.ZERO) != 0;
        boolean isDiscount = item.getDiscount().compareTo(BigDecimal.ZERO) != 0;
        boolean isUnitPrice = item.getUnitPrice().compareTo(BigDecimal.ZERO) != 0;

        if (isOriginalPrice && isDiscount && isUnitPrice) {
            item.setUnitPrice(new BigDecimal(yscdf.format(BigDecimalUtils.nullToZero(item.getOriginalPrice()).multiply(item.getDiscount()))));
            return;
        } else if ((isOriginalPrice && isDiscount) || (isOriginalPrice && isUnitPrice) || (isDiscount && isUnitPrice)) {
            if (isDiscount) {
                item.setUnitPrice(new BigDecimal(yscdf.format(BigDecimalUtils.nullToZero(item.getOriginalPrice()).multiply(item.getDiscount()))));
            } else if (isOriginalPrice) {
                item.setDiscount(item.getUnitPrice().divide(BigDecimalUtils.nullToZero(item.getOriginalPrice()), 4, 4));
            }

        }
    }


    /**
     * When the line has no batch yet, sets the first batch without a number among those
     * OrderProductHelper2 returns for invBatchNumber.
     */
    public static void setInvBatchByNumber(OrderDetailVO detailVO, String invBatchNumber) {
        boolean canExchange = ParseUtils.unboxLong(detailVO.getInvBatchId()) == 0L;
        List<InventoryBatchVO> batchList = OrderProductHelper2.getAllBatchesByGroup(invBatchNumber);
        InventoryBatchVO batchvo = findBatchWithoutNumber(batchList);
        if (batchvo != null && canExchange) {
            detailVO.setInvBatchId(batchvo.getId());
            detailVO.setInvBatchDescr(batchvo.getNumber());
        }
    }


    /**
     * 拷贝 OwnerVO 的各项配置，传入为空时取当前的 OwnerVO
     */
    public static OwnerVO copyOwnerVO(OwnerVO old) {
        // Builds a new OwnerVO from the biz, item, industry, other, service and price settings of
        // old, or of the global owner when old is null. Every other field stays at its default.
        if (old == null) {
            old = OwnerVO.getOwnerVO();
        }
        OwnerVO ownerVO = new OwnerVO();
        ownerVO.setOwnerBizVO(old.getOwnerBizVO());
        ownerVO.setOwnerItemVO(old.getOwnerItemVO());
        ownerVO.setOwnerIndustryVO(old.getOwnerIndustryVO());
        ownerVO.setOwnerOtherVO(old.getOwnerOtherVO());
        ownerVO.setOwnerMZServiceVO(old.getOwnerMZServiceVO());
        ownerVO.setPriceVO(old.getPriceVO());
        return ownerVO;
    }


    // 重新计算箱数
    public static void recalcCartonQty(int unitType, boolean useLocalCartonFlag, OrderDetailVO detailVO, YCDecimalFormat format,
                                       boolean prodDefault, boolean useUnSettledUnit) {
        // Display-quantity variant that keeps display quantity = cartons × each-carton. It returns
        // when two or more of the three are zero.
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        boolean eachCart = detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0;
        boolean cart = detailVO.getCartons().compareTo(BigDecimal.ZERO) == 0;
        boolean qty = detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0;

        if ((eachCart && cart) || (eachCart && qty) || (cart && qty)) {
            return;
        }

        // With useLocalCartonFlag, unitType 1 recomputes the quantity and any other type
        // recomputes each-carton when cartons are set.
        if (useLocalCartonFlag) {
            if (unitType == 1) {
                detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
            } else if (!cart) {
                // The quotient is taken at 6 decimals HALF_UP before format rounds again. For
                // example, qty 10 / 3 cartons = 3.333333. Zero cartons leave each-carton as it is.
                detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
            }

        } else {

            // unitType 0 derives a missing each-carton from quantity ÷ cartons, otherwise
            // recomputes the quantity.
            if (unitType == 0) {
                if (eachCart) {
                    detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    // A derived each-carton of 0 clears the working quantity here, not the display
                    // quantity. A negative one clears cartons and each-carton and shows a toast.
                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                        detailVO.setLocalUseQty(BigDecimal.ZERO);
                    }

                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        detailVO.setEachCarton(BigDecimal.ZERO);
                        detailVO.setCartons(BigDecimal.ZERO);
                        if (activity != null) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip));
                        }
                    }
                } else {
                    detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
                }
            } else if (unitType == 1) {
                // With useUnSettledUnit, cartons are always derived, and become 0 without an
                // each-carton. Otherwise missing cartons are derived. Existing cartons are
                // rederived when prodDefault is set and a quantity exists, else the quantity is
                // recomputed.
                if (useUnSettledUnit) {
                    if (eachCart){
                        detailVO.setCartons(BigDecimal.ZERO);
                    }else {
                        detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                    }

                }else {
                    if (cart) {
                        detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                    } else {
                        if (prodDefault && detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                            detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                        } else {
                            detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
                        }
                    }
                }

            } else {
                // Other types derive a missing each-carton under the same rules, and otherwise
                // always derive cartons from quantity ÷ each-carton.
                if (eachCart) {
                    detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                        detailVO.setLocalUseQty(BigDecimal.ZERO);
                    }

                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        detailVO.setEachCarton(BigDecimal.ZERO);
                        detailVO.setCartons(BigDecimal.ZERO);
                        if (activity != null) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip));
                        }
                    }
                } else if (cart) {
                    detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                }
            }

        }
    }


    /**
     * Everything except purchase, salesRefund and processIn counts as outbound, including unknown
     * and null types.
     */
    public static boolean isOutboundType(String orderType) {
        return !"purchase".equals(orderType) && !"salesRefund".equals(orderType) && !"processIn".equals(orderType);
    }


    public static Long resolveBatchId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        // Purchase and processIn get null. A set batch id is returned. Otherwise the first batch
        // whose number equals the production date is used, or 0L when there is no match, which
        // differs from the null returned for those two types.
        if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
            return null;
        }
        if (ParseUtils.unboxLong(productBatchId) != 0L) {
            return ParseUtils.unboxLong(productBatchId);
        }

        if (detailProdDate != null && !CollectionUtils.isListNullOrEmpty(list)) {
            Iterator<InventoryBatchVO> it = list.iterator();
            while (it.hasNext()) {
                InventoryBatchVO item = it.next();
                if (item.getNumber() != null && item.getNumber().equals(detailProdDate)) {
                    return ParseUtils.unboxLong(item.getId());
                }
            }
        }

        return 0L;
    }


    public static boolean fillFromWmsDetail(String orderType, XsOrderDetailResultVO resultVO, OrderDetailVO detailVO, OrderProductFlags flags, OrderVO orderVO, YCDecimalFormat format) {
        // Fills a line from a WMS result, feature by feature, and returns false when any input is
        // null. Units are set to the minimum unit with rate 1, and the parent unit is set to the
        // same.
        if (flags == null || detailVO == null || resultVO == null) {
            return false;
        }
        detailVO.setWmsDetailId(resultVO.getId());
        detailVO.setProdId(resultVO.getProdId());
        if (flags.isSpecFlag()) {
            detailVO.setSpecId(resultVO.getProdSpecId());
        }
        if (flags.isColorFlag()) {
            detailVO.setColorId(resultVO.getProdColorId());
        }
        if (flags.isUnitFlag()) {
            detailVO.setUnitRate(BigDecimal.ONE);
            detailVO.setUnitId(resultVO.getMinUnitId());
            detailVO.setUnitParentId(resultVO.getMinUnitId());
            detailVO.getProdDimUnitVO().setUnitName(resultVO.getMinUnitName());
            detailVO.getProdDimUnitVO().setUnitId(resultVO.getMinUnitId());
            detailVO.getProdDimUnitVO().setMainUnitName(resultVO.getMinUnitName());
        }
        if (flags.isWareHouseFlag()) {
            detailVO.setProdWHId(resultVO.getProdWHId());
            detailVO.setProdWHDescr(resultVO.getProdWHDescr());
            detailVO.setProdWHAvailable(true);
        }
        if (flags.isShelfLifeFlag()) {
            detailVO.setProduceDateId(resultVO.getProduceDateId());
            detailVO.setProduceDate(resultVO.getProduceDate());
        }
        if (flags.isWeightFlag()) {
            detailVO.setWeight(resultVO.getWeight());
        }
        if (flags.isMeasFlag()) {
            if (flags.isSize()) {
                detailVO.setHeight(resultVO.getHeight());
                detailVO.setWidth(resultVO.getWidth());
                detailVO.setExtent(resultVO.getExtent());
            } else {
                detailVO.setVolume(resultVO.getVolume());
            }
        }
        if (flags.isBoxFlag()) {
            detailVO.setEachCarton(resultVO.getEachCarton());
            detailVO.setCartons(resultVO.getDisplayDeldCartons());
            detailVO.setWmsDeldCartons(resultVO.getDisplayDeldCartons());
        }
        // Every quantity field and the WMS handled quantity take the delivered quantity, and the
        // WMS plan each-carton is zeroed.
        detailVO.setQty(resultVO.getDisplayDeldQty());
        detailVO.setDisplayQty(resultVO.getDisplayDeldQty());
        detailVO.setLocalUseQty(resultVO.getDisplayDeldQty());
        detailVO.setWmsFineQty(resultVO.getDisplayDeldQty());
        detailVO.setWmsPlanEachCarton(BigDecimal.ZERO);
        return true;
    }


    /**
     * True when unitId is one of the attribute's dimension units.
     */
    public static boolean containsUnitId(long unitId, ProdAttrVO dataProdAttrVO) {
        if (dataProdAttrVO != null && CollectionUtils.isNotEmpty(dataProdAttrVO.getProdDimensionUnitVOList())) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = dataProdAttrVO.getProdDimensionUnitVOList();
            for (ProdDimensionUnitVO dimUnitVO : prodDimensionUnitVOList) {
                if (unitId == (dimUnitVO.getUnitId())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Looks up the batch list in the map under "prodId@unitId", e.g. "15@3", and matches it by
     * production-date number. Purchase and processIn give null; no match gives 0L.
     */
    public static Long lookupBatchId(String orderType, long prodId, long unitId, String productionDate, Map<String, List<InventoryBatchVO>> map) {
        if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
            return null;
        }

        String key = prodId + "@" + unitId;
        if (map != null && map.size() > 0) {
            List<InventoryBatchVO> arr = map.get(key);
            if (CollectionUtils.isNotEmpty(arr)) {
                Iterator<InventoryBatchVO> it = arr.iterator();
                while (it.hasNext()) {
                    InventoryBatchVO vo = it.next();
                    if (vo.getNumber() != null && vo.getNumber().equals(productionDate)) {
                        return vo.getId();
                    }
                }
            }
        }
        return 0L;
    }


    /**
     * When composite processing is on, replaces the line's decomposed sub-lines with one per
     * available BOM part. Unavailable parts are skipped, and null or empty parts give an empty
     * list.
     */
    public static void buildDecompdDetails(String orderType, OrderProductFlags flags, List<ProdBomPartVO> vos, YCDecimalFormat formatQty,
                                           YCDecimalFormat formatCarton, OrderDetailVO detailVO) {
        if (!flags.isCompositeProcessingFlag()) {
            return;
        }
        List<OrderDetailVO> detailVOList = new ArrayList<>();
        if (vos != null && vos.size() > 0) {
            for (ProdBomPartVO partVO : vos) {
                if (partVO.isSubProdAvailable()) {
                    OrderDetailVO childVO = new OrderDetailVO();
                    ProdDimAttrVO attrVO = childVO.getProdDimUnitVO().getProdDimAttrVO();
                    childVO.setProdId(partVO.getSubProdId());
                    attrVO.setProdId(partVO.getSubProdId());
                    attrVO.setProdName(partVO.getSubProdName());
                    childVO.setSpecId(partVO.getSubProdSpecId());
                    attrVO.setSpecId(partVO.getSubProdSpecId());
                    attrVO.setSpecName(partVO.getSubProdSpec());
                    childVO.setColorId(partVO.getSubProdColorId());
                    attrVO.setColorId(partVO.getSubProdColorId());
                    attrVO.setColorName(partVO.getSubProdColor());
                    attrVO.setColorNumber(partVO.getSubProdColorNumber());
                    applyBomPartUnit(partVO, childVO, attrVO);
                    attrVO.setProdPhotoIdList(partVO.getPhotoList());
                    attrVO.setColorPhotoId(partVO.getColorPhoto());
                    // Each-carton and cartons go through formatCarton; cartons are each-carton ×
                    // part rate, e.g. 2 × 3 = 6.
                    childVO.setEachCarton(new BigDecimal(formatCarton.format(partVO.getSubProdEachCarton())));
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    childVO.setCartons(new BigDecimal(formatCarton.format(partVO.getSubProdEachCarton() * partVO.getPartRate())));
                    childVO.setRemark(partVO.getSubProdRemark());
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    childVO.setProdDimWarehouseQtyVOList(partVO.getProdDimWarehouseQtyVOList());
                    childVO.setWidth(partVO.getSubProdWidth());
                    childVO.setHeight(partVO.getSubProdHeight());
                    childVO.setVolume(partVO.getSubProdVolume());
                    childVO.setExtent(partVO.getSubProdExtent());
                    childVO.setWeight(partVO.getSubProdWeight());
                    childVO.setLossRate(partVO.getLossRate());
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    childVO.setProdDimWarehouseQtyVOList(partVO.getProdDimWarehouseQtyVOList());
                    childVO.setExpireDay(partVO.getSubProdExpireDay());
                    childVO.setExpireAdvanceDay(partVO.getSubProdExpireAdvanceDay());
                    // The expiry day is editable only when the part has none (0).
                    childVO.setEditExpireDay(partVO.getSubProdExpireDay() == 0);
                    //套餐部件-初始化计价计量单位数据
                    ParallelUnitUtil.initValuationUnits(orderType, childVO, flags);
                    //套餐部件-数量和金额单位绑定采购/库存/销售辅助单位数据
                    ParallelUnitUtil.bindPurchaseUnits(childVO, ParallelUnitUtil.buildUnitMapWithAlias(flags.getParallUnitList()), flags.isYards());
                    if (!TextUtils.isEmpty(partVO.getBarcode())) {
                        childVO.setBarcode(partVO.getBarcode());
                    }
                    detailVOList.add(childVO);
                }
            }
        }
        detailVO.setDecompdDetail(detailVOList);
    }


    /**
     * True when amount ÷ base price, at 4 digits, reaches 1,000,000; e.g. 5,000,000 at a base
     * price of 2 gives 2,500,000. A zero amount or zero base price gives false.
     */
    public static boolean isAmountOverflow(BigDecimal amount, OrderDetailVO detail) {
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal temp0 = detail.getUnitParentPrice();
            if (temp0.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal temp1 = amount.divide(detail.getUnitParentPrice(), 4, RoundingMode.HALF_UP);
                BigDecimal overflow = BigDecimal.valueOf(1000000L);
                if (temp1.compareTo(overflow) >= 0) return true;
            }
        }
        return false;
    }


    /**
     * For refunds whose current order has a client, the batch must be marked sold. A set batch id
     * is returned unless such a refund finds it unsold or missing from the list, which gives null.
     */
    public static Long resolveSoldBatchId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        OrderVO print = PrintDataManager.getInstance().getOrder();
        boolean b0 = ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType));
        boolean b1 = (b0 && print != null && print.getClientId() > 0L);
        if (ParseUtils.unboxLong(productBatchId) != 0L) {
            if (b1) {
                boolean b2 = false;
                Iterator<InventoryBatchVO> it = list.iterator();
                while (it.hasNext()) {
                    InventoryBatchVO inv = it.next();
                    if (ParseUtils.unboxLong(inv.getId()) == ParseUtils.unboxLong(productBatchId) && inv.isSold())
                        b2 = true;
                }
                if (!b2) return null;
            }
            return productBatchId;
        }
        // Without a set id, the first batch matching the production date is returned, and it must
        // be sold when required; null when there is none.
        if (detailProdDate != null && !CollectionUtils.isListNullOrEmpty(list)) {
            Iterator<InventoryBatchVO> it2 = list.iterator();
            while (it2.hasNext()) {
                InventoryBatchVO inv = it2.next();
                if (inv.getNumber() != null && inv.getNumber().equals(detailProdDate) && (!b1 || inv.isSold())) {
                    return inv.getId();
                }
            }
        }
        return null;
    }


    /**
     * Fills the dimension record's stock and usable-stock text from per-unit quantities. It builds
     * plain text, e.g. 5 m and 2 rolls as "5m2roll", plus parallel arrays of thousands-formatted
     * numbers and unit names. An empty list shows "0" with empty arrays.
     */
    public static void buildDisplayQty(Context context, ProdDimAttrQueryVO dimAttrQueryVO, List<InventorySimpleVO> qtyList, List<InventorySimpleVO> usableQtyList) {
        List<String> qtyArr = new ArrayList<>();
        List<String> usableQtyArr = new ArrayList<>();
        List<String> qtyUnitArr = new ArrayList<>();
        List<String> usableQtyUnitArr = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("############0.######");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ThousandsContent thousandsContent = new ThousandsContent();
        ThousandsContent thousandsUsableContent = new ThousandsContent();
        String displayQty = "";
        String displayUsablQty = "";

        if (CollectionUtils.isListNullOrEmpty(qtyList)) {
            displayQty = "0";
        } else {
            for (int i = 0; i < qtyList.size(); i++) {
                qtyArr.add(ThousandsFormatUtils.formatThousands(context, decimalFormat.format(qtyList.get(i).getQty()), -1));
                qtyUnitArr.add(TextUtils.isEmpty(qtyList.get(i).getUnitName()) ? "" : qtyList.get(i).getUnitName());
                // The plain text keeps up to 6 decimals HALF_UP without thousands grouping; only
                // the arrays are grouped.
                displayQty += decimalFormat.format(qtyList.get(i).getQty()) + (TextUtils.isEmpty(qtyList.get(i).getUnitName()) ? "" : qtyList.get(i).getUnitName());
            }
        }
        if (CollectionUtils.isListNullOrEmpty(usableQtyList)) {
            displayUsablQty = "0";
        } else {
            for (int i = 0; i < usableQtyList.size(); i++) {
                usableQtyArr.add(ThousandsFormatUtils.formatThousands(context, decimalFormat.format(usableQtyList.get(i).getQty()), -1));
                usableQtyUnitArr.add(TextUtils.isEmpty(usableQtyList.get(i).getUnitName()) ? "" : usableQtyList.get(i).getUnitName());
                displayUsablQty += decimalFormat.format(usableQtyList.get(i).getQty()) + (TextUtils.isEmpty(usableQtyList.get(i).getUnitName()) ? "" : usableQtyList.get(i).getUnitName());
            }
        }

        dimAttrQueryVO.setDisplayQty(displayQty);
        dimAttrQueryVO.setDisplayDestQty(displayUsablQty);
        thousandsContent.setContent(displayQty);
        thousandsContent.setCountArr(qtyArr);
        thousandsContent.setUnitArr(qtyUnitArr);
        thousandsUsableContent.setContent(displayUsablQty);
        thousandsUsableContent.setCountArr(usableQtyArr);
        thousandsUsableContent.setUnitArr(usableQtyUnitArr);
        dimAttrQueryVO.setThousandsContent(thousandsContent);
        dimAttrQueryVO.setDestThousandsContent(thousandsUsableContent);
    }


    /**
     * True when a nonzero amount divided by the base price rounds to 0 at 4 digits, e.g. 0.00004 ÷
     * 1. A zero amount or zero base price gives false.
     */
    public static boolean isZeroAmount(BigDecimal amount, OrderDetailVO detail) {
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal temp0 = detail.getUnitParentPrice();
            if (temp0.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal temp1 = amount.divide(detail.getUnitParentPrice(), 4, RoundingMode.HALF_UP);
                if (temp1.compareTo(BigDecimal.ZERO) == 0) return true;
            }
        }
        return false;
    }


    /**
     * Builds text such as "1box=12pcs" from the line's unit name, its rate formatted by f1 and the
     * given base unit name. A null line gives "".
     */
    public static String buildUnitRateText(OrderDetailVO detailVO, String unitParent, DecimalFormat f1) {
        StringBuilder builder = new StringBuilder();
        if (detailVO == null) {
            return builder.toString();
        }
        String unitName = detailVO.getProdDimUnitVO() != null ?
                detailVO.getProdDimUnitVO().getUnitName() : "";
        String unitRate =
                f1.format(detailVO.getUnitRate());
        return builder.append("1")
                .append(unitName)
                .append("=")
                .append(unitRate)
                .append(unitParent).toString();
    }


    /**
     * Adds qty to one total of every row with this unit id: type 1 display, 2 delivered, 3
     * expected outbound, 4 inventory change, 5 purchase-apply delivered, 6 purchase-apply
     * received. Any other type adds nothing.
     */
    public static void addQtyByType(long unitId, List<OrderParallelUnitTotalQtyVO> mTotalQtyVOS, int type, BigDecimal qty) {
        if (SerializeUtils.isEmpty(mTotalQtyVOS)) {
            return;
        }
        for (int i = 0; i < mTotalQtyVOS.size(); i++) {
            if (unitId == mTotalQtyVOS.get(i).getUnitId()) {
                if (type == 1) {
                    mTotalQtyVOS.get(i).setDisplayQty(mTotalQtyVOS.get(i).getDisplayQty().add(qty));
                } else if (type == 2) {
                    mTotalQtyVOS.get(i).setDisplayDeldQty(mTotalQtyVOS.get(i).getDisplayDeldQty().add(qty));
                } else if (type == 3) {
                    mTotalQtyVOS.get(i).setExpectedOutboundQty(mTotalQtyVOS.get(i).getExpectedOutboundQty().add(qty));
                } else if (type == 4) {
                    mTotalQtyVOS.get(i).setInventoryChangeQty(mTotalQtyVOS.get(i).getInventoryChangeQty().add(qty));
                } else if (type == 5) {
                    mTotalQtyVOS.get(i).setDisplayPurchaseApplyDeldQty(mTotalQtyVOS.get(i).getDisplayPurchaseApplyDeldQty().add(qty));
                } else if (type == 6) {
                    mTotalQtyVOS.get(i).setDisplayPurchaseApplyReceiveQty(mTotalQtyVOS.get(i).getDisplayPurchaseApplyReceiveQty().add(qty));
                }
            }
        }
    }


    /**
     * Empties the production-date map and blanks the cached page tag, so the next cacheProdDateMap
     * call runs even from the same activity.
     */
    public static void clearProdDatePageCache() {
        PrintDataManager.getInstance().setExtraMap(new HashMap<>());
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        PrefUtils.putString(activity, "", "cacheProdDatePage");
    }


    /**
     * sales and salesRefund are client-side; every other type is vendor-side.
     */
    public static String getPartnerType(String orderType) {
        boolean isSale = ("sales".equals(orderType) || "salesRefund".equals(orderType));
        return isSale ? "client" : "vendor";
    }


    /**
     * Default production date chosen from the paged batch list.
     */
    public static void fillProduceDateDefault(OrderVO orderVO, OrderDetailVO detailVO, String orderType, InventoryBatchListVO vo) {
        fillProduceDate(orderVO, detailVO, orderType, vo, false);
    }


    /**
     * Blanks all four draft keys written by saveOrderDraft, so restoreModelFromSave then reads an
     * empty id.
     */
    public static void clearSavedOrderState(Activity activity) {
        PrefUtils.putString(activity, "", "save-orderType");
        PrefUtils.putString(activity, "", "save-id");
        PrefUtils.putString(activity, "", "save-OrderVO");
        PrefUtils.putString(activity, "", "save-OrderProductFlags");
    }


    /**
     * Returns the first unit record with this id, or a new empty record when none matches or the
     * list is empty, so callers never get null.
     */
    public static ProdUnitExtVO findUnitExt(long unitId, List<ProdUnitExtVO> unitExtVOList) {
        if (SerializeUtils.isEmpty(unitExtVOList)) {
            return new ProdUnitExtVO();
        }
        for (int i = 0; i < unitExtVOList.size(); i++) {
            if (unitExtVOList.get(i).getUnitId() == unitId) {
                return unitExtVOList.get(i);
            }
        }
        return new ProdUnitExtVO();
    }


    /**
     * Sets a default production date when the line has neither an id nor a date. A line that
     * already has one only gets its date normalized through DateUtils2.dateFormat, and keeps the
     * text as it is when parsing fails.
     */
    public static void fillProduceDate(OrderVO orderVO, OrderDetailVO detailVO, String orderType, InventoryBatchListVO vo, boolean isUsableInventory) {
        List<InventoryBatchVO> pageList = new ArrayList<>();
        if (vo != null && !CollectionUtils.isListNullOrEmpty(vo.getInvBatchList())) {
            pageList = vo.getInvBatchList();
        }
        if (ParseUtils.unboxLong(detailVO.getProduceDateId()) == 0L &&
                TextUtils.isEmpty(detailVO.getProduceDate())) {
            Long proDateId = null;
            String proDate = "";

            // Purchase, processIn, and refunds whose order has no client get no default: a null id
            // and an empty date.
            boolean isSaleRefundNoClient = orderType.contains("Refund") && orderVO != null && orderVO.getClientId() == 0;
            if (!"purchase".equals(orderType) && !"processIn".equals(orderType) && !isSaleRefundNoClient) {
                // With isUsableInventory, the first batch without a number in the full list is
                // used; otherwise the first batch of the page.
                if (isUsableInventory) {
                    if (vo != null && !CollectionUtils.isListNullOrEmpty(vo.getAllInvBatchList())) {
                        // take the first batch that has no number
                        Iterator<InventoryBatchVO> it = vo.getAllInvBatchList().iterator();
                        while (it.hasNext()) {
                            InventoryBatchVO iv = it.next();
                            if (TextUtils.isEmpty(iv.getNumber())) {
                                proDateId = iv.getId();
                                proDate = iv.getNumber();
                                break;
                            }
                        }
                    }
                } else {
                    if (pageList != null && pageList.size() > 0) {
                        InventoryBatchVO item = pageList.get(0);
                        if (item != null) {
                            proDateId = item.getId();
                            proDate = item.getNumber();
                        }
                    }
                }

            }
            detailVO.setProduceDateId(proDateId);
            detailVO.setProduceDate(proDate);
        } else {
            String temp = detailVO.getProduceDate();
            if (!TextUtils.isEmpty(temp)) {
                try {
                    temp = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(temp));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            detailVO.setProduceDate(temp);
        }
    }


    /**
     * Blanks the cached order file and timestamp of this key for the current user, only while the
     * cache is on. An empty key does nothing.
     */
    public static void clearCacheByKey(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (isExceptionSignOutEnabled()) {
            Activity ctx = AppContextHolder.getInstance().getCurrentActivity();
            String userId = PrefUtils.getStoredString(ctx, "userId");
            String prefixKey = userId + "@" + "cache" + "_" + key;
            String aKey = prefixKey + "_time";
            PrefUtils.writeCacheFile(userId, key, "");
            PrefUtils.putString(ctx, "", aKey);
        }
    }

    private static final String EMPTY_STR = "";


    /**
     * Returns the alias of the first unit with this id, or "" when none matches or the list is
     * empty.
     */
    public static String findUnitAliasName(long unitId, List<ProdUnitExtVO> list, boolean ifFindMainUnit) {
        String str;
        if (SerializeUtils.isEmpty(list)) {
            return EMPTY_STR;
        }
        int size = list.size();
        str = EMPTY_STR;
        if (ifFindMainUnit) {
            for (int i = 0; i < size; i++) {
                if (list.get(i).getUnitId() == unitId) {
                    str = list.get(i).getAliasName();
                    break;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (list.get(i).getUnitId() == unitId) {
                    str = list.get(i).getAliasName();
                    break;
                }
            }
        }
        return str;
    }


    /**
     * Fills a line from a scanned serial number when serial management is on. Spec, color,
     * warehouse, SKU and production date are copied per feature, then the serial is appended as a
     * checked entry. Returns false when serials are off or the line or scan is null.
     */
    public static boolean applyScanCodeSn(String str, ScanCodeSnVO scanCodeSnVO, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, OrderVO orderVO, boolean z, YCDecimalFormat d) {
        if (orderProductFlags == null || !orderProductFlags.isSnManagerFlag() || orderDetailVO == null || scanCodeSnVO == null) {
            return false;
        }
        if (orderProductFlags.isSpecFlag()) {
            orderDetailVO.setSpecId(scanCodeSnVO.getProdSpecId());
        }
        if (orderProductFlags.isColorFlag()) {
            orderDetailVO.setColorId(scanCodeSnVO.getProdColorId());
        }
        if (orderProductFlags.isWareHouseFlag()) {
            orderDetailVO.setProdWHId(scanCodeSnVO.getWhId());
            orderDetailVO.setProdWHDescr(scanCodeSnVO.getWhName());
            orderDetailVO.setProdWHAvailable(true);
            // The order's source warehouse becomes the scan's when z is set, or when a transfer
            // order has none yet.
            if (("transfer".equals(str) && orderVO != null && ParseUtils.unboxLong(Long.valueOf(orderVO.getSrcWHId())) == 0) || z) {
                orderVO.setSrcWHId(scanCodeSnVO.getWhId());
                orderVO.setSrcWHDescr(scanCodeSnVO.getWhName());
            }
        }
        if (ParseUtils.unboxBoolean(orderProductFlags.isProSkuFlag())) {
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdSku(scanCodeSnVO.getSku());
        }
        if (orderProductFlags.isShelfLifeFlag()) {
            orderDetailVO.setProduceDateId(scanCodeSnVO.getProduceDateId());
            orderDetailVO.setProduceDate(scanCodeSnVO.getProduceDate());
        }
        // A null or empty serial list is replaced with a new list before adding.
        if (CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
            orderDetailVO.setSnList(new ArrayList<>());
        }
        if (scanCodeSnVO.getInventorySnVO() != null) {
            OrderDetailSnVO snVO = new OrderDetailSnVO();
            snVO.setSnId(scanCodeSnVO.getInventorySnVO().getId());
            snVO.setSnNumber(scanCodeSnVO.getInventorySnVO().getNumber());
            // Stock, available and in-transit quantities are each formatted through d before being
            // stored on the entry.
            snVO.setStockQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getQty())));
            snVO.setAvailableQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getAvailableQty())));
            snVO.setTransportationQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getTransportationQty())));
            snVO.setChecked(true);
            orderDetailVO.getSnList().add(snVO);
        }
        return true;
    }


    /**
     * Clears the cached order of six order types: sales, purchase, their refunds, transfer and
     * process.
     */
    public static void registerOrderTypes() {
        clearCacheByKey("sales");
        clearCacheByKey("purchase");
        clearCacheByKey("salesRefund");
        clearCacheByKey("purchaseRefund");
        clearCacheByKey("transfer");
        clearCacheByKey("process");
    }


    /**
     * Returns the unit with this id, or a new empty unit when it is missing.
     */
    public static ProdUnitVO findProdUnit(List<ProdUnitVO> prodUnitList, long unitId) {
        ProdUnitVO prodUnitVO = new ProdUnitVO();
        if (prodUnitList != null && prodUnitList.size() > 0) {
            for (ProdUnitVO p : prodUnitList) {
                if (p.getId() == unitId) {
                    return p;
                }
            }
        }
        return prodUnitVO;
    }


    /**
     * Sets the line's batch to the first batch whose number is exactly ""; a line with no such
     * batch is left unchanged.
     */
    public static void applyInventoryBatch(OrderDetailVO detail, List<InventoryBatchVO> invBatchList) {
        if (detail == null || invBatchList == null || CollectionUtils.isListNullOrEmpty(invBatchList)) {
            return;
        }
        for (InventoryBatchVO invBatchBean : invBatchList) {
            if (invBatchBean.getNumber().equals(EMPTY_STR)) {
                detail.setInvBatchId(invBatchBean.getId());
                detail.setInvBatchDescr(invBatchBean.getNumber());
                return;
            }
        }
    }


    /**
     * Runs applyDeliveryQty with the working quantity only for lines without yards, serial numbers
     * or boxes.
     */
    public static void syncLocalUseQty(String str, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        if (!orderProductFlags.isYards() && !orderProductFlags.isSnManagerFlag() && !orderProductFlags.isBoxFlag()) {
            applyDeliveryQty(orderVO, str, orderProductFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
        }
    }


    /**
     * Names each dimension unit for a picker. For multi-unit products when the sales min-unit
     * ratio is not shown, units carry their rate and main container, e.g. "box(12pcs)". Otherwise
     * names are bare.
     */
    public static List<String> buildDimensionUnitNames(OrderProductFlags orderProductFlags, OrderDetailVO orderDetailVO, ProdAttrVO prodAttrVO, DecimalFormat decimalFormat) {
        String name;
        ArrayList arrayList = new ArrayList();
        List<ProdDimensionUnitVO> dimensionList = prodAttrVO.getProdDimensionUnitVOList();
        String mainContainer = prodAttrVO.getMainContainer();
        if (!CollectionUtils.isListNullOrEmpty(dimensionList)) {
            for (ProdDimensionUnitVO prodDimensionUnitVO : dimensionList) {
                double rate = prodDimensionUnitVO.getRate();
                String str = null;
                if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && !isShowMinUnitRadio(orderProductFlags, "sales")) {
                    // Without a main container, the first unit's name stands in; with one, the
                    // main unit itself stays bare.
                    if (TextUtils.isEmpty(mainContainer)) {
                        name = prodDimensionUnitVO.getName() + "(" + decimalFormat.format(rate) + ((ProdDimensionUnitVO) dimensionList.get(0)).getName() + ")";
                    } else if (prodAttrVO.getMainContainer().equals(prodDimensionUnitVO.getName())) {
                        name = prodDimensionUnitVO.getName();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(prodDimensionUnitVO.getName());
                        sb.append("(");
                        sb.append(decimalFormat.format(rate));
                        sb.append(mainContainer);
                        sb.append(")");
                        name = sb.toString();
                    }
                    str = name;
                } else {
                    str = prodDimensionUnitVO.getName();
                }
                arrayList.add(str);
            }
        }
        return arrayList;
    }


    /**
     * Writes the line's rate into the list entry for the line's unit.
     */
    public static void applyUnitRates(OrderDetailVO orderDetailVO, List<ProdDimensionUnitVO> list) {
        if (orderDetailVO == null || !CollectionUtils.isNotEmpty(list)) {
            return;
        }
        for (ProdDimensionUnitVO prodDimensionUnitVO : list) {
            if (orderDetailVO.getUnitId() == prodDimensionUnitVO.getUnitId()) {
                prodDimensionUnitVO.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
        }
    }


    /**
     * Always drops the production date id. The date text is blanked only for sales, salesRefund,
     * purchaseRefund, processOut and transfer.
     */
    public static void clearProduceDate(String str, OrderDetailVO orderDetailVO) {
        orderDetailVO.setProduceDateId(null);
        if ("sales".equals(str) || "salesRefund".equals(str) || "purchaseRefund".equals(str) || "processOut".equals(str) || "transfer".equals(str)) {
            orderDetailVO.setProduceDate(EMPTY_STR);
        }
    }


    /**
     * Returns the global owner's warehouse with the line's id, or null.
     */
    public static WarehouseListVO findWarehouseOfDetail(OrderDetailVO orderDetailVO) {
        List<WarehouseListVO> warehouseList = OwnerVO.getOwnerVO().getWarehouseList();
        for (WarehouseListVO warehouseListVO : warehouseList) {
            if (warehouseListVO.getId().longValue() == orderDetailVO.getProdWHId()) {
                return warehouseListVO;
            }
        }
        return null;
    }


    /**
     * Builds the yards summary. For yards without yards mode, outside delivery and receive, it
     * also rebuilds the yards from typed totals when the line has none but has an expected
     * quantity and balance. The label balance is required too when label quantities apply, which
     * is outside transfer and processOut.
     */
    public static String prepareYardsDisplay(String str, OrderDetailVO orderDetailVO, OrderProductFlags flags, YCDecimalFormat fmt) {
        String yardsStr = buildYardsSummary(str, orderDetailVO, flags, fmt);
        boolean isDelivery = "delivery".equals(str) || "receive".equals(str);
        if (flags.isYards() && !flags.isYardsMode() && !isDelivery) {
            boolean z = flags.isLabelQtyFlag() && !"transfer".equals(str) && !"processOut".equals(str);
            boolean hasSetYardInfo = orderDetailVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != 0;
            boolean hasInputBalance = orderDetailVO.getInputBalanceQty().compareTo(BigDecimal.ZERO) != 0;
            boolean hasInputLabelBalance = orderDetailVO.getInputLabelBalanceQty().compareTo(BigDecimal.ZERO) != 0;
            // The two int sets chosen by z go to YardQuantityUtils together with the line.
            if (CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards()) &&
                    hasSetYardInfo && ((z && hasInputBalance && hasInputLabelBalance) || (!z && hasInputBalance))) {
                int[] type = z
                        ? new int[]{6, 3, 4, 1}
                        : new int[]{3, 1};
                com.dorbelia.mobile.yard.quantity.YardQuantityUtils.applyInputYardsSet(z, str, orderDetailVO, type);
            }
        }
        return yardsStr;
    }


    /**
     * With logistics, clears the to-deliver-now fields; otherwise clears the delivered quantity
     * and cartons. Each-carton-now is cleared in both cases.
     */
    public static void clearDisplayDeliveryQty(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isLogisticsFlag()) {
            orderDetailVO.setDisplayDelyQtyNow(null);
            orderDetailVO.setDisplayDelyCartonsNow(null);
            orderDetailVO.setDisplayDelyEachCartonsNow(null);
        } else {
            orderDetailVO.setDisplayDeldQty(null);
            orderDetailVO.setDisplayDeldCartons(null);
            orderDetailVO.setDisplayDelyEachCartonsNow(null);
        }
    }


    /**
     * Looks only in the warehouse list of the owner on the flags; returns null without that owner
     * or when there is no match.
     */
    public static WarehouseListVO findWarehouseById(long warehouseId, OrderProductFlags flags) {
        if (flags == null || flags.getOwnerVO() == null) {
            return null;
        }
        for (WarehouseListVO warehouseListVO : flags.getOwnerVO().getWarehouseList()) {
            if (warehouseListVO.getId().longValue() == warehouseId) {
                return warehouseListVO;
            }
        }
        return null;
    }


    /**
     * Fills a line from a scanned product tag. Spec, color, warehouse, unit rate and SKU are
     * copied per feature. For yards with a nonzero expected quantity, it then builds a single yard
     * from the tag. Returns true for any non-null inputs.
     */
    public static boolean applyProdTag(String str, ProdTagVO prodTagVO, OrderDetailVO orderDetailVO,
                                       OrderProductFlags orderProductFlags, YCDecimalFormat d) {
        if (orderProductFlags == null || orderDetailVO == null || prodTagVO == null) {
            return false;
        }
        if (orderProductFlags.isSpecFlag()) {
            orderDetailVO.setSpecId(prodTagVO.getProdSpecId());
        }
        if (orderProductFlags.isColorFlag()) {
            orderDetailVO.setColorId(prodTagVO.getProdColorId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(prodTagVO.getProdColorId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(prodTagVO.getProdColorName());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(prodTagVO.getColorNumber());
        }
        if (orderProductFlags.isWareHouseFlag()) {
            orderDetailVO.setProdWHId(prodTagVO.getWhId());
            orderDetailVO.setProdWHDescr(prodTagVO.getWhName());
            orderDetailVO.setProdWHAvailable(true);
        }
        if (orderProductFlags.isUnitFlag()) {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(prodTagVO.getUnitRate()));
        }
        if (ParseUtils.unboxBoolean(orderProductFlags.isProSkuFlag())) {
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdSku(prodTagVO.getSku());
        }
        boolean isPurchase = "purchase".equals(str);
        boolean isSalesRefund = "salesRefund".equals(str);
        boolean isProcessIn = "processIn".equals(str);
        // The tag's inventory detail id is kept only in yards mode for types other than purchase,
        // salesRefund and processIn. Elsewhere it is set to 0 on the tag itself, which makes z9
        // true below.
        if (!(orderProductFlags.isYards() && orderProductFlags.isYardsMode() && !isPurchase && !isSalesRefund && !isProcessIn)) {
            prodTagVO.setInvDetailId(0L);
        }
        // z9 means the yard is treated as typed input: there is no inventory detail, or the tag's
        // calculation unit is not one of the expected-quantity parallel units.
        boolean z8 = orderProductFlags.isParallUnitFlag() && !isParallelUnitMatch(prodTagVO.getCalculationUnitId(), orderProductFlags);
        // 无库存明细或并行单位不匹配时按输入处理
        boolean z9 = prodTagVO.getInvDetailId() <= 0 || z8;
        List<ProdTagParallelUnitQtyVO> parallelUnitList = buildParallelUnitQtyList(orderDetailVO, prodTagVO, orderProductFlags, z9);
        ProdTagParallelUnitQtyVO valuationQtyVO = findOrCreateParallelUnitQty(orderDetailVO.getValuationUnitId(), parallelUnitList);
        // With parallel units, the quantities come from the valuation unit's row, zero when the
        // tag has none; otherwise they come from the tag.
        double parallelExpected = orderProductFlags.isParallUnitFlag() ? (valuationQtyVO == null ? 0.0 : valuationQtyVO.getParallelExpectedOutboundQty().doubleValue()) : prodTagVO.getExpectedOutboundQty();
        BigDecimal tmpOriginExpected = orderProductFlags.isParallUnitFlag() ? (valuationQtyVO == null ? BigDecimal.ZERO : valuationQtyVO.getOriginExpectedOutboundQty()) : prodTagVO.getOriginExpectedOutboundQty();
        if (orderProductFlags.isYards() && parallelExpected != 0.0) {
            double balanceQty = 0.0;
            String myBalanceSign = "plusOrMinus";
            // The balance comes from the tag's balance, or from its outbound balance when that is
            // 0. An empty sign is read as "plusOrMinus". transfer and processOut drop the balance
            // to 0.
            if (prodTagVO.getBalanceQty() != 0.0) {
                balanceQty = prodTagVO.getBalanceQty();
                myBalanceSign = prodTagVO.getBalanceSign();
            } else if (prodTagVO.getOutboundBalanceQty() != 0.0) {
                balanceQty = prodTagVO.getOutboundBalanceQty();
                myBalanceSign = prodTagVO.getOutboundBalanceSign();
            }
            if (TextUtils.isEmpty(myBalanceSign)) {
                myBalanceSign = "plusOrMinus";
            }
            // Typed input quantities are rounded through d before the absolute values are taken.
            // The tag's expected outbound is then overwritten with the absolute value.
            if (z9) {
                parallelExpected = new BigDecimal(d.format(new BigDecimal(parallelExpected))).doubleValue();
                tmpOriginExpected = new BigDecimal(d.format(tmpOriginExpected));
            }
            parallelExpected = Math.abs(parallelExpected);
            tmpOriginExpected = tmpOriginExpected.abs();
            prodTagVO.setExpectedOutboundQty(parallelExpected);
            if ("processOut".equals(str) || "transfer".equals(str)) {
                balanceQty = 0.0;
            }
            // In yards mode, the batch is set from the tag for an inventory yard or for outbound
            // types, and the batch number is always copied.
            if (orderProductFlags.isYardsMode()) {
                if (!z9 || "sales".equals(str) || "purchaseRefund".equals(str) || "transfer".equals(str) || "processOut".equals(str)) {
                    orderDetailVO.setInvBatchId(prodTagVO.getBatchId());
                }
                orderDetailVO.setInvBatchDescr(prodTagVO.getBatchNumber());
            }
            // Any earlier yards are replaced by a new list holding just this one yard.
            List<OrderDetailYardsVO> orderDetailYardsList = new ArrayList<OrderDetailYardsVO>();
            orderDetailVO.setDetailYards(orderDetailYardsList);
            orderDetailVO.setHasSetYardInfo(true);
            OrderDetailYardsVO orderDetailYardsVO = new OrderDetailYardsVO();
            if (!z9) {
                orderDetailYardsVO.setInvDetailId(prodTagVO.getInvDetailId());
                orderDetailYardsVO.setSelected(true);
                orderDetailYardsVO.setInput(false);
            } else {
                orderDetailYardsVO.setInput(true);
            }
            // Cut tags keep the original length as yards quantity and the remaining length as cut
            // quantity. Uncut or typed yards use the expected quantity with cut 0. Outside yards
            // mode, only sales, transfer and processOut read the cut state.
            if (orderProductFlags.isYardsMode()) {
                if (!z9) {
                    orderDetailYardsVO.setCut(prodTagVO.isCut());
                    if (orderDetailYardsVO.getCut()) {
                        orderDetailYardsVO.setYardsQty(tmpOriginExpected);
                        orderDetailYardsVO.setCutDetailQty(BigDecimal.valueOf(parallelExpected));
                    } else {
                        orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                        orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                    }
                } else {
                    orderDetailYardsVO.setCut(false);
                    orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                }
            } else if ("sales".equals(str) || "transfer".equals(str) || "processOut".equals(str)) {
                orderDetailYardsVO.setCut(prodTagVO.isCut());
                if (orderDetailYardsVO.getCut()) {
                    orderDetailYardsVO.setYardsQty(tmpOriginExpected);
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.valueOf(parallelExpected));
                } else {
                    orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                }
            } else {
                orderDetailYardsVO.setCut(false);
                orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
            }
            // Each available expected-quantity parallel unit gets the yard's values for the
            // valuation unit. Other units get the tag's row for that unit as absolute values,
            // rounded through d for typed yards.
            if (orderProductFlags.isParallUnitFlag()) {
                List<OrderParallelUnitYardsVO> parallelUnitYardsList = new ArrayList<>();
                for (ProdUnitExtVO filterExtOfSameUnit : orderProductFlags.getParallUnitList()) {
                    if ("expectedQty".equals(filterExtOfSameUnit.getBindQty()) && filterExtOfSameUnit.isAvailable()) {
                        OrderParallelUnitYardsVO orderParallelUnitYardsVO = new OrderParallelUnitYardsVO();
                        orderParallelUnitYardsVO.setUnitId(filterExtOfSameUnit.getUnitId());
                        if (orderDetailVO.getValuationUnitId() == ParseUtils.unboxLong(filterExtOfSameUnit.getUnitId())) {
                            orderParallelUnitYardsVO.setYardsQty(orderDetailYardsVO.getYardsQty());
                            orderParallelUnitYardsVO.setCutDetailQty(orderDetailYardsVO.getCutDetailQty());
                        } else {
                            ProdTagParallelUnitQtyVO prodTagParallelUnitQtyVO = findOrCreateParallelUnitQty(filterExtOfSameUnit.getUnitId(), parallelUnitList);
                            if (orderDetailYardsVO.getCut()) {
                                orderParallelUnitYardsVO.setYardsQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getOriginExpectedOutboundQty().doubleValue())));
                                orderParallelUnitYardsVO.setCutDetailQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getParallelExpectedOutboundQty().doubleValue())));
                            } else {
                                orderParallelUnitYardsVO.setYardsQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getParallelExpectedOutboundQty().doubleValue())));
                                orderParallelUnitYardsVO.setCutDetailQty(BigDecimal.ZERO);
                            }
                            if (orderDetailYardsVO.getInput()) {
                                orderParallelUnitYardsVO.setYardsQty(new BigDecimal(d.format(orderParallelUnitYardsVO.getYardsQty())));
                                orderParallelUnitYardsVO.setCutDetailQty(new BigDecimal(d.format(orderParallelUnitYardsVO.getCutDetailQty())));
                            }
                        }
                        parallelUnitYardsList.add(orderParallelUnitYardsVO);
                    }
                }
                orderDetailYardsVO.setParallelUnitList(parallelUnitYardsList);
            }
            orderDetailYardsVO.setBalanceQty(BigDecimal.valueOf(balanceQty));
            orderDetailYardsVO.setLabelBalanceQty(BigDecimal.valueOf(0.0d));
            if (!z9) {
                orderDetailYardsVO.setSelected(true);
            }
            orderDetailYardsList.add(orderDetailYardsVO);
            // YardQuantityUtils applies the balance to the single yard. Its results then become
            // the line's expected, balance, quantity and label fields.
            com.dorbelia.mobile.yard.quantity.YardQuantityUtils.applyInputYardsCore(1, orderProductFlags.isLabelQtyFlag(), BigDecimal.valueOf(balanceQty), myBalanceSign, BigDecimal.valueOf(0.0d), "plusOrMinus", orderDetailYardsVO, d, null);
            orderDetailVO.setExpectedOutboundQty(orderDetailYardsVO.getCut().booleanValue() ? orderDetailYardsVO.getCutDetailQty() : orderDetailYardsVO.getYardsQty());
            orderDetailVO.setBalanceQty(orderDetailYardsVO.getBalanceQty());
            orderDetailVO.setQty(orderDetailYardsVO.getQty());
            orderDetailVO.setDisplayQty(orderDetailYardsVO.getQty());
            orderDetailVO.setLocalUseQty(orderDetailYardsVO.getQty());
            orderDetailVO.setLabelBalanceQty(orderDetailYardsVO.getLabelBalanceQty());
            orderDetailVO.setLabelQty(orderDetailYardsVO.getLabelQty());
            // The line gets one piece, or none for a cut yard; transfers always get one.
            if ("transfer".equals(str)) {
                orderDetailVO.setPieceQty(BigDecimal.ONE);
            } else {
                if (!orderDetailYardsVO.getCut()) {
                    orderDetailVO.setPieceQty(BigDecimal.ONE);
                } else {
                    orderDetailVO.setPieceQty(BigDecimal.ZERO);
                }
            }
            orderDetailVO.setInputBalanceQty(BigDecimal.valueOf(balanceQty));
            orderDetailVO.setInputBalanceSign(myBalanceSign);
            if (orderProductFlags.isLabelQtyFlag()) {
                orderDetailVO.setInputLabelBalanceQty(BigDecimal.valueOf(0.0d));
                orderDetailVO.setInputLabelBalanceSign("plusOrMinus");
            }
            if (orderProductFlags.isParallUnitFlag()) {
                com.dorbelia.mobile.yard.quantity.YardQuantityUtils.refreshExpectedQty(orderDetailVO, false);
            }
            com.dorbelia.mobile.yard.quantity.YardQuantityUtils.cacheDetailYards(orderDetailVO);
            // processIn sets the loss quantity equal to the working quantity.
            if ("processIn".equals(str)) {
                orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty());
            }
        }
        return true;
    }


    /**
     * Outside a WMS warehouse (id ≤ 0), the WMS plan fields are nulled; inside one they are kept.
     */
    public static void clearWmsPlan(OrderDetailVO bean) {
        if (bean.getProdWmsWHId() <= 0) {
            bean.setWmsPlanCartons(null);
            bean.setWmsPlanEachCarton(null);
            bean.setWmsPlanQty(null);
        }
    }


    /**
     * Box-count variant of buildWmsQty. In the WMS module, sales, purchase, delivery and receive
     * label caseQty as outbound or inbound when the WMS warehouse id is positive. The text is kept
     * only with boxes on; the type is set regardless.
     */
    public static WmsQtyVO buildWmsQty2(Context context, String controllerType, boolean isWmsModule, boolean isBoxFlag, long wmsWHId, long itemQty, long prodQty, String caseQty) {
        String wmsQtyStr = EMPTY_STR;
        int wmsQtyType = 0;
        if (isWmsModule) {
            if (controllerType.equals("sales")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + caseQty;
            } else if (controllerType.equals("purchase")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + caseQty;
            } else if (controllerType.equals("delivery")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + caseQty;
            } else if (controllerType.equals("receive")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + caseQty;
            }
        }

        WmsQtyVO wmsQty = new WmsQtyVO();
        wmsQty.setWmsQtyStr(isBoxFlag ? wmsQtyStr : EMPTY_STR);
        wmsQty.setWmsQtyType(wmsQtyType);
        return wmsQty;
    }


    /**
     * Parses an int, returning 0 for null, blank or non-numeric text; e.g. "2" gives 2 and "2.5"
     * gives 0.
     */
    public static int parseIntSafe(String str) {
        int ret = 0;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return ret;
    }


    public static String getEmptyUnitLabel(List<ProdUnitExtVO> unitExtList) {
        return "";
    }


    public static String getEmptyUnitTip(List<ProdUnitExtVO> unitExtList) {
        return "";
    }

    // Callers name these methods in other forms; each form leads to the method written above.
    public static void setColumnEditable(OrderProductAdapterVO.ColumnData column, boolean clickable) {
        setColumnClickable(column, clickable);
    }

    public static void syncTransferOrderWarehouse(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags) {
        fillDefaultSrcWarehouse(orderVO, detail, flags);
    }

    public static void syncPurchaseApplyWarehouse(OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        fillReceiveWarehouse(orderDetailVO, type, orderProductFlags, orderVO);
    }

    public static void syncOrderWarehouse(boolean isBillLaunch, boolean isAllocate, OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        fillWarehouseInfo(isBillLaunch, isAllocate, orderDetailVO, type, orderProductFlags, orderVO);
    }

    public static void setParallelUnitInventory(Context context, ProdDimAttrQueryVO dimAttrQueryVO, List<InventorySimpleVO> qtyList, List<InventorySimpleVO> usableQtyList) {
        buildDisplayQty(context, dimAttrQueryVO, qtyList, usableQtyList);
    }

    public static OwnerVO toOwnerVO(OwnerVO old) {
        return copyOwnerVO(old);
    }

    public static OwnerVO convertOwnerVO(OwnerVO old) {
        return copyOwnerVO(old);
    }

    public static void applyLocalUseQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        applyDeliveryQty(orderVO, orderType, flags, detailVo, qty);
    }

    public static void updateParallelUnitQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        applyDeliveryQty(orderVO, orderType, flags, detailVo, qty);
    }

    public static String formatDimensionUnits(OrderProductFlags flags, String fromType, List<ProdDimensionUnitVO> multiUnitVOList, DecimalFormat decimalFormat, boolean showOnlyName) {
        return getCommonUnitText(flags, fromType, multiUnitVOList, decimalFormat, showOnlyName);
    }

    public static void clearBillModel(Activity activity) {
        clearSavedOrderState(activity);
    }

    public static void restoreBillModel(Activity activity, BillDetailModel model) {
        restoreModelFromSave(activity, model);
    }

    public static void saveBillModel(Activity activity, BillDetailModel billDetailModel) {
        saveOrderDraft(activity, billDetailModel);
    }

    public static void clearOrderTypeCache(String key) {
        clearCacheByKey(key);
    }

    public static void clearOrderCache(String key) {
        clearCacheByKey(key);
    }

    public static List<WmsStockLeftGoodVO> getWmsStockLeftGoods(String directType, OrderVO orderVO) {
        return buildStockLeftGoods(directType, orderVO);
    }

    /**
     * Caches only unsaved new orders, through cacheOrder; an order with a nonzero id is skipped.
     */
    public static void saveOrder(final String orderType, final OrderVO orderDetailVo) {
        cacheOrder(orderType, orderDetailVo);
    }

    public static List<OrderParallelUnitTotalQtyVO> initTotalUnitQtyList(List<ProdUnitExtVO> prodUnitExtVO,boolean isConverUnit) {
        return buildParallelUnits(prodUnitExtVO, isConverUnit);
    }

    public static BigDecimal getUnitDisplayQty(boolean reduceFlag, OrderParallelUnitVO parallelUnitVO) {
        return getParallelQty(reduceFlag, parallelUnitVO);
    }

    public static void addTotalUnitQty(long unitId, List<OrderParallelUnitTotalQtyVO> mTotalQtyVOS, int type, BigDecimal qty) {
        addQtyByType(unitId, mTotalQtyVOS, type, qty);
    }

    public static String getSkuType(String orderType) {
        return getPartnerType(orderType);
    }

    /**
     * Purchase and processIn give null and no match gives 0L, as in resolveBatchId.
     */
    public static Long getProdBatchId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        return resolveBatchId(productBatchId, detailProdDate, list, orderType);
    }

    /** The WMS plan of the line follows its quantities in a WMS warehouse and is cleared outside one. */
    public static void syncProdWms(OrderDetailVO detail) {
        if (ParseUtils.unboxLong(detail.getProdWmsWHId()) <= 0) {
            clearWmsPlan(detail);
            return;
        }
        // The plan copies the line directly, with no rounding or sign check, unlike the automatic
        // plan in applyDeliveryQty.
        detail.setWmsPlanQty(detail.getLocalUseQty());
        detail.setWmsPlanCartons(detail.getCartons());
        detail.setWmsPlanEachCarton(detail.getEachCarton());
    }

    /** A transfer line ships from the bill's source WMS warehouse. */
    public static void syncTransferProdWms(OrderDetailVO detail, OrderVO order) {
        // The source WMS id is written onto the line first, so a transfer from a non-WMS source
        // clears the plan.
        detail.setProdWmsWHId(order.getSrcWmsWHId());
        syncProdWms(detail);
    }

    /** The line's inventory is what its warehouse holds. */
    public static void updateInventoryQty(String orderType, OrderDetailVO detail) {
        List<ProdDimWarehouseQtyVO> list = detail.getProdDimWarehouseQtyVOList();
        if (CollectionUtils.isListNullOrEmpty(list)) {
            return;
        }
        // Sums every entry for the line's warehouse, treating null quantities as 0; e.g. entries 5
        // and 3 for the same warehouse give 8. No entries at all leave the old inventory
        // untouched, while entries with no match give 0.
        BigDecimal qty = BigDecimal.ZERO;
        for (ProdDimWarehouseQtyVO vo : list) {
            if (ParseUtils.unboxLong(vo.getProdWHId()) == ParseUtils.unboxLong(detail.getProdWHId())) {
                qty = qty.add(BigDecimalUtils.orZero(vo.getQty()));
            }
        }
        detail.setInventoryQty(qty);
    }

    public static void updateMainUnitInventory(String orderType, OrderDetailVO detail, OrderProductFlags flags, boolean warehouseChanged, YCDecimalFormat format) {
        updateInventoryQty(orderType, detail);
    }

    /** With a production date chosen, the inventory is that batch's quantity. */
    public static void updateProduceDateInventory(String orderType, OrderDetailVO detail, OrderProductFlags flags, OrderVO order) {
        // Without batches the inventory is left as it is. The first batch whose id matches the
        // line's production date id wins, with a null quantity read as 0, and no match changes
        // nothing.
        List<InventoryBatchVO> batches = detail.getLocalAllInventoryBatchVOS();
        if (CollectionUtils.isListNullOrEmpty(batches)) {
            return;
        }
        for (InventoryBatchVO batch : batches) {
            if (ParseUtils.unboxLong(batch.getId()) == ParseUtils.unboxLong(detail.getProduceDateId())) {
                detail.setInventoryQty(BigDecimalUtils.orZero(batch.getQty()));
                return;
            }
        }
    }

    /**
     * Returns {cartons, each-carton, quantity} as computed by computeCartonQty.
     */
    public static BigDecimal[] calcDeliveryCartons(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags, String qtyType) {
        return computeCartonQty(orderVO, detail, flags, qtyType);
    }

    /** A quantity taken from the line can't exceed the line's own quantity. */
    public static boolean isOverLimit(OrderDetailVO detail, BigDecimal value) {
        // Magnitudes are compared, so -12 against a line of 10 is over the limit while 10 is not;
        // null is never over.
        return value != null && value.abs().compareTo(detail.getLocalUseQty().abs()) > 0;
    }

    /** The yards cached under the color@spec key become the detail's yards. */
    public static void fillDetailYards(OrderDetailVO detail, String specKey) {
        List<OrderDetailYardsVO> yards = PrintDataManager.getInstance().getYardsMap().get(specKey);
        // A key with no cached yards leaves the line's yards as they were.
        if (yards != null) {
            detail.setDetailYards(yards);
        }
    }

    public static Long getProduceDateId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        return resolveBatchId(productBatchId, detailProdDate, list, orderType);
    }

    public static ProdUnitExtVO findParallelUnit(long unitId, List<ProdUnitExtVO> unitExtVOList) {
        return findUnitExt(unitId, unitExtVOList);
    }

    public static String getExpireType(String startDate, String endDate, int expireDuration, int expireWarningValue) {
        return getShelfLifeStatus(startDate, endDate, expireDuration, expireWarningValue);
    }

    public static void fillDefaultBatch(OrderDetailVO detail, List<InventoryBatchVO> invBatchList) {
        applyInventoryBatch(detail, invBatchList);
    }

    public static void calculateByOriginalPrice(OrderDetailVO detailVO, BigDecimal price, boolean isTaxFlag, boolean isRateFlag) {
        convertUnitPrice(detailVO, price, isTaxFlag, isRateFlag);
    }

    public static void calculateUnitPrice(OrderDetailVO detailVO, boolean unitFlag, boolean proportionUnchanged, String orderType, YCDecimalFormat priceFormat) {
        updateOriginalPrice(detailVO, unitFlag, proportionUnchanged, orderType, priceFormat);
    }

    public static boolean isShowUnitRate(OrderProductFlags flags, String orderFromType) {
        return isShowMinUnitRadio(flags, orderFromType);
    }
}
