/*
 * Turns the bill screen's BillDataModel into the PurchaseApplyOrderTDO sent for an order.
 * buildOrderTdo picks one of three builders. The delivery builder is used for the main branch. The
 * create builder is used for new orders and for edits that are neither delivered nor received. The
 * receive builder handles all other edits. Every builder copies header fields from
 * homeModel.orderDetailVo and emits one detail per entry of homeModel.productList, nesting
 * parallel units when that flag is on. Numeric fields pass through the round helpers, which use
 * the model's formatters. The receive and create builders also write fileInfoIdsStr back into the
 * model's orderDetailVo.
 */
package com.dorbelia.mobile.bill.helper;

import static com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding.OrderAction.Order_OneKeyReceive;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTDO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.PageDisplayFlagJsonVO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderDetailTDO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderTDO;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding.OrderAction;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.OrderQtyHelper;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *  OrderTdoBuilder(订单Title数据)
 *  四舍五入数据在此构建
 */

public class OrderTdoBuilder {
    /**
     * Rounds by formatting the value with homeModel.dftwo and parsing the text back into a
     * BigDecimal, so the result has whatever scale and rounding that formatter applies. Null input
     * returns null.
     */
    public static BigDecimal roundTwoDecimal(BigDecimal dec, BillDataModel homeModel) {
        if (dec != null) {
            return new BigDecimal(homeModel.dftwo.format(dec));
        }
        return null;
    }

    /**
     * Uses the same format-then-parse approach as roundTwoDecimal, but with homeModel.dfour. It is
     * used for weight and measurement fields.
     */
    public static BigDecimal roundFourDecimal(BigDecimal dec, BillDataModel homeModel) {
        if (dec != null) {
            return new BigDecimal(homeModel.dfour.format(dec));
        }
        return null;
    }

    /**
     * Uses the same dfour formatter as roundFourDecimal, so purchase prices round exactly like
     * four-decimal fields.
     */
    public static BigDecimal roundPurchasePrice(BigDecimal dec, BillDataModel homeModel) {
        if (dec != null) {
            return new BigDecimal(homeModel.dfour.format(dec));
        }
        return null;
    }

    // 按数量格式保留小数
    public static BigDecimal roundCount(BigDecimal dec, BillDataModel homeModel) {
        // Quantities use homeModel.ycCountFormat, so their precision follows that formatter rather
        // than a fixed digit count. Null stays null.
        if (dec != null) {
            return new BigDecimal(homeModel.ycCountFormat.format(dec));
        }
        return null;
    }

