/*
 * Builds the cells of a bill's product table in three passes that share one column list.
 * createProductColumns uses the order's product flags, order type, price permissions and saved
 * state to choose the header columns and their order, and tags each header item with a string key.
 * buildTotalColumns then walks those header items and emits one totals cell per key, drawing on
 * the model's total, edit and cost info lists and on the order detail. fillProductRow walks the
 * same list for one product line and emits cells from that line's OrderDetailVO. Header order
 * therefore sets the order of the totals and row cells, so the header table must be built first
 * and passed to the other two.
 */
package com.dorbelia.pad.module.bill.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.product.OrderProductPresenter;
import com.dorbelia.pad.module.bill.bean.BillAdapterProductTable;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterProduct;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.dorbelia.pad.module.bill.helper.PictureUrlHelper;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 构建表格数据
 */
public class BillTableBuilder {

    // 构建表头
    public static BillAdapterProductTable createProductColumns(Activity mContext, BillDetailModel billDetailModel, OrderProductFlags orderProductFlags) {
        // The product presenter is read once here and reused below for the discount permission
        // checks and for the cost-column permission check on sales orders.
        OrderProductPresenter prodController = billDetailModel.getPadBillBundDataModel().prodController;
        // Columns are appended in insertion order, so the order of the if-blocks below is the
        // left-to-right order of the headers. That order also fixes the order of the totals cells
        // and of every product row's cells, since both are built by walking this list.
        BillAdapterProductTable padBillAdapterProductTable = new BillAdapterProductTable(15);
        padBillAdapterProductTable.tableColumn = new ArrayList<>();
        //序号
        ProTableItem serialNum = new ProTableItem(2, "TABLE_NUMBER", "NO", null, 6);
        // The number and product columns are added unconditionally and always come first. The last
        // constructor argument is kept as the column's gravity, and buildTotalColumns and
        // fillProductRow copy it into their cells for the same column.
        padBillAdapterProductTable.tableColumn.add(serialNum);

        //产品名称
        ProTableItem product = new ProTableItem(2, "TABLE_PRODUCT", mContext.getString(2131889945), null, 4);
        padBillAdapterProductTable.tableColumn.add(product);

        // 条码
        if (orderProductFlags.isOrderBarcodeFlag()) {
            // The barcode column appears only when the order-barcode flag is set. Its header text,
            // like most fixed headers here, is read from a string resource through the activity.
            ProTableItem barcode = new ProTableItem(2, "TABLE_BARCODE", mContext.getString(2131890468), null, 4);
            padBillAdapterProductTable.tableColumn.add(barcode);
        }

        //商品编码（货号）
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            // The item-code header text is taken from billDetailModel.orderProductFlags and the
            // model's order type, not from the orderProductFlags argument. See getProductLabel for
            // why sales and sales-refund orders can get a different label.
            String productCodeLabel = getProductLabel(mContext, billDetailModel.orderProductFlags, billDetailModel.orderType);
            ProTableItem number = new ProTableItem(2, "TABLE_CLIENT_SKU", productCodeLabel, null, 4);
            padBillAdapterProductTable.tableColumn.add(number);
        }
        //单据明细——产品图片
        if (orderProductFlags.isImgFlag()) {
            ProTableItem pics = new ProTableItem(2, "TABLE_PICTURE", mContext.getString(2131890381), null, 6);
            padBillAdapterProductTable.tableColumn.add(pics);
        }
        //单据明细——规格
        if (orderProductFlags.isSpecFlag()) {
            ProTableItem formatName = new ProTableItem(2, "TABLE_SPECIAL", mContext.getString(2131890764), null, 4);
            padBillAdapterProductTable.tableColumn.add(formatName);
        }
        //单据明细——颜色
        if (orderProductFlags.isColorFlag()) {
            ProTableItem color = new ProTableItem(2, "TABLE_COLOR", mContext.getString(2131887044), null, 4);
            padBillAdapterProductTable.tableColumn.add(color);
        }
        // 可用库存
        if (orderProductFlags.isDisInvCountFlag() && !billDetailModel.isOCRFlag && orderProductFlags.getOrderQtyTypeVO() != null && (orderProductFlags.getOrderQtyTypeVO().isInvAvailableFlag() || orderProductFlags.getOrderQtyTypeVO().isInvQtyFlag() || orderProductFlags.getOrderQtyTypeVO().isInvRoadFlag())) {
            // The inventory column needs all of these: the inventory display flag, a bill that is
            // not OCR, a non-null quantity-type object, and at least one of isInvAvailableFlag,
            // isInvQtyFlag or isInvRoadFlag. An OCR bill, for example, never shows it whatever the
            // flags say. Its header text is the presenter's full unit name rather than a resource
            // string.
            ProTableItem avaiData = new ProTableItem(2, "TABLE_AVAILABLE_INVENTORY", billDetailModel.getPadBillBundDataModel().getProdController().getUnitFullName(), null, 5);
            padBillAdapterProductTable.tableColumn.add(avaiData);
        }
        // 重量
        if (orderProductFlags.isWeightFlag()) {
            ProTableItem weight = new ProTableItem(2, "TABLE_WEIGHT", mContext.getString(2131892798), null, 5);
            padBillAdapterProductTable.tableColumn.add(weight);
        }
        // With the yards flag on, the batch, yards and piece-count columns are added together
        // here. The balance and expected-outbound columns, which also depend on yards, are added
        // later, after the quantity column.
        if (orderProductFlags.isYards()) {
            // 批号
            ProTableItem lot = new ProTableItem(2, "TABLE_BATCH", mContext.getString(2131892114), null, 5);
            padBillAdapterProductTable.tableColumn.add(lot);
            // 码数
            ProTableItem sizeOfMeters = new ProTableItem(2, "TABLE_YARDS", mContext.getString(2131892151), null, 5);
            padBillAdapterProductTable.tableColumn.add(sizeOfMeters);
            //匹数
            ProTableItem piecesOfMeters = new ProTableItem(2, "TABLE_PIECE_COUNT", mContext.getString(2131892943), null, 5);
            padBillAdapterProductTable.tableColumn.add(piecesOfMeters);
        }

