/*
 * Builds the row for one bill detail product, which is a line item with quantities, delivery and
 * receipt progress, boxes, weight and volume. bindItem resets the shared extraFields, rightFields
 * and belowFields lists and then appends view models in a fixed order. That order is two blank
 * spacers, the ordered quantity, a delivery row and a receipt row (both through addQuantityItem),
 * and then the optional box, weight and volume rows. The first two entries go to rightFillView and
 * the rest to belowFillView, so the two blank spacers take the right column and the real data sits
 * below. Click, copy and delete actions are forwarded to the SwipeDragCallback with the current
 * adapter position.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 单据明细商品项（数量、发货/收货数量、箱数、重量、体积等信息）
 */
public class BillDetailQuantityHolder extends ProductBillHolder {


    public BillDetailQuantityHolder(View itemView, Context context, SwipeDragCallback dragCallback) {
        super(itemView, context, dragCallback);
    }

    /**
     * Appends one "delivered" or "received" row to extraFields, chosen by deliveryItem. The amount
     * shown is the recorded quantity plus the amount entered now. It is coloured red when it goes
     * beyond the line's local use quantity. Because the row is appended, the call order in
     * bindItem decides whether the delivery row or the receipt row comes first.
     */
    private void addQuantityItem(BillDetailModel d_model, OrderDetailVO item,
                                 String unityName,
                                 ViewItemModel unitViewItemModel, Boolean deliveryItem) {
        String quantityName = "";
        BigDecimal quantity;
        BigDecimal deliveryDisplayQtyNow;
        BigDecimal quantityNow;
        // The recorded quantity and the current entry are picked from the delivery getters or the
        // receive getters, so the rest of the method works the same for both rows.
        if (deliveryItem) {
            quantity = item.getDeliveryDisplayQty();
            deliveryDisplayQtyNow = item.getDeliveryDisplayQtyNow();
        } else {
            quantity = item.getReceiveDisplayQty();
            deliveryDisplayQtyNow = item.getReceiveDisplayQtyNow();
        }
        if (deliveryItem) {
            quantityName = context.getString(R.string.str_delivery_colon);
        } else {
            quantityName = context.getString(R.string.str_receiver_colon);
        }

        // The two values are summed only when their product is not negative, meaning they share a
        // sign or one is zero. Example: recorded 3 with current 2 gives 5. Recorded 3 with current
        // -1 gives a product of -3, so quantityNow stays at -1.
        if ((quantity.multiply(deliveryDisplayQtyNow)).compareTo(BigDecimal.ZERO) != -1) {
            deliveryDisplayQtyNow = quantity.add(deliveryDisplayQtyNow);
        }
        quantityNow = deliveryDisplayQtyNow;

        // detailText starts as the bare formatted quantity, and the unit branches below append
        // units to it. It is the plain-text fallback used when no paired spans are built.
        String detailText = "" + d_model.ycCountFormat.format(quantityNow);

        // Red when the absolute shown amount exceeds the absolute local use quantity, or when it
        // is negative. Example: local use 4 and shown 5 gives red, while shown 4 gives grey.
        if (quantityNow.abs().compareTo(item.getLocalUseQty().abs()) == 1
                || quantityNow.compareTo(BigDecimal.ZERO)
                == -1) {
            unitViewItemModel.setColorId(R.color.red_font_bg);
        } else {
            unitViewItemModel.setColorId(R.color.color_666666);
        }

        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        // Parallel units take priority over the single-unit flag. Each parallel unit contributes
        // its own recorded-plus-current sum, paired with the alias found for its unit id in the
        // flags' unit list.
        if (d_model.orderProductFlags.isParallUnitFlag()) {
            if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                for (int j = 0; j < item.getParallelUnitList().size(); j++) {
                    if (deliveryItem) {
                        quantity = item.getParallelUnitList().get(j)
                                .getDeliveryDisplayQty().add(item.getParallelUnitList().get(j)
                                        .getDeliveryDisplayQtyNow());
                        list.add(ThousandsFormatUtils.formatThousands(context, d_model.ycCountFormat.format(quantity), -1));
                        list2.add(OrderProductHelper.findUnitExt
                                (item.getParallelUnitList().get(j).getUnitId(), d_model.orderProductFlags
                                        .getParallUnitList()).getAliasName());
                        // detailText is not cleared before this loop, so the plain-text form
                        // begins with the combined quantityNow and then each unit's amount and
                        // alias.
                        detailText += d_model.ycCountFormat.format(item.getParallelUnitList()
                                .get(j).getDeliveryDisplayQty().add(item.getParallelUnitList()
                                        .get(j).getDeliveryDisplayQtyNow())) + OrderProductHelper.findUnitExt
                                (item.getParallelUnitList().get(j).getUnitId(), d_model.orderProductFlags
                                        .getParallUnitList()).getAliasName();
                    } else {
                        quantity = item.getParallelUnitList().get(j)
                                .getReceiveDisplayQty().add(item.getParallelUnitList().get(j)
                                        .getReceiveDisplayQtyNow());
                        list.add(ThousandsFormatUtils.formatThousands(context, d_model.ycCountFormat.format(quantity), -1));
                        list2.add(OrderProductHelper.findUnitExt
                                (item.getParallelUnitList().get(j).getUnitId(), d_model.orderProductFlags
                                        .getParallUnitList()).getAliasName());
                        detailText += d_model.ycCountFormat.format(item.getParallelUnitList()
                                .get(j).getReceiveDisplayQty().add(item.getParallelUnitList()
                                        .get(j).getReceiveDisplayQtyNow())) + OrderProductHelper.findUnitExt
                                (item.getParallelUnitList().get(j).getUnitId(), d_model.orderProductFlags
                                        .getParallUnitList()).getAliasName();
                    }
                }
            }
        } else if (d_model.orderProductFlags.isUnitFlag()) {
            if (!TextUtils.isEmpty(unityName)) {
                // Same unit as the main unit gives a single "amount unit" pair.
                if (unityName.equals(item.getProdDimUnitVO().getMainUnitName())) {
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list2.add(unityName);
                    detailText += unityName;
                } else if (!TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName())
                        && !item.getProdDimUnitVO().getMainUnitName().equals(unityName)) {
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list2.add(unityName + "(");
                    list.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(item.getUnitRate().multiply
                            (quantityNow)), -1));
                    list2.add(item.getProdDimUnitVO().getMainUnitName() + ")");
                    detailText += unityName + "(" + preciseFormat.format(item
                            .getUnitRate().multiply(quantityNow)) + item.getProdDimUnitVO().getMainUnitName() + ")";
                } else {
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list2.add(unityName);
                    detailText += unityName;
                }
            }

        }
        // A null result from buildPairedSpans falls back to the label plus plain detailText with
        // thousands flag -1. Otherwise the span output is used with flag -2, so the flag always
        // matches the kind of text set.
        if (ResourceUtils.buildPairedSpans(context, list, list2) == null) {
            unitViewItemModel.setThousandsFlag(-1);
            unitViewItemModel.setFillText(quantityName + detailText);
        } else {
            unitViewItemModel.setThousandsFlag(-2);
            unitViewItemModel.setFillText(quantityName + ResourceUtils.buildPairedSpans(context, list, list2));
        }
        extraFields.add(unitViewItemModel);
    }

    @Override
    public void bindItem(BillDetailModel d_model, OrderDetailVO item, int pos, int refer) {
        // Copy and delete buttons are hidden when there is no drag callback. The delete listener
        // further down is attached only while deleteView is visible.
        if (null != dragCallback) {
            updateActionButtons(context, mode);
        } else {
            deleteView.setVisibility(View.GONE);
            copyView.setVisibility(View.GONE);
        }
        moreView.setVisibility(View.GONE);

        // Returning here comes before the field lists are cleared and before the index is set, so
        // the holder keeps whatever it showed for an earlier binding.
        if (null == d_model || d_model.orderProductFlags == null) {
            return;
        }
        indexView.setText(String.valueOf((pos + 1)));

        bindProductInfo(d_model, item);

        ViewItemModel instructionItemLeft = new ViewItemModel();
        ViewItemModel unitViewItemModel = new ViewItemModel();
        ViewItemModel spaceInfo = new ViewItemModel();

        ViewItemModel carts = new ViewItemModel();
        ViewItemModel weightItemModel = new ViewItemModel();
        ViewItemModel volumeItemModel = new ViewItemModel();
        // All three lists are cleared on every bind because the holder is reused for different
        // items, and the lists would otherwise keep growing.
        instructionItemLeft.setThousandsFlag(-1);
        rightFields.clear();
        belowFields.clear();
        extraFields.clear();

        // The two four-space entries are always the first items in extraFields. They therefore
        // always fill the two right-hand slots.
        carts.setFillText("    ");
        spaceInfo.setFillText("    ");
        extraFields.add(carts);
        extraFields.add(spaceInfo);


        // 数量 - 单位
        unitViewItemModel.setThousandsFlag(-1);
        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        // quantityViewItemModel is the same object as unitViewItemModel, just under a second name.
        ViewItemModel quantityViewItemModel = unitViewItemModel;

        // The ordered quantity is the line's local use quantity. The label text comes from
        // getOrderTypeLabel, which depends on the bill's order type.
        String detailText = d_model.ycCountFormat.format(item.getLocalUseQty());
        String quantityName = getOrderTypeLabel(d_model);
        String unityName = item.getProdDimUnitVO().getUnitName();

        if (d_model.orderProductFlags.isParallUnitFlag()) {
            // With yards enabled, the single quantity is paired with the alias of the display
            // valuation unit instead of the per-unit breakdown.
            if (d_model.orderProductFlags.isYards()) {
                list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                list2.add(OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(),
                        d_model.orderProductFlags.getParallUnitList()).getAliasName());
                detailText += OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(),
                        d_model.orderProductFlags.getParallUnitList()).getAliasName();
            } else if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                // For a parallel-unit breakdown the bare total is dropped, and the text becomes
                // each unit's display quantity followed by its alias. If the parallel list is
                // empty, no pairs are built and the number is shown without a unit.
                detailText = "";
                for (int j = 0; j < item.getParallelUnitList().size(); j++) {
                    list.add(ThousandsFormatUtils.formatThousands(context, d_model.ycCountFormat.format(item
                            .getParallelUnitList().get(j).getDisplayQty()), -1));
                    list2.add(OrderProductHelper.findUnitExt(item.getParallelUnitList().get(j).getUnitId(),
                            d_model.orderProductFlags.getParallUnitList()).getAliasName());
                    detailText += d_model.ycCountFormat.format(item.getParallelUnitList().get(j).getDisplayQty())
                            + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(j).getUnitId(),
                            d_model.orderProductFlags.getParallUnitList()).getAliasName();
                }
            }
        } else if (d_model.orderProductFlags.isUnitFlag()) {
            if (!TextUtils.isEmpty(unityName)) {
                if (unityName.equals(item.getProdDimUnitVO().getMainUnitName())) {
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list2.add(unityName);
                    detailText += unityName;
                } else if (!TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName())
                        && !item.getProdDimUnitVO().getMainUnitName().equals(unityName)) {
                    // The converted amount is the unit rate times the local use quantity,
                    // formatted with preciseFormat rather than ycCountFormat.
                    BigDecimal num = item.getUnitRate().multiply(item.getLocalUseQty());
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(num), -1));
                    list2.add(unityName + "(");
                    list2.add(item.getProdDimUnitVO().getMainUnitName() + ")");
                    detailText += unityName + "(" + preciseFormat.format(num) +
                            item.getProdDimUnitVO().getMainUnitName() + ")";
                } else {
                    list.add(ThousandsFormatUtils.formatThousands(context, detailText, -1));
                    list2.add(unityName);
                    detailText += unityName;
                }
            }

        }

        if (ResourceUtils.buildPairedSpans(context, list, list2) == null) {
            quantityViewItemModel.setThousandsFlag(-1);
            quantityViewItemModel.setFillText(quantityName + detailText);
        } else {
            quantityViewItemModel.setThousandsFlag(-2);
            quantityViewItemModel.setFillText(quantityName + ResourceUtils.buildPairedSpans(context, list, list2));
        }

        // 数量为负，或销售退货/进货退货且数量超出剩余数量，字体标红
        if (item.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
            quantityViewItemModel.setColorId(R.color.red_font_bg);
        } else {
            if (("salesRefund".equals(d_model.orderType) || "purchaseRefund".equals(d_model.orderType)) && item.getLocalCompare().equals(item
                    .getLocalCompareReturnQty())) {
                // Both values are first formatted with ycCountFormat and then parsed back. As a
                // result, values that format to the same text are not treated as greater.
                if (item.getRemainQty() != null && BigDecimalUtils.isGreater(new BigDecimal(d_model.ycCountFormat.format(item.getLocalUseQty())),
                        new BigDecimal(d_model.ycCountFormat.format(item.getRemainQty())))) {
                    quantityViewItemModel.setColorId(R.color.red_font_bg);
                } else {
                    quantityViewItemModel.setColorId(R.color.color_666666);
                }
            } else {
                quantityViewItemModel.setColorId(R.color.color_666666);
            }
        }

        extraFields.add(quantityViewItemModel);



        // 发货数量、收货数量
        ViewItemModel rightPayment = new ViewItemModel();
        ViewItemModel rightPaid = new ViewItemModel();
        rightPayment.setThousandsFlag(-1);
        rightPaid.setThousandsFlag(-1);
        // Delivery is added before receipt, so in the lower column the receipt row always follows
        // the delivery row.
        addQuantityItem(d_model, item, unityName, rightPayment, true);
        addQuantityItem(d_model, item, unityName, rightPaid, false);

        // The box row shows total cartons followed by the per-carton count in brackets, for
        // example "3 (12)". Its label is the custom title when isBoxCustFlag is set.
        if (d_model.orderProductFlags.isBoxFlag()) {
            String totalString = d_model.ycCountFormat.format(item.getCartons())
                    + " (" + d_model.ycCountFormat.format(item.getEachCarton()) + ")";
            String tempString = context.getString(R.string.str_total_box);

            if (d_model.orderProductFlags.isBoxCustFlag()) {
                tempString = d_model.orderProductFlags.getTittltNameCn();
            }

            instructionItemLeft.setFillText(tempString + context.getString(R.string.str_colon) +
                    totalString);
            extraFields.add(instructionItemLeft);
        }
        if (d_model.orderProductFlags.isWeightFlag()) {
            // 总重量
            BigDecimal weight = item.getWeight();
            // 极小的数
            String weightString = "";
            // A weight that is positive but below 0.000001 is replaced by the str_weight_number
            // resource with flag -2. Zero and larger weights show the formatted value and the
            // weight unit with flag -1.
            if (weight.compareTo(BigDecimal.ZERO) == 1 && weight
                    .compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                weightString = context.getString(R.string.str_weight_number);
                weightItemModel.setThousandsFlag(-2);
            } else {
                weightString = context.getString(R.string.str_weight_colon) +
                        preciseFormat.format(weight) + d_model.orderProductFlags.getWeightUnit();
                weightItemModel.setThousandsFlag(-1);
            }
            weightItemModel.setFillText(weightString);
            extraFields.add(weightItemModel);
        }
        // The volume row needs the measure flag and must not have the size flag. It uses the same
        // tiny-value rule as weight and a fixed "m³" suffix.
        if (!d_model.orderProductFlags.isSize() && d_model.orderProductFlags
                .isMeasFlag()) {
            String measStr = "";
            if (item.getVolume().compareTo(BigDecimal.ZERO) == 1 && item
                    .getVolume().compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                measStr = context.getString(R.string.str_volume_number);
                volumeItemModel.setThousandsFlag(-2);
            } else {
                measStr = context.getString(R.string.str_volume_colon) +
                        preciseFormat.format(item.getVolume()) + "m³";
                volumeItemModel.setThousandsFlag(-1);
            }
            volumeItemModel.setFillText(measStr);
            extraFields.add(volumeItemModel);
        }

        // Past the early return, extraFields always holds at least the two spacers and the
        // quantity row. This check therefore always passes at this point, and the right view gets
        // exactly two entries.
        if (extraFields.size() >= 2) {
            // 前两项显示在右侧，其余显示在下方
            for (int i = 0; i < 2; i++) {
                rightFields.add(extraFields.get(i));
            }
            rightFillView.fillItems(rightFields, "app");
            for (int i = 2; i < extraFields.size(); i++) {
                belowFields.add(extraFields.get(i));
            }
            belowFillView.fillItems(belowFields, "app");
        }
        //item的点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dragCallback != null) {
                    dragCallback.onItemClick(getAdapterPosition());
                }
            }
        });

        //复制
        if (null != copyView)
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The swipe menu is closed first, and the copy is posted with a delay of
                    // currentId milliseconds. getAdapterPosition is read only when the delayed
                    // runnable runs.
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragCallback.onItemCopy(getAdapterPosition());
                        }
                    }, currentId);
                }
            });

        //删除
        if (null != deleteView && deleteView.getVisibility() == View.VISIBLE)
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete follows the same close-then-delay sequence as copy, and the position
                    // is looked up when the runnable runs.
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragCallback.onItemDelete(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
    }


}