    // 构建接收单订单数据
    public static PurchaseApplyOrderTDO buildReceiveOrderTdo(BillDataModel homeModel, OrderAction action) {
        // The receive payload carries identity, dates, warehouse, branch owner and remark. It
        // carries no cost or delivery fields; those are sent only by buildDeliveryOrderTdo.
        PurchaseApplyOrderTDO receiveOrderTdo = new PurchaseApplyOrderTDO();
        receiveOrderTdo.setId(homeModel.orderDetailVo.getId());
        receiveOrderTdo.setVersion(homeModel.orderDetailVo.getVersion());
        receiveOrderTdo.setApplyDate(homeModel.orderDetailVo.getApplyDate());
        receiveOrderTdo.setPlanReceiveDate(homeModel.orderDetailVo.getPlanReceiveDate());

        // The attachment id string is stored both on the model's orderDetailVo and on the payload,
        // so the model keeps the ids that were sent.
        String fileId = homeModel.fileInfoIdsStr;

        //附件信息
        homeModel.orderDetailVo.setFileInfoIds(fileId);
        receiveOrderTdo.setFileInfoIds(fileId);
        //备注
        receiveOrderTdo.setRemark(homeModel.orderDetailVo.getRemark());
        //仓库
        receiveOrderTdo.setReceiveWHId(homeModel.orderDetailVo.getReceiveWHId());
        //分店经营人员
        receiveOrderTdo.setBranchOwnBy(homeModel.orderDetailVo.getBranchOwnBy());
        //单号
        receiveOrderTdo.setOrderNumber(homeModel.orderDetailVo.getOrderNumber());
        receiveOrderTdo.setCompareOrderNumber(homeModel.orderDetailVo.getCompareOrderNumber());


        //客户地址列表
        List<AddressVO> addresses = homeModel.addresses;
        // Only addresses whose isDel() is false are sent. When the model has no addresses,
        // clientAddrIdList is left unset here, whereas buildCreateOrderTdo always sets a list,
        // possibly empty.
        if (addresses != null && !addresses.isEmpty()) {
            List<Long> clientAddrIdList = new ArrayList<>();
            for (AddressVO addressVO : homeModel.addresses) {
                if (!addressVO.isDel()) {
                    clientAddrIdList.add(addressVO.getId());
                }
            }
            receiveOrderTdo.setClientAddrIdList(clientAddrIdList);
        }

        //明细数据
        List<PurchaseApplyOrderDetailTDO> receiveOrderDetailTdoList = new ArrayList<>();
        // Each product produces exactly one detail, in list order. Only the id, version, receive
        // quantities, receive warehouse and remark are copied.
        for (int i = 0; i < homeModel.productList.size(); ++i) {
            PurchaseApplyOrderDetailTDO receiveOrderDetailTdo = new PurchaseApplyOrderDetailTDO();
            OrderDetailVO orderDetailVO = homeModel.productList.get(i);
            receiveOrderDetailTdo.setId(orderDetailVO.getId());
            receiveOrderDetailTdo.setVersion(orderDetailVO.getVersion());
            receiveOrderDetailTdo.setReceiveDisplayQty(roundCount(orderDetailVO.getReceiveDisplayQty(), homeModel));
            receiveOrderDetailTdo.setReceiveDisplayQtyNow(roundCount(orderDetailVO.getReceiveDisplayQtyNow(), homeModel));
            receiveOrderDetailTdo.setReceiveWHId(orderDetailVO.getReceiveWHId());
            receiveOrderDetailTdo.setRemark(orderDetailVO.getRemark());

            // Parallel units are sent only when the parallel-unit flag is on and the product
            // actually has units. Otherwise the detail has no parallel unit list at all.
            if (homeModel.orderProductFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(orderDetailVO.getParallelUnitList())) {
                List<OrderParallelUnitTDO> receiveParallelUnitList = new ArrayList<>();
                for (int j = 0; j < orderDetailVO.getParallelUnitList().size(); j++) {
                    OrderParallelUnitVO parallelUnitVO = orderDetailVO.getParallelUnitList().get(j);
                    OrderParallelUnitTDO receiveParallelUnit = new OrderParallelUnitTDO();
                    receiveParallelUnit.setUnitId(parallelUnitVO.getUnitId());
                    receiveParallelUnit.setVersion(parallelUnitVO.getVersion());
                    receiveParallelUnit.setReceiveDisplayQty(roundCount(parallelUnitVO.getReceiveDisplayQty(), homeModel));
                    receiveParallelUnit.setReceiveDisplayQtyNow(roundCount(parallelUnitVO.getReceiveDisplayQtyNow(), homeModel));
                    receiveParallelUnitList.add(receiveParallelUnit);
                }
                receiveOrderDetailTdo.setParallelUnitList(receiveParallelUnitList);
            }

            // For one-key receive, OrderQtyHelper.copyQtyToTdo runs after every other detail field
            // is set. Any field it writes therefore replaces the values assigned above.
            if (action == Order_OneKeyReceive) {
                OrderQtyHelper.copyQtyToTdo(orderDetailVO, receiveOrderDetailTdo, homeModel);
            }
            receiveOrderDetailTdoList.add(receiveOrderDetailTdo);
        }

        receiveOrderTdo.setDetails(receiveOrderDetailTdoList);
        return receiveOrderTdo;
    }