        //箱数
        if (orderProductFlags.isBoxFlag()) {
            // Box headers use the flags' detail name for the per-box column and the title name for
            // the box-count column, and each name falls back to a resource string when it is
            // empty.
            boolean isBoxCustFlag = orderProductFlags.isBoxCustFlag();
            String bozXiangShuRoot; //单位
            //条盒箱换算
            String containedName; //级联单位
            bozXiangShuRoot = orderProductFlags.getDetailNameCn();
            containedName = orderProductFlags.getTittltNameCn();
            if (TextUtils.isEmpty(containedName)) {
                containedName = mContext.getResources().getString(2131891929);
            }
            if (TextUtils.isEmpty(bozXiangShuRoot)) {
                bozXiangShuRoot = mContext.getResources().getString(2131887803);

            }
            // Without the custom-box flag, both names are overwritten with the resource defaults.
            // The flag values therefore reach the header only when custom naming is on; an empty
            // title with the flag on ends up the same as the flag being off.
            if (!isBoxCustFlag) {
                containedName = mContext.getResources().getString(2131891929);
                bozXiangShuRoot = mContext.getResources().getString(2131887803);
            }
            //箱数
            ProTableItem numberOfCases = new ProTableItem(2, "TABLE_BOX_COUNT", containedName, null, 5);
            // The box-count column is labelled with the title name and the per-box column with the
            // detail name, in that order.
            padBillAdapterProductTable.tableColumn.add(numberOfCases);
            //每箱数量
            ProTableItem numberPerCase = new ProTableItem(2, "TABLE_EACH_BOX_COUNT", bozXiangShuRoot, null, 5);
            padBillAdapterProductTable.tableColumn.add(numberPerCase);
        }

        // 数量
        ProTableItem count = new ProTableItem(2, "TABLE_TOTAL_COUNT", mContext.getString(2131890383), null, 5);
        // The quantity column is always added, so every header has at least the number, product
        // and quantity columns plus the delivery columns added further down.
        padBillAdapterProductTable.tableColumn.add(count);
        // 结余码数
        if (orderProductFlags.isYards() && orderProductFlags.isYardsCutFlag()) {
            // The yards balance column requires both the yards flag and the yards-cut flag, while
            // expected outbound needs only the yards flag.
            ProTableItem residueMeters = new ProTableItem(2, "TABLE_YARDS_BALANCE", mContext.getString(2131889148), null, 5);
            padBillAdapterProductTable.tableColumn.add(residueMeters);
        }
        // 预计出库量
        if (orderProductFlags.isYards()) {
            ProTableItem expectedOutboundQty = new ProTableItem(2, "TABLE_INVENTORY_OUT", mContext.getString(2131887798), null, 5);
            padBillAdapterProductTable.tableColumn.add(expectedOutboundQty);
        }
        // 单位
        if (orderProductFlags.isUnitFlag()) {
            ProTableItem unit = new ProTableItem(2, "TABLE_UNIT", mContext.getString(2131892541), null, 4);
            padBillAdapterProductTable.tableColumn.add(unit);
        }

        //单位换算
        if (isUnitRateVisible(mContext, billDetailModel)) {
            // Unit-rate visibility is delegated to isUnitRateVisible, which is checked again,
            // together with the price permission, for the base-unit price column further down.
            ProTableItem unitRatio = new ProTableItem(2, "TAB_UNIT_RATE", mContext.getString(2131892143), null, 4);
            padBillAdapterProductTable.tableColumn.add(unitRatio);
        }


        // 单价
        if (PricePermissionManager.getInstance().canViewPrice(mContext, billDetailModel.orderType)) {
            // The unit price and amount columns use the same canViewPrice check for this order
            // type, so they appear or disappear together.
            ProTableItem price = new ProTableItem(2, "TABLE_UNIT_PRICE", mContext.getString(2131889877), null, 5);
            padBillAdapterProductTable.tableColumn.add(price);
        }
        // Discount and discounted price are added as a pair when OrderProductUtil allows discount
        // editing for this order type and flag set.
        if (OrderProductUtil.canEditDiscountFor(billDetailModel.orderType, billDetailModel.orderProductFlags)) {
            // 折扣权限
            boolean enable = false;
            // Editability depends on the order type: sales uses the sales discount permission and
            // purchase uses the purchase discount permission. Any other type still shows both
            // columns, but leaves them non-editable.
            if ("sales".equals(billDetailModel.orderType)) {
                enable = prodController.checkDiscountPermission(false);
            } else if ("purchase".equals(billDetailModel.orderType)) {
                enable = prodController.checkPurchaseDiscountPermission(false);
            }

            ProTableItem discount = new ProTableItem(2, "TABLE_DISCOUNT", mContext.getString(2131887169), null, 5);
            // The editable flag set on these header items is copied onto each product's discount
            // and discounted-price cells by fillProductRow.
            discount.setEditable(enable);
            padBillAdapterProductTable.tableColumn.add(discount);
            //折后单价
            ProTableItem discPrice = new ProTableItem(2, "TABLE_DISCOUNT_PRICE", mContext.getString(2131889599), null, 5);
            discPrice.setEditable(enable);
            padBillAdapterProductTable.tableColumn.add(discPrice);
        }

        // 金额
        if (PricePermissionManager.getInstance().canViewPrice(mContext, billDetailModel.orderType)) {
            ProTableItem amount = new ProTableItem(2, "TABLE_AMT", mContext.getString(2131888738), null, 5);
            padBillAdapterProductTable.tableColumn.add(amount);
        }

