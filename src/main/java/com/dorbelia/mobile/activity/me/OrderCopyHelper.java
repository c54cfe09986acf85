/*
 * Turns a loaded sales order into the starting point for a new sale, changing the order in place.
 * prepareOrderCopy first calls applyOrderFlags, which lets OrderProductFlagsFiller fill a fresh
 * OrderProductFlags, overwrites many of its values from the order and the current owner, and
 * attaches the result to the order. The filled flags then drive the copy: their custom digits
 * build the quantity formatter, and their logistics flag decides how the delivery fields are
 * reset. Each detail, with its yard and decomposed rows, loses its ids and is marked editable
 * again, and zero-quantity in-details are dropped.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;

import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/** 再次销售辅助工具 */
public class OrderCopyHelper {
    /**
     * Order matters here: fillFlags runs first and the setters after it win, so any value set
     * below replaces what the filler chose. A null order returns before anything is filled or
     * attached.
     */
    protected static void applyOrderFlags(Activity act, OrderVO copy, OrderProductFlags productFlags, OwnerVO ownerVO) {
        OrderVO orderVO = copy;
        if (orderVO == null) {
            return;
        }
        OrderProductFlagsParam flagsParam = new OrderProductFlagsParam();
        flagsParam.setNewOrder(false);
        flagsParam.setOrderType("sales");
        flagsParam.setOwnerVO(ownerVO);
        flagsParam.setOwnerVOCfg(orderVO.getOwnerCfg());
        // A missing branch id is passed to the filler as 0.
        flagsParam.setBranchId(orderVO.getBranchId() == null ? 0L : orderVO.getBranchId());

        OrderProductFlagsFiller.fillFlags(act, productFlags, flagsParam);

        productFlags.setBoxFlag(orderVO.isBoxingFlag());
        productFlags.setMeasFlag(orderVO.isMeasFlag());
        productFlags.setPrintOfGoodsFlag(orderVO.isClientSkuFlag());
        productFlags.setOrderType("sales");
        productFlags.setOrderYardsBalanceFlag(orderVO.getPageDisplayFlagJson().getEmptyDiffFlag());
        productFlags.setOrderCostFlag(orderVO.getPageDisplayFlagJson().getAvgPriceFlag());
        productFlags.setOcrFlag(false);
        productFlags.setCloudFlag(false);
        productFlags.setOrderDate(orderVO.getOrderDate());
        // All three scan flags come from the global owner returned by OwnerVO.getOwnerVO(), not
        // from the ownerVO argument.
        productFlags.setScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
        productFlags.setInScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
        productFlags.setOutScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
        // With barcodes off, the scan types stay as the filler left them. With barcodes on,
        // serial-number-managed products keep the order's own scan types and all others are forced
        // to "barCode".
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag()) {
            if (productFlags.isSnManagerFlag()) {
                productFlags.setScanType(orderVO.getScanType());
                productFlags.setInScanType(orderVO.getInScanType());
                productFlags.setOutScanType(orderVO.getOutScanType());
            } else {
                productFlags.setScanType("barCode");
                productFlags.setInScanType("barCode");
                productFlags.setOutScanType("barCode");
            }
        }
        // 单据平行单位精度只读
        productFlags.setParallelUnitReadonlyFlag(orderVO.isParallelUnitReadonlyFlag());
        orderVO.setLocalOrderProductFlags(productFlags);
    }

    /**
     * Removes through the iterator, because removing from the list while a for-each walks it would
     * throw ConcurrentModificationException. compareTo is used instead of equals so that 0, 0.0
     * and 0.00 all count as zero.
     */
    private static void removeZeroQtyDetails(List<OrderDetailVO> details) {
        if (!SerializeUtils.isEmpty(details)) {
            for (Iterator<OrderDetailVO> itr = details.iterator(); itr.hasNext();) {
                OrderDetailVO now = itr.next();
                if (BigDecimal.ZERO.compareTo(now.getDisplayQty()) == 0) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Every yard row is marked selected and loses its id, so the copy keeps no id of the source
     * rows. Null and empty lists are left alone.
     */
    private static void resetYardsSelection(List<OrderDetailYardsVO> yards) {
        if (!CollectionUtils.isListNullOrEmpty(yards)) {
            for (OrderDetailYardsVO item : yards) {
                item.setSelected(true);
                item.setId(null);
            }
        }
    }

    public static void prepareOrderCopy(Activity activity, OrderVO copyFrom) {
        OrderProductFlags productFlags = new OrderProductFlags(); //产品设置
        applyOrderFlags(activity, copyFrom, productFlags, OwnerVO.getOwnerVO());

        final YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);

        // The copy starts with its received amount equal to what was paid on the source order.
        copyFrom.setReceivedAmt(copyFrom.getPaidAmt());

        if (!ParseUtils.isEmptyList(copyFrom.getDetails())) {
            for (OrderDetailVO dv : copyFrom.getDetails()) {
                dv.setHasSetYardInfo(Boolean.TRUE);
                if (productFlags.isLogisticsFlag()) {
                    // With logistics on, the per-carton delivery value is cleared when nothing is
                    // to be delivered now. Without logistics, each yard loses its logistics mark
                    // and the same check uses the delivered quantity instead.
                    if (BigDecimal.ZERO.compareTo(dv.getDisplayDelyQtyNow()) == 0) {
                        dv.setDisplayDelyEachCartonsNow(null);
                    }
                } else {
                    if (!ParseUtils.isEmptyList(dv.getDetailYards())) {
                        for (OrderDetailYardsVO yard : dv.getDetailYards()) {
                            yard.setLogisticsNow(Boolean.FALSE);
                        }
                    }
                    if (BigDecimal.ZERO.compareTo(dv.getDisplayDeldQty()) == 0) {
                        dv.setDisplayDelyEachCartonsNow(null);
                    }
                }
                // Rounds the quantity to the count digits the order allows by formatting it to
                // text and parsing that text back into a BigDecimal.
                dv.setDisplayQty(new BigDecimal(decimalFormat.format(dv.getDisplayQty())));
                resetYardsSelection(dv.getDetailYards());
                if (!ParseUtils.isEmptyList(dv.getDecompdDetail())) {
                    // Decomposed rows lose their id and inventory batch id and restart with a
                    // label quantity of zero. Their yards also lose both their ids.
                    for (OrderDetailVO sv : dv.getDecompdDetail()) {
                        sv.setId(null);
                        sv.setInvBatchId(null);
                        sv.setLabelQty(BigDecimal.ZERO);
                        if (!ParseUtils.isEmptyList(sv.getDetailYards())) {
                            for (OrderDetailYardsVO yv : sv.getDetailYards()) {
                                yv.setId(null);
                                yv.setInvDetailId(null);
                            }
                        }

                        // A decomposed row whose expiry day is 0 becomes editable, while the
                        // parent detail is made editable below in every case.
                        if (sv.getExpireDay() == 0) {
                            sv.setEditExpireDay(true);
                        }
                    }
                }
                dv.setEditExpireDay(true);
            }
            // Only the in-details list is filtered, and only when the order has details at all.
            removeZeroQtyDetails(copyFrom.getInDetails());
        }
    }
}