    // 总店操作时构建订单数据
    public static PurchaseApplyOrderTDO buildDeliveryOrderTdo(BillDataModel homeModel, OrderAction action) {
        // The main-branch payload is named receiveOrderTdo but carries delivery data: the delivery
        // warehouse, the head owner, cost, and per-detail delivery quantities.
        PurchaseApplyOrderTDO receiveOrderTdo = new PurchaseApplyOrderTDO();
        receiveOrderTdo.setId(homeModel.orderDetailVo.getId());
        receiveOrderTdo.setVersion(homeModel.orderDetailVo.getVersion());
        //发货仓库
        receiveOrderTdo.setDeliveryWHId(homeModel.orderDetailVo.getDeliveryWHId());
        //总店经营人员
        receiveOrderTdo.setHeadOwnBy(homeModel.orderDetailVo.getHeadOwnBy());

        // One-key receive sends getOnekeyTotalCost. Every other action sends getTotalCost. Both
        // are rounded through dftwo.
        if (action == Order_OneKeyReceive) {
            receiveOrderTdo.setCost(roundTwoDecimal(homeModel.orderDetailVo.getOnekeyTotalCost(), homeModel));
        } else {
            receiveOrderTdo.setCost(roundTwoDecimal(homeModel.orderDetailVo.getTotalCost(), homeModel));
        }

        // A fresh PageDisplayFlagJsonVO is created with only avgPriceFlag set, taken from the
        // order-cost flag.
        PageDisplayFlagJsonVO display = new PageDisplayFlagJsonVO();
        display.setAvgPriceFlag(homeModel.orderProductFlags.isOrderCostFlag());
        receiveOrderTdo.setPageDisplayFlagJson(display);

        //单位成本金额
        if (homeModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
            // Expense and order cost are sent as the direct output of dftwo.format, not re-parsed
            // into BigDecimal as the round helpers do.
            receiveOrderTdo.setExpense(homeModel.dftwo.format(homeModel.orderDetailVo.getExpense()));

            // This mirrors the cost choice above: one-key receive uses getOneKeyOrderCost, and
            // every other action uses getOrderCost.
            if (action == Order_OneKeyReceive) {
                receiveOrderTdo.setOrderCost(homeModel.dftwo.format(homeModel.orderDetailVo.getOneKeyOrderCost()));
            } else {
                receiveOrderTdo.setOrderCost(homeModel.dftwo.format(homeModel.orderDetailVo.getOrderCost()));
            }

            // BigDecimal.compareTo returns 1 only when the expense is strictly greater than zero.
            // So costAmtList is attached only for a positive expense, never for zero or a negative
            // value.
            if (homeModel.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) == 1) {
                receiveOrderTdo.setCostAmtList(homeModel.costAmtList);
            }
        }

        //明细数据
        List<PurchaseApplyOrderDetailTDO> receiveOrderDetailTdoList = new ArrayList<>();
        // Each product yields one detail with delivery quantities, the delivery warehouse and the
        // purchase price. Receive quantities are not copied in this builder.
        for (int i = 0; i < homeModel.productList.size(); ++i) {
            PurchaseApplyOrderDetailTDO receiveOrderDetailTdo = new PurchaseApplyOrderDetailTDO();
            OrderDetailVO detailVO = homeModel.productList.get(i);
            receiveOrderDetailTdo.setId(detailVO.getId());
            receiveOrderDetailTdo.setVersion(detailVO.getVersion());
            receiveOrderDetailTdo.setDeliveryDisplayQty(roundCount(detailVO.getDeliveryDisplayQty(), homeModel));
            receiveOrderDetailTdo.setDeliveryDisplayQtyNow(roundCount(detailVO.getDeliveryDisplayQtyNow(), homeModel));
            receiveOrderDetailTdo.setDeliveryWHId(detailVO.getDeliveryWHId());

            receiveOrderDetailTdo.setPurchasePrice(roundPurchasePrice(detailVO.getPurchasePrice(), homeModel));

            //单位成本金额
            if (homeModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                // The per-detail expense is formatted with dftwo, under the same flag that
                // controls the header expense.
                receiveOrderDetailTdo.setExpense(homeModel.dftwo.format(detailVO.getExpense()));
            }

            // Parallel units here carry only delivery quantities, matching the header's delivery
            // role.
            if (homeModel.orderProductFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(detailVO.getParallelUnitList())) {
                List<OrderParallelUnitTDO> deliveryParallelUnitList = new ArrayList<>();
                for (int j = 0; j < detailVO.getParallelUnitList().size(); j++) {
                    OrderParallelUnitVO parallelUnitVO = detailVO.getParallelUnitList().get(j);
                    OrderParallelUnitTDO deliveryParallelUnit = new OrderParallelUnitTDO();
                    deliveryParallelUnit.setUnitId(parallelUnitVO.getUnitId());
                    deliveryParallelUnit.setVersion(parallelUnitVO.getVersion());

                    deliveryParallelUnit.setDeliveryDisplayQty(roundCount(parallelUnitVO.getDeliveryDisplayQty(), homeModel));
                    deliveryParallelUnit.setDeliveryDisplayQtyNow(roundCount(parallelUnitVO.getDeliveryDisplayQtyNow(), homeModel));
                    deliveryParallelUnitList.add(deliveryParallelUnit);
                }
                receiveOrderDetailTdo.setParallelUnitList(deliveryParallelUnitList);
            }

            // As in the receive builder, the one-key copy runs last so it can replace the
            // quantities set above.
            if (action == Order_OneKeyReceive) {
                OrderQtyHelper.copyQtyToTdo(detailVO, receiveOrderDetailTdo, homeModel);
            }
            receiveOrderDetailTdoList.add(receiveOrderDetailTdo);
        }