        //费用
        if (shouldShowExpense(orderProductFlags, billDetailModel.orderType)) {
            // The expense column appears only for purchase and purchase-refund orders that meet
            // the conditions in shouldShowExpense.
            ProTableItem expense = new ProTableItem(2, "TABLE_EXPENSE", mContext.getString(2131887874), null, 5);
            padBillAdapterProductTable.tableColumn.add(expense);
        }

        //测量尺寸
        if (orderProductFlags.isMeasFlag()) {
            //判断是否包含长宽高
            if (orderProductFlags.isSize()) {
                //长
                ProTableItem lenght = new ProTableItem(2, "TABLE_LENGTH", mContext.getString(2131886605), null, 5);
                // With the size flag, length, width and height become three separate columns;
                // otherwise a single outer-size column holds the volume. In the totals row the
                // length column carries the volume total, so with size columns the volume total
                // sits under length.
                padBillAdapterProductTable.tableColumn.add(lenght);
                //宽
                ProTableItem width = new ProTableItem(2, "TABLE_WIDTH", mContext.getString(2131886608), null, 5);
                padBillAdapterProductTable.tableColumn.add(width);
                //高
                ProTableItem height = new ProTableItem(2, "TABLE_HEIGHT", mContext.getString(2131886603), null, 5);
                padBillAdapterProductTable.tableColumn.add(height);
            } else {
                //外径尺寸
                ProTableItem diameterSize = new ProTableItem(2, "TABLE_OUT_SIZE", mContext.getString(2131889103), null, 5);
                padBillAdapterProductTable.tableColumn.add(diameterSize);
            }
        }
        // An order id of zero or less yields a single delivery column keyed TABLE_DELIVERY_COUNT.
        // A saved order, for example one with id 57, gets separate already-delivered and this-time
        // columns instead. Header text comes from getDeliveryLabel and is empty for order types
        // other than sales and purchase.
        if (ParseUtils.unboxLong(billDetailModel.orderDetailVo.getId()) <= 0) {
            String displayDeldQty = getDeliveryLabel(mContext, "TABLE_DELIVERY_COUNT", billDetailModel.orderType);
            // 发货数量
            ProTableItem additionalPro4 = new ProTableItem(2, "TABLE_DELIVERY_COUNT", displayDeldQty, null, 5);
            padBillAdapterProductTable.tableColumn.add(additionalPro4);
        } else {
            String displayDeldQty = getDeliveryLabel(mContext, "TABLE_DELIVERY_HSA_COUNT", billDetailModel.orderType);
            ProTableItem hadDispatchCount = new ProTableItem(2, "TABLE_DELIVERY_HSA_COUNT", displayDeldQty, null, 5);
            padBillAdapterProductTable.tableColumn.add(hadDispatchCount);
            String displayDelyQty = getDeliveryLabel(mContext, "TABLE_DELIVERY_NOW_COUNT", billDetailModel.orderType);
            ProTableItem additionalDispatchCount = new ProTableItem(2, "TABLE_DELIVERY_NOW_COUNT", displayDelyQty, null, 5);
            padBillAdapterProductTable.tableColumn.add(additionalDispatchCount);
        }


        if (orderProductFlags.isWareHouseFlag()) {
            ProTableItem wh = new ProTableItem(2, "TABLE_WAREHOUSE", mContext.getString(2131892786), null, 4);
            padBillAdapterProductTable.tableColumn.add(wh);
        }
        //单位辅助单位换算的基本单价
        if (isUnitRateVisible(mContext, billDetailModel) && PricePermissionManager.getInstance().canViewPrice(mContext, billDetailModel.orderType)) {
            // The base-unit price column needs both unit-rate visibility and the price permission,
            // so hiding prices also hides this column.
            ProTableItem unitParentPrice = new ProTableItem(2, "TAB_UNIT_MIN_RATE_PRICE", mContext.getString(2131892125), null, 4);
            padBillAdapterProductTable.tableColumn.add(unitParentPrice);
        }
        //备注
        if (orderProductFlags.isRemarkFlag()) {
            ProTableItem remark = new ProTableItem(2, "TABLE_REMARK", mContext.getString(2131890382), null, 4);
            padBillAdapterProductTable.tableColumn.add(remark);
        }

        // The second-unit column needs the unit flag as well as the select-and-deputy-unit flag.
        if (orderProductFlags.isUnitFlag() && orderProductFlags.isShowSelectAndDeputyUnit()) {
            ProTableItem secondUnit = new ProTableItem(2, "TABLE_SECOND_UNIT", mContext.getString(2131888670), null, 4);
            padBillAdapterProductTable.tableColumn.add(secondUnit);
        }
        //销售订单
        if ("sales".equals(billDetailModel.orderType) && (prodController.hasPermission() || prodController.checkPurchasePricePermission())) {
            // The cost column applies only to sales orders where the presenter grants
            // hasPermission or the purchase-price permission. New orders test isCostFlag and saved
            // ones test isOrderCostFlag. In both cases the fast-purchase flag picks TABLE_IN_PRICE
            // over TABLE_EACH_PRICE, so at most one cost column is added.
            if (billDetailModel.isNewOrder) {
                if (orderProductFlags.isCostFlag()) {
                    if (orderProductFlags.isFastPurchaseFlag()) {
                        ProTableItem chengbenjia = new ProTableItem(2, "TABLE_IN_PRICE", mContext.getString(2131889854), null, 4);
                        padBillAdapterProductTable.tableColumn.add(chengbenjia);
                    } else {
                        ProTableItem yinbanjia = new ProTableItem(2, "TABLE_EACH_PRICE", mContext.getString(2131888266), null, 4);
                        padBillAdapterProductTable.tableColumn.add(yinbanjia);
                    }

                }
            } else {
                if (orderProductFlags.isOrderCostFlag()) {
                    if (orderProductFlags.isFastPurchaseFlag()) {
                        ProTableItem chengbenjia = new ProTableItem(2, "TABLE_IN_PRICE", mContext.getString(2131889854), null, 4);
                        padBillAdapterProductTable.tableColumn.add(chengbenjia);
                    } else {
                        ProTableItem yinbanjia = new ProTableItem(2, "TABLE_EACH_PRICE", mContext.getString(2131888266), null, 4);
                        padBillAdapterProductTable.tableColumn.add(yinbanjia);
                    }

                }
            }
        }


