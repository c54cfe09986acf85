/*
 * Spreads a source order line's quantities onto its decomposed child lines (decompd) by each
 * child's partRate, and computes loss (报损) quantities for in-details against the out-details that
 * share their groupNo. The fill chain runs fillDecompdDisplayQty → fillDisplayQtyForList →
 * fillDisplayQty → distributeYardsQty. distributeYardsQty branches into distributeParallelYardsQty
 * when parallel units exist, and recalcDecompdQty also calls distributeYardsQty. On the loss side,
 * collectLossQtyMap and collectParallelLossQtyMap build maps keyed by in-detail index as text, and
 * joinOneBasedIndexes and applyLossQtyMap parse those keys as positions in order.getInDetails().
 * All state lives in the VOs passed in, which are changed in place; the class holds no fields of
 * its own.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimWarehouseQtyVO;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and every method is static. Results are written into the OrderVO, OrderDetailVO
 * and unit VOs passed in, apart from the few methods that return a value.
 */
public class OrderProductQtyHelper {
    /**
     * Runs only for purchase orders or order types containing "Refund", and only when the
     * shelf-life flag is set. Each child drops its produce-date id and takes the source's produce
     * date text. orderType must not be null, because contains is called on it when it is not
     * "purchase".
     */
    public static void clearDecompdProduceDate(String orderType, OrderProductFlags flags, OrderDetailVO sourceDetail) {
        if (("purchase".equals(orderType) || orderType.contains("Refund")) && flags.isShelfLifeFlag() && !CollectionUtils.isListNullOrEmpty(sourceDetail.getDecompdDetail())) {
            for (OrderDetailVO decompd : sourceDetail.getDecompdDetail()) {
                decompd.setProduceDateId(null);
                decompd.setProduceDate(sourceDetail.getProduceDate());
            }
        }
    }

    /**
     * Only yards products are handled. For a plain yards line, the child's quantity is the source
     * expected outbound quantity times partRate, rounded by format. For example, 10 × 0.3 gives 3.
     * Each source yard is rebuilt at the child's share, and pieces are recounted. Ids of the
     * child's existing yards are reused where a yard of equal rounded quantity is found. When the
     * parallel unit flag is on and the source has parallel units, the work goes to
     * distributeParallelYardsQty instead.
     */
    public static void distributeYardsQty(String orderType, OrderProductFlags flags,
                                          OrderDetailVO sourceDetail, OrderDetailVO decompd, YCDecimalFormat format) {
        if (!flags.isYards()) {
            return;
        }
        if (flags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(sourceDetail.getParallelUnitList())) {
            distributeParallelYardsQty(orderType, flags, sourceDetail, decompd, format);
            return;
        }
        // This is the piece count kept when the source has no yards. When yards exist it is
        // replaced by the recount at the end of the loop.
        decompd.setPieceQty(sourceDetail.getPieceQty());
        // Formatting to text and parsing back applies the configured decimal digits. The child's
        // display quantity is therefore already rounded before it is copied into expected
        // outbound.
        decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
        decompd.setExpectedOutboundQty(decompd.getDisplayQty());
        BigDecimal pieceQty = BigDecimal.ZERO;
        List<OrderDetailYardsVO> sourceYards = sourceDetail.getDetailYards();
        // With no source yards the child's yard list is cleared, and it keeps the copied source
        // piece count and the scaled quantity.
        if (sourceYards == null || sourceYards.isEmpty()) {
            decompd.setDetailYards(null);
            return;
        }
        // getYards is a copy of the child's current yards. Matches are removed from the copy, so
        // each old id is given out at most once and the child's own list is not shortened while
        // matching.
        ArrayList<OrderDetailYardsVO> getYards = new ArrayList();
        if (!CollectionUtils.isListNullOrEmpty(decompd.getDetailYards())) {
            getYards = new ArrayList(decompd.getDetailYards());
        }
        List<OrderDetailYardsVO> newDetailYards = new ArrayList();
        for (OrderDetailYardsVO sourceYard : sourceYards) {
            boolean cut;
            // delivery and receive orders only take yards that went through logistics
            if (("delivery".equals(orderType) || "receive".equals(orderType)) && !sourceYard.getLogistics()) {
                continue;
            }
            OrderDetailYardsVO detailYards = new OrderDetailYardsVO();
            // A cut source yard stays cut only outside yards mode. In yards mode its cut length is
            // turned into a whole yard of that length.
            if (sourceYard.getCut()) {
                if (flags.isYardsMode()) {
                    cut = false;
                } else {
                    cut = true;
                }
            } else {
                cut = false;
            }
            detailYards.setCut(cut);
            detailYards.setInput(Boolean.valueOf(true));
            BigDecimal breakQty;
            // The source quantity read depends on the source yard's cut state: cutDetailQty for
            // cut yards, yardsQty otherwise. Each is scaled by partRate and rounded. For example,
            // a cut of 2 at partRate 0.5 gives 1.
            if (sourceYard.getCut()) {
                if (flags.isYardsMode()) {
                    breakQty = sourceYard.getCutDetailQty().multiply(decompd.getPartRate());
                    breakQty = new BigDecimal(format.format(breakQty));
                    detailYards.setCutDetailQty(BigDecimal.ZERO);
                    detailYards.setYardsQty(breakQty);
                    detailYards.setQty(breakQty);
                } else {
                    breakQty = sourceYard.getCutDetailQty().multiply(decompd.getPartRate());
                    breakQty = new BigDecimal(format.format(breakQty));
                    detailYards.setCutDetailQty(breakQty);
                    detailYards.setQty(breakQty);
                }
            } else {
                breakQty = sourceYard.getYardsQty().multiply(decompd.getPartRate());
                breakQty = new BigDecimal(format.format(breakQty));
                detailYards.setCutDetailQty(BigDecimal.ZERO);
                detailYards.setYardsQty(breakQty);
                detailYards.setQty(breakQty);
            }
            newDetailYards.add(detailYards);
            // Transfer orders count every kept yard as a piece. Other types count only yards that
            // are not cut. For example, one whole yard plus one cut yard gives 2 pieces for a
            // transfer and 1 piece otherwise.
            if ("transfer".equals(orderType)) {
                pieceQty = pieceQty.add(BigDecimal.ONE);
            } else if (!detailYards.getCut()) {
                pieceQty = pieceQty.add(BigDecimal.ONE);
            }
            // The match key follows the new yard's cut state: cutDetailQty when cut, yardsQty
            // otherwise. This is the same field that was just filled for that state.
            OrderDetailYardsVO findYardVO = findAndRemoveMatchingYards(detailYards.getCut().booleanValue() ? detailYards.getCutDetailQty() : detailYards.getYardsQty(), getYards, format);
            if (findYardVO != null) {
                detailYards.setId(findYardVO.getId());
            }
        }
        // Replaces the piece count copied at the start with the count of yards actually kept.
        // Delivery and receive yards skipped for missing logistics are not counted.
        decompd.setPieceQty(pieceQty);
        decompd.setDetailYards(newDetailYards);
    }