        receiveOrderTdo.setDetails(receiveOrderDetailTdoList);
        return receiveOrderTdo;
    }

    /**
     * Builds the full editable order: the header, owner and print configuration, flags, cost,
     * addresses, and complete product details including spec, color, formulas, measurements,
     * boxing, units and parallel units.
     */
    public static PurchaseApplyOrderTDO buildCreateOrderTdo(BillDataModel homeModel, Activity context) {
        PurchaseApplyOrderTDO createOrderTdo = new PurchaseApplyOrderTDO();

        // A new order with no positive sales order id takes its owner config from
        // homeModel.ownerVO and its print settings from the purchase print info in
        // PrintDataManager. Any other case is either an edit or an order tied to a sales order.
        // Those cases send the order's id and reuse the owner config and print settings already on
        // orderDetailVo.
        if (homeModel.isNewOrder && ParseUtils.unboxLong(homeModel.orderDetailVo.getSalesOrderId()) <= 0) {
            createOrderTdo.setOwnerCfg(OrderProductHelper.copyOwnerVO(homeModel.ownerVO));
            createOrderTdo.setPrint(PrintDataManager.getInstance().getPrintInfo(context).getPurchase().getOwnerPrintVO());
        } else {
            createOrderTdo.setId(homeModel.orderDetailVo.getId());
            createOrderTdo.setOwnerCfg(OrderProductHelper.copyOwnerVO(homeModel.orderDetailVo.getOwnerCfg()));
            createOrderTdo.setPrint(homeModel.orderDetailVo.getPrint());
        }

        // The sales order id is sent only when it is positive, so a zero or missing id is never
        // placed in the payload.
        if (ParseUtils.unboxLong(homeModel.orderDetailVo.getSalesOrderId()) > 0) {
            createOrderTdo.setSalesOrderId(homeModel.orderDetailVo.getSalesOrderId());
        }

        createOrderTdo.setVersion(homeModel.orderDetailVo.getVersion());
        createOrderTdo.setOrderNumber(homeModel.orderDetailVo.getOrderNumber());
        createOrderTdo.setCompareOrderNumber(homeModel.orderDetailVo.getCompareOrderNumber());
        createOrderTdo.setBranchId(homeModel.orderDetailVo.getBranchId());
        createOrderTdo.setReceiveWHId(homeModel.orderDetailVo.getReceiveWHId());
        createOrderTdo.setApplyDate(homeModel.orderDetailVo.getApplyDate());

        createOrderTdo.setPlanReceiveDate(homeModel.orderDetailVo.getPlanReceiveDate());

        // Some flags come from the model's current orderProductFlags, such as meas, scan and
        // boxing. Others come from the order itself, such as traditional and matrix product.
        createOrderTdo.setMeasFlag(homeModel.orderProductFlags.isMeasFlag());
        createOrderTdo.setScanFlag(homeModel.orderProductFlags.isScanFlag());
        createOrderTdo.setTraditionalProductFlag(homeModel.orderDetailVo.getTraditionalProductFlag());
        createOrderTdo.setMatrixProductFlag(homeModel.orderDetailVo.isMatrixProductFlag());
        createOrderTdo.setBoxingFlag(homeModel.orderProductFlags.isBoxFlag());

        // Create always sends getTotalCost rounded through dftwo. It never sends the one-key cost,
        // because this builder takes no action.
        createOrderTdo.setCost(roundTwoDecimal(homeModel.orderDetailVo.getTotalCost(), homeModel));

        createOrderTdo.setBranchOwnBy(homeModel.orderDetailVo.getBranchOwnBy());
        createOrderTdo.setHeadOwnBy(homeModel.orderDetailVo.getHeadOwnBy());
        createOrderTdo.setRemark(homeModel.orderDetailVo.getRemark());
        String fileId = homeModel.fileInfoIdsStr;
        //附件信息
        homeModel.orderDetailVo.setFileInfoIds(fileId);
        createOrderTdo.setFileInfoIds(fileId);

        //客户地址列表
        List<Long> clientAddrIdList = new ArrayList<>();
        // Deleted addresses are skipped. The list is always set, and it is empty when there are no
        // addresses.
        List<AddressVO> addresses = homeModel.addresses;
        if (addresses != null && !addresses.isEmpty()) {
            for (AddressVO addressVO : homeModel.addresses) {
                if (!addressVO.isDel()) {
                    clientAddrIdList.add(addressVO.getId());
                }
            }
        }
        createOrderTdo.setClientAddrIdList(clientAddrIdList);

        //明细数据
        List<PurchaseApplyOrderDetailTDO> createOrderDetailTdoList = new ArrayList<>();
        // Each product becomes one detail, with a sequence number counted from 1 in list order;
        // the third product gets sequence 3. The sales order ids are copied only when positive.
        for (int i = 0; i < homeModel.productList.size(); ++i) {
            PurchaseApplyOrderDetailTDO createOrderDetailTdo = new PurchaseApplyOrderDetailTDO();
            OrderDetailVO orderDetailVO = homeModel.productList.get(i);
            createOrderDetailTdo.setId(orderDetailVO.getId());
            createOrderDetailTdo.setVersion(orderDetailVO.getVersion());

            // The barcode is sent only for details whose barcode is marked editable.
            if (orderDetailVO.getBarcodeCanEdit()) {
                createOrderDetailTdo.setBarcode(orderDetailVO.getBarcode());
            }
            if (ParseUtils.unboxLong(orderDetailVO.getSalesOrderDetailId()) > 0) {
                createOrderDetailTdo.setSalesOrderDetailId(orderDetailVO.getSalesOrderDetailId());
            }
            if (ParseUtils.unboxLong(orderDetailVO.getSalesOrderId()) > 0) {
                createOrderDetailTdo.setSalesOrderId(orderDetailVO.getSalesOrderId());
            }
            //序号
            createOrderDetailTdo.setSequence(i + 1L);

            createOrderDetailTdo.setProdId(orderDetailVO.getProdId());
            createOrderDetailTdo.setReceiveWHId(orderDetailVO.getReceiveWHId());
            createOrderDetailTdo.setRemark(orderDetailVO.getRemark());

            // The spec id is sent only when the spec flag is on and the id is greater than zero.
            // The color id below follows the same rule.
            if (homeModel.orderProductFlags.isSpecFlag()) {
                if (orderDetailVO.getSpecId() > 0) {
                    createOrderDetailTdo.setProdSpecId(orderDetailVO.getSpecId());
                }
            }
            if (homeModel.orderProductFlags.isColorFlag()) {
                if (orderDetailVO.getColorId() > 0) {
                    createOrderDetailTdo.setProdColorId(orderDetailVO.getColorId());
                }
            }
            if (homeModel.orderProductFlags.isCustFormulaFlag()) {
                createOrderDetailTdo.setInventoryFormula(orderDetailVO.getInventoryFormula());
                createOrderDetailTdo.setAmountFormula(orderDetailVO.getAmountFormula());
            }
            // Weight, and each measurement below, is rounded with the four-decimal formatter.
            if (homeModel.orderProductFlags.isWeightFlag()) {
                createOrderDetailTdo.setWeight(roundFourDecimal(orderDetailVO.getWeight(), homeModel));
            }
            // With owner-config measurement on, the size flag chooses what is sent. If it is set,
            // the detail sends extent, width and height. If it is not, the detail sends only
            // volume.
            if (homeModel.orderProductFlags.isOwnercfgMeasFlag()) {
                if (homeModel.orderProductFlags.isSize()) {
                    createOrderDetailTdo.setExtent(roundFourDecimal(orderDetailVO.getExtent(), homeModel));
                    createOrderDetailTdo.setWidth(roundFourDecimal(orderDetailVO.getWidth(), homeModel));
                    createOrderDetailTdo.setHeight(roundFourDecimal(orderDetailVO.getHeight(), homeModel));
                } else {
                    createOrderDetailTdo.setVolume(roundFourDecimal(orderDetailVO.getVolume(), homeModel));
                }
            }
            // Cartons and the per-carton count are quantities, so they use roundCount rather than
            // a fixed-decimal formatter.
            if (homeModel.orderProductFlags.isBoxFlag()) {
                createOrderDetailTdo.setCartons(roundCount(orderDetailVO.getCartons(), homeModel));
                createOrderDetailTdo.setEachCarton(roundCount(orderDetailVO.getEachCarton(), homeModel));
            }
            // The unit id and unit rate are sent only when the unit flag is on.
            if (homeModel.orderProductFlags.isUnitFlag()) {
                createOrderDetailTdo.setUnitId(orderDetailVO.getUnitId());
                createOrderDetailTdo.setUnitRate(orderDetailVO.getUnitRate());
            }

            // The payload's displayQty is taken from getLocalUseQty, not from a display quantity
            // field on the product.
            createOrderDetailTdo.setDisplayQty(roundCount(orderDetailVO.getLocalUseQty(), homeModel));

            createOrderDetailTdo.setReceiveDisplayQty(roundCount(orderDetailVO.getReceiveDisplayQty(), homeModel));
            createOrderDetailTdo.setReceiveDisplayQtyNow(roundCount(orderDetailVO.getReceiveDisplayQtyNow(), homeModel));

            // Create sends every quantity kind for each parallel unit: delivery, display and
            // receive.
            if (homeModel.orderProductFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(orderDetailVO.getParallelUnitList())) {
                //辅助单位列表数据
                List<OrderParallelUnitTDO> parallelUnitList = new ArrayList<>();
                for (int j = 0; j < orderDetailVO.getParallelUnitList().size(); j++) {
                    OrderParallelUnitVO parallelUnitVO = orderDetailVO.getParallelUnitList().get(j);
                    OrderParallelUnitTDO unitTDO = new OrderParallelUnitTDO();
                    unitTDO.setUnitId(parallelUnitVO.getUnitId());
                    unitTDO.setVersion(parallelUnitVO.getVersion());

                    unitTDO.setDeliveryDisplayQty(roundCount(parallelUnitVO.getDeliveryDisplayQty(), homeModel));
                    unitTDO.setDeliveryDisplayQtyNow(roundCount(parallelUnitVO.getDeliveryDisplayQtyNow(), homeModel));
                    unitTDO.setDisplayQty(roundCount(parallelUnitVO.getDisplayQty(), homeModel));

                    unitTDO.setReceiveDisplayQty(roundCount(parallelUnitVO.getReceiveDisplayQty(), homeModel));
                    unitTDO.setReceiveDisplayQtyNow(roundCount(parallelUnitVO.getReceiveDisplayQtyNow(), homeModel));
                    parallelUnitList.add(unitTDO);
                }
                createOrderDetailTdo.setParallelUnitList(parallelUnitList);

                // The valuation unit is set only inside this parallel-unit branch. A product whose
                // valuation unit id unboxes to 0 gets one resolved from the flags by
                // OrderUnitHelper. Otherwise its own id is kept.
                if (ParseUtils.unboxLong(orderDetailVO.getValuationUnitId()) == 0) {
                    createOrderDetailTdo.setValuationUnitId(OrderUnitHelper.resolveValuationUnitId(homeModel.orderProductFlags));
                } else {
                    createOrderDetailTdo.setValuationUnitId(ParseUtils.unboxLong(orderDetailVO.getValuationUnitId()));
                }
            }

            createOrderDetailTdoList.add(createOrderDetailTdo);
        }
        createOrderTdo.setDetails(createOrderDetailTdoList);

        return createOrderTdo;
    }

    // 构建订单数据
    public static PurchaseApplyOrderTDO buildOrderTdo(BillDataModel homeModel, Activity context, OrderAction action) {

        // The main branch always gets the delivery payload, whether the order is new or being
        // edited.
        if (PrintDataManager.getInstance().isMainBranch()) {
            return buildDeliveryOrderTdo(homeModel, action);
        } else {
            if (homeModel.isNewOrder) {//新增
                return buildCreateOrderTdo(homeModel, context);
            } else {//编辑
                // An edited order that is still both unDelivered and unReceived is rebuilt in
                // full, like a new order. Putting the literal first makes these checks false, not
                // a failure, when a status is null.
                if ("unDelivered".equals(homeModel.orderDetailVo.getDeliveryStatus())
                        && "unReceived".equals(homeModel.orderDetailVo.getReceiveStatus())) {
                    return buildCreateOrderTdo(homeModel, context);
                } else {
                    // Once delivery or receiving has started, only the receive fields are sent.
                    return buildReceiveOrderTdo(homeModel, action);
                }
            }
        }
    }
}