        return padBillAdapterProductTable;
    }

    //构建合计
    public static BillAdapterProductTable buildTotalColumns(Activity mContext, BillDetailModel mPadBillBundDataModel, BillAdapterProductTable resultTable) {
        // Builds the single totals row. Display strings are first gathered into a map keyed by
        // column key, then one cell is emitted per header column so the totals line up with the
        // headers.
        BillAdapterProductTable tableTotal = new BillAdapterProductTable(19);
        tableTotal.tableColumn = new ArrayList<>();
        HashMap<String, String> result = new HashMap<>();
        // When the total info list is null, the method returns a table with an empty column list
        // and skips the edit, cost and amount totals as well, so the totals row has no cells at
        // all.
        if (null == mPadBillBundDataModel.totalInfoList) {
            return tableTotal;
        }
        List<TotalInfoBean> infoBeanList = mPadBillBundDataModel.totalInfoList;
        // Each recognised total type is stored under a column key, and unlisted types are ignored.
        // If a type occurs twice, the later entry overwrites the earlier one in the map.
        for (int i = 0; i < infoBeanList.size(); i++) {
            TotalInfoBean infoBean = infoBeanList.get(i);
            if (infoBean.getType() != null) {
                switch (infoBean.getType()) {
                    case "ORDER_LABEL_TOTAL_COUNT_BY_UNIT":
                        result.put("TABLE_TOTAL_COUNT", infoBean.getContent());
                        break;
                    case "ORDER_LABEL_INVENTORY":
                        // The inventory total keeps its label with a space after the colon: label
                        // Stock and content 40 give Stock: 40.
                        String leftSize = infoBean.getLabel() + ": " + infoBean.getContent();
                        result.put("TABLE_AVAILABLE_INVENTORY", leftSize);
                        break;
                    case "ORDER_LABEL_TOTAL_COUNT":
                        result.put("TABLE_TOTAL_COUNT_NON_UNIT", infoBean.getContent());
                        break;
                    case "ORDER_LABEL_TOTAL_BOX":
                        result.put("TABLE_BOX_COUNT", infoBean.getContent());
                        break;
                    case "ORDER_LABEL_DELIVERY_COUNT":
                        result.put("TABLE_DELIVERY_HSA_COUNT", infoBean.getContent());
                        break;
                    case "ORDER_LABEL_DELIVERY_COUNT_NOW":
                        result.put("TABLE_DELIVERY_NOW_COUNT", infoBean.getContent());
                        break;
                    case "ORDER_LABEL_WEIGHT_TYPE":
                        // Weight is the content followed directly by the unit, with no separator:
                        // 12 and kg give 12kg.
                        String weightText = infoBean.getContent() + infoBean.getUnit();
                        result.put("TABLE_WEIGHT", weightText);
                        break;
                    case "ORDER_LABEL_VOLUME_TYPE":
                        // Volume keeps its label with no space after the colon: label Vol, content
                        // 3 and unit m3 give Vol:3m3.
                        String volumeText = infoBean.getLabel() + ":" + infoBean.getContent() + infoBean.getUnit();
                        result.put("TABLE_OUT_SIZE", volumeText);
                        break;
                    default:
                        break;
                }
            }
        }

        // Only the order_cost_type entry of the edit info list is used. Its label and content
        // become the cost text shown in the totals row under either cost-price column.
        for (TotalInfoBean infoBean : mPadBillBundDataModel.totalEditInfoList) {
            if (infoBean.getType() != null) {
                switch (infoBean.getType()) {
                    case "order_cost_type":
                        String inPriceText = infoBean.getLabel() + ":" + infoBean.getContent();
                        result.put("TABLE_IN_PRICE", inPriceText);
                        break;
                    default:
                        break;
                }
            }
        }


        //获取整单数据
        BigDecimal localTotalProductAmt = mPadBillBundDataModel.orderDetailVo.getLocalTotalProductAmt();
        // A missing product amount is treated as zero and still formatted by the model's dftwo
        // formatter, so the amount total is never left out of the map.
        if (localTotalProductAmt == null) {
            localTotalProductAmt = BigDecimal.ZERO;
        }
        result.put("TABLE_AMT", mPadBillBundDataModel.dftwo.format(localTotalProductAmt));
        //整单费用
        BigDecimal expense = mPadBillBundDataModel.orderDetailVo.getExpense();
        // The order expense is formatted with the same dftwo formatter as the amount total.
        result.put("TABLE_EXPENSE", mPadBillBundDataModel.dftwo.format(expense));
        //取成本信息
        for (TotalInfoBean infoBean : mPadBillBundDataModel.costInfoList) {
            // Only the first order_cost_type entry of the cost list is stored; the break ends the
            // scan at that match.
            if ("order_cost_type".equals(infoBean.getType())) {
                result.put("TABLE_EACH_PRICE", infoBean.getContent());
                break;
            }

        }

        // Emits one totals cell per header column, in header order. Several columns show a value
        // gathered for another key: the product column shows the inventory summary, the unit
        // column the count not tied to unit, and the length column the volume total. Any key
        // without a case gets an empty cell, so the totals row keeps exactly one cell per header.
        for (ProTableItem tableItem : resultTable.tableColumn) {
            switch (tableItem.key) {
                case "TABLE_LENGTH":
                case "TABLE_OUT_SIZE":
                    ProTableItem item = new ProTableItem(3, tableItem.key, result.get("TABLE_OUT_SIZE"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item);
                    break;
                case "TABLE_WEIGHT":
                    ProTableItem item7 = new ProTableItem(3, "TABLE_WEIGHT", result.get("TABLE_WEIGHT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item7);
                    break;
                case "TABLE_AMT": //总金额
                    ProTableItem item3 = new ProTableItem(3, "TABLE_AMT", result.get("TABLE_AMT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item3);
                    break;
                case "TABLE_TOTAL_COUNT": //根据单位显示的数量字段
                    ProTableItem unitItem = new ProTableItem(3, "TABLE_TOTAL_COUNT", result.get("TABLE_TOTAL_COUNT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(unitItem);
                    break;
                case "TABLE_BOX_COUNT": //箱数
                    ProTableItem item1 = new ProTableItem(3, "TABLE_BOX_COUNT", result.get("TABLE_BOX_COUNT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item1);
                    break;
                case "TABLE_DELIVERY_HSA_COUNT": //发货数量
                    // The already-delivered total is emitted with key TABLE_DELIVERY_COUNT rather
                    // than the header's own key, while its value is the already-delivered total.
                    ProTableItem item2 = new ProTableItem(3, "TABLE_DELIVERY_COUNT", result.get("TABLE_DELIVERY_HSA_COUNT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item2);
                    break;
                case "TABLE_DELIVERY_NOW_COUNT": //发货数量
                case "TABLE_DELIVERY_COUNT": //发货数量
                    // The this-time and single delivery columns both show the this-time total,
                    // except on OCR bills, which show the already-delivered total instead. The
                    // cell keeps the header's own key.
                    String displayDelyQtyNow = result.get("TABLE_DELIVERY_NOW_COUNT");
                    if (mPadBillBundDataModel.isOCRFlag) {
                        displayDelyQtyNow = result.get("TABLE_DELIVERY_HSA_COUNT");
                    }
                    ProTableItem deliveryItem = new ProTableItem(3, tableItem.key, displayDelyQtyNow, null, tableItem.gravity);
                    tableTotal.tableColumn.add(deliveryItem);
                    break;
                case "TABLE_UNIT": //合计数量(不根据单位显示的数量字段)
                    ProTableItem item4 = new ProTableItem(3, "TABLE_UNIT", result.get("TABLE_TOTAL_COUNT_NON_UNIT"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item4);
                    break;
                case "TABLE_PRODUCT": //可用库存
                    ProTableItem item5 = new ProTableItem(3, "TABLE_PRODUCT", result.get("TABLE_AVAILABLE_INVENTORY"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item5);
                    break;
                case "TABLE_EACH_PRICE":
                case "TABLE_IN_PRICE": //采购成本价
                    // Both cost-price columns keep their own key but show the cost text taken from
                    // the edit info list.
                    ProTableItem item6 = new ProTableItem(3, tableItem.key, result.get("TABLE_IN_PRICE"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(item6);
                    break;
                case "TABLE_EXPENSE"://费用
                    ProTableItem expenseItem = new ProTableItem(3, "TABLE_EXPENSE", result.get("TABLE_EXPENSE"), null, tableItem.gravity);
                    tableTotal.tableColumn.add(expenseItem);
                    break;
                default:
                    ProTableItem item8 = new ProTableItem(3, tableItem.key, "", null, tableItem.gravity);
                    tableTotal.tableColumn.add(item8);
                    break;
            }
        }
        return tableTotal;
    }

    /**
     * Formats prices with the model's ycPriceFormat. It is used for the unit, discounted,
     * base-unit and TABLE_IN_PRICE cost price cells.
     */
    public static String formatPrice(BillDetailModel billDetailModel, BigDecimal price) {
        return billDetailModel.ycPriceFormat.format(price);
    }

    /**
     * Formats quantities with the model's ycCountFormat. It is used for the quantity, piece,
     * balance, outbound, purchase, delivery and box cells.
     */
    public static String formatCount(BillDetailModel billDetailModel, BigDecimal countBig) {
        return billDetailModel.ycCountFormat.format(countBig);
    }

    /**
     * Formats money with the model's dftwo formatter, the same one buildTotalColumns uses for the
     * amount and expense totals.
     */
    public static String formatAmount(BillDetailModel billDetailModel, BigDecimal amount) {
        return billDetailModel.dftwo.format(amount);
    }

    /**
     * Chooses the item-code header text. Under multi-item management, sales and sales-refund
     * orders get one resource string and every other type gets another; without that flag every
     * type gets the sales one.
     */
    public static String getProductLabel(Context context, OrderProductFlags orderProductFlags, String orderType) {
        if (orderProductFlags.isProdMultiItemManagerFlag()) {
            return "sales".equals(orderType) || "salesRefund".equals(orderType) ? context.getString(2131889977) : context.getString(2131890056);
        } else {
            return context.getString(2131889977);
        }
    }

    /**
     * Maps a delivery column key and an order type to its header text. Only sales and purchase
     * have labels; any other order type or key returns an empty string rather than null.
     */
    private static String getDeliveryLabel(Context context, String type, String orderType) {
        String result = "";
        switch (type) {
            case "TABLE_DELIVERY_COUNT":
                if ("sales".equals(orderType)) {
                    result = context.getString(2131887551);
                } else if ("purchase".equals(orderType)) {
                    result = context.getString(2131890211);
                }
                break;
            case "TABLE_DELIVERY_NOW_COUNT":
                if ("sales".equals(orderType)) {
                    result = context.getString(2131887543);
                } else if ("purchase".equals(orderType)) {
                    result = context.getString(2131890192);
                }
                break;
            case "TABLE_DELIVERY_HSA_COUNT":
                if ("sales".equals(orderType)) {
                    result = context.getString(2131886296);
                } else if ("purchase".equals(orderType)) {
                    result = context.getString(2131886298);
                }
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Returns an empty string for null or empty input and the input unchanged otherwise, so the
     * result can be concatenated without producing the text null.
     */
    public static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Branches the same way as getProductLabel, on multi-item management and on sales or
     * sales-refund, but returns a different pair of resource strings.
     */
    public static String getProductCodeLabel(Context context, final OrderProductFlags orderProductFlags, final String orderType) {
        if (orderProductFlags.isProdMultiItemManagerFlag()) {
            return "sales".equals(orderType) || "salesRefund".equals(orderType) ? context.getString(2131887373) : context.getString(2131887374);
        } else {
            return context.getString(2131887373);
        }
    }
    /**
     * True only when the expense average-price flag is set, the order type is purchase or
     * purchaseRefund, and OrderProductUtil enables the expense column. A sales order therefore
     * never shows it.
     */
    private static boolean shouldShowExpense(final OrderProductFlags orderProductFlags, String orderType) {
        return orderProductFlags.isExpenseIncomeAveragePriceFlag() && (("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) && OrderProductUtil.isExpenseColumnEnabled());
    }

    /**
     * The visibility returned comes from OrderProductHelper.isShowUnitRate for the model's flags
     * and order type.
     */
    public static boolean isUnitRateVisible(Activity mContext, BillDetailModel billDetailModel) {
        OrderPricePermission.getInstance().hasPricePermission(mContext, billDetailModel.orderType);
        return OrderProductHelper.isShowUnitRate(billDetailModel.orderProductFlags, billDetailModel.orderType);
    }

    /**
     * Appends one cell per header column for a single product line and creates the cell list on
     * first use. Cells are added, not replaced, so calling this twice for the same product doubles
     * its cells. A key with no case here adds no cell, so any new header key needs a matching case
     * to keep the row aligned with the headers.
     */
    public static void fillProductRow(Activity mContext, BillDetailModel billDetailModel, PadBillAdapterProduct product, BillAdapterProductTable resultTable, int productPosition) {
        if (product.tableColumn == null) {
            product.tableColumn = new ArrayList<>();
        }

        OrderDetailVO orderDetailVO = product.orderDetailVO;
        for (ProTableItem tableItem : resultTable.tableColumn) {
            switch (tableItem.key) {
                case "TABLE_NUMBER": //序号
                    // The serial number uses the productPosition argument rather than
                    // product.position, and it is built without the position argument that the
                    // other cells receive.
                    ProTableItem itemNumber = new ProTableItem(1, "TABLE_NUMBER", String.valueOf(productPosition), product.orderDetailVO, tableItem.gravity);
                    product.tableColumn.add(itemNumber);
                    break;
                case "TABLE_REMARK": //备注
                    String remark = product.orderDetailVO.getRemark();
                    // When the line's spec or color was changed and it has no remark, the
                    // attribute remark computed by the presenter is written back into the order
                    // detail. Later reads of getRemark therefore see that value, not just this
                    // cell.
                    String attrRemark = billDetailModel.getPadBillBundDataModel().prodController.computeRemarkValue(orderDetailVO);
                    if (product.orderDetailVO.isChangeSpecrOrColor() && TextUtils.isEmpty(product.orderDetailVO.getRemark()) && !TextUtils.isEmpty(attrRemark)) {
                        product.orderDetailVO.setRemark(attrRemark);
                        remark = attrRemark;
                    }
                    ProTableItem remarkItem = new ProTableItem(2, "TABLE_REMARK", remark, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(remarkItem);
                    break;
                case "TABLE_VENDOR": //供应商
                    //供应商显示为空
                    ProTableItem vendorItem = new ProTableItem(2, "TABLE_VENDOR", "", orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(vendorItem);
                    break;
                case "TABLE_WEIGHT": //重量
                    // Weight and the measured dimensions are formatted with
                    // DecimalFormatUtil.formatSixDecimals rather than the model's count formatter.
                    ProTableItem itemWeight = new ProTableItem(2, "TABLE_WEIGHT", DecimalFormatUtil.formatSixDecimals(orderDetailVO.getWeight()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemWeight);
                    break;
                case "TABLE_CLIENT_SKU": //商品编码/货号
                    ProTableItem itemCode = new ProTableItem(1, "TABLE_CLIENT_SKU", orderDetailVO.getClientSku(), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemCode);
                    break;
                case "TABLE_WAREHOUSE": //仓库
                    ProTableItem whItem = new ProTableItem(2, "TABLE_WAREHOUSE", orderDetailVO.getProdWHDescr(), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(whItem);
                    break;
                case "TABLE_BARCODE": //条码
                    ProTableItem itemBarCode = new ProTableItem(1, "TABLE_BARCODE", orderDetailVO.getBarcode(), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemBarCode);
                    break;
                case "TABLE_AVAILABLE_INVENTORY": //可用库存
                    // The inventory cell's text comes from the presenter's computePriceValue for
                    // this line.
                    String currentUnitAsTable = billDetailModel.getPadBillBundDataModel().getProdController().computePriceValue(orderDetailVO);
                    ProTableItem itemLeftSize = new ProTableItem(2, "TABLE_AVAILABLE_INVENTORY", currentUnitAsTable, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemLeftSize);
                    break;
                case "TABLE_SPECIAL": //规格
                    // Spec and color are read through the line's dim unit and attribute objects.
                    // The color text also depends on the contrast-color-number flag in the model's
                    // flags.
                    String spec = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
                    ProTableItem specItem = new ProTableItem(1, "TABLE_SPECIAL", spec, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(specItem);
                    break;
                case "TABLE_COLOR": //颜色
                    String colorDisp = DimColorFormatter.getDimAttrColorText(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO(), billDetailModel.orderProductFlags.isContrastColorNoFlag());
                    ProTableItem colorItem = new ProTableItem(1, "TABLE_COLOR", colorDisp, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(colorItem);
                    break;
                case "TABLE_TOTAL_COUNT": //根据单位显示的数量字段
                    ProTableItem itemNum = new ProTableItem(2, "TABLE_TOTAL_COUNT", formatCount(billDetailModel, orderDetailVO.getLocalUseQty()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemNum);
                    break;
                case "TABLE_PRODUCT": //产品(名称+规格型号)
                    // The product cell is the name plus the SKU in parentheses: Shirt and A12 give
                    // Shirt(A12). An empty SKU gives Shirt alone, and a missing name becomes empty
                    // through emptyIfNull.
                    String productName = emptyIfNull(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName()) + (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdSku()) ? "" : ("(" + orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdSku() + ")"));
                    ProTableItem itemProduct = new ProTableItem(1, "TABLE_PRODUCT", productName, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemProduct);
                    break;
                case "TABLE_SECOND_UNIT": //第二单位
                    // The second-unit text is computed by the presenter from the line and the
                    // model's order flags.
                    String minUnitNameCn = billDetailModel.getPadBillBundDataModel().prodController.computeRate(orderDetailVO, billDetailModel.orderProductFlags);
                    ProTableItem itemUnitMin = new ProTableItem(2, "TABLE_SECOND_UNIT", minUnitNameCn, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemUnitMin);
                    break;
                case "TABLE_BATCH": //批号描述/批号
                    ProTableItem lotNumber = new ProTableItem(2, "TABLE_BATCH", orderDetailVO.getInvBatchDescr(), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(lotNumber);
                    break;
                case "TABLE_YARDS"://码数
                    ProTableItem sizeOfMeters = new ProTableItem(2, "TABLE_YARDS", getYardsText(orderDetailVO), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(sizeOfMeters);
                    break;
                case "TABLE_PIECE_COUNT"://匹数
                    ProTableItem piecesOfMeters = new ProTableItem(2, "TABLE_PIECE_COUNT", formatCount(billDetailModel, orderDetailVO.getPieceQty()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(piecesOfMeters);
                    break;
                case "TABLE_YARDS_BALANCE"://结余码数
                    ProTableItem residueMeters = new ProTableItem(2, "TABLE_YARDS_BALANCE", formatCount(billDetailModel, orderDetailVO.getBalanceQty()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(residueMeters);
                    break;
                case "TABLE_INVENTORY_OUT"://预计出库量
                    ProTableItem expectedOutboundQty = new ProTableItem(2, "TABLE_INVENTORY_OUT", formatCount(billDetailModel, orderDetailVO.getExpectedOutboundQty()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(expectedOutboundQty);
                    break;
                case "TABLE_UNIT"://单位
                    // The unit name and, two cases below, the unit-rate text are both produced by
                    // the presenter for this line.
                    String unitNameCn = billDetailModel.getPadBillBundDataModel().prodController.getUnitName(orderDetailVO);
                    ProTableItem unit = new ProTableItem(2, "TABLE_UNIT", unitNameCn, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(unit);
                    break;
                case "TAB_UNIT_RATE": //单位换算
                    String unitRate = billDetailModel.getPadBillBundDataModel().prodController.computeQtyValue(orderDetailVO);
                    ProTableItem rate = new ProTableItem(2, "TAB_UNIT_RATE", unitRate, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(rate);
                    break;
                case "TAB_UNIT_MIN_RATE_PRICE": //单位辅助单位换算的基本单价
                    ProTableItem rateComputePrice = new ProTableItem(2, "TAB_UNIT_MIN_RATE_PRICE", formatPrice(billDetailModel, orderDetailVO.getUnitParentPrice()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(rateComputePrice);
                    break;
                case "TABLE_UNIT_PRICE": //单价
                    // The unit price shows the original price, while the discounted price column
                    // shows getUnitPrice, which is the value the amount below is multiplied from.
                    ProTableItem itemUnitPrice = new ProTableItem(1, "TABLE_UNIT_PRICE", formatPrice(billDetailModel, orderDetailVO.getOriginalPrice()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemUnitPrice);
                    break;
                case "TABLE_WIDTH": //宽度
                    ProTableItem width = new ProTableItem(2, "TABLE_WIDTH", DecimalFormatUtil.formatSixDecimals(orderDetailVO.getWidth()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(width);
                    break;
                case "TABLE_LENGTH": //长度
                    ProTableItem lenght = new ProTableItem(2, "TABLE_LENGTH", DecimalFormatUtil.formatSixDecimals(orderDetailVO.getExtent()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(lenght);
                    break;
                case "TABLE_HEIGHT": //高度
                    ProTableItem height = new ProTableItem(2, "TABLE_HEIGHT", DecimalFormatUtil.formatSixDecimals(orderDetailVO.getHeight()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(height);
                    break;
                case "TABLE_OUT_SIZE": //外径尺寸
                    String outSizeFormat = DecimalFormatUtil.formatSixDecimals(orderDetailVO.getVolume());
                    ProTableItem out = new ProTableItem(2, "TABLE_OUT_SIZE", outSizeFormat, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(out);
                    break;
                case "TABLE_DISCOUNT": //折扣率
                    // The discount is held as a fraction and shown as a percentage. For example,
                    // 0.85 times 100 gives 85, which is passed through
                    // DecimalFormatUtil.formatSixDecimals and followed by a percent sign.
                    BigDecimal percentage = orderDetailVO.getDiscount().multiply(new BigDecimal(100));
                    String discountRate = DecimalFormatUtil.formatSixDecimals(percentage) + "%";
                    ProTableItem discRate = new ProTableItem(1, "TABLE_DISCOUNT", discountRate, orderDetailVO, product.position, tableItem.gravity);
                    // The editable flag is copied from the header item set in
                    // createProductColumns, so permission decisions are made once per table rather
                    // than per row.
                    discRate.setEditable(tableItem.isEditable());
                    product.tableColumn.add(discRate);
                    break;
                case "TABLE_DISCOUNT_PRICE": //折后单价
                    ProTableItem discPrice = new ProTableItem(1, "TABLE_DISCOUNT_PRICE", formatPrice(billDetailModel, orderDetailVO.getUnitPrice()), orderDetailVO, product.position, tableItem.gravity);
                    discPrice.setEditable(tableItem.isEditable());
                    product.tableColumn.add(discPrice);
                    break;
                case "TABLE_AMT": //金额
                    BigDecimal amt;
                    // The amount source depends on the flags. Custom-formula bills use the formula
                    // amount and amount-backstepping bills use the raw total. Otherwise the amount
                    // is the discounted unit price times the quantity, for example 2.5 times 4
                    // gives 10, and the result is then formatted by dftwo.
                    if (billDetailModel.orderProductFlags.isCustFormulaFlag()) {
                        amt = orderDetailVO.getLocalFormulaAmount();
                    } else {
                        if (billDetailModel.orderProductFlags.isAmountBacksteppingFlag()) {
                            amt = orderDetailVO.getRawTotalAmt();
                        } else {
                            amt = orderDetailVO.getUnitPrice().multiply(orderDetailVO.getLocalUseQty());
                        }
                    }
                    ProTableItem totalSum = new ProTableItem(2, "TABLE_AMT", formatAmount(billDetailModel, amt), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(totalSum);
                    break;
                case "TABLE_PICTURE"://单据明细——产品图片
                    ProTableItem pictureUrl = new ProTableItem(1, "TABLE_PICTURE", PictureUrlHelper.getPictureUrl(orderDetailVO), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(pictureUrl);
                    break;
                case "TABLE_PURCHASE_SUM":
                    //累计采购数量
                    String purchaseSum = formatCount(billDetailModel, orderDetailVO.getPurchaseQty());
                    ProTableItem itemPurchaseSum = new ProTableItem(2, "TABLE_PURCHASE_SUM", purchaseSum, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemPurchaseSum);
                    break;
                case "TABLE_DELIVERY_COUNT"://累计发货数量
                    // The single delivery column shows the this-time quantity, or the
                    // already-delivered quantity on OCR bills, which matches the rule used for its
                    // total.
                    BigDecimal displayDelyQtyNow = orderDetailVO.getDisplayDelyQtyNow();
                    if (billDetailModel.isOCRFlag) {
                        displayDelyQtyNow = orderDetailVO.getDisplayDeldQty();
                    }
                    ProTableItem itemDisplayDelyQtyNow = new ProTableItem(2, "TABLE_DELIVERY_COUNT", formatCount(billDetailModel, displayDelyQtyNow), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemDisplayDelyQtyNow);
                    break;
                case "TABLE_IN_PRICE": //采购单成本
                    // Both cost columns read getPurchasePrice. TABLE_IN_PRICE formats it with the
                    // price formatter, and TABLE_EACH_PRICE below uses formatSixDecimals instead.
                    String purchasePrice = formatPrice(billDetailModel, orderDetailVO.getPurchasePrice());
                    ProTableItem itemPurchasePrice = new ProTableItem(2, "TABLE_IN_PRICE", purchasePrice, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemPurchasePrice);
                    break;
                case "TABLE_EACH_PRICE":
                    String eachPrice = DecimalFormatUtil.formatSixDecimals(orderDetailVO.getPurchasePrice());
                    ProTableItem itemEachPrice = new ProTableItem(2, "TABLE_EACH_PRICE", eachPrice, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemEachPrice);
                    break;
                case "TABLE_DELIVERY_HSA_COUNT": //已发货数量
                    //	累计出库数量
                    String displayDeldQty = formatCount(billDetailModel, orderDetailVO.getDisplayDeldQty());
                    ProTableItem itemDisplayDeldQty = new ProTableItem(2, "TABLE_DELIVERY_HSA_COUNT", displayDeldQty, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemDisplayDeldQty);
                    break;
                case "TABLE_DELIVERY_NOW_COUNT"://本次发货数量
                    // 本次发货数量 本次出库数量
                    String displayDelyQty = formatCount(billDetailModel, orderDetailVO.getDisplayDelyQtyNow());
                    ProTableItem itemDisplayDelyQty = new ProTableItem(2, "TABLE_DELIVERY_NOW_COUNT", displayDelyQty, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemDisplayDelyQty);
                    break;
                case "TABLE_BOX_COUNT": //箱数
                    // Box count and per-box quantity read the line's cartons and each-carton
                    // values and use the count formatter.
                    ProTableItem boxCount = new ProTableItem(2, "TABLE_BOX_COUNT", formatCount(billDetailModel, orderDetailVO.getCartons()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(boxCount);
                    break;
                case "TABLE_EACH_BOX_COUNT": //每箱数量
                    String eachBoxCount = formatCount(billDetailModel, orderDetailVO.getEachCarton());
                    ProTableItem itemEachBoxCount = new ProTableItem(2, "TABLE_EACH_BOX_COUNT", eachBoxCount, orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(itemEachBoxCount);
                    break;
                case "TABLE_EXPENSE":
                    // The expense cell uses formatAmount, the same dftwo formatter the totals row
                    // applies to the order expense.
                    ProTableItem expenseItem = new ProTableItem(2, "TABLE_EXPENSE", formatAmount(billDetailModel, product.orderDetailVO.getExpense()), orderDetailVO, product.position, tableItem.gravity);
                    product.tableColumn.add(expenseItem);
                    break;
                default:
                    break;
            }
        }

    }

    public static String getYardsText(OrderDetailVO orderDetailVO) {
        //码数，当前返回空
        return "";
    }

}