    /**
     * Returns the first yard whose quantity, rounded with the same format, equals targetQty, and
     * removes it from yardsList. Cut yards compare cutDetailQty and others compare yardsQty.
     * Rounding first lets a stored 2.4999 match 2.50 when two digits are configured. Because the
     * match is removed, two new yards of equal size take two different old ids in list order.
     * Returns null when nothing matches.
     */
    private static OrderDetailYardsVO findAndRemoveMatchingYards(
            BigDecimal targetQty, List<OrderDetailYardsVO> yardsList, YCDecimalFormat format) {
        // The loop walks a snapshot while the original list is the one shortened.
        for (OrderDetailYardsVO yard : new ArrayList<>(yardsList)) {
            if (yard.getCut()) {
                if (new BigDecimal(format.format(yard.getCutDetailQty())).compareTo(targetQty) == 0) {
                    yardsList.remove(yard);
                    return yard;
                }
            } else if (new BigDecimal(format.format(yard.getYardsQty())).compareTo(targetQty) == 0) {
                yardsList.remove(yard);
                return yard;
            }
        }
        return null;
    }

    /**
     * Parallel-unit form of yard distribution. Each source yard is rebuilt with one entry per
     * parallel unit, each scaled by partRate. The entry whose unit id equals the child's valuation
     * unit supplies the yard's own yardsQty, cutDetailQty and qty. Pieces are counted as in
     * distributeYardsQty. Ids are matched through the valuation unit's entry, and the child's
     * expected quantity is refreshed by YardQuantityUtils at the end.
     */
    private static void distributeParallelYardsQty(String orderType, OrderProductFlags flags,
                                                   OrderDetailVO sourceDetail, OrderDetailVO decompd, YCDecimalFormat format) {
        if (!flags.isYards()) {
            return;
        }
        decompd.setPieceQty(sourceDetail.getPieceQty());
        decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
        BigDecimal pieceQty = BigDecimal.ZERO;
        List<OrderDetailYardsVO> sourceYards = sourceDetail.getDetailYards();
        // Without source yards, the child gets a fresh parallel unit list with each unit's
        // expected outbound scaled by partRate and display equal to it. The method then returns
        // before the YardQuantityUtils refresh at the end.
        if (sourceYards == null || sourceYards.isEmpty()) {
            decompd.setDetailYards(null);
            List<OrderParallelUnitVO> parallelUnitList = new ArrayList();
            if (!CollectionUtils.isListNullOrEmpty(sourceDetail.getParallelUnitList())) {
                for (OrderParallelUnitVO sourceUnit : sourceDetail.getParallelUnitList()) {
                    OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();
                    orderParallelUnitVO.setUnitId(sourceUnit.getUnitId());
                    orderParallelUnitVO.setExpectedOutboundQty(new BigDecimal(format.format(sourceUnit.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
                    orderParallelUnitVO.setDisplayQty(orderParallelUnitVO.getExpectedOutboundQty());
                    parallelUnitList.add(orderParallelUnitVO);
                }
            }
            decompd.setParallelUnitList(parallelUnitList);
            return;
        }
        ArrayList<OrderDetailYardsVO> getYards = new ArrayList();
        if (!CollectionUtils.isListNullOrEmpty(decompd.getDetailYards())) {
            getYards = new ArrayList(decompd.getDetailYards());
        }
        List<OrderDetailYardsVO> newDetailYards = new ArrayList();
        for (OrderDetailYardsVO orderDetailYard : sourceYards) {
            boolean cut;
            // delivery and receive orders only take yards that went through logistics
            if (("delivery".equals(orderType) || "receive".equals(orderType)) && !orderDetailYard.getLogistics()) {
                continue;
            }
            OrderDetailYardsVO orderDetailYardsVO = new OrderDetailYardsVO();
            if (orderDetailYard.getCut()) {
                if (flags.isYardsMode()) {
                    cut = false;
                } else {
                    cut = true;
                }
            } else {
                cut = false;
            }
            orderDetailYardsVO.setCut(cut);
            orderDetailYardsVO.setInput(Boolean.valueOf(true));
            // parallelUnitList here holds the per-yard unit entries for this one yard. It is
            // separate from the child's detail-level parallel units.
            List<OrderParallelUnitYardsVO> parallelUnitList = new ArrayList();
            OrderParallelUnitYardsVO matchParallelUnitYards = null;
            List<OrderParallelUnitYardsVO> sourceUnits = orderDetailYard.getParallelUnitList();
            if (!CollectionUtils.isListNullOrEmpty(sourceUnits)) {
                for (OrderParallelUnitYardsVO sourceUnit : sourceUnits) {
                    BigDecimal breakQty;
                    OrderParallelUnitYardsVO newUnitYards = new OrderParallelUnitYardsVO();
                    newUnitYards.setUnitId(sourceUnit.getUnitId());
                    if (orderDetailYard.getCut()) {
                        // In yards mode a cut source is stored as a whole-yard length on each
                        // unit. Otherwise the length stays in cutDetailQty and yardsQty is zeroed.
                        if (flags.isYardsMode()) {
                            breakQty = sourceUnit.getCutDetailQty().multiply(decompd.getPartRate());
                            breakQty = new BigDecimal(format.format(breakQty));
                            newUnitYards.setCutDetailQty(BigDecimal.ZERO);
                            newUnitYards.setYardsQty(breakQty);
                        } else {
                            breakQty = sourceUnit.getCutDetailQty().multiply(decompd.getPartRate());
                            breakQty = new BigDecimal(format.format(breakQty));
                            newUnitYards.setYardsQty(BigDecimal.ZERO);
                            newUnitYards.setCutDetailQty(breakQty);
                        }
                    } else {
                        breakQty = sourceUnit.getYardsQty().multiply(decompd.getPartRate());
                        breakQty = new BigDecimal(format.format(breakQty));
                        newUnitYards.setCutDetailQty(BigDecimal.ZERO);
                        newUnitYards.setYardsQty(breakQty);
                    }
                    parallelUnitList.add(newUnitYards);
                    if (newUnitYards.getUnitId() == decompd.getValuationUnitId()) {
                        matchParallelUnitYards = newUnitYards;
                    }
                }
                // The yard's own quantities come from the valuation unit's entry. If no entry
                // matches the valuation unit, only the unit list is set on the yard.
                orderDetailYardsVO.setParallelUnitList(parallelUnitList);
                if (matchParallelUnitYards != null) {
                    orderDetailYardsVO.setYardsQty(matchParallelUnitYards.getYardsQty());
                    orderDetailYardsVO.setCutDetailQty(matchParallelUnitYards.getCutDetailQty());
                    if (orderDetailYardsVO.getCut()) {
                        orderDetailYardsVO.setQty(matchParallelUnitYards.getCutDetailQty());
                    } else {
                        orderDetailYardsVO.setQty(matchParallelUnitYards.getYardsQty());
                    }
                }
                // Only yards that carry parallel units are added. The child's piece count and yard
                // list are written inside this branch, so they change only once at least one such
                // yard has been added.
                newDetailYards.add(orderDetailYardsVO);
                if ("transfer".equals(orderType)) {
                    pieceQty = pieceQty.add(BigDecimal.ONE);
                } else if (!orderDetailYardsVO.getCut()) {
                    pieceQty = pieceQty.add(BigDecimal.ONE);
                }
                if (matchParallelUnitYards != null) {
                    // Id reuse needs the valuation unit's entry. Without it the new yard keeps no
                    // id from the old list.
                    OrderDetailYardsVO findYardVO = findMatchingParallelYards(orderDetailYardsVO.getCut(), matchParallelUnitYards, getYards, format);
                    if (findYardVO != null) {
                        orderDetailYardsVO.setId(findYardVO.getId());
                    }
                }
                decompd.setPieceQty(pieceQty);
                decompd.setDetailYards(newDetailYards);
            } else {
                orderDetailYardsVO.setParallelUnitList(null);
            }
        }
        // Runs after any yards were rebuilt, so the refresh sees the new yard list when one was
        // written.
        YardQuantityUtils.refreshExpectedQty(decompd, false);
    }

    /**
     * Finds an old yard that has a unit entry with the same unit id and an equal quantity, removes
     * it from yardsList and returns it. The new side's value is chosen by the old yard's cut
     * state, and the old side's value by isCut. Unlike findAndRemoveMatchingYards, values are
     * compared without rounding first. Returns null when nothing matches.
     */
    private static OrderDetailYardsVO findMatchingParallelYards(
            boolean isCut, OrderParallelUnitYardsVO unitYards,
            List<OrderDetailYardsVO> yardsList, YCDecimalFormat format) {
        for (OrderDetailYardsVO yard : new ArrayList<>(yardsList)) {
            if (!CollectionUtils.isListNullOrEmpty(yard.getParallelUnitList())) {
                BigDecimal targetQty = !yard.getCut().booleanValue() ? unitYards.getYardsQty() : unitYards.getCutDetailQty();
                for (OrderParallelUnitYardsVO orderParallelUnit : yard.getParallelUnitList()) {
                    if (orderParallelUnit.getUnitId() == unitYards.getUnitId() &&
                            targetQty.compareTo(!isCut ? orderParallelUnit.getYardsQty() : orderParallelUnit.getCutDetailQty()) == 0) {
                        yardsList.remove(yard);
                        return yard;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies expected, display, local-use, delivered, delivering-now and loss quantities from the
     * valuation unit to the detail itself. If several units share the valuation id, the last one
     * wins. For order types ending in "Refund", every unit's delivered and delivering-now values
     * are cleared first in the same loop. The detail therefore receives null for those two fields.
     */
    public static void syncQtyFromValuationUnit(String orderType, OrderDetailVO sourceDetail) {
        if (!CollectionUtils.isListNullOrEmpty(sourceDetail.getParallelUnitList())) {
            OrderParallelUnitVO valuationUnit = null;
            for (OrderParallelUnitVO target : sourceDetail.getParallelUnitList()) {
                if (target.getUnitId() == sourceDetail.getValuationUnitId()) {
                    valuationUnit = target;
                }
                if (!TextUtils.isEmpty(orderType) && orderType.endsWith("Refund")) {
                    target.setDisplayDelyQtyNow(null);
                    target.setDisplayDeldQty(null);
                }
            }
            if (valuationUnit != null) {
                sourceDetail.setExpectedOutboundQty(valuationUnit.getExpectedOutboundQty());
                sourceDetail.setDisplayQty(valuationUnit.getDisplayQty());
                sourceDetail.setLocalUseQty(valuationUnit.getDisplayQty());
                sourceDetail.setDisplayDeldQty(valuationUnit.getDisplayDeldQty());
                sourceDetail.setDisplayDelyQtyNow(valuationUnit.getDisplayDelyQtyNow());
                sourceDetail.setLossQty(valuationUnit.getLossQty());
            }
        }
    }

    /**
     * Writes new loss values into in-details at the positions given by the map keys. Keys outside
     * inDetails' range are skipped. When isParallel is true, each value must be a HashMap from
     * unit id to loss. The valuation unit's loss goes onto the detail itself and other units'
     * losses onto their unit VO. Every unit id in that map must exist in the detail's parallel
     * list, since the lookup result is used directly. lossQtyDiffMap must not be null.
     */
    public static void applyLossQtyMap(OrderVO order, LinkedHashMap<String, ?> lossQtyDiffMap, boolean isParallel) {
        if (order == null || lossQtyDiffMap.isEmpty()) {
            return;
        }
        List<OrderDetailVO> inDetails = order.getInDetails();
        if (inDetails == null || inDetails.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ?> entry : lossQtyDiffMap.entrySet()) {
            int index = ReportUtil.parseIntSafe(entry.getKey());
            if (index >= 0 && index < inDetails.size()) {
                OrderDetailVO inDetail = inDetails.get(index);
                if (isParallel) {
                    HashMap<Long, BigDecimal> unitLossMap = (HashMap<Long, BigDecimal>) entry.getValue();
                    if (CollectionUtils.isMapNotEmpty(unitLossMap)) {
                        for (Map.Entry<Long, BigDecimal> unitEntry : unitLossMap.entrySet()) {
                            OrderParallelUnitVO targetUnit = ParallelUnitUtil.findUnitById(inDetail.getParallelUnitList(), unitEntry.getKey());
                            if (targetUnit.getUnitId() == inDetail.getValuationUnitId()) {
                                inDetail.setLossQty(unitEntry.getValue());
                            } else {
                                targetUnit.setLossQty(unitEntry.getValue());
                            }
                        }
                    }
                } else {
                    inDetail.setLossQty((BigDecimal) entry.getValue());
                }
            }
        }
    }

    /**
     * Rounds the line's quantities with format, then does the same for each decomposed child.
     */
    public static void formatDetailQuantities(OrderDetailVO detail, OrderProductFlags flags, YCDecimalFormat format) {
        formatDetailNumbers(detail, format);
        if (!SerializeUtils.isEmpty(detail.getDecompdDetail())) {
            for (OrderDetailVO decompd : detail.getDecompdDetail()) {
                formatDetailNumbers(decompd, format);
            }
        }
    }

    /**
     * Rounds every stored quantity of one detail, its yards and their unit entries, its parallel
     * units and its serial-number rows. Cartons are then recomputed as local-use quantity over
     * each-carton, to 6 places, then rounded. For example, 25 / 12 gives 2.083333 before
     * formatting. When serial numbers exist, display, local-use and qty are replaced by the sum of
     * the rounded serial displays, and the two delivered totals are summed the same way.
     */
    private static void formatDetailNumbers(OrderDetailVO detail, YCDecimalFormat format) {
        detail.setDisplayQty(new BigDecimal(format.format(detail.getDisplayQty())));
        detail.setLocalUseQty(new BigDecimal(format.format(detail.getLocalUseQty())));
        detail.setExpectedOutboundQty(new BigDecimal(format.format(detail.getExpectedOutboundQty())));
        detail.setQty(new BigDecimal(format.format(detail.getQty())));
        detail.setEachCarton(new BigDecimal(format.format(detail.getEachCarton())));
        detail.setCartons(new BigDecimal(format.format(detail.getCartons())));
        // Cartons are recomputed only when each-carton is non-zero, which avoids dividing by zero.
        // Otherwise the formatted stored cartons value stays.
        if (detail.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
            detail.setCartons(new BigDecimal(format.format(detail.getLocalUseQty().divide(detail.getEachCarton(), 6, RoundingMode.HALF_UP))));
        }
        detail.setLabelQty(new BigDecimal(format.format(detail.getLabelQty())));
        if (!SerializeUtils.isEmpty(detail.getDetailYards())) {
            for (OrderDetailYardsVO yard : detail.getDetailYards()) {
                yard.setCutDetailQty(new BigDecimal(format.format(yard.getCutDetailQty())));
                yard.setYardsQty(new BigDecimal(format.format(yard.getYardsQty())));
                yard.setQty(new BigDecimal(format.format(yard.getQty())));
                if (!SerializeUtils.isEmpty(yard.getParallelUnitList())) {
                    for (OrderParallelUnitYardsVO unitYard : yard.getParallelUnitList()) {
                        unitYard.setCutDetailQty(new BigDecimal(format.format(unitYard.getCutDetailQty())));
                        unitYard.setYardsQty(new BigDecimal(format.format(unitYard.getYardsQty())));
                    }
                }
            }
        }
        if (!SerializeUtils.isEmpty(detail.getParallelUnitList())) {
            for (OrderParallelUnitVO unit : detail.getParallelUnitList()) {
                unit.setDisplayQty(new BigDecimal(format.format(unit.getDisplayQty())));
                unit.setExpectedOutboundQty(new BigDecimal(format.format(unit.getExpectedOutboundQty())));
            }
        }
        // This sum happens after cartons were computed, so cartons reflect the local-use quantity
        // from before the serial totals replace it.
        if (!ParseUtils.isEmptyList(detail.getSnList())) {
            BigDecimal displayQty = BigDecimal.ZERO;
            BigDecimal displayDeldQty = displayQty;
            BigDecimal displayDelyQtyNow = displayQty;
            for (OrderDetailSnVO snVo : detail.getSnList()) {
                snVo.setDisplayQty(new BigDecimal(format.format(snVo.getDisplayQty())));
                snVo.setDisplayDeldQty(new BigDecimal(format.format(snVo.getDisplayDeldQty())));
                snVo.setDisplayDelyQtyNow(new BigDecimal(format.format(snVo.getDisplayDelyQtyNow())));
                displayQty = displayQty.add(snVo.getDisplayQty());
                displayDeldQty = displayDeldQty.add(snVo.getDisplayDeldQty());
                displayDelyQtyNow = displayDelyQtyNow.add(snVo.getDisplayDelyQtyNow());
            }
            detail.setDisplayQty(displayQty);
            detail.setLocalUseQty(displayQty);
            detail.setQty(displayQty);
            detail.setDisplayDeldQty(displayDeldQty);
            detail.setDisplayDelyQtyNow(displayDelyQtyNow);
        }
    }

    // targetUnitId 0 means every parallel unit, otherwise only that unit is updated
    private static void computeParallelLossQty(OrderDetailVO order, List<OrderDetailVO> lineRefundDetailVOList, long targetUnitId) {
        // Loss per parallel unit. With no refund details, loss is the unit's own display minus
        // delivered. Otherwise it is the first refund detail's matching unit display minus the
        // in-unit's delivered; for example, refund display 8 and delivered 5 give 3. Refund
        // details after the first are not read, and the first one's parallel unit list must not be
        // null.
        List<OrderParallelUnitVO> inParallelUnitList = order.getParallelUnitList();
        if (CollectionUtils.isNotEmpty(inParallelUnitList)) {
            if (CollectionUtils.isListNullOrEmpty(lineRefundDetailVOList)) {
                for (OrderParallelUnitVO inParallelUnit : inParallelUnitList) {
                    if (targetUnitId == 0) {
                        inParallelUnit.setLossQty(inParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                    } else if (targetUnitId == inParallelUnit.getUnitId()) {
                        inParallelUnit.setLossQty(inParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                    }
                }
            } else {
                OrderDetailVO firstRefundDetail = lineRefundDetailVOList.get(0);
                for (OrderParallelUnitVO refundParallelUnit : firstRefundDetail.getParallelUnitList()) {
                    for (OrderParallelUnitVO inParallelUnit : inParallelUnitList) {
                        if (targetUnitId == 0) {
                            if (refundParallelUnit.getUnitId() == inParallelUnit.getUnitId()) {
                                inParallelUnit.setLossQty(refundParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                            }
                        } else if (targetUnitId == inParallelUnit.getUnitId()) {
                            if (refundParallelUnit.getUnitId() == inParallelUnit.getUnitId()) {
                                inParallelUnit.setLossQty(refundParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes loss for order2 for one unit, or for all units when targetUnitId is 0. The refund
     * details are the varargs when given. Otherwise they are the order's out-details whose groupNo
     * equals order2's; an empty groupNo selects none. Unlike updateLossQtyForDetail, parallel
     * units are updated here whatever the parallel flag says.
     */
    public static void updateLossQtyForUnit(
            OrderVO order, OrderDetailVO order2, OrderProductFlags flags,
            long targetUnitId, OrderDetailVO... inDetails) {
        if (order == null || order2 == null) {
            return;
        }
        List<OrderDetailVO> lineRefundDetailVOList = new ArrayList();
        if (inDetails == null || inDetails.length == 0) {
            List<OrderDetailVO> outDetails = order.getOutDetails();
            if (outDetails != null && !outDetails.isEmpty()) {
                for (OrderDetailVO outDetail : outDetails) {
                    if (!TextUtils.isEmpty(order2.getGroupNo()) && order2.getGroupNo().equals(outDetail.getGroupNo())) {
                        lineRefundDetailVOList.add(outDetail);
                    }
                }
            }
        } else {
            lineRefundDetailVOList.addAll(Arrays.asList(inDetails));
        }
        // the detail's own loss only changes for all units, the valuation unit, or without parallel units
        if (targetUnitId == 0 || targetUnitId == order2.getValuationUnitId() || !CollectionUtils.isNotEmpty(order2.getParallelUnitList())) {
            if (lineRefundDetailVOList.isEmpty()) {
                // With no refund details, loss is what is left after delivery: local-use minus
                // delivered.
                order2.setLossQty(order2.getLocalUseQty().subtract(order2.getDisplayDeldQty()));
            } else {
                // Both sides are converted to base units before subtracting, and the difference is
                // converted back with the current detail's rate to 6 places. For example, refund
                // local-use 2 at rate 12 gives 24, delivered 1 at rate 12 gives 12, and loss is
                // (24 − 12) / 12 = 1. The divisor is never zero because getUnitConversionRate
                // returns one or a positive unit rate.
                BigDecimal localUseQtyInBase = BigDecimal.ZERO;
                for (OrderDetailVO refundDetailVO : lineRefundDetailVOList) {
                    BigDecimal localUseQtyItemInBase = refundDetailVO.getLocalUseQty().multiply(getUnitConversionRate(refundDetailVO, flags));
                    localUseQtyInBase = localUseQtyInBase.add(localUseQtyItemInBase);
                }

                BigDecimal currentUnitConversionRate = getUnitConversionRate(order2, flags);
                BigDecimal outBoundQtyInBase = order2.getDisplayDeldQty().multiply(currentUnitConversionRate);
                order2.setLossQty(localUseQtyInBase.subtract(outBoundQtyInBase).divide(currentUnitConversionRate, 6, RoundingMode.HALF_UP));
            }
        }
        computeParallelLossQty(order2, lineRefundDetailVOList, targetUnitId);
    }

    /**
     * Same loss rule as updateLossQtyForDetail, but it returns the detail-level loss instead of
     * storing it. It reads display and delivered from postOrderDetailVO, wrapping each in a
     * BigDecimal. orderDetailVO supplies only the current conversion rate and must be non-null
     * when refund details exist. Each parallel unit's loss on postOrderDetailVO is set as a side
     * effect, and all units are covered. Returns zero when orderVO or postOrderDetailVO is null.
     */
    public static BigDecimal calculateLossQty(
            OrderVO orderVO, OrderDetailVO orderDetailVO, PostOrderDetailVO postOrderDetailVO,
            OrderProductFlags orderProductFlags, OrderDetailVO... inDetails) {
        if (orderVO == null || postOrderDetailVO == null) {
            return BigDecimal.ZERO;
        }
        List<OrderDetailVO> lineRefundDetailVOList = new ArrayList();
        if (inDetails == null || inDetails.length == 0) {
            List<OrderDetailVO> outDetails = orderVO.getOutDetails();
            if (outDetails != null && !outDetails.isEmpty()) {
                for (OrderDetailVO outDetail : outDetails) {
                    if (!TextUtils.isEmpty(postOrderDetailVO.getGroupNo()) && postOrderDetailVO.getGroupNo().equals(outDetail.getGroupNo())) {
                        lineRefundDetailVOList.add(outDetail);
                    }
                }
            }
        } else {
            lineRefundDetailVOList.addAll(Arrays.asList(inDetails));
        }
        BigDecimal lossQty; // 订单转换基本单位的报损数量
        if (lineRefundDetailVOList.isEmpty()) {
            lossQty = new BigDecimal(postOrderDetailVO.getDisplayQty()).subtract(new BigDecimal(postOrderDetailVO.getDisplayDeldQty()));
        } else {
            BigDecimal localUseQtyInBase = BigDecimal.ZERO;
            for (OrderDetailVO refundDetailVO : lineRefundDetailVOList) {
                BigDecimal localUseQtyItemInBase = refundDetailVO.getLocalUseQty().multiply(getUnitConversionRate(refundDetailVO, orderProductFlags));
                localUseQtyInBase = localUseQtyInBase.add(localUseQtyItemInBase);
            }
            BigDecimal currentUnitConversionRate = getUnitConversionRate(orderDetailVO, orderProductFlags);
            BigDecimal outBoundQtyInBase = new BigDecimal(postOrderDetailVO.getDisplayDeldQty()).multiply(currentUnitConversionRate);
            lossQty = localUseQtyInBase.subtract(outBoundQtyInBase).divide(currentUnitConversionRate, 6, RoundingMode.HALF_UP);
        }
        // 处理辅助单位下的报损数量
        List<OrderParallelUnitVO> inParallelUnitList = postOrderDetailVO.getParallelUnitList();
        if (CollectionUtils.isNotEmpty(inParallelUnitList)) {
            if (CollectionUtils.isListNullOrEmpty(lineRefundDetailVOList)) {
                for (OrderParallelUnitVO inParallelUnit : inParallelUnitList) {
                    inParallelUnit.setLossQty(inParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                }
            } else {
                OrderDetailVO firstRefundDetail = lineRefundDetailVOList.get(0);
                for (OrderParallelUnitVO refundParallelUnit : firstRefundDetail.getParallelUnitList()) {
                    for (OrderParallelUnitVO inParallelUnit : inParallelUnitList) {
                        if (refundParallelUnit.getUnitId() == inParallelUnit.getUnitId()) {
                            inParallelUnit.setLossQty(refundParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty()));
                        }
                    }
                }
            }
        }

        return lossQty;
    }

    /**
     * Stores the loss for one detail. It uses the given varargs as refund details, or else the
     * order's out-details sharing the detail's groupNo. Parallel unit losses are recomputed for
     * all units only when the parallel unit flag is on.
     */
    public static void updateLossQtyForDetail(OrderVO order, OrderDetailVO detail, OrderProductFlags flags,OrderDetailVO... inDetails) {
        if (order == null || detail == null) {
            return;
        }

        List<OrderDetailVO> lineRefundDetailVOList = new ArrayList();
        if (inDetails == null || inDetails.length == 0) {
            List<OrderDetailVO> outDetails = order.getOutDetails();
            if (outDetails != null && !outDetails.isEmpty()) {
                for (OrderDetailVO outDetail : outDetails) {
                    if (!TextUtils.isEmpty(detail.getGroupNo()) && detail.getGroupNo().equals(outDetail.getGroupNo())) {
                        lineRefundDetailVOList.add(outDetail);
                    }
                }
            }
        } else {
            lineRefundDetailVOList.addAll(Arrays.asList(inDetails));
        }

        if (lineRefundDetailVOList.isEmpty()) {
            detail.setLossQty(detail.getLocalUseQty().subtract(detail.getDisplayDeldQty())); // 报损
        } else {
            // 订单转换基本单位的报损数量
            BigDecimal localUseQtyInBase = BigDecimal.ZERO;
            for (OrderDetailVO refundDetailVO : lineRefundDetailVOList) {
                BigDecimal localUseQtyItemInBase = refundDetailVO.getLocalUseQty().multiply(getUnitConversionRate(refundDetailVO, flags));
                localUseQtyInBase = localUseQtyInBase.add(localUseQtyItemInBase);
            }
            BigDecimal currentUnitConversionRate = getUnitConversionRate(detail, flags);
            BigDecimal outBoundQtyInBase = detail.getDisplayDeldQty().multiply(currentUnitConversionRate);
            detail.setLossQty(localUseQtyInBase.subtract(outBoundQtyInBase).divide(currentUnitConversionRate, 6, RoundingMode.HALF_UP));
        }
        if(flags.isParallUnitFlag()){
            // 计算各辅助单位的报损数量
            computeParallelLossQty(detail, lineRefundDetailVOList, 0);
        }
    }

    /**
     * Given one out-detail, finds the in-detail with the same groupNo and recomputes its loss.
     * Only this single out-detail is passed as the refund source, not every out-detail in the
     * group. detail must not be null.
     */
    public static void updateLossQtyByGroup(
            OrderVO order, OrderDetailVO detail, OrderProductFlags flags) {
        if (order == null) {
            return;
        }
        OrderDetailVO order2 = findInDetailByGroup(order, detail.getGroupNo());
        if (order2 != null) {
            updateLossQtyForDetail(order, order2, flags, detail);
        }
    }

    /**
     * Resets every in-detail's loss to local-use minus delivered. Out-details and unit rates are
     * ignored, and parallel unit losses are left unchanged.
     */
    public static void recomputeAllInLossQty(OrderVO order) {
        if (order == null) {
            return;
        }
        List<OrderDetailVO> inDetails = order.getInDetails();
        if (inDetails != null && !inDetails.isEmpty()) {
            for (OrderDetailVO inDetail : inDetails) {
                inDetail.setLossQty(inDetail.getLocalUseQty().subtract(inDetail.getDisplayDeldQty())); // 报损
            }
        }
    }

    /**
     * Same reset as recomputeAllInLossQty, limited to the in-detail sharing detail's groupNo.
     * Nothing happens when none matches.
     */
    public static void resetLossQtyForGroup(OrderVO order, OrderDetailVO detail) {
        if (order == null) {
            return;
        }
        OrderDetailVO order2 = findInDetailByGroup(order, detail.getGroupNo());
        if (order2 != null) {
            order2.setLossQty(order2.getLocalUseQty().subtract(order2.getDisplayDeldQty())); // 报损
        }
    }

    /**
     * Fills one child from the source line. Flags stored on the source detail take precedence over
     * the flags argument. Display is the source local-use × partRate, times unitRate when the unit
     * flag is on and unitRate is non-zero; for example, 10 × 0.5 × 12 gives 60. Cartons, unit name
     * and inventory come next, then yards distribution. Yards distribution runs last, so for yards
     * products it replaces the display quantity set here. The cartons computed before it use the
     * earlier value.
     */
    public static void fillDisplayQty(String orderType, OrderDetailVO sourceDetail,
                                       OrderDetailVO decompd, OrderProductFlags flags,
                                       YCDecimalFormat format) {
        OrderProductFlags effectiveFlags = sourceDetail.getOrderProductFlags();
        if (!TextUtils.isEmpty(orderType) && (effectiveFlags != null || flags != null) && decompd != null) {
            if (effectiveFlags == null) {
                effectiveFlags = flags;
            }
            if (effectiveFlags.isUnitFlag() && sourceDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getLocalUseQty().multiply(decompd.getPartRate()).multiply(sourceDetail.getUnitRate()))));
            } else {
                decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getLocalUseQty().multiply(decompd.getPartRate()))));
                // 更新多辅助单位数量
                if (effectiveFlags.isParallUnitFlag() && !effectiveFlags.isYards()
                        && !SerializeUtils.isEmpty(decompd.getParallelUnitList())) {
                    for (OrderParallelUnitVO inParallelUnit : decompd.getParallelUnitList()) {
                        for (OrderParallelUnitVO sourceParallelUnit : sourceDetail.getParallelUnitList()) {
                            if (inParallelUnit.getUnitId() == sourceParallelUnit.getUnitId()) {
                                inParallelUnit.setDisplayQty(new BigDecimal(format.format(sourceParallelUnit.getDisplayQty().multiply(decompd.getPartRate()))));
                            }
                        }
                    }
                }
            }

            // Cartons follow the child's new display quantity, to 6 places and then rounded. A
            // zero each-carton gives zero cartons.
            if (effectiveFlags.isBoxFlag()) {
                if (decompd.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                    decompd.setCartons(new BigDecimal(format.format(decompd.getDisplayQty().divide(decompd.getEachCarton(), 6, RoundingMode.HALF_UP))));
                } else {
                    decompd.setCartons(BigDecimal.ZERO);
                }
            }
            ProdDimAttrQueryVO prodDimUnitVO = decompd.getProdDimUnitVO();
            if (effectiveFlags.isUnitFlag() && decompd.getUnitId() > 0 && prodDimUnitVO != null) {

                // Keeps the unit VO's id in step with the child's unit. The name is then taken
                // from the matching entry in the unit group, and only for multi-unit products. If
                // several entries match, the last one wins.
                prodDimUnitVO.setUnitId(decompd.getUnitId());
                ProdDimAttrVO prodDimAttrVO = prodDimUnitVO.getProdDimAttrVO();
                boolean multiUnitFlag = prodDimAttrVO != null && prodDimAttrVO.isMultiUnitFlag();

                if (!CollectionUtils.isListNullOrEmpty(prodDimUnitVO.getUnitGroup()) && multiUnitFlag
                        && prodDimUnitVO.getUnitGroup().size() > 0) {
                    for (int j = 0; j < prodDimUnitVO.getUnitGroup().size(); j++) {
                        if (decompd.getUnitId() == prodDimUnitVO.getUnitGroup().get(j).getId()) {
                            decompd.getProdDimUnitVO().setUnitName(prodDimUnitVO.getUnitGroup().get(j).getName());
                        }
                    }
                }
            }
            // For new orders, inventory comes from the warehouse entry whose id equals the child's
            // warehouse, and a child warehouse of 0 matches nothing. Otherwise it comes from the
            // unit VO's quantity. Transfer orders take neither, and if several entries match, the
            // last one wins.
            if (effectiveFlags.isNewOrder() && !CollectionUtils.isListNullOrEmpty(decompd.getProdDimWarehouseQtyVOList())) {
                for (int i = 0; i < decompd.getProdDimWarehouseQtyVOList().size(); i++) {
                    ProdDimWarehouseQtyVO prodDimWarehouseQtyVO = decompd.getProdDimWarehouseQtyVOList().get(i);
                    if (!"transfer".equals(effectiveFlags.getOrderType())) {
                        if (decompd.getProdWHId() != 0 && Long.valueOf(decompd.getProdWHId()).equals(prodDimWarehouseQtyVO.getProdWHId())) {
                            decompd.setInventoryQty(prodDimWarehouseQtyVO.getQty());
                        }
                    }
                }
            } else if (!"transfer".equals(effectiveFlags.getOrderType()) && prodDimUnitVO != null) {
                decompd.setInventoryQty(new BigDecimal(prodDimUnitVO.getQty()));
            }
            distributeYardsQty(orderType, effectiveFlags, sourceDetail, decompd, format);
        }
    }

    public static void fillDecompdDisplayQty(String orderType, OrderDetailVO sourceDetail, OrderProductFlags flags, YCDecimalFormat format) {
        List<OrderDetailVO> decompdDetail = sourceDetail.getDecompdDetail();
        fillDisplayQtyForList(orderType, sourceDetail, decompdDetail, flags, format);
    }

    /**
     * Unlike fillDisplayQty, this requires non-null flags even when the source detail carries its
     * own. It also requires orderType, a non-empty list and a format; otherwise nothing is filled.
     */
    public static void fillDisplayQtyForList(String orderType, OrderDetailVO sourceDetail, List<OrderDetailVO> decompdList, OrderProductFlags flags, YCDecimalFormat format) {
        if (TextUtils.isEmpty(orderType) || flags == null || decompdList == null || decompdList.isEmpty() || format == null) {
            return;
        }
        for (OrderDetailVO decompd : decompdList) {
            fillDisplayQty(orderType, sourceDetail, decompd, flags, format);
        }
    }

    /**
     * For each child, scales every source parallel unit's display by partRate into the child's
     * unit with the same id. It also multiplies by the source unitRate when the unit flag is on
     * and the rate is non-zero. The child's unit matching its valuation unit id then sets the
     * child's display and local-use. Source units missing from the child are skipped.
     */
    public static void fillParallelDisplayQty(String type, OrderDetailVO sourceDetail, OrderProductFlags flags, List<OrderParallelUnitVO> sourceParallelUnitList, YCDecimalFormat format) {
        OrderProductFlags orderProductFlags = sourceDetail.getOrderProductFlags();
        if (!TextUtils.isEmpty(type) && (orderProductFlags != null || flags != null)) {
            if (!CollectionUtils.isListNullOrEmpty(sourceDetail.getDecompdDetail()) && !CollectionUtils.isListNullOrEmpty(sourceParallelUnitList)) {
                for (OrderDetailVO decompd : sourceDetail.getDecompdDetail()) {
                    OrderParallelUnitVO decompdValuationUnit = null;
                    for (OrderParallelUnitVO sourceUnit : sourceParallelUnitList) {
                        OrderParallelUnitVO decompdUnit = ParallelUnitUtil.findUnitById(decompd.getParallelUnitList(), sourceUnit.getUnitId());
                        if (decompdUnit != null) {
                            if ((orderProductFlags == null ? flags : orderProductFlags).isUnitFlag() && sourceDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                                decompdUnit.setDisplayQty(new BigDecimal(format.format(sourceUnit.getDisplayQty().multiply(decompd.getPartRate()).multiply(sourceDetail.getUnitRate()))));
                            } else {
                                decompdUnit.setDisplayQty(new BigDecimal(format.format(sourceUnit.getDisplayQty().multiply(decompd.getPartRate()))));
                            }
                        }
                        if (sourceUnit.getUnitId() == decompd.getValuationUnitId()) {
                            decompdValuationUnit = decompdUnit;
                        }
                    }
                    if (decompdValuationUnit != null) {
                        decompd.setDisplayQty(decompdValuationUnit.getDisplayQty());
                        decompd.setLocalUseQty(decompdValuationUnit.getDisplayQty()); // 无需转换
                    }
                }
            }
        }
    }

    /**
     * Recomputes every child's quantities from the source line. Order types containing "process"
     * are left alone. Yards products either go through distributeYardsQty or, without source
     * yards, get expected and display set to the source expected × partRate with yards and
     * balances cleared. Other products get display from local-use × partRate × unit rate, scaled
     * non-valuation parallel units, and recomputed cartons.
     */
    public static void recalcDecompdQty(String orderType, OrderDetailVO sourceDetail, OrderProductFlags flags, YCDecimalFormat format) {
        if (orderType.contains("process")) {
            return;
        }
        List<OrderDetailVO> decompdList = sourceDetail.getDecompdDetail();
        if (!CollectionUtils.isListNullOrEmpty(decompdList)) {
            for (OrderDetailVO decompd : decompdList) {
                if (flags.isYards()) {
                    if (!CollectionUtils.isListNullOrEmpty(sourceDetail.getDetailYards())) {
                        distributeYardsQty(orderType, flags, sourceDetail, decompd, format);
                    } else {
                        decompd.setPieceQty(sourceDetail.getPieceQty());
                        decompd.setExpectedOutboundQty(new BigDecimal(format.format(sourceDetail.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
                        decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
                        decompd.setDetailYards(null);
                        decompd.setBalanceQty(BigDecimal.ZERO);
                        decompd.setLabelBalanceQty(BigDecimal.ZERO);
                        // Parallel units without yards take both expected and display from the
                        // source unit's expected outbound × partRate. The valuation unit is
                        // skipped because it is carried by the child's own fields.
                        if (flags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(sourceDetail.getParallelUnitList())) {
                            for (OrderParallelUnitVO sourceUnit : sourceDetail.getParallelUnitList()) {
                                if (sourceUnit.getUnitId() == sourceDetail.getValuationUnitId()) {// 跳过计价单位
                                    continue;
                                }
                                if (!CollectionUtils.isListNullOrEmpty(decompd.getParallelUnitList())) {
                                    for (OrderParallelUnitVO decompdUnit : decompd.getParallelUnitList()) {
                                        if (decompdUnit.getUnitId() == sourceUnit.getUnitId()) {
                                            decompdUnit.setExpectedOutboundQty(new BigDecimal(format.format(sourceUnit.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
                                            decompdUnit.setDisplayQty(new BigDecimal(format.format(sourceUnit.getExpectedOutboundQty().multiply(decompd.getPartRate()))));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                } else {
                    // 订单转销售单位
                    decompd.setDisplayQty(new BigDecimal(format.format(sourceDetail.getLocalUseQty().multiply(decompd.getPartRate())
                            .multiply(flags.isUnitFlag() && sourceDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0 ? sourceDetail.getUnitRate() : BigDecimal.ONE))));
                    // Non-yards parallel units scale the source unit's display by partRate and the
                    // source unitRate. For example, 4 × 0.5 × 12 gives 24.
                    if (flags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(sourceDetail.getParallelUnitList())) {
                        for (OrderParallelUnitVO sourceUnit : sourceDetail.getParallelUnitList()) {
                            if (sourceUnit.getUnitId() == sourceDetail.getValuationUnitId()) {// 跳过计价单位
                                continue;
                            }
                            if (!CollectionUtils.isListNullOrEmpty(decompd.getParallelUnitList())) {
                                for (OrderParallelUnitVO decompdUnit : decompd.getParallelUnitList()) {
                                    if (decompdUnit.getUnitId() == sourceUnit.getUnitId()) {
                                        decompdUnit.setDisplayQty(new BigDecimal(format.format(sourceUnit.getDisplayQty().multiply(decompd.getPartRate()).multiply(sourceDetail.getUnitRate()))));
                                    }
                                }
                            }
                        }
                    }
                    // Cartons are recomputed from the new display quantity, to 6 places, and are
                    // zero when each-carton is zero.
                    if (flags.isBoxFlag()) {
                        if (decompd.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                            decompd.setCartons(new BigDecimal(format.format(decompd.getDisplayQty().divide(decompd.getEachCarton(), 6, RoundingMode.HALF_UP))));
                        } else {
                            decompd.setCartons(BigDecimal.ZERO);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    public static LinkedHashMap<String, HashMap<Long, BigDecimal>> collectParallelLossQtyMap(
            OrderVO oldDetailOrderVO, List<OrderDetailVO> newOutDetailList) {
        // Collects, per in-detail index, the parallel units whose loss would change. For each new
        // out-detail, the in-detail with the same groupNo is located. Each pair of units with
        // equal ids gives a new loss of out display minus in delivered, for example 8 − 5 = 3.
        // Only values that differ from the unit's current loss are kept. Returns an empty map when
        // either argument is null.
        LinkedHashMap<String, HashMap<Long, BigDecimal>> lossQtyDiffMap1 = new LinkedHashMap<>();
        if (oldDetailOrderVO == null || newOutDetailList == null) {
            return lossQtyDiffMap1;
        }
        for (OrderDetailVO newDetail : newOutDetailList) {
            OrderDetailVO newInDetail = findInDetailByGroup(oldDetailOrderVO, newDetail.getGroupNo());
            if (newInDetail != null && CollectionUtils.isNotEmpty(newDetail.getParallelUnitList()) && CollectionUtils.isNotEmpty(newInDetail.getParallelUnitList())) {
                // newInDetail was found in this same list, so indexOf locates it and the in-detail
                // list is known to be non-null here.
                int index = oldDetailOrderVO.getInDetails().indexOf(newInDetail);
                for (OrderParallelUnitVO newParallelUnit : newDetail.getParallelUnitList()) {
                    for (OrderParallelUnitVO inParallelUnit : newInDetail.getParallelUnitList()) {
                        if (newParallelUnit.getUnitId() == inParallelUnit.getUnitId()) {
                            BigDecimal oldLossQty = inParallelUnit.getLossQty();
                            BigDecimal newLossQty = diffUnitLossQty(inParallelUnit, newParallelUnit);  // 报损为数量，取差值，若比较结果不一样则整体覆盖为新值
                            if (oldLossQty.compareTo(newLossQty) != 0) {
                                // Gets or creates the unit map for this index. Putting it back is
                                // needed only the first time, when the map was just created.
                                HashMap<Long, BigDecimal> unitLossQtyMap = lossQtyDiffMap1.get(String.valueOf(index));
                                if (unitLossQtyMap == null) {
                                    unitLossQtyMap = new HashMap<>();
                                }
                                unitLossQtyMap.put(inParallelUnit.getUnitId(), newLossQty);
                                lossQtyDiffMap1.put(String.valueOf(index), unitLossQtyMap);
                            }
                        }
                    }
                }
            }
        }
        return lossQtyDiffMap1;
    }

    public static LinkedHashMap<String, BigDecimal> collectLossQtyMap(OrderVO oldDetailOrderVO, List<OrderDetailVO> newOutDetailList) {
        // Detail-level version of collectParallelLossQtyMap. The new loss is the out-detail's
        // local-use minus the in-detail's delivered; for example, 10 − 7 gives 3. It is stored
        // under the in-detail's index only when it differs from that detail's current loss. Unit
        // rates are not applied here.
        LinkedHashMap<String, BigDecimal> lossQtyDiffMap = new LinkedHashMap<>();
        if (oldDetailOrderVO == null || newOutDetailList == null) {
            return lossQtyDiffMap;
        }
        for (OrderDetailVO newDetail : newOutDetailList) {
            OrderDetailVO newInDetail = findInDetailByGroup(oldDetailOrderVO, newDetail.getGroupNo());
            if (newInDetail != null) {
                BigDecimal oldLossQty = newInDetail.getLossQty();
                // 预算此时的报损数量
                BigDecimal newLossQty = diffDetailLossQty(newInDetail, newDetail);
                int index = oldDetailOrderVO.getInDetails() != null
                        ? oldDetailOrderVO.getInDetails().indexOf(newInDetail) : -1;
                if (oldLossQty.compareTo(newLossQty) != 0 && index != -1) {
                    lossQtyDiffMap.put(String.valueOf(index), newLossQty);
                }
            }
        }
        return lossQtyDiffMap;
    }

    /**
     * Returns the first out-detail with this groupNo. A null or empty groupNo returns null, and
     * orderVO must not be null.
     */
    public static OrderDetailVO findOutDetailByGroup(OrderVO orderVO, String groupNo) {
        List<OrderDetailVO> outDetails = orderVO.getOutDetails();
        if (outDetails != null && !outDetails.isEmpty()) {
            for (OrderDetailVO outDetail : outDetails) {
                if (!TextUtils.isEmpty(groupNo) && groupNo.equals(outDetail.getGroupNo())) {
                    return outDetail;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first in-detail with this groupNo. A null or empty groupNo returns null, and
     * orderVO must not be null.
     */
    public static OrderDetailVO findInDetailByGroup(OrderVO orderVO, String groupNo) {
        List<OrderDetailVO> inDetails = orderVO.getInDetails();
        if (inDetails != null && !inDetails.isEmpty()) {
            for (OrderDetailVO inDetail : inDetails) {
                if (!TextUtils.isEmpty(groupNo) && groupNo.equals(inDetail.getGroupNo())) {
                    return inDetail;
                }
            }
        }
        return null;
    }

    /**
     * Formats a quantity with the order-count digit setting from the current owner's custom
     * digits. The owner VO and its business VO must be available.
     */
    public static String formatOrderCount(BigDecimal itemQty) {
        YCDecimalFormat decimalFormat = new YCDecimalFormat();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        CustomDigitsVO customDigitsVO = ownerVO.getOwnerBizVO().getCustomDigitsVO();
        decimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
        return decimalFormat.format(itemQty);
    }

    /**
     * Loss preview for a detail: what the out-detail will use minus what the in-detail has already
     * delivered.
     */
    private static BigDecimal diffDetailLossQty(OrderDetailVO inDetail, OrderDetailVO outDetail) {
        return outDetail.getLocalUseQty().subtract(inDetail.getDisplayDeldQty());
    }

    /**
     * Loss preview for one unit: the out unit's display minus the in unit's delivered.
     */
    private static BigDecimal diffUnitLossQty(OrderParallelUnitVO inParallelUnit, OrderParallelUnitVO outParallelUnit) {
        return outParallelUnit.getDisplayQty().subtract(inParallelUnit.getDisplayDeldQty());
    }

    /**
     * Returns the quantity for unitId, falling back to the detail's own quantity when the unit is
     * missing or no units exist. For the out side, expected outbound is used unless it is null or
     * zero, in which case display is used. For example, expected 0 with display 5 returns 5.
     */
    public static BigDecimal getQtyForUnit(OrderDetailVO detail, boolean isOut, long unitId) {
        List<OrderParallelUnitVO> parallelUnitList = detail.getParallelUnitList();
        if (!CollectionUtils.isListNullOrEmpty(parallelUnitList)) {
            for (OrderParallelUnitVO unitVO : parallelUnitList) {
                if (unitId == unitVO.getUnitId()) {
                    if (isOut) {
                        return BigDecimalUtils.isNullOrZero(unitVO.getExpectedOutboundQty()) ? unitVO.getDisplayQty() : unitVO.getExpectedOutboundQty();
                    } else {
                        return unitVO.getDisplayQty();
                    }
                }
            }
        }
        return isOut ? detail.getExpectedOutboundQty() : detail.getDisplayQty();
    }

    /**
     * Rate that converts a detail's quantity into base units. It is one unless the unit flag is on
     * and the box flag is off, the unit name differs from the main unit name, the main unit name
     * is non-empty and unitRate is above zero. It never returns zero, which keeps the loss
     * divisions defined. The unit VO and its unit name must be non-null whenever the unit flag is
     * on and the box flag is off.
     */
    private static BigDecimal getUnitConversionRate(OrderDetailVO decompd, OrderProductFlags flags) {
        if (!flags.isBoxFlag() && flags.isUnitFlag()) {
            if (decompd.getProdDimUnitVO().getUnitName().equals(decompd.getProdDimUnitVO().getMainUnitName())) {
                return BigDecimal.ONE;
            } else {
                if (!TextUtils.isEmpty(decompd.getProdDimUnitVO().getMainUnitName()) && decompd.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    return decompd.getUnitRate();
                } else {
                    return BigDecimal.ONE;
                }
            }
        } else {
            return BigDecimal.ONE;
        }
    }

    /**
     * Turns the map's zero-based index keys into one-based numbers joined by "、". For example,
     * keys "0" and "2" give "1、3". The trailing separator is cut off as a single character, and an
     * empty map gives an empty string.
     */
    public static String joinOneBasedIndexes(LinkedHashMap<String, ?> lossQtyDiffMap) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, ?> entry : lossQtyDiffMap.entrySet()) {
            int index = ReportUtil.parseIntSafe(entry.getKey());
            stringBuffer.append(index + 1);
            stringBuffer.append("、");
        }
        String indexStr = stringBuffer.toString();
        if (!TextUtils.isEmpty(indexStr)) {
            indexStr = indexStr.substring(0, indexStr.length() - 1);
        }
        return indexStr;
    }

    /**
     * For sales orders with the shelf-life flag, each child drops its produce-date id and its
     * produce date is set to an empty string. clearDecompdProduceDate, by contrast, copies the
     * source date.
     */
    public static void clearSalesProduceDate(String orderType, OrderProductFlags flags, OrderDetailVO sourceDetail) {
        if ("sales".equals(orderType) && flags.isShelfLifeFlag() && !CollectionUtils.isListNullOrEmpty(sourceDetail.getDecompdDetail())) {
            for (OrderDetailVO decompd : sourceDetail.getDecompdDetail()) {
                decompd.setProduceDateId(null);
                decompd.setProduceDate("");
            }
        }
    }
}
