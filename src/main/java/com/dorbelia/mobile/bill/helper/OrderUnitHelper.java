package com.dorbelia.mobile.bill.helper;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods: callers pass the order line, the product's unit flags and the order
 * type on each call, and every change lands on the passed objects.
 */
public class OrderUnitHelper {

    /**
     * 设置列表上数量字段数值，数量列表字段数值从parallelUnitList中动态绑定
     */
    public static void applyParallelUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, boolean orderParallelUnitFlag, String orderType, List<ProdUnitExtVO> prodUnitList) {
        //开了多辅助单位
        if (orderParallelUnitFlag && orderProductFlags.isParallUnitFlag()) {
            // Both switches are on but this order chose no units for the product, so
            // clearParallelUnits strips every unit row and unit id from the line and from each
            // sub-line.
            if (SerializeUtils.isEmpty(orderProductFlags.getParallUnitList())) {
                //说明这个产品，在本单下，没有选择辅助单位，清掉多辅助单位
                clearParallelUnits(orderDetailVO);
                if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
                    for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                        clearParallelUnits(orderDetailVO2);
                    }
            } else {
                //说明这个产品，在本单下，有选择辅助单位
                //原来的辅助单位
                ProdUnitExtVO originalUnit = OrderProductHelper.findUnitExt(orderDetailVO.getValuationUnitId(), orderProductFlags.getParallUnitList());
                // On yards products each unit is bound to one field: expectedQty (the per-unit
                // quantity rows, one of which may be marked as the calculation unit), valuationQty
                // or labelQty. The loop keeps the last unit found for each binding and leaves 0
                // where there is none, and any expectedQty unit sets qevf.
                if (orderProductFlags.isYards()) {
                    //缸匹，要找出里面的主辅、记价、标签、定数
                    boolean qevf = false;//判断是否有主辅单位（定数字段）
                    long labelUnitId = 0, valuationUnitId = 0, calculationUnitId = 0;
                    //先清空
                    orderDetailVO.setDisplayLabelUnitId(null);
                    orderDetailVO.setDisplayValuationUnitId(null);
                    //重新设置
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        if ("expectedQty".equals(ext.getBindQty())) {
                            qevf = true;
                            if (ext.isCalculation())//计算单位
                                calculationUnitId = ext.getUnitId();
                        } else if ("valuationQty".equals(ext.getBindQty()))//记价单位
                            valuationUnitId = ext.getUnitId();
                        else if ("labelQty".equals(ext.getBindQty()))//标签单位
                            labelUnitId = ext.getUnitId();
                    }
                    orderDetailVO.setDisplayValuationUnitId(valuationUnitId);
                    orderDetailVO.setDisplayLabelUnitId(labelUnitId);
                    // Sub-lines take the same display ids, and their valuation unit is forced to
                    // the calculation unit (0 if there is none); the per-sub-line checks further
                    // down compare against this value.
                    if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                        for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                            decompdVO.setDisplayLabelUnitId(labelUnitId);
                            decompdVO.setDisplayValuationUnitId(valuationUnitId);
                            decompdVO.setValuationUnitId(calculationUnitId);//默认设置为计算单位
                        }
                    }

                    //找出选择里面的主辅单位，记价单位和标签单位
                    boolean qevf2 = false;//判断生产商品上是否有主辅单位（定数字段）
                    // qevf2 records whether prodUnitList (which must be non-null) has an
                    // expectedQty unit. Together with qevf it selects one of four cases: both have
                    // one, only prodUnitList has one, only the order's selection has one, or
                    // neither, which leaves the rows untouched.
                    for (ProdUnitExtVO ext : prodUnitList) {
                        if ("expectedQty".equals(ext.getBindQty())) {
                            qevf2 = true;
                        }
                    }
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        if ("valuationQty".equals(ext.getBindQty())) {//记价单位
                            orderDetailVO.setDisplayValuationUnitId(ext.getUnitId());
                        } else if ("labelQty".equals(ext.getBindQty()))//标签单位
                            orderDetailVO.setDisplayLabelUnitId(ext.getUnitId());
                    }
                    if (qevf && qevf2) {//都有主辅单位
                        // If the line is already on the calculation unit, the yard rows keep their
                        // own totals (toPrevious false). Otherwise the else branch moves the line
                        // to the calculation unit and copies that unit's yard quantities back into
                        // each yard row.
                        if (calculationUnitId > 0 && calculationUnitId == orderDetailVO.getValuationUnitId()) {//当前选择的是计算单位,不切换
                            // The order of these calls matters. Pruning leaves only expectedQty
                            // rows. The rebuild then orders them like the product list and adds
                            // zero rows for missing expectedQty units. The yard rows get the same
                            // treatment, and only after that can the totals be summed per unit.
                            removeNonExpectedUnits(orderProductFlags, orderDetailVO);
                            rebuildParallelUnitList(orderProductFlags, orderDetailVO);
                            rebuildYardsParallelUnits(orderProductFlags, orderDetailVO, false);
                            sumYardsToOutboundQty(orderDetailVO);//合计： 根据码长累加到主辅数量
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                                    //找出来计算单位id
                                    long daiflcijiusf = 0;
                                    // This uses the same rule as calculationUnitId (the last
                                    // expectedQty unit marked as calculation). Since every
                                    // sub-line's valuation unit was set to calculationUnitId
                                    // above, the check below picks toPrevious false whenever a
                                    // calculation unit exists.
                                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                                        if ("expectedQty".equals(ext.getBindQty()) && ext.isCalculation())
                                            daiflcijiusf = ext.getUnitId();
                                    }
                                    removeNonExpectedUnits(orderProductFlags, decompdVO);
                                    rebuildParallelUnitList(orderProductFlags, decompdVO);
                                    if (daiflcijiusf > 0 && daiflcijiusf == decompdVO.getValuationUnitId()) {
                                        rebuildYardsParallelUnits(orderProductFlags, decompdVO, false);
                                    } else {
                                        rebuildYardsParallelUnits(orderProductFlags, decompdVO, true);
                                    }
                                    sumYardsToOutboundQty(decompdVO);//合计： 根据码长累加到主辅数量
                                }
                            }
                        } else {
                            // Moving the line to the calculation unit is what makes
                            // rebuildYardsParallelUnits with toPrevious true copy that unit's yard
                            // quantities into each yard row.
                            orderDetailVO.setValuationUnitId(calculationUnitId);
                            removeNonExpectedUnits(orderProductFlags, orderDetailVO);
                            rebuildParallelUnitList(orderProductFlags, orderDetailVO);
                            rebuildYardsParallelUnits(orderProductFlags, orderDetailVO, true);
                            sumYardsToOutboundQty(orderDetailVO);//合计： 根据码长累加到主辅数量
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                                    //找出来计算单位id
                                    long daifljisuanddf = 0;
                                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                                        if ("expectedQty".equals(ext.getBindQty()) && ext.isCalculation())
                                            daifljisuanddf = ext.getUnitId();
                                    }
                                    removeNonExpectedUnits(orderProductFlags, decompdVO);
                                    rebuildParallelUnitList(orderProductFlags, decompdVO);
                                    // This is the same per-sub-line choice as in the branch above.
                                    // The parent's switch to the calculation unit does not touch
                                    // the sub-lines, whose valuation unit was already set to it.
                                    if (daifljisuanddf > 0 && daifljisuanddf == decompdVO.getValuationUnitId()) {
                                        rebuildYardsParallelUnits(orderProductFlags, decompdVO, false);
                                    } else {
                                        rebuildYardsParallelUnits(orderProductFlags, decompdVO, true);
                                    }
                                    sumYardsToOutboundQty(decompdVO);//合计： 根据码长累加到主辅数量
                                }
                            }
                        }
                    } else if (!qevf && qevf2) {//关闭了
                        orderDetailVO.setParallelUnitList(null);
                        //detailyards里面的
                        if (!SerializeUtils.isEmpty(orderDetailVO.getDetailYards()))
                            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailVO.getDetailYards()) {
                                orderDetailYardsVO.setParallelUnitList(null);
                            }
                        if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                            for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                                decompdVO.setParallelUnitList(null);
                                //detailyards里面的
                                if (!SerializeUtils.isEmpty(decompdVO.getDetailYards()))
                                    for (OrderDetailYardsVO orderDetailYardsVO : decompdVO.getDetailYards()) {
                                        orderDetailYardsVO.setParallelUnitList(null);
                                    }
                            }
                        }
                    } else if (qevf && !qevf2) {//开启了
                        // Only the calculation unit gets the line's whole expectedOutboundQty; the
                        // other expectedQty units get 0. The yard rows and sub-lines are then filled
                        // by buildExpectedYardsUnits, which copies quantities only for the
                        // calculation unit.
                        List<OrderParallelUnitVO> orderParallelUnitVOList = new ArrayList<>();
                        for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                            if ("expectedQty".equals(ext.getBindQty())) {
                                if (ext.isCalculation())//找到计算单位
                                    orderDetailVO.setValuationUnitId(ext.getUnitId());
                                OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                                // Example: with expectedQty units A (calculation) and B and a line
                                // expectedOutboundQty of 40, the list becomes A=40, B=0 and the
                                // line's valuation unit becomes A.
                                parallelUnitVO.setExpectedOutboundQty(ext.isCalculation() ? orderDetailVO.getExpectedOutboundQty() : BigDecimal.ZERO);
                                parallelUnitVO.setUnitId(ext.getUnitId());
                                orderParallelUnitVOList.add(parallelUnitVO);
                            }
                        }
                        orderDetailVO.setParallelUnitList(orderParallelUnitVOList);
                        // qevf is true here, so buildExpectedYardsUnits rebuilds whichever yard
                        // rows and sub-lines the line has.
                        buildExpectedYardsUnits(orderDetailVO, orderProductFlags, true);
                    }
                } else {
                    // Non-yards path. Any order type other than sales or salesRefund expects the
                    // purchase unit as the valuation unit; those two expect the sales unit. A line
                    // already on the expected unit only gets its rows aligned, while any other
                    // line also has its valuation unit and display quantity moved by
                    // syncValuationUnit.
                    if (!"sales".equals(orderType) && !"salesRefund".equals(orderType)) {
                        if (originalUnit.isPurchaseUnit()) {
                            // addMissingParallelUnits has to run before syncValuationUnit. The
                            // sync reads the display quantity from the new valuation unit's row,
                            // and that row may only exist, with quantity 0, after the missing rows
                            // are added.
                            addMissingParallelUnits(orderDetailVO, orderProductFlags);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    addMissingParallelUnits(orderDetailVO2, orderProductFlags);
                                }
                            }
                        } else {
                            //选择的是销售单位
                            addMissingParallelUnits(orderDetailVO, orderProductFlags);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    addMissingParallelUnits(orderDetailVO2, orderProductFlags);
                                }
                            }
                            syncValuationUnit(orderDetailVO, orderProductFlags, false);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    syncValuationUnit(orderDetailVO2, orderProductFlags, false);
                                }
                        }
                    } else {
                        if (originalUnit.isSalesUnit()) {
                            addMissingParallelUnits(orderDetailVO, orderProductFlags);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    addMissingParallelUnits(orderDetailVO2, orderProductFlags);
                                }
                            }
                        } else {
                            //选择的是采购单位
                            addMissingParallelUnits(orderDetailVO, orderProductFlags);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    addMissingParallelUnits(orderDetailVO2, orderProductFlags);
                                }
                            }
                            syncValuationUnit(orderDetailVO, orderProductFlags, true);
                            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
                                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                                    syncValuationUnit(orderDetailVO2, orderProductFlags, true);
                                }
                        }
                    }
                }
                // This runs after both the yards and the non-yards paths. displayDeldQty and
                // displayDelyQtyNow are reset to 0. Then, when isAutomaticRecDelFlag is set and
                // orderType (which must be non-null here) does not contain "process", the row's
                // displayQty goes to displayDelyQtyNow for logistics products or to displayDeldQty
                // otherwise. Example: displayQty 5 on a non-logistics product gives displayDeldQty
                // 5 and displayDelyQtyNow 0.
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList()))
                    for (OrderParallelUnitVO parallelUnitVO : orderDetailVO.getParallelUnitList()) {
                        parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                        parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        if (orderProductFlags.isAutomaticRecDelFlag() && !orderType.contains("process")) {
                            if (orderProductFlags.isLogisticsFlag())
                                parallelUnitVO.setDisplayDelyQtyNow(parallelUnitVO.getDisplayQty());
                            else
                                parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                        }
                    }
            }
        } else if (!orderParallelUnitFlag && orderProductFlags.isParallUnitFlag()) {
            // Returning here also skips the sub-line sync at the end of the method.
            if (SerializeUtils.isEmpty(orderProductFlags.getParallUnitList())) {
                return;
            }
            List<OrderParallelUnitVO> orderParallelUnitVOList = new ArrayList<>();
            // The order has auxiliary units off but the product has them on. Yards lines fall back
            // to the calculation unit as their single valuation unit. Non-yards lines get one row
            // per product unit, with the quantity on the sales or purchase unit.
            if (orderProductFlags.isYards()) {
                //缸匹，还原到“数量”“记价数量”上
                long labelUnitId = 0, valuationUnitId = 0, calculationUnitId = 0;
                boolean qevf = false;//是否有主辅单位
                // Rows are built straight from the product list here, one per expectedQty unit and
                // in list order, rather than aligned with any rows the line already holds.
                for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                    if ("expectedQty".equals(ext.getBindQty())) {
                        qevf = true;
                        if (ext.isCalculation())//计算单位
                            calculationUnitId = ext.getUnitId();
                        OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                        // The test uses the calculation unit id found so far in this loop. The
                        // calculation unit matches itself and gets the line's expectedOutboundQty;
                        // units before it compare against 0, and later ones carry other ids, so
                        // those get 0. Example: units A (expectedQty) and C (expectedQty,
                        // calculation) with a quantity of 25 give A=0, C=25.
                        if (ext.getUnitId() == calculationUnitId)
                            parallelUnitVO.setExpectedOutboundQty(orderDetailVO.getExpectedOutboundQty());
                        else
                            parallelUnitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                        parallelUnitVO.setUnitId(ext.getUnitId());
                        orderParallelUnitVOList.add(parallelUnitVO);
                    } else if ("valuationQty".equals(ext.getBindQty()))//记价单位
                        valuationUnitId = ext.getUnitId();
                    else if ("labelQty".equals(ext.getBindQty()))//标签单位
                        labelUnitId = ext.getUnitId();
                }
                orderDetailVO.setDisplayValuationUnitId(valuationUnitId);
                orderDetailVO.setDisplayLabelUnitId(labelUnitId);
                orderDetailVO.setValuationUnitId(calculationUnitId);//将计算单位作为记价单位
                if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
                    for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                        decompdVO.setDisplayLabelUnitId(labelUnitId);
                        decompdVO.setDisplayValuationUnitId(valuationUnitId);
                        decompdVO.setValuationUnitId(calculationUnitId);
                    }
                orderDetailVO.setParallelUnitList(orderParallelUnitVOList);
                // When qevf is false there is no expectedQty unit, so the yard rows and sub-lines
                // are left as they are. The line's own list has already been replaced by the empty
                // list built above.
                buildExpectedYardsUnits(orderDetailVO, orderProductFlags, qevf);
            } else {
                // buildParallelUnits only appends to orderParallelUnitVOList; the list becomes the
                // line's unit list a few steps below, after the sub-lines are filled.
                if ("sales".equals(orderType) || "salesRefund".equals(orderType)) {
                    buildParallelUnits(orderDetailVO, orderProductFlags, orderParallelUnitVOList, true);
                    fillDecompdParallelUnits(orderDetailVO, orderProductFlags, true);
                } else {
                    buildParallelUnits(orderDetailVO, orderProductFlags, orderParallelUnitVOList, false);
                    fillDecompdParallelUnits(orderDetailVO, orderProductFlags, false);
                }
                orderDetailVO.setParallelUnitList(orderParallelUnitVOList);
                // This is the same delivered/delivering display reset as at the end of the first
                // branch.
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList()))
                    for (OrderParallelUnitVO parallelUnitVO : orderDetailVO.getParallelUnitList()) {
                        parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                        parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        if (orderProductFlags.isAutomaticRecDelFlag() && !orderType.contains("process")) {
                            if (orderProductFlags.isLogisticsFlag())
                                parallelUnitVO.setDisplayDelyQtyNow(parallelUnitVO.getDisplayQty());
                            else
                                parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                        }
                    }
            }
        } else if (orderParallelUnitFlag && !orderProductFlags.isParallUnitFlag()) {//开了多辅助单位，产品没有选择辅助单位
            // The order has auxiliary units on but this product does not use them, so every unit
            // row and unit id is removed from the line and from its sub-lines.
            clearParallelUnits(orderDetailVO);
            if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
                for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                    clearParallelUnits(orderDetailVO2);
                }
        }
        //同步到小单
        if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()))
            for (OrderDetailVO decompdVO : orderDetailVO.getDecompdDetail()) {
                // This runs for every outcome except the early return. Each sub-line's displayQty
                // and expectedOutboundQty are copied from the row whose unit is its valuation
                // unit; if no row matches, they stay as they were.
                if (!SerializeUtils.isEmpty(decompdVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO unitVO : decompdVO.getParallelUnitList()) {
                        if (unitVO.getUnitId() == decompdVO.getValuationUnitId()) {
                            decompdVO.setDisplayQty(unitVO.getDisplayQty());
                            decompdVO.setExpectedOutboundQty(unitVO.getExpectedOutboundQty());
                        }
                    }
                }

                // Each yard row of the sub-line likewise takes its quantities from its unit row
                // for the sub-line's valuation unit. It fills either the cut fields or the uncut
                // fields, zeroes the other, and mirrors the filled value into qty.
                if (!SerializeUtils.isEmpty(decompdVO.getDetailYards())) {
                    for (OrderDetailYardsVO yardsVO : decompdVO.getDetailYards()) {
                        if (!SerializeUtils.isEmpty(yardsVO.getParallelUnitList())) {
                            for (OrderParallelUnitYardsVO unitYardsVO : yardsVO.getParallelUnitList()) {
                                if (unitYardsVO.getUnitId() == decompdVO.getValuationUnitId()) {
                                    //主辅数量
                                    if (yardsVO.getCut()) {
                                        //缸数方案
                                        yardsVO.setYardsQty(BigDecimal.ZERO);
                                        // Example: a cut yard row whose matching unit row has
                                        // cutDetailQty 3.5 ends with yardsQty 0, cutDetailQty 3.5
                                        // and qty 3.5.
                                        yardsVO.setCutDetailQty(unitYardsVO.getCutDetailQty());
                                        yardsVO.setQty(unitYardsVO.getCutDetailQty());
                                    } else {
                                        //不分切方案
                                        yardsVO.setYardsQty(unitYardsVO.getYardsQty());
                                        yardsVO.setCutDetailQty(BigDecimal.ZERO);
                                        yardsVO.setQty(unitYardsVO.getYardsQty());
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Drops from the line's list every row whose unit lookup returns unit id 0 (treated as not
     * among the product's selected units) or whose unit is not bound to expectedQty. The list must
     * be non-null, and the removal goes through the iterator so entries can be deleted while
     * looping.
     */
    private static void removeNonExpectedUnits(OrderProductFlags orderProductFlags, OrderDetailVO orderDetailVO) {
        Iterator<OrderParallelUnitVO> iterator = orderDetailVO.getParallelUnitList().iterator();
        while (iterator.hasNext()) {
            OrderParallelUnitVO orderParallellUnitVO = iterator.next();
            ProdUnitExtVO unitExt = OrderProductHelper.findUnitExt(orderParallellUnitVO.getUnitId(), orderProductFlags.getParallUnitList());
            if (unitExt.getUnitId() == 0 || !"expectedQty".equals(OrderProductHelper.findUnitExt(orderParallellUnitVO.getUnitId(), orderProductFlags.getParallUnitList()).getBindQty()))
                iterator.remove();
        }
    }

    /**
     * Gives each sub-line a fresh list with one row per product unit, in product-list order. The
     * sales unit (when isSales) or the purchase unit (otherwise) carries the sub-line's displayQty
     * and becomes its valuation unit; the other rows get 0. If several units qualify, each gets
     * the quantity and the last one ends as the valuation unit.
     */
    private static void fillDecompdParallelUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, boolean isSales) {
        if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
            for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                List<OrderParallelUnitVO> orderParallelUnitVOList1 = new ArrayList<>();
                for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                    OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                    parallelUnitVO.setUnitId(ext.getUnitId());
                    if (isSales && ext.isSalesUnit()) {
                        parallelUnitVO.setDisplayQty(orderDetailVO2.getDisplayQty());
                        orderDetailVO2.setValuationUnitId(ext.getUnitId());
                    } else if (!isSales && ext.isPurchaseUnit()) {
                        parallelUnitVO.setDisplayQty(orderDetailVO2.getDisplayQty());
                        orderDetailVO2.setValuationUnitId(ext.getUnitId());
                    } else
                        parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                    orderParallelUnitVOList1.add(parallelUnitVO);
                }
                orderDetailVO2.setParallelUnitList(orderParallelUnitVOList1);
            }
        }
    }

    /**
     * Sets each unit row's expectedOutboundQty and displayQty to that unit's total over all yard
     * rows, using cutDetailQty for cut rows and yardsQty for uncut rows. Example: a cut row with
     * 12.5 and an uncut row with 30 for the same unit give 42.5. A unit with no yard entries gets
     * 0, and nothing changes when the line has no yard rows or no unit rows.
     */
    private static void sumYardsToOutboundQty(OrderDetailVO orderDetailVO) {
        if (SerializeUtils.isEmpty(orderDetailVO.getDetailYards()) || SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList()))
            return;
        for (OrderParallelUnitVO parallelUnitVO : orderDetailVO.getParallelUnitList()) {
            BigDecimal addqty = BigDecimal.ZERO;
            for (OrderDetailYardsVO yardsVO : orderDetailVO.getDetailYards()) {
                if (CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList()))
                    continue;
                for (OrderParallelUnitYardsVO unitYardsVO : yardsVO.getParallelUnitList()) {
                    if (parallelUnitVO.getUnitId() != unitYardsVO.getUnitId())
                        continue;
                    if (yardsVO.getCut()) {
                        addqty = addqty.add(unitYardsVO.getCutDetailQty());
                    } else
                        addqty = addqty.add(unitYardsVO.getYardsQty());
                }
            }
            parallelUnitVO.setExpectedOutboundQty(addqty);
            parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
        }
    }

    /**
     * Nulls both unit lists, all three unit ids and each yard row's unit list. The quantities
     * stored on the line itself are left untouched.
     */
    private static void clearParallelUnits(OrderDetailVO orderDetailVO) {
        orderDetailVO.setParallelUnitList(null);
        orderDetailVO.setPurchaseParallelUnitList(null);
        orderDetailVO.setDisplayValuationUnitId(null);
        orderDetailVO.setDisplayLabelUnitId(null);
        orderDetailVO.setValuationUnitId(null);
        if (!SerializeUtils.isEmpty(orderDetailVO.getDetailYards()))
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailVO.getDetailYards()) {
                orderDetailYardsVO.setParallelUnitList(null);
            }
    }

    /**
     * First drops rows whose unit is not among the product's selected units, then appends a row
     * with displayQty 0 for each selected unit that is still missing. Surviving rows keep their
     * order and quantities, and the new rows follow in product-list order. The line's list must be
     * non-null.
     */
    private static void addMissingParallelUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        Iterator<OrderParallelUnitVO> iterator = orderDetailVO.getParallelUnitList().iterator();
        while (iterator.hasNext()) {
            OrderParallelUnitVO orderParallellUnitVO = iterator.next();
            ProdUnitExtVO unitExt = OrderProductHelper.findUnitExt(orderParallellUnitVO.getUnitId(), orderProductFlags.getParallUnitList());
            if (unitExt.getUnitId() == 0)
                iterator.remove();
        }

        for (ProdUnitExtVO prodUnitExtVO : orderProductFlags.getParallUnitList()) {
            boolean contain = false;
            for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                if (prodUnitExtVO.getUnitId() == orderParallelUnitVO.getUnitId())
                    contain = true;
            }
            if (!contain) {
                OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();
                orderParallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                orderParallelUnitVO.setUnitId(prodUnitExtVO.getUnitId());
                orderDetailVO.getParallelUnitList().add(orderParallelUnitVO);
            }
        }
    }

    /**
     * Appends one row per product unit to the caller's list. The row for the sales unit (when
     * isSales) or the purchase unit carries the line's displayQty and sets the line's valuation
     * unit; every other row gets 0.
     */
    private static void buildParallelUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, List<OrderParallelUnitVO> orderParallelUnitVOList, boolean isSales) {
        for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
            OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
            parallelUnitVO.setUnitId(ext.getUnitId());
            if (isSales && ext.isSalesUnit()) {
                parallelUnitVO.setDisplayQty(orderDetailVO.getDisplayQty());
                orderDetailVO.setValuationUnitId(ext.getUnitId());
            } else if (!isSales && ext.isPurchaseUnit()) {
                parallelUnitVO.setDisplayQty(orderDetailVO.getDisplayQty());
                orderDetailVO.setValuationUnitId(ext.getUnitId());
            } else {
                parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
            }
            orderParallelUnitVOList.add(parallelUnitVO);
        }
    }

    /**
     * Builds a new list in product-list order. An existing row is kept only if its unit is bound
     * to expectedQty, and a zero row is added for each unit with no existing row, except that on
     * yards products units not bound to expectedQty never get one. Example on a yards product with
     * expectedQty units A (row holding 8) and B (no row) plus valuationQty unit V: the result is
     * A=8, B=0.
     */
    private static void rebuildParallelUnitList(OrderProductFlags orderProductFlags, OrderDetailVO orderDetailVO) {
        List<OrderParallelUnitVO> orderParallelUnitVOList = new ArrayList<>();
        if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
            for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                boolean contain = false;
                for (OrderParallelUnitVO orderParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                    if (orderParallelUnitVO.getUnitId() == ext.getUnitId()) {
                        if ("expectedQty".equals(ext.getBindQty()))
                            //定数单位，要保留该单位（辅助单位）
                            orderParallelUnitVOList.add(orderParallelUnitVO);
                        contain = true;
                    }
                }
                if (orderProductFlags.isYards() && !"expectedQty".equals(ext.getBindQty()))
                    contain = true;//为了获主辅单位没有，为避免填充，给它加了一个contain=true
                if (!contain) {//该产品没有选择这个辅助单位
                    OrderParallelUnitVO prodUnit = new OrderParallelUnitVO();
                    prodUnit.setExpectedOutboundQty(BigDecimal.ZERO);
                    prodUnit.setUnitId(ext.getUnitId());
                    orderParallelUnitVOList.add(prodUnit);
                }
            }
        } else {
            for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                boolean contain = false;
                if (orderProductFlags.isYards() && !"expectedQty".equals(ext.getBindQty()))
                    contain = true;//非主辅单位不需要填充
                if (!contain) {//该产品没有选择这个辅助单位
                    OrderParallelUnitVO prodUnit = new OrderParallelUnitVO();
                    prodUnit.setExpectedOutboundQty(BigDecimal.ZERO);
                    prodUnit.setUnitId(ext.getUnitId());
                    orderParallelUnitVOList.add(prodUnit);
                }
            }
        }
        orderDetailVO.setParallelUnitList(orderParallelUnitVOList);
    }

    //重新设置缸匹单位的数量
    private static void rebuildYardsParallelUnits(OrderProductFlags orderProductFlags, OrderDetailVO orderDetailVO, boolean toPrevious) {
        // Each yard row's unit rows go through the same pruning and rebuild as the line's list,
        // and each yard row's list must be non-null. New rows start with yardsQty and cutDetailQty
        // at 0. With toPrevious, the yard row's own yardsQty and cutDetailQty are replaced by
        // those of the unit row for the line's valuation unit.
        if (!SerializeUtils.isEmpty(orderDetailVO.getDetailYards())) {
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailVO.getDetailYards()) {

                Iterator<OrderParallelUnitYardsVO> iterator = orderDetailYardsVO.getParallelUnitList().iterator();
                while (iterator.hasNext()) {
                    OrderParallelUnitYardsVO yardsVO = iterator.next();
                    ProdUnitExtVO unitExt = OrderProductHelper.findUnitExt(yardsVO.getUnitId(), orderProductFlags.getParallUnitList());
                    if (unitExt.getUnitId() == 0 || !"expectedQty".equals(OrderProductHelper.findUnitExt(yardsVO.getUnitId(), orderProductFlags.getParallUnitList()).getBindQty()))
                        iterator.remove();
                }

                List<OrderParallelUnitYardsVO> orderParallelUnitVOList = new ArrayList<>();
                if (!SerializeUtils.isEmpty(orderDetailYardsVO.getParallelUnitList()))
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        boolean contain = false;
                        for (OrderParallelUnitYardsVO orderParallelUnitVO : orderDetailYardsVO.getParallelUnitList()) {
                            if (orderParallelUnitVO.getUnitId() == ext.getUnitId()) {
                                // Existing rows are kept only on yards products, so on any other
                                // product every existing row is dropped and only units without a
                                // row get zero rows.
                                if (orderProductFlags.isYards() && "expectedQty".equals(ext.getBindQty()))
                                    //定数单位，要保留该单位（辅助单位）
                                    orderParallelUnitVOList.add(orderParallelUnitVO);
                                contain = true;
                            }
                        }
                        if (orderProductFlags.isYards() && !"expectedQty".equals(ext.getBindQty()))
                            contain = true;//为了获主辅单位没有，为避免填充，给它加了一个contain=true
                        if (!contain) {//说明生产单没有此单位
                            OrderParallelUnitYardsVO parallelUnitVO = new OrderParallelUnitYardsVO();
                            parallelUnitVO.setYardsQty(BigDecimal.ZERO);
                            parallelUnitVO.setUnitId(ext.getUnitId());
                            parallelUnitVO.setCutDetailQty(BigDecimal.ZERO);
                            orderParallelUnitVOList.add(parallelUnitVO);
                        }
                    }
                else {
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        boolean contain = false;
                        if (orderProductFlags.isYards() && !"expectedQty".equals(ext.getBindQty()))
                            contain = true;//为了获主辅单位没有，为避免填充，给它加了一个contain=true
                        if (!contain) {//说明生产单没有此单位
                            OrderParallelUnitYardsVO parallelUnitVO = new OrderParallelUnitYardsVO();
                            parallelUnitVO.setYardsQty(BigDecimal.ZERO);
                            parallelUnitVO.setUnitId(ext.getUnitId());
                            parallelUnitVO.setCutDetailQty(BigDecimal.ZERO);
                            orderParallelUnitVOList.add(parallelUnitVO);
                        }
                    }
                }
                orderDetailYardsVO.setParallelUnitList(orderParallelUnitVOList);
                //按记价单位取回对应主辅单位的码单数量
                if (toPrevious && !SerializeUtils.isEmpty(orderDetailYardsVO.getParallelUnitList())) {
                    // These are zeroed first so that a yard row with no row for the valuation unit
                    // ends at 0 instead of keeping its old totals.
                    orderDetailYardsVO.setYardsQty(BigDecimal.ZERO);
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                    for (OrderParallelUnitYardsVO unitYardsVO : orderDetailYardsVO.getParallelUnitList()) {
                        if (unitYardsVO.getUnitId() == orderDetailVO.getValuationUnitId()) {
                            orderDetailYardsVO.setYardsQty(unitYardsVO.getYardsQty());
                            orderDetailYardsVO.setCutDetailQty(unitYardsVO.getCutDetailQty());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the line's valuation unit to the last sales unit (when isSales) or the last purchase
     * unit in the product list, leaving it unchanged if none qualifies. It then copies that unit
     * row's displayQty onto the line. The unit list must be non-null.
     */
    private static void syncValuationUnit(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, boolean isSales) {
        for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
            if (isSales && ext.isSalesUnit())
                orderDetailVO.setValuationUnitId(ext.getUnitId());
            else if (!isSales && ext.isPurchaseUnit())
                orderDetailVO.setValuationUnitId(ext.getUnitId());
        }
        for (OrderParallelUnitVO parallelUnitVO : orderDetailVO.getParallelUnitList()) {
            if (parallelUnitVO.getUnitId() == orderDetailVO.getValuationUnitId())
                orderDetailVO.setDisplayQty(parallelUnitVO.getDisplayQty());
        }
    }

    /**
     * Does nothing unless qevf is true. Each of the line's yard rows, and each sub-line together
     * with its yard rows, gets fresh rows for the expectedQty units only: the calculation unit
     * copies the current quantities and every other unit is zeroed. Example: a yard row with
     * yardsQty 20 and expectedQty units C (calculation) and D gives C=20 and D=0.
     */
    private static void buildExpectedYardsUnits(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, boolean qevf) {
        if (!SerializeUtils.isEmpty(orderDetailVO.getDetailYards()) && qevf)
            for (OrderDetailYardsVO orderDetailYardsVO : orderDetailVO.getDetailYards()) {
                List<OrderParallelUnitYardsVO> list = new ArrayList<>();
                for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                    if ("expectedQty".equals(ext.getBindQty())) {
                        //说明单据上启用缸匹，选择当前字段
                        OrderParallelUnitYardsVO orderDetailYardsVO2 = new OrderParallelUnitYardsVO();
                        orderDetailYardsVO2.setUnitId(ext.getUnitId());
                        if (ext.isCalculation()) {//只有当前单位等于计算单位，才填充主辅数量（数量从缸匹上来）
                            orderDetailYardsVO2.setYardsQty(orderDetailYardsVO.getYardsQty());
                            orderDetailYardsVO2.setCutDetailQty(orderDetailYardsVO.getCutDetailQty());
                            orderDetailYardsVO2.setCutDetailQtyFix(orderDetailYardsVO.getCutDetailQtyFix());
                            orderDetailYardsVO2.setCutQty(orderDetailYardsVO.getCutQty());
                        } else {
                            orderDetailYardsVO2.setYardsQty(BigDecimal.ZERO);
                            orderDetailYardsVO2.setCutDetailQty(BigDecimal.ZERO);
                            orderDetailYardsVO2.setCutDetailQtyFix(BigDecimal.ZERO);
                            orderDetailYardsVO2.setCutQty(BigDecimal.ZERO);
                        }

                        list.add(orderDetailYardsVO2);
                    }
                }
                orderDetailYardsVO.setParallelUnitList(list);
            }
        // A sub-line's rows take both displayQty and expectedOutboundQty from the sub-line's own
        // expectedOutboundQty, and its calculation unit becomes its valuation unit.
        if (!SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail()) && qevf) {
            for (OrderDetailVO orderDetailVO2 : orderDetailVO.getDecompdDetail()) {
                List<OrderParallelUnitVO> orderParallelUnitVOList1 = new ArrayList<>();
                for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                    if ("expectedQty".equals(ext.getBindQty())) {
                        OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                        parallelUnitVO.setUnitId(ext.getUnitId());
                        if (ext.isCalculation()) {//只有当前单位等于计算单位，才填充主辅数量（数量从缸匹上来）
                            parallelUnitVO.setDisplayQty(orderDetailVO2.getExpectedOutboundQty());
                            parallelUnitVO.setExpectedOutboundQty(orderDetailVO2.getExpectedOutboundQty());
                            orderDetailVO2.setValuationUnitId(ext.getUnitId());//记价单位
                        } else {
                            parallelUnitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                            parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                        }
                        orderParallelUnitVOList1.add(parallelUnitVO);
                    }
                }

                // The sub-line's yard rows copy their own quantities, not the parent line's.
                if (!SerializeUtils.isEmpty(orderDetailVO2.getDetailYards()))
                    for (OrderDetailYardsVO orderDetailYardsVO : orderDetailVO2.getDetailYards()) {
                        List<OrderParallelUnitYardsVO> list1 = new ArrayList<>();
                        for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                            if ("expectedQty".equals(ext.getBindQty())) {
                                //说明单据上启用缸匹，选择当前字段
                                OrderParallelUnitYardsVO orderDetailYardsVO2 = new OrderParallelUnitYardsVO();
                                orderDetailYardsVO2.setUnitId(ext.getUnitId());
                                if (ext.isCalculation()) {//只有当前单位等于计算单位，才填充主辅数量（数量从缸匹上来）
                                    orderDetailYardsVO2.setYardsQty(orderDetailYardsVO.getYardsQty());
                                    orderDetailYardsVO2.setCutDetailQty(orderDetailYardsVO.getCutDetailQty());
                                    orderDetailYardsVO2.setCutDetailQtyFix(orderDetailYardsVO.getCutDetailQtyFix());
                                    orderDetailYardsVO2.setCutQty(orderDetailYardsVO.getCutQty());
                                } else {
                                    orderDetailYardsVO2.setYardsQty(BigDecimal.ZERO);
                                    orderDetailYardsVO2.setCutDetailQty(BigDecimal.ZERO);
                                    orderDetailYardsVO2.setCutDetailQtyFix(BigDecimal.ZERO);
                                    orderDetailYardsVO2.setCutQty(BigDecimal.ZERO);
                                }
                                list1.add(orderDetailYardsVO2);
                            }
                        }
                        orderDetailYardsVO.setParallelUnitList(list1);
                    }

                orderDetailVO2.setParallelUnitList(orderParallelUnitVOList1);
            }
        }
    }

    /**
     * Returns 0 when the flags are null, the unit list is empty or no unit qualifies. Yards
     * products use the last expectedQty unit marked as calculation. Otherwise the order type
     * stored on the flags decides: sales, salesRefund and delivery take the last sales unit, and
     * any other type, null included, takes the last purchase unit.
     */
    public static long resolveValuationUnitId(OrderProductFlags orderProductFlags) {
        long valuationUnitId = 0;
        if (orderProductFlags != null) {
            //缸匹取计算单位，否则按单据类型取销售或采购单位
            if (orderProductFlags.isYards()) {
                //缸匹
                if (!SerializeUtils.isEmpty(orderProductFlags.getParallUnitList())) {
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        if ("expectedQty".equals(ext.getBindQty()) && ext.isCalculation()) {
                            //计算单位
                            valuationUnitId = ext.getUnitId();
                        }
                    }
                }
            } else {
                if (!SerializeUtils.isEmpty(orderProductFlags.getParallUnitList())) {
                    for (ProdUnitExtVO ext : orderProductFlags.getParallUnitList()) {
                        if ("sales".equals(orderProductFlags.getOrderType()) || "salesRefund".equals(orderProductFlags.getOrderType()) || "delivery".equals(orderProductFlags.getOrderType())) {
                            //销售类单据取销售单位
                            if (ext.isSalesUnit()) {
                                valuationUnitId = ext.getUnitId();
                            }
                        } else {
                            if (ext.isPurchaseUnit()) {
                                valuationUnitId = ext.getUnitId();
                            }
                        }
                    }
                }
            }
        }
        return valuationUnitId;
    }

    //单据只读时提示并返回false，否则返回true
    public static boolean checkNotReadOnly(Activity activity, boolean isReadOnly) {
        // activity is only dereferenced on the read-only path, so callers need a usable activity
        // only when isReadOnly is true.
        if (isReadOnly) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.order_read_only_tip));
            return false;
        } else {
            return true;
        }
    }
}
