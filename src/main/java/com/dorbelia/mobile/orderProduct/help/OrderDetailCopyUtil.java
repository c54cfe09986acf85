/*
 * Prepares an order detail line copied from an existing order so it can be reused on a new order
 * of a given type. applyOrderDetail is the main path: it clears ids and source-order links
 * (resetCopiedDetail, clearCopiedIds) and then delivery and WMS progress
 * (clearDeliveryAndWmsFields). When the yards flag is on it then either copies quantities from a
 * reference line or rebuilds them from the yards list (applyYardsToDetail), and it finally
 * recomputes delivery quantity, processing loss and the order's running product total.
 * processBillByOrderType maps a generic processing order type to processIn or processOut before
 * taking that path, while clearDeliveredInfo is a separate, narrower reset of delivered figures.
 * Every method is void and changes the passed objects in place.
 */
package com.dorbelia.mobile.orderProduct.help;

import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields, so each call works on the objects passed in, plus the
 * current owner's preferences read in applyYardsToDetail.
 */
public class OrderDetailCopyUtil {

    /**
     * Clears delivered cartons and quantities on the line, its serial numbers, parallel units and
     * decomposed material lines. Only yards whose logisticsNow is false lose their logistics mark.
     * Unlike clearDeliveryAndWmsFields, it leaves the current-delivery quantity and cartons and
     * the WMS plan fields untouched.
     */
    public static void clearDeliveredInfo(OrderDetailVO detailVo, OrderProductFlags orderProductFlags) {
        detailVo.setDisplayDeldCartons(null);
        detailVo.setDisplayDeldQty(null);
        detailVo.setWmsFineQty(null);
        detailVo.setWmsDeldCartons(null);
        // The per-carton current-delivery value survives when the logistics flag is on; decomposed
        // lines below never clear this field.
        if (!orderProductFlags.isLogisticsFlag()) {
            detailVo.setDisplayDelyEachCartonsNow(null);
        }
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailYards())) {
            for (OrderDetailYardsVO ydVo : detailVo.getDetailYards()) {
                // A yard being delivered now keeps its logistics mark; every other yard is set to
                // not logistics.
                if (!ydVo.getLogisticsNow()) {
                    ydVo.setLogistics(Boolean.FALSE);
                }
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailPurchaseYards())) {
            for (OrderDetailYardsVO ydVo : detailVo.getDetailPurchaseYards()) {
                if (!ydVo.getLogisticsNow()) {
                    ydVo.setLogistics(Boolean.FALSE);
                }
            }
        }
        // Serial numbers and parallel units get zero instead of null, unlike the line-level
        // delivered fields above.
        if (!SerializeUtils.isEmpty(detailVo.getSnList())) {
            for (OrderDetailSnVO orderDetailSnVO : detailVo.getSnList()) {
                orderDetailSnVO.setDisplayDeldQty(BigDecimal.ZERO);
            }
        }
        if (!SerializeUtils.isEmpty(detailVo.getParallelUnitList())) {
            for (OrderParallelUnitVO orderParallelUnitVO : detailVo.getParallelUnitList()) {
                orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
            }
        }
        // Decomposed material lines get the same reset as the line itself, except for the
        // per-carton current-delivery field.
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDecompdDetail())) {
            for (OrderDetailVO orderDetailVO : detailVo.getDecompdDetail()) {
                orderDetailVO.setDisplayDeldCartons(null);
                orderDetailVO.setDisplayDeldQty(null);
                orderDetailVO.setWmsFineQty(null);
                orderDetailVO.setWmsDeldCartons(null);
                if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards())) {
                    for (OrderDetailYardsVO ydVo : orderDetailVO.getDetailYards()) {
                        if (!ydVo.getLogisticsNow()) {
                            ydVo.setLogistics(Boolean.FALSE);
                        }
                    }
                }
                if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailPurchaseYards())) {
                    for (OrderDetailYardsVO ydVo : orderDetailVO.getDetailPurchaseYards()) {
                        if (!ydVo.getLogisticsNow()) {
                            ydVo.setLogistics(Boolean.FALSE);
                        }
                    }
                }
                if (!SerializeUtils.isEmpty(orderDetailVO.getSnList())) {
                    for (OrderDetailSnVO orderDetailSnVO : orderDetailVO.getSnList()) {
                        orderDetailSnVO.setDisplayDeldQty(BigDecimal.ZERO);
                    }
                }
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                        orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                    }
                }
            }
        }
    }

    /**
     * Uses the process flag stored on the bill model itself; call processBillByOrderType directly
     * to supply a different flag.
     */
    public static void processBillWithFlag(BillDetailModel billDetailModel, OrderDetailVO detailVo, OrderDetailVO orderDetailVO) {
        processBillByOrderType(billDetailModel, billDetailModel.processFlag, detailVo, orderDetailVO);
    }

    /**
     * Any order type starting with "process" becomes processIn for flag 1 and processOut for flag
     * 2; any other flag, or a non-processing type, passes through unchanged. For example type
     * "process" with flag 2 is handled as processOut. orderType must be non-null for startsWith.
     */
    public static void processBillByOrderType(BillDetailModel billDetailModel, int processFlag, OrderDetailVO detailVo, OrderDetailVO orderDetailVO) {
        String orderType = billDetailModel.orderType;
        if (orderType.startsWith("process")) {
            if (processFlag == 1) {
                //加工单-入库转换至加工单转入
                orderType = "processIn";
            } else if (processFlag == 2) {
                //加工单-出库转换至加工单转出
                orderType = "processOut";
            }
        }
        // The model's orderDetailVo field is passed as the order whose running product total gets
        // updated, together with the model's flags and count format.
        applyOrderDetail(orderType, billDetailModel.orderDetailVo, detailVo, orderDetailVO,billDetailModel.orderProductFlags,billDetailModel.ycCountFormat);

    }

    /**
     * The order of steps matters: links are cleared first, then delivery and WMS fields, then
     * quantities are rebuilt, and only after that are delivery quantity and valuation-unit
     * quantity derived from the new localUseQty. A null detailVo is ignored, but orderVO and
     * orderProductFlags are used without null checks. orderDetailVO is read only when the yards
     * branch copies quantities from it.
     */
    public static void applyOrderDetail(String orderType, OrderVO orderVO, OrderDetailVO detailVo, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, YCDecimalFormat ycCountFormat) {
        if (detailVo == null) {
            return;
        }
        resetCopiedDetail(detailVo);
        // clearCopiedIds sets wmsFineQty to zero and clearDeliveryAndWmsFields then sets it to
        // null, so with this order the copied line ends with a null wmsFineQty.
        clearDeliveryAndWmsFields(detailVo);
        if (orderProductFlags.isYards()) {
            // When yards entry is still needed, quantities are taken whole from the reference line
            // orderDetailVO; otherwise the line's own yards list is normalised and its totals are
            // summed from it.
            if (YardQuantityUtils.needsYardsEntry(detailVo, orderProductFlags)) {
                copyQuantitiesFromDetail(orderType, detailVo, orderDetailVO, orderProductFlags);
            } else {
                // For purchase, salesRefund and processIn the inventory batch link is dropped;
                // every other type keeps invBatchId.
                if ("purchase".equals(orderType) || "salesRefund".equals(orderType) || "processIn".equals(orderType)) {
                    detailVo.setInvBatchId(null);
                }
                // isUpdate and eraseEmptyDiffTag are both false here, so the two optional
                // non-yards-mode steps in applyYardsToDetail are skipped.
                applyYardsToDetail(orderType, detailVo, orderProductFlags, ycCountFormat,false, false);
            }
        }
        // localUseQty here is the value the yards branch produced, or the copied value when yards
        // are off.
        OrderProductHelper.applyDeliveryQty(orderVO, orderType, orderProductFlags, detailVo, detailVo.getLocalUseQty());

        OrderProductQtyHelper.syncQtyFromValuationUnit(orderType, detailVo);

        if ("processIn".equals(orderType)) {
            // Loss is used quantity minus delivered quantity, formatted through ycCountFormat and
            // parsed back so it carries the count format's precision; for example 10.5 used and 10
            // delivered gives 0.5. displayDeldQty was nulled by clearDeliveryAndWmsFields, so
            // subtract needs it to have been set again by the two calls above.
            detailVo.setLossQty(new BigDecimal(ycCountFormat.format(detailVo.getLocalUseQty().subtract(detailVo.getDisplayDeldQty()))));
            List<OrderParallelUnitVO> parallelUnitVOList = detailVo.getParallelUnitList();
            if (!CollectionUtils.isListNullOrEmpty(parallelUnitVOList)) {
                for (OrderParallelUnitVO parallelUnitVO : parallelUnitVOList) {
                    // Each parallel unit's loss is its display quantity minus its delivered
                    // quantity, formatted the same way.
                    parallelUnitVO.setLossQty(new BigDecimal(ycCountFormat.format(parallelUnitVO.getDisplayQty().subtract(parallelUnitVO.getDisplayDeldQty()))));
                }
            }
        }
        // The order's running product total is updated only when it is already non-null; a null
        // total stays null. With amount backstepping the line's raw total is added, otherwise the
        // amount from calcLineAmount; for example a total of 100 and a line amount of 25 gives
        // 125.
        if (orderVO.getLocalTotalProductAmt() != null) {
            BigDecimal totalAmt = BigDecimal.ZERO;
            totalAmt = orderProductFlags.isAmountBacksteppingFlag()
                    ? orderVO.getLocalTotalProductAmt().add(detailVo.getRawTotalAmt())
                    : orderVO.getLocalTotalProductAmt().add(OrderProductHelper.calcLineAmount(detailVo, orderProductFlags));
            orderVO.setLocalTotalProductAmt(totalAmt);
        }
        // The copied line always ends up unselected.
        detailVo.setSelectLabel(false);
    }

    /**
     * Resets every delivery, receipt, warehouse and WMS plan field on the line: cartons,
     * current-delivery quantity and WMS values become null, delivery and receipt quantities become
     * zero and the warehouse description an empty string. Serial numbers and parallel units get
     * their quantity fields zeroed as well.
     */
    public static void clearDeliveryAndWmsFields(OrderDetailVO detailVo) {
        detailVo.setDisplayDelyCartonsNow(null);
        detailVo.setDisplayDeldCartons(null);
        detailVo.setDisplayDelyQtyNow(null);
        detailVo.setDisplayDeldQty(null);
        detailVo.setDisplayDelyEachCartonsNow(null);
        detailVo.setDeliveryWHId(null);
        detailVo.setDeliveryWHDescr("");
        detailVo.setDeliveryDisplayQty(BigDecimal.ZERO);
        detailVo.setDeliveryDisplayQtyNow(BigDecimal.ZERO);
        detailVo.setReceiveDisplayQty(BigDecimal.ZERO);
        detailVo.setReceiveDisplayQtyNow(BigDecimal.ZERO);
        detailVo.setWmsFineQty(null);
        detailVo.setWmsDeldCartons(null);
        detailVo.setWmsPlanQty(null);
        detailVo.setWmsPlanEachCarton(null);
        detailVo.setWmsPlanCartons(null);
        if (!SerializeUtils.isEmpty(detailVo.getSnList())) {
            for (OrderDetailSnVO orderDetailSnVO : detailVo.getSnList()) {
                orderDetailSnVO.setDisplayDeldQty(BigDecimal.ZERO);
                orderDetailSnVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            }
        }
        if (!SerializeUtils.isEmpty(detailVo.getParallelUnitList())) {
            for (OrderParallelUnitVO orderParallelUnitVO : detailVo.getParallelUnitList()) {
                orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                orderParallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                orderParallelUnitVO.setDeliveryDisplayQty(BigDecimal.ZERO);
                orderParallelUnitVO.setDeliveryDisplayQtyNow(BigDecimal.ZERO);
                orderParallelUnitVO.setReceiveDisplayQty(BigDecimal.ZERO);
                orderParallelUnitVO.setReceiveDisplayQtyNow(BigDecimal.ZERO);
            }
        }
        // Decomposed material lines get the cartons, quantity and WMS resets but not the
        // warehouse, delivery or receipt fields, and their parallel units only have delivered and
        // current-delivery quantities zeroed.
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDecompdDetail())) {
            for (OrderDetailVO orderDetailVO : detailVo.getDecompdDetail()) {
                orderDetailVO.setDisplayDelyCartonsNow(null);
                orderDetailVO.setDisplayDeldCartons(null);
                orderDetailVO.setDisplayDelyQtyNow(null);
                orderDetailVO.setDisplayDeldQty(null);
                orderDetailVO.setDisplayDelyEachCartonsNow(null);
                orderDetailVO.setWmsFineQty(null);
                orderDetailVO.setWmsDeldCartons(null);
                orderDetailVO.setWmsPlanQty(null);
                orderDetailVO.setWmsPlanEachCarton(null);
                orderDetailVO.setWmsPlanCartons(null);
                if (!SerializeUtils.isEmpty(orderDetailVO.getSnList())) {
                    for (OrderDetailSnVO orderDetailSnVO : orderDetailVO.getSnList()) {
                        orderDetailSnVO.setDisplayDeldQty(BigDecimal.ZERO);
                        orderDetailSnVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    }
                }
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                        orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                        orderParallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    }
                }
            }
        }
    }

    /**
     * Normalises a line's yards list and rebuilds the line totals from it; nothing happens unless
     * the yards flag is on. In yards mode, for the seven listed order types, balances are reset
     * and then taken from the owner's order preferences, and each cut yard becomes a whole yard of
     * its cut length. Every yard then loses its ids and is marked as input, non-positive-quantity
     * yards are dropped, and qty, piece, label and balance totals are summed onto the line.
     */
    public static void applyYardsToDetail(String orderType, OrderDetailVO detailVo, OrderProductFlags orderProductFlags, YCDecimalFormat ycCountFormat,boolean isUpdate,boolean eraseEmptyDiffTag) {
        // Only these order types get balance resets and cut flattening in yards mode; any other
        // type keeps its balances and cut data.
        List<String> mModeTypes = new ArrayList<>();
        mModeTypes.add("sales");
        mModeTypes.add("purchase");
        mModeTypes.add("salesRefund");
        mModeTypes.add("purchaseRefund");
        mModeTypes.add("transfer");
        mModeTypes.add("processIn");
        mModeTypes.add("processOut");
        boolean isTransfer = "transfer".equals(orderType);
        boolean isProcessOut = "processOut".equals(orderType);
        if (orderProductFlags.isYards()) {
            if (orderProductFlags.isYardsMode()) {
                if (mModeTypes.contains(orderType)) {
                    // 设置差账为0
                    detailVo.setInputBalanceQty(BigDecimal.ZERO);
                    // plusOrMinus is the sign stored with a zero balance here, and transfer and
                    // processOut are forced back to it below.
                    detailVo.setInputBalanceSign("plusOrMinus");
                    detailVo.setInputLabelBalanceQty(BigDecimal.ZERO);
                    detailVo.setInputLabelBalanceSign("plusOrMinus");
                    // 按偏好设置重新赋值空差
                    OwnerVO ownerVO = OwnerVO.getOwnerVO();
                    OwnerPreferencesOrderVO ownerPreferencesOrderVO;
                    if (ownerVO == null) {
                        ownerPreferencesOrderVO = new OwnerPreferencesOrderVO();
                    } else {
                        ownerPreferencesOrderVO = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO();
                    }
                    if (ownerPreferencesOrderVO.getCustomEmptyDiffFlag()) {
                        String inputBalanceSign = ownerPreferencesOrderVO.getCustomEmptyDiffVO().getInputBalanceSign();
                        BigDecimal inputBalanceQty = ownerPreferencesOrderVO.getCustomEmptyDiffVO().getCustomEmptyDiffQty();
                        // Transfer and processOut never take the custom empty diff: they end with
                        // zero and plusOrMinus, the same as the reset above.
                        if (isTransfer || isProcessOut) {
                            inputBalanceQty = BigDecimal.ZERO;
                            inputBalanceSign = "plusOrMinus";
                        }
                        detailVo.setInputBalanceQty(inputBalanceQty);
                        detailVo.setInputBalanceSign(inputBalanceSign);
                    }
                    // 启用标签数量则设置标签空差
                    if (orderProductFlags.isLabelQtyFlag() && ownerPreferencesOrderVO.getCustomEmptyDiffTagFlag()) {
                        String inputLabelBalanceSign = ownerPreferencesOrderVO.getCustomEmptyDiffTagVO().getInputBalanceSign();
                        BigDecimal inputLabelBalanceQty = ownerPreferencesOrderVO.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty();
                        if (isTransfer || isProcessOut) {
                            inputLabelBalanceQty = BigDecimal.ZERO;
                            inputLabelBalanceSign = "plusOrMinus";
                        }
                        detailVo.setInputLabelBalanceQty(inputLabelBalanceQty);
                        detailVo.setInputLabelBalanceSign(inputLabelBalanceSign);
                    }
                }
            }
            // Outside yards mode the empty diff tag is applied only when the caller asks for it
            // through eraseEmptyDiffTag.
            if (!orderProductFlags.isYardsMode() && eraseEmptyDiffTag) {
                YardQuantityUtils.applyEmptyDiffTag(detailVo, orderProductFlags, orderType);
            }
            // Yards to drop are collected during the indexed loop and removed after it, so no
            // index shifts while the loop is running.
            List<OrderDetailYardsVO> removeList = new ArrayList<>();
            if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailYards())) {
                for (int i = 0; i < detailVo.getDetailYards().size(); i++) {
                    if (orderProductFlags.isYardsMode()) {
                        if (mModeTypes.contains(orderType)) {
                            // Line-level balances are zeroed on each pass; the summing step below
                            // sets balanceQty and labelBalanceQty again from the yards.
                            detailVo.setBalanceQty(BigDecimal.ZERO);
                            detailVo.setLabelBalanceQty(BigDecimal.ZERO);
                            // cutDetailQty is read before any reset because it becomes the new
                            // length of a cut yard; for example a yard of 50 with a cut of 20 ends
                            // as a yard of 20 with no cut.
                            BigDecimal cutDetailQty = detailVo.getDetailYards().get(i).getCutDetailQty();
                            if (detailVo.getDetailYards().get(i).getCut()) {
                                detailVo.getDetailYards().get(i).setYardsQty(cutDetailQty);
                                detailVo.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
                                List<OrderParallelUnitYardsVO> parallelUnitYardsList = detailVo.getDetailYards().get(i).getParallelUnitList();
                                if (!CollectionUtils.isListNullOrEmpty(parallelUnitYardsList)) {
                                    for (OrderParallelUnitYardsVO orderParallelUnitYardsVO : parallelUnitYardsList) {
                                        orderParallelUnitYardsVO.setYardsQty(orderParallelUnitYardsVO.getCutDetailQty());
                                        orderParallelUnitYardsVO.setCutDetailQty(BigDecimal.ZERO);
                                        orderParallelUnitYardsVO.setCutQty(BigDecimal.ZERO);
                                    }
                                }
                            } else {
                                detailVo.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
                            }
                            // After this every yard in yards mode has no cut and zero cut and
                            // balance quantities, and applyInputBalance then gets the line and
                            // that cleared yard.
                            detailVo.getDetailYards().get(i).setBalanceQty(BigDecimal.ZERO);
                            detailVo.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
                            detailVo.getDetailYards().get(i).setCutQty(BigDecimal.ZERO);
                            detailVo.getDetailYards().get(i).setCut(false);
                            YardQuantityUtils.applyInputBalance(orderProductFlags.isLabelQtyFlag(), detailVo, detailVo.getDetailYards().get(i), ycCountFormat);
                        }
                    }
                    // isUpdate lets callers outside yards mode reapply the input balance to each
                    // yard; applyOrderDetail passes false.
                    if (isUpdate && orderProductFlags.isYards() && !orderProductFlags.isYardsMode()) {
                        YardQuantityUtils.applyInputBalance(orderProductFlags.isLabelQtyFlag(), detailVo, detailVo.getDetailYards().get(i), ycCountFormat);
                    }
                    // Unlike clearCopiedIds, which keeps invDetailId on non-input yards, this
                    // clears it on every yard.
                    detailVo.getDetailYards().get(i).setId(null);
                    detailVo.getDetailYards().get(i).setSelected(false);
                    detailVo.getDetailYards().get(i).setInvDetailId(null);
                    // 全部标记为录入数据
                    detailVo.getDetailYards().get(i).setInput(true);
                    detailVo.getDetailYards().get(i).setLogistics(false);
                    detailVo.getDetailYards().get(i).setLogisticsNow(false);
                    // Automatic receive/deliver marks each yard as logistics for non-processing
                    // order types, and with the logistics flag also as logistics now; processing
                    // types stay false on both.
                    if (orderProductFlags.isAutomaticRecDelFlag() && !orderType.startsWith("process")) {
                        if (orderProductFlags.isLogisticsFlag()) {
                            detailVo.getDetailYards().get(i).setLogisticsNow(true);
                            detailVo.getDetailYards().get(i).setLogistics(true);
                        } else {
                            detailVo.getDetailYards().get(i).setLogistics(true);
                        }
                    }
                    // Yards with zero or negative qty are queued for removal.
                    if (detailVo.getDetailYards().get(i).getQty().compareTo(BigDecimal.ZERO) <= 0) {
                        removeList.add(detailVo.getDetailYards().get(i));
                    }

                }
                for (OrderDetailYardsVO removeData : removeList) {
                    // With parallel units on, transfer and processOut keep their non-positive
                    // yards; every other case removes them.
                    if (orderProductFlags.isParallUnitFlag() && (isTransfer || isProcessOut)) {
                    } else {
                        detailVo.getDetailYards().remove(removeData);
                    }
                }
            }
            // Totals are rebuilt from scratch, so an empty or null yards list leaves every total
            // at zero.
            BigDecimal localUseQty = BigDecimal.ZERO;
            BigDecimal pieceQty = BigDecimal.ZERO;
            BigDecimal labelQty = BigDecimal.ZERO;
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal balanceQty = BigDecimal.ZERO;
            BigDecimal labelBalanceQty = BigDecimal.ZERO;
            if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailYards())) {
                for (OrderDetailYardsVO yardsVO : detailVo.getDetailYards()) {
                    // A yard still marked cut, which can happen outside yards mode, adds its cut
                    // length rather than its full length to the expected outbound quantity.
                    localUseQty = localUseQty.add(yardsVO.getCut() ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty());
                    labelQty = labelQty.add(yardsVO.getLabelQty());
                    qty = qty.add(yardsVO.getQty());
                    balanceQty = balanceQty.add(yardsVO.getBalanceQty());
                    labelBalanceQty = labelBalanceQty.add(yardsVO.getLabelBalanceQty());
                    // Pieces count uncut yards only, except that transfer counts every yard; for
                    // example two uncut yards and one cut yard give 2 pieces, or 3 for transfer.
                    if (isTransfer || !yardsVO.getCut()) {
                        pieceQty = pieceQty.add(BigDecimal.ONE);
                    }
                }
            }
            // qty, displayQty and localUseQty all take the summed qty, while the summed yard
            // lengths go to expectedOutboundQty.
            detailVo.setQty(qty);
            detailVo.setDisplayQty(qty);
            detailVo.setLocalUseQty(qty);
            detailVo.setPieceQty(pieceQty);
            detailVo.setDestPieceQty(pieceQty);
            detailVo.setExpectedOutboundQty(localUseQty);
            detailVo.setBalanceQty(balanceQty);
            detailVo.setLabelQty(labelQty);
            detailVo.setLabelBalanceQty(labelBalanceQty);
            YardQuantityUtils.refreshExpectedQty(detailVo, false);
        }
    }

    /**
     * Copies used quantity, label quantity and piece counts from the reference line orderDetailVO,
     * which must be non-null here, and zeroes delivered and current-delivery quantities.
     * applyInputYardsSet then gets one of two fixed int arrays, chosen by whether label quantities
     * are on.
     */
    public static void copyQuantitiesFromDetail(String orderType, OrderDetailVO detailVo, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        // The reference line's localUseQty feeds all three quantity fields, so qty and displayQty
        // equal the used quantity.
        detailVo.setQty(orderDetailVO.getLocalUseQty());
        detailVo.setDisplayQty(orderDetailVO.getLocalUseQty());
        detailVo.setLocalUseQty(orderDetailVO.getLocalUseQty());
        detailVo.setLabelQty(orderDetailVO.getLabelQty());
        detailVo.setPieceQty(orderDetailVO.getPieceQty());
        detailVo.setDestPieceQty(orderDetailVO.getDestPieceQty());
        detailVo.setDisplayDeldQty(BigDecimal.ZERO);
        detailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
        boolean isLabelQty = orderProductFlags.isLabelQtyFlag();
        if (isLabelQty) {
            YardQuantityUtils.applyInputYardsSet(true, orderType, detailVo, new int[]{5, 2, 4, 1});
        } else {
            YardQuantityUtils.applyInputYardsSet(isLabelQty, orderType, detailVo, new int[]{2, 1});
        }
    }

    /**
     * 统一处理订单明细复制的 id/批次/多件/序列号清理逻辑。
     */
    public static void resetCopiedDetail(OrderDetailVO detailVo) {
        // The gift mark is dropped first; clearCopiedIds does all the remaining link and id
        // clearing.
        detailVo.setGift(false);
        clearCopiedIds(detailVo);
    }

    /**
     * Detaches a copied line from its source: its own id, group, source order and source detail
     * links are nulled, delivered and plan state are reset, and WMS fine and poor quantities start
     * at zero. Child yards, purchase parallel units, serial numbers and decomposed material lines
     * lose their ids too. The line's own invBatchId is kept here; only decomposed lines lose
     * theirs.
     */
    public static void clearCopiedIds(OrderDetailVO detailVo) {
        detailVo.setId(null);
        detailVo.setGroupNo(null);
        detailVo.setDelivered(false);
        detailVo.setSalesOrderDetailId(null);
        detailVo.setSalesOrderId(null);
        detailVo.setPurchaseApplyOrderId(null);
        detailVo.setPurchaseApplyOrderDetailId(null);
        detailVo.setPurOrderId(null);
        detailVo.setSalesRefundOrderDetailId(null);
        detailVo.setPurOrderDetailId(null);
        detailVo.setFastPurFlag(false);
        detailVo.setRelatedOrderDetailId(null);
        detailVo.setRemainQty(null);
        detailVo.setWmsFineQty(BigDecimal.ZERO);
        detailVo.setWmsPoorQty(BigDecimal.ZERO);
        detailVo.setPurchaseSnList(null);
        // hasSetYardInfo ends true on every line passed through here.
        detailVo.setHasSetYardInfo(true);
        detailVo.setPlanFlag(null);
        detailVo.setPlanStatus(false);
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailYards())) {
            for (OrderDetailYardsVO ydVo : detailVo.getDetailYards()) {
                ydVo.setId(null);
                // 只有录入的码单才清理库存明细 id
                if (ydVo.getInput()) {
                    ydVo.setInvDetailId(null);
                }
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDetailPurchaseYards())) {
            for (OrderDetailYardsVO ydVo : detailVo.getDetailPurchaseYards()) {
                ydVo.setId(null);
                // 只有录入的码单才清理库存明细 id
                if (ydVo.getInput()) {
                    ydVo.setInvDetailId(null);
                }
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getPurchaseParallelUnitList())) {
            for (OrderParallelUnitVO parallelUnitVo : detailVo.getPurchaseParallelUnitList()) {
                parallelUnitVo.setId(null);
            }
        }
        if (!SerializeUtils.isEmpty(detailVo.getSnList())) {
            for (OrderDetailSnVO orderDetailSnVO : detailVo.getSnList()) {
                orderDetailSnVO.setId(null);
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(detailVo.getDecompdDetail())) {
            // Decomposed lines also lose their inventory batch id, and their yards lose
            // invDetailId whatever their input flag, unlike the line's own yards above.
            for (OrderDetailVO decompdMaterial : detailVo.getDecompdDetail()) {
                decompdMaterial.setId(null);
                decompdMaterial.setInvBatchId(null);
                decompdMaterial.setFastPurFlag(false);
                decompdMaterial.setRelatedOrderDecompdDetailId(null);
                decompdMaterial.setWmsFineQty(BigDecimal.ZERO);
                decompdMaterial.setWmsPoorQty(BigDecimal.ZERO);

                if (!ParseUtils.isEmptyList(decompdMaterial.getDetailYards())) {
                    for (OrderDetailYardsVO orderDetailYardsVO : decompdMaterial.getDetailYards()) {
                        orderDetailYardsVO.setId(null);
                        orderDetailYardsVO.setInvDetailId(null);
                    }
                }

                if (!ParseUtils.isEmptyList(decompdMaterial.getDetailPurchaseYards())) {
                    for (OrderDetailYardsVO orderDetailYardsVO : decompdMaterial.getDetailPurchaseYards()) {
                        orderDetailYardsVO.setId(null);
                        orderDetailYardsVO.setInvDetailId(null);
                    }
                }

                if (!CollectionUtils.isListNullOrEmpty(decompdMaterial.getPurchaseParallelUnitList())) {
                    for (OrderParallelUnitVO parallelUnitVo : decompdMaterial.getPurchaseParallelUnitList()) {
                        parallelUnitVo.setId(null);
                    }
                }

                if (!SerializeUtils.isEmpty(decompdMaterial.getSnList())) {
                    for (OrderDetailSnVO orderDetailSnVO : decompdMaterial.getSnList()) {
                        orderDetailSnVO.setId(null);
                    }
                }
            }
        }
    }

}
