/*
 * Works out the "this time" quantities an order bill posts for each detail line, and reports
 * whether any line still has quantity left to ship or receive. One rule repeats across all
 * methods. A progress amount (delivered, received or WMS fine quantity) is compared with a line
 * total. If the two have opposite signs, the whole total becomes this time's quantity. If the
 * progress magnitude is smaller, the difference does. Otherwise the "now" field is left as it was.
 * fillPostDetail picks one of the fill methods from the order type and the product flags in
 * BillDataModel, and fillDeliveryQty hands unit updates to setUnitDeliveredQty. The methods change
 * the passed detail objects in place, and most results are formatted with model.ycCountFormat
 * before being stored.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTDO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderDetailTDO;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * description ：订单数量操作抽出
 */

public class OrderQtyHelper {

    /**
     * =======================================================
     * 描 述：把明细的发货/收货数量同步到采购申请明细TDO的本次数量
     * ========================================================
     */
    public static void copyQtyToTdo(OrderDetailVO src, PurchaseApplyOrderDetailTDO tar, BillDataModel model) {
        // On the main branch, delivery is the progress and the use/display quantity is the total,
        // and the TDO's delivery-now fields are written. Elsewhere, receive is the progress and
        // delivery is the total, and receive-now fields are written.
        if (PrintDataManager.getInstance().isMainBranch()) {
            if (model.orderProductFlags.isParallUnitFlag()) { //多辅助单位
                // The TDO unit list is read at the same index i as the source list, so it must be
                // at least as long and in the same order; a shorter list throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < src.getParallelUnitList().size(); i++) {
                    OrderParallelUnitVO parallelUnitVO = src.getParallelUnitList().get(i);
                    OrderParallelUnitTDO parallelUnitTDO = tar.getParallelUnitList().get(i);

                    BigDecimal useQty = BigDecimalUtils.nullToZero(parallelUnitVO.getDisplayQty());
                    BigDecimal nowQty = BigDecimalUtils.nullToZero(parallelUnitVO.getDeliveryDisplayQty());

                    // compareTo returning 1 means positive and -1 means negative, so a zero on
                    // either side never counts as opposite signs. Example: delivered 3 against
                    // display -5 sets now to -5, the whole display quantity.
                    if ((nowQty.compareTo(BigDecimal.ZERO) == 1
                            && useQty.compareTo(BigDecimal.ZERO) == -1) ||
                            (nowQty.compareTo(BigDecimal.ZERO) == -1
                                    && useQty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退
                        parallelUnitTDO.setDeliveryDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(useQty)));
                    } else if (nowQty.abs().compareTo(useQty.abs()) == -1) {
                        // Only reached with the same sign and a smaller progress magnitude.
                        // Example: display 10, delivered 4 gives now 6. With delivered 10 or more,
                        // neither branch runs and the TDO keeps its previous now value.
                        BigDecimal nowUseQty = useQty.subtract(nowQty);
                        // Formatting to text and parsing back gives the stored value the precision
                        // of ycCountFormat's pattern, not that of the arithmetic result.
                        parallelUnitTDO.setDeliveryDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(nowUseQty)));
                    }
                }
            }
            // The line-level pair is handled after the units, with the same opposite-sign and
            // remainder rule.
            BigDecimal useQty = BigDecimalUtils.nullToZero(src.getLocalUseQty());
            BigDecimal nowQty = BigDecimalUtils.nullToZero(src.getDeliveryDisplayQty());
            // The delivered amount is copied before the now test, so the TDO gets it even when no
            // now value is written.
            tar.setDeliveryDisplayQty(new BigDecimal(model.ycCountFormat.format(nowQty)));
            // Example: use 8, delivered 8 matches neither branch, so DeliveryDisplayQtyNow is not
            // touched.
            if ((nowQty.compareTo(BigDecimal.ZERO) == 1
                    && useQty.compareTo(BigDecimal.ZERO) == -1) ||
                    (nowQty.compareTo(BigDecimal.ZERO) == -1
                            && useQty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退
                tar.setDeliveryDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(useQty)));
            } else if (nowQty.abs().compareTo(useQty.abs()) == -1) {
                BigDecimal nowUseQty = useQty.subtract(nowQty);
                tar.setDeliveryDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(nowUseQty)));
            }
        } else {
            // On the receiving side the roles shift: the unit's delivery quantity is the total and
            // its receive quantity is the progress.
            if (model.orderProductFlags.isParallUnitFlag()) { //多辅助单位
                for (int i = 0; i < src.getParallelUnitList().size(); i++) {
                    OrderParallelUnitVO parallelUnitVO = src.getParallelUnitList().get(i);
                    OrderParallelUnitTDO parallelUnitTDO = tar.getParallelUnitList().get(i);

                    BigDecimal useQty = BigDecimalUtils.nullToZero(parallelUnitVO.getDeliveryDisplayQty());
                    BigDecimal nowQty = BigDecimalUtils.nullToZero(parallelUnitVO.getReceiveDisplayQty());

                    // Example: delivered 6, received 2 gives receive-now 4; delivered 6, received
                    // -1 gives receive-now 6.
                    if ((nowQty.compareTo(BigDecimal.ZERO) == 1
                            && useQty.compareTo(BigDecimal.ZERO) == -1) ||
                            (nowQty.compareTo(BigDecimal.ZERO) == -1
                                    && useQty.compareTo(BigDecimal.ZERO) == 1)) { //收-退、退-收
                        parallelUnitTDO.setReceiveDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(useQty)));
                    } else if (nowQty.abs().compareTo(useQty.abs()) == -1) {
                        BigDecimal nowUseQty = useQty.subtract(nowQty);
                        parallelUnitTDO.setReceiveDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(nowUseQty)));
                    }
                }
            }
            BigDecimal useQty = BigDecimalUtils.nullToZero(src.getDeliveryDisplayQty());
            BigDecimal nowQty = BigDecimalUtils.nullToZero(src.getReceiveDisplayQty());
            // Received quantity is copied unconditionally, as delivered is on the main-branch
            // side.
            tar.setReceiveDisplayQty(new BigDecimal(model.ycCountFormat.format(nowQty)));
            // Example: delivered 5, received 0. Zero is not of opposite sign, and |0| < |5|, so
            // receive-now becomes 5.
            if ((nowQty.compareTo(BigDecimal.ZERO) == 1
                    && useQty.compareTo(BigDecimal.ZERO) == -1) ||
                    (nowQty.compareTo(BigDecimal.ZERO) == -1
                            && useQty.compareTo(BigDecimal.ZERO) == 1)) { //收-退、退-收
                tar.setReceiveDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(useQty)));
            } else if (nowQty.abs().compareTo(useQty.abs()) == -1) {
                BigDecimal nowUseQty = useQty.subtract(nowQty);
                tar.setReceiveDisplayQtyNow(new BigDecimal(model.ycCountFormat.format(nowUseQty)));
            }
        }
    }

    /**
     * =======================================================
     * 描 述：订单是否有需要发货的明细
     * ========================================================
     */
    public static boolean hasPendingDelivery(BillDataModel model) {

        // Starts false and can only turn true. The loop does not stop at the first pending line,
        // so every line and unit is still inspected.
        boolean hasNotDeliveryProduct = false;//是否有未发货的商品

        List<OrderDetailVO> productList;
        // Process orders take their lines from orderDetailVo's in-details; every other order type
        // uses model.productList.
        if ("process".equals(model.orderType)) {
            productList = model.orderDetailVo.getInDetails();
        } else {
            productList = model.productList;
        }

        // A null or empty line list means nothing is pending.
        if (productList == null || productList.size() == 0) {
            return false;
        }

        for (OrderDetailVO orderDetailVO : productList) {
            // The flags are tested in priority order (yards, box delivery, parallel units, SN,
            // plain), and only the first one set decides how a line is judged.
            if (model.orderProductFlags.isYards()) {
                // A yards line with no yard rows compares magnitudes only, with no opposite-sign
                // test. Example: delivered -3, use 5 is pending (3 < 5); delivered -6, use 5 is
                // not.
                if (orderDetailVO.getDetailYards() == null || orderDetailVO.getDetailYards().isEmpty()) {
                    if (orderDetailVO.getDisplayDeldQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0) {
                        hasNotDeliveryProduct = true;
                    }
                } else {
                    // Any yard row not yet under logistics, or marked for logistics in this run,
                    // makes the order pending.
                    for (int i = 0; i < orderDetailVO.getDetailYards().size(); i++) {
                        if (!orderDetailVO.getDetailYards().get(i).getLogistics()
                                || orderDetailVO.getDetailYards().get(i).getLogisticsNow()) { //未物流 或者 本次物流
                            hasNotDeliveryProduct = true;
                        }
                    }
                }
            } else if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                // This three-part test is the same one fillWmsQty uses for isWmsSign: a positive
                // WMS warehouse id, sync mode "automaticModePlanInform", and plan status not set.
                // When it holds, the WMS fine quantity replaces the displayed delivered quantity
                // as the progress.
                if (orderDetailVO.getProdWmsWHId() > 0 && "automaticModePlanInform".equals(model.orderProductFlags.getWmsSyncMode()) && !orderDetailVO.isPlanStatus()) {
                    // Pending on opposite signs or a smaller progress magnitude. Example: fine 2,
                    // use 5 is pending; fine 5, use 5 is not.
                    if ((orderDetailVO.getWmsFineQty().compareTo(BigDecimal.ZERO) == 1
                            && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) ||
                            (orderDetailVO.getWmsFineQty().compareTo(BigDecimal.ZERO) == -1
                                    && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) ||
                            (orderDetailVO.getWmsFineQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0)) {
                        hasNotDeliveryProduct = true;
                    }
                } else {
                    // Same test, with the displayed delivered quantity as the progress.
                    if ((orderDetailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 1
                            && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) ||
                            (orderDetailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == -1
                                    && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) ||
                            (orderDetailVO.getDisplayDeldQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0)) {
                        hasNotDeliveryProduct = true;
                    }
                }
            } else {
                // Each unit is tested separately, so one unit short is enough to mark the order
                // pending even if the line total matches.
                if (model.orderProductFlags.isParallUnitFlag()) { //多辅助单位
                    for (OrderParallelUnitVO productPostNumber : orderDetailVO.getParallelUnitList()) {
                        if ("purchaseApply".equals(model.orderType)) { //采购申请
                            // Purchase-apply units repeat the branch roles of copyQtyToTdo. The
                            // main branch compares delivery against display quantity; other
                            // branches compare receive against delivery.
                            if (PrintDataManager.getInstance().isMainBranch()) {
                                if ((productPostNumber.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == 1
                                        && productPostNumber.getDisplayQty().compareTo(BigDecimal.ZERO) == -1) ||
                                        (productPostNumber.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == -1
                                                && productPostNumber.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) ||
                                        (productPostNumber.getDeliveryDisplayQty().abs().compareTo(productPostNumber.getDisplayQty().abs()) == -1)) {
                                    hasNotDeliveryProduct = true;
                                }
                            } else {
                                if ((productPostNumber.getReceiveDisplayQty().compareTo(BigDecimal.ZERO) == 1
                                        && productPostNumber.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == -1) ||
                                        (productPostNumber.getReceiveDisplayQty().compareTo(BigDecimal.ZERO) == -1
                                                && productPostNumber.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == 1) ||
                                        (productPostNumber.getReceiveDisplayQty().abs().compareTo(productPostNumber.getDeliveryDisplayQty().abs()) < 0)) {
                                    hasNotDeliveryProduct = true;
                                }
                            }
                        } else {
                            // Other order types compare each unit's delivered quantity against its
                            // display quantity.
                            if ((productPostNumber.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 1
                                    && productPostNumber.getDisplayQty().compareTo(BigDecimal.ZERO) == -1) ||
                                    (productPostNumber.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == -1
                                            && productPostNumber.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) ||
                                    (productPostNumber.getDisplayDeldQty().abs().compareTo(productPostNumber.getDisplayQty().abs()) < 0)) {
                                hasNotDeliveryProduct = true;
                            }
                        }
                    }
                } else if (model.orderProductFlags.isSnManagerFlag()) { //sn
                    // An SN line with no SN rows adds nothing here, whatever its own line
                    // quantities are.
                    if (!ParseUtils.isEmptyList(orderDetailVO.getSnList())) { //sn明细不为空时
                        for (OrderDetailSnVO orderDetailSnVO : orderDetailVO.getSnList()) {
                            if ((orderDetailSnVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 1
                                    && orderDetailSnVO.getDisplayQty().compareTo(BigDecimal.ZERO) == -1) ||
                                    (orderDetailSnVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == -1
                                            && orderDetailSnVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) ||
                                    (orderDetailSnVO.getDisplayDeldQty().abs().compareTo(orderDetailSnVO.getDisplayQty().abs()) < 0)) {
                                hasNotDeliveryProduct = true;
                            }
                        }
                    }

                } else {
                    // Plain lines check the WMS progress first, using the same test as in the
                    // box-delivery branch.
                    if (orderDetailVO.getProdWmsWHId() > 0 && "automaticModePlanInform".equals(model.orderProductFlags.getWmsSyncMode()) && !orderDetailVO.isPlanStatus()) {
                        if ((orderDetailVO.getWmsFineQty().compareTo(BigDecimal.ZERO) == 1
                                && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) ||
                                (orderDetailVO.getWmsFineQty().compareTo(BigDecimal.ZERO) == -1
                                        && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) ||
                                (orderDetailVO.getWmsFineQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0)) {
                            hasNotDeliveryProduct = true;
                        }
                    } else {
                        // Without WMS signing, purchase-apply lines again split by branch role, as
                        // for the units above.
                        if ("purchaseApply".equals(model.orderType)) { //采购申请
                            if (PrintDataManager.getInstance().isMainBranch()) {
                                if ((orderDetailVO.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == 1
                                        && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) ||
                                        (orderDetailVO.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == -1
                                                && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) ||
                                        (orderDetailVO.getDeliveryDisplayQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0)) {
                                    hasNotDeliveryProduct = true;
                                }
                            } else {
                                if ((orderDetailVO.getReceiveDisplayQty().compareTo(BigDecimal.ZERO) == 1
                                        && orderDetailVO.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == -1) ||
                                        (orderDetailVO.getReceiveDisplayQty().compareTo(BigDecimal.ZERO) == -1
                                                && orderDetailVO.getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == 1) ||
                                        (orderDetailVO.getReceiveDisplayQty().abs().compareTo(orderDetailVO.getDeliveryDisplayQty().abs()) < 0)) {
                                    hasNotDeliveryProduct = true;
                                }
                            }
                        } else {
                            // Default case: displayed delivered quantity against local use
                            // quantity.
                            if ((orderDetailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 1
                                    && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) ||
                                    (orderDetailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == -1
                                            && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) ||
                                    (orderDetailVO.getDisplayDeldQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) < 0)) {
                                hasNotDeliveryProduct = true;
                            }
                        }

                    }


                }
            }
        }
        // True if at least one line, unit, SN row or yard row was found short.
        return hasNotDeliveryProduct;
    }

    /**
     * Writes deliveredQty onto the unit whose id equals unitId. Each other unit whose delivered
     * magnitude is below its display magnitude is raised to its display quantity. A null or empty
     * list returns at once.
     */
    public static void setUnitDeliveredQty(List<OrderParallelUnitVO> parallelUnitList, Long unitId, BigDecimal deliveredQty) {

        if (CollectionUtils.isListEmpty(parallelUnitList)) {
            return;
        }

        for (OrderParallelUnitVO unitVO : parallelUnitList) {
            // The matching unit is overwritten whatever its old value was, and continue keeps the
            // top-up below from running on it.
            if (unitVO.getUnitId() == ParseUtils.unboxLong(unitId)) {
                unitVO.setDisplayDeldQty(deliveredQty);
                continue;
            }

            // 已收数量小于数量时，设为数量
            if (unitVO.getDisplayDeldQty().abs().compareTo(unitVO.getDisplayQty().abs()) == -1) {
                // Example: delivered 2, display 5 becomes 5. Delivered -7, display 5 is left alone
                // because 7 is not below 5.
                unitVO.setDisplayDeldQty(unitVO.getDisplayQty());
            }
        }
    }

    /*========================================================
    *描 述：物流明细如果需要物流，对回传数据模型PostOrderDetailVO进行处理
    *=======================================================*/
    public static void fillPostDetail(BillDataModel model, PostOrderDetailVO detailPostVO, OrderDetailVO detailVO) {
        // SN products take priority. Sales and purchase orders fill the now quantity, and every
        // other type fills the delivered quantity. model.orderType is dereferenced here, so it
        // must not be null.
        if (model.orderProductFlags.isSnManagerFlag()) { //sn多数量
            if (model.orderType.equals("sales") || model.orderType.equals("purchase")) { //收货、发货
                fillSnDelyQtyNow(detailVO, detailPostVO, model);
            } else { //退
                fillSnDeliveredQty(detailVO, detailPostVO, model);
            }
        } else {
            // For non-sales, non-purchase orders the whole line is marked delivered. Sales and
            // purchase orders go through the yards or WMS now-quantity logic.
            if (!model.orderType.equals("sales") && !model.orderType.equals("purchase")) {
                fillDeliveryQty(detailVO, detailPostVO, model);
            } else {
                if (model.orderProductFlags.isYards()) {//按件管理
                    // A yards product with no yard rows on the post detail is treated like a plain
                    // line.
                    if (detailPostVO.getDetailYards() == null || detailPostVO.getDetailYards().isEmpty()) {
                        fillWmsQty(detailVO, detailPostVO, model);
                    } else {
                        // Each row's logistics flag is read before being set true. Rows not yet
                        // under logistics are marked as handled this run; rows already under
                        // logistics keep their previous LogisticsNow value. Setting logistics
                        // first would leave LogisticsNow unset for every row.
                        for (int i = 0; i < detailPostVO.getDetailYards().size(); i++) {
                            if (!detailPostVO.getDetailYards().get(i).getLogistics()) { //未物流
                                detailPostVO.getDetailYards().get(i).setLogisticsNow(true);
                            }
                            detailPostVO.getDetailYards().get(i).setLogistics(true);
                        }
                    }
                } else {
                    fillWmsQty(detailVO, detailPostVO, model);
                }
            }
        }
    }

    /**
     * Marks a line fully delivered on the post detail. With box delivery it copies cartons,
     * each-carton and use quantity and returns without touching units; otherwise it lifts yards,
     * units and the line total.
     */
    public static void fillDeliveryQty(OrderDetailVO detailVO, PostOrderDetailVO detailPostVO, BillDataModel model) {
        if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
            detailPostVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getCartons())));
            detailPostVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(detailVO.getEachCarton())));
            detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(detailVO.getLocalUseQty()));
        } else {

            if (model.orderProductFlags.isYards()) {//按件管理
                // Same yard marking as in fillPostDetail, skipped when there are no yard rows.
                if (detailPostVO.getDetailYards() != null && !detailPostVO.getDetailYards().isEmpty()) {
                    for (int i = 0; i < detailPostVO.getDetailYards().size(); i++) {
                        if (!detailPostVO.getDetailYards().get(i).getLogistics()) { //未物流
                            detailPostVO.getDetailYards().get(i).setLogisticsNow(true);
                        }
                        detailPostVO.getDetailYards().get(i).setLogistics(true);
                    }
                }
            } else {
                // Raises each unit's delivered quantity to its display quantity when
                // BigDecimalUtils.isLess reports it lower.
                if (!SerializeUtils.isEmpty(detailPostVO.getParallelUnitList())) { //多辅助单位
                    for (int i = 0; i < detailPostVO.getParallelUnitList().size(); i++) {
                        OrderParallelUnitVO productPostNumberVO = detailPostVO.getParallelUnitList().get(i);
                        if (BigDecimalUtils.isLess(productPostNumberVO.getDisplayDeldQty(),
                                productPostNumberVO.getDisplayQty())) {
                            productPostNumberVO.setDisplayDeldQty(productPostNumberVO.getDisplayQty());
                        }
                    }
                }
            }

            // Both values are taken as absolute, so on this path the stored delivered quantity is
            // the larger magnitude and never negative. Example: use -5, delivered -2 stores 5; use
            // 5, delivered -8 stores 8.
            BigDecimal qty = detailVO.getLocalUseQty().abs(); //数量
            BigDecimal deliveredQty = detailVO.getDisplayDeldQty().abs(); //已收

            if (deliveredQty.compareTo(qty) == -1) { //已收小于数量
                detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(qty));

                // This runs after the unit loop above. When a valuation unit id is present, that
                // unit ends with the line quantity chosen here, and the others are topped up
                // again.
                if (!SerializeUtils.isEmpty(detailPostVO.getParallelUnitList()) && detailPostVO.getValuationUnitId() != null) {
                    setUnitDeliveredQty(detailPostVO.getParallelUnitList(), detailPostVO.getValuationUnitId(), qty);
                }
            } else {
                detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(deliveredQty));

                if (!SerializeUtils.isEmpty(detailPostVO.getParallelUnitList()) && detailPostVO.getValuationUnitId() != null) {
                    setUnitDeliveredQty(detailPostVO.getParallelUnitList(), detailPostVO.getValuationUnitId(), deliveredQty);
                }
            }

        }
    }

    /**
     * Computes the now quantities for a sales or purchase line. If isWmsSign holds, results go
     * into the WMS plan fields; otherwise they go into the displayed delivery-now fields. The WMS
     * delivered cartons, fine and poor fields are written at the end on every path.
     */
    public static void fillWmsQty(OrderDetailVO detailVO, PostOrderDetailVO detailPostVO, BillDataModel model) {

        boolean isWmsSign;

        // Same condition hasPendingDelivery uses to choose the WMS fine quantity as progress.
        if (detailVO.getProdWmsWHId() > 0 && "automaticModePlanInform".equals(model.orderProductFlags.getWmsSyncMode()) && !detailVO.isPlanStatus()) {
            isWmsSign = true;
        } else {
            isWmsSign = false;
        }

        if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) { //箱规
            // nowQty is the line total and wmsDelyQty is the progress; both must be non-null for
            // the compareTo calls below.
            BigDecimal nowQty = detailVO.getLocalUseQty();
            BigDecimal wmsDelyQty;
            if (isWmsSign) {
                wmsDelyQty = detailVO.getWmsFineQty();
            } else {
                wmsDelyQty = detailVO.getDisplayDeldQty();
            }

            if (model.orderProductFlags.isLogisticsFlag()) { //物流
                // On an existing order, the current delivered and plan values are copied first, so
                // they survive when neither now branch below fires. New orders skip this copy.
                if (!model.isNewOrder) {//编辑
                    detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(detailVO.getDisplayDeldQty()));
                    detailPostVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getDisplayDeldCartons())));

                    detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanQty())));

                    if (detailVO.getPostEachCarton() != null) {
                        detailPostVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanEachCarton())));
                    }
                    detailPostVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanCartons())));
                }

                // Opposite signs: the whole line total and the detail's cartons become this time's
                // plan or delivery values.
                if ((wmsDelyQty.compareTo(BigDecimal.ZERO) == 1
                        && nowQty.compareTo(BigDecimal.ZERO) == -1) ||
                        (wmsDelyQty.compareTo(BigDecimal.ZERO) == -1
                                && nowQty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退

                    if (isWmsSign) {
                        detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(nowQty)));

                        if (detailVO.getPostEachCarton() != null) {
                            detailPostVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(detailVO.getPostEachCarton())));

                        }
                        detailPostVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getCartons())));
                    } else {
                        detailPostVO.setDisplayDelyQtyNow(model.ycCountFormat.format(nowQty));
                        detailPostVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(detailVO.getEachCarton())));
                        detailPostVO.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(detailVO.getCartons())));
                    }
                } else if (wmsDelyQty.abs().compareTo(nowQty.abs()) == -1) {
                    // Same sign with a smaller progress magnitude: the remainder is used. Example:
                    // use 25, delivered 1 gives 24.
                    BigDecimal parseNowQty = nowQty.subtract(wmsDelyQty);


                    if (isWmsSign) {
                        detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(parseNowQty)));

                        if (detailVO.getPostEachCarton() != null) {
                            detailPostVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(detailVO.getPostEachCarton())));

                        }
                        // Cartons are derived only for a positive each-carton size, which avoids
                        // dividing by zero. divide with a rounding mode keeps the dividend's
                        // scale: 24/12 gives 2, 25/12 gives 2, and 30/12 = 2.5 rounds half-even to
                        // 2.
                        if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                            detailPostVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(
                                    parseNowQty.divide(detailVO.getEachCarton(), BigDecimal.ROUND_HALF_EVEN))));
                        }
                    } else {
                        detailPostVO.setDisplayDelyQtyNow(model.ycCountFormat.format(parseNowQty));
                        detailPostVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(detailVO.getEachCarton())));
                        if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                            detailPostVO.setDisplayDelyCartonsNow(
                                    new BigDecimal(model.ycCountFormat.format(
                                            parseNowQty.divide(detailVO.getEachCarton(), BigDecimal.ROUND_HALF_EVEN))));
                        }
                    }


                }
            } else { //普通

                // Without the logistics flag, no remainder is computed. With WMS signing, the plan
                // takes the full line total and the existing delivered figures are kept. Without
                // it, delivered is set to the full total, and the plan figures are copied from the
                // detail.
                if (isWmsSign) {
                    detailPostVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getCartons())));
                    if (detailVO.getPostEachCarton() != null) {
                        detailPostVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(detailVO.getPostEachCarton())));
                    }
                    detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(nowQty)));

                    detailPostVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getDisplayDeldCartons())));
                    detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(detailVO.getDisplayDeldQty()));

                } else {
                    detailPostVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getCartons())));
                    detailPostVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(detailVO.getEachCarton())));
                    detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(nowQty));

                    detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanQty())));
                    if (detailVO.getPostEachCarton() != null) {
                        detailPostVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanEachCarton())));
                    }
                    detailPostVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanCartons())));
                }
            }
        } else {
            if (model.orderProductFlags.isParallUnitFlag()) {
                // Iterates the post detail's own unit list, which must be non-null when the
                // parallel-unit flag is set. Each unit gets the same opposite-sign or remainder
                // rule between its delivered and display quantities.
                for (OrderParallelUnitVO productNumberVO : detailPostVO.getParallelUnitList()) {
                    BigDecimal originalQty = productNumberVO.getDisplayQty();
                    BigDecimal deliveredQty = productNumberVO.getDisplayDeldQty();

                    if ((deliveredQty.compareTo(BigDecimal.ZERO) == 1
                            && originalQty.compareTo(BigDecimal.ZERO) == -1) ||
                            (deliveredQty.compareTo(BigDecimal.ZERO) == -1
                                    && originalQty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退
                        // Example: delivered -2, display 4 gives delivery-now 4.
                        productNumberVO.setDisplayDelyQtyNow(new BigDecimal(model.ycCountFormat.format(originalQty)));

                    } else if (deliveredQty.abs().compareTo(originalQty.abs()) == -1) {
                        //已收小于数量
                        BigDecimal parseNowQty = originalQty.subtract(deliveredQty);
                        // Example: delivered 1, display 4 gives delivery-now 3.
                        productNumberVO.setDisplayDelyQtyNow(new BigDecimal(model.ycCountFormat.format(parseNowQty)));
                    }
                }
            }

            // Line level for non-box products, using the same progress choice as the box path.
            BigDecimal nowQty = detailVO.getLocalUseQty();
            BigDecimal wmsDelyQty;
            if (isWmsSign) {
                wmsDelyQty = detailVO.getWmsFineQty();
            } else {
                wmsDelyQty = detailVO.getDisplayDeldQty();
            }
            // Delivered and plan are copied first, so they hold the detail's values when no now
            // branch fires.
            detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(detailVO.getDisplayDeldQty()));
            detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(detailVO.getWmsPlanQty())));

            // Example with WMS signing: fine 3, use -6 sets the plan to -6. Fine 2, use 6 sets the
            // plan to 4.
            if ((wmsDelyQty.compareTo(BigDecimal.ZERO) == 1
                    && nowQty.compareTo(BigDecimal.ZERO) == -1) ||
                    (wmsDelyQty.compareTo(BigDecimal.ZERO) == -1
                            && nowQty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退

                if (isWmsSign) {
                    detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(nowQty)));
                } else {
                    detailPostVO.setDisplayDelyQtyNow(model.ycCountFormat.format(nowQty));
                }
            } else if (wmsDelyQty.abs().compareTo(nowQty.abs()) == -1) { //已发小于数量
                BigDecimal parseNowQty = nowQty.subtract(wmsDelyQty);
                if (isWmsSign) {
                    detailPostVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(parseNowQty)));
                } else {
                    detailPostVO.setDisplayDelyQtyNow(model.ycCountFormat.format(parseNowQty));
                }
            }
        }
        // Runs for every branch above: WMS delivered cartons and fine quantity are copied through
        // model.dfour, and the poor quantity is reset to zero.
        detailPostVO.setWmsDeldCartons(new BigDecimal(model.dfour.format(detailVO.getWmsDeldCartons())));
        detailPostVO.setWmsPoorQty(BigDecimal.ZERO);
        detailPostVO.setWmsFineQty(new BigDecimal(model.dfour.format(detailVO.getWmsFineQty())));
    }

    //sn
    public static void fillSnDeliveredQty(OrderDetailVO detailVO, PostOrderDetailVO detailPostVO, BillDataModel model) {
        // Does nothing when the SN list is empty; the post detail's delivered quantity then keeps
        // its value.
        if (!ParseUtils.isEmptyList(detailVO.getSnList())) { //sn明细
            BigDecimal parentDeliveredQty = BigDecimal.ZERO; //用来累加更新父明细的收货数量
            for (int j = 0; j < detailVO.getSnList().size(); j++) {
                BigDecimal deliveredQty; //明细已收 用来更新明细行的收货数量
                OrderDetailSnVO detailSnVO = detailVO.getSnList().get(j);
                BigDecimal qty = detailSnVO.getDisplayQty();
                BigDecimal oldQty = detailSnVO.getDisplayDeldQty();

                // Signed comparison, not by magnitude. Example: delivered 1, display 3 becomes 3;
                // delivered 4 stays 4; delivered -5 against display -2 becomes -2, since -5 < -2.
                if (oldQty.compareTo(qty) == -1) { // 之前的已收小于数量，用数量来替换已收
                    deliveredQty = new BigDecimal(model.ycCountFormat.format(qty));
                } else {
                    deliveredQty = oldQty;
                }
                // The parent total adds the formatted display quantity when it replaced the
                // delivered value, and the raw delivered value otherwise.
                parentDeliveredQty = parentDeliveredQty.add(deliveredQty);
                detailSnVO.setDisplayDeldQty(new BigDecimal(model.ycCountFormat.format(deliveredQty)));
            }
            // The line's delivered quantity becomes the sum over all SN rows.
            detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(parentDeliveredQty));
        }
    }

    //sn
    public static void fillSnDelyQtyNow(OrderDetailVO detailVO, PostOrderDetailVO detailPostVO, BillDataModel model) {
        // The line's delivered quantity is copied before the SN rows are processed, whether or not
        // any rows exist.
        detailPostVO.setDisplayDeldQty(model.ycCountFormat.format(detailVO.getDisplayDeldQty()));

        if (!ParseUtils.isEmptyList(detailVO.getSnList())) { //sn明细
            BigDecimal parentDeliveredQty = BigDecimal.ZERO; //用来累加更新父明细的本次数量
            for (int j = 0; j < detailVO.getSnList().size(); j++) {
                BigDecimal deliveredQty; //明细本次数量
                BigDecimal finalDeliveryRate; //更新明细行的本次数量
                OrderDetailSnVO detailSnVO = detailVO.getSnList().get(j);
                BigDecimal qty = detailSnVO.getDisplayQty();
                BigDecimal oldQty = detailSnVO.getDisplayDeldQty();
                // The delivery-now value of each SN row must be non-null, because it is added
                // below.
                BigDecimal nowQty = detailSnVO.getDisplayDelyQtyNow();

                // Opposite signs between delivered and display. If |delivered + now| < |display|,
                // now becomes display - (delivered + now); otherwise the formatted now is kept.
                // Example: delivered -1, now 0, display 5 gives 5 - (-1) = 6.
                if ((oldQty.compareTo(BigDecimal.ZERO) == 1
                        && qty.compareTo(BigDecimal.ZERO) == -1) ||
                        (oldQty.compareTo(BigDecimal.ZERO) == -1
                                && qty.compareTo(BigDecimal.ZERO) == 1)) { //退-发 发-退

                    //已收和本次之和 和需要取绝对值 小于数量
                    if (oldQty.add(nowQty).abs().compareTo(qty.abs()) == -1) {
                        finalDeliveryRate = qty.subtract(oldQty.add(nowQty));
                        deliveredQty = new BigDecimal(model.ycCountFormat.format(finalDeliveryRate));
                        parentDeliveredQty = parentDeliveredQty.add(deliveredQty);
                        finalDeliveryRate = deliveredQty;
                    } else {
                        parentDeliveredQty = parentDeliveredQty.add(new BigDecimal(model.ycCountFormat.format(nowQty)));
                        finalDeliveryRate = new BigDecimal(model.ycCountFormat.format(nowQty));
                    }
                } else if (oldQty.add(nowQty).abs().compareTo(qty.abs()) == -1) { //之前的已收和本次小于数量，本次取差额
                    finalDeliveryRate = qty.subtract(oldQty.add(nowQty));
                    deliveredQty = new BigDecimal(model.ycCountFormat.format(finalDeliveryRate));
                    parentDeliveredQty = parentDeliveredQty.add(deliveredQty);
                    finalDeliveryRate = new BigDecimal(model.ycCountFormat.format(qty.subtract(oldQty.add(nowQty))));
                } else {
                    // Combined amount already reaches the display magnitude: the row's now value
                    // is kept and added to the parent total unformatted.
                    parentDeliveredQty = parentDeliveredQty.add(nowQty);
                    finalDeliveryRate = nowQty;
                }
                // Each SN row's delivery-now is replaced by the value chosen above.
                detailSnVO.setDisplayDelyQtyNow(finalDeliveryRate);
            }
            // The line's delivery-now is the formatted sum of the SN rows' new values.
            detailPostVO.setDisplayDelyQtyNow(model.ycCountFormat.format(parentDeliveredQty));

        }
    }

}
