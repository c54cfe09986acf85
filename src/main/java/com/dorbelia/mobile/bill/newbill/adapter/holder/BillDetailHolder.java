/*
 * Binds one bill detail row in a list. It sets the row number, the swipe buttons and the product
 * info, then builds labelled text fields for quantity, pieces, weight, dates, volume, batch,
 * inbound and outbound quantity, fee and serial numbers. Each optional field is added only when
 * the matching product flag in the model is on. The fields collect in the reused extraFields list
 * and are then split into rightFields and belowFields, which go to two fill layouts. Click
 * listeners send taps on the row and on the swipe-menu buttons to the drag callback with the
 * adapter position.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for bill details; the views, formats, mode, currentId and field lists used here are
 * inherited from ProductBillHolder.
 */
public class BillDetailHolder extends ProductBillHolder {

    public BillDetailHolder(View itemView, Context context, SwipeDragCallback dragCallback) {
        super(itemView, context, dragCallback);
    }

    /**
     * Fills every view of the row from the model and the detail; position is zero-based and shown
     * as position + 1, while dataSize is not read here.
     */
    @Override
    public void bindItem(BillDetailModel billDetailModel, final OrderDetailVO detailVO, final int position, int dataSize) {
        /** 如果未传拖动回调，隐藏操作按钮 */
        if (dragCallback != null) {
            // With a callback present, button visibility is left to updateActionButtons for the
            // current mode; without one, all three swipe buttons are hidden, so the menu offers no
            // action that would call the callback.
            updateActionButtons(context, mode);
        } else {
            subProductButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }

        positionView.setText(String.valueOf(position + 1));

        /** 子产品入口 */
        if (dragCallback != null && billDetailModel.hasLookSubProductPermission && billDetailModel.orderProductFlags.isCompositeProcessingFlag() && mode != -2 && mode != -3) {
            subProductButton.setVisibility(View.VISIBLE);
        } else {
            subProductButton.setVisibility(View.GONE);
        }

        bindProductInfo(billDetailModel, detailVO);

        /** 数量 */
        ViewItemModel qtyField = new ViewItemModel();
        qtyField.setThousandsFlag(-1);
        /** 码数 */
        ViewItemModel pieceField = new ViewItemModel();
        pieceField.setThousandsFlag(-1);
        /** 生产日期 */
        ViewItemModel prodDateField = new ViewItemModel();
        /** 过期日期 */
        ViewItemModel expireField = new ViewItemModel();
        /** 重量 */
        ViewItemModel weightField = new ViewItemModel();
        /** 体积 */
        ViewItemModel volumeModel = new ViewItemModel();
        /** 批次号 */
        ViewItemModel batchField = new ViewItemModel();
        /** 费用 */
        ViewItemModel feeField = new ViewItemModel();
        feeField.setThousandsFlag(-1);
        /** 序列号 */
        ViewItemModel SNField = new ViewItemModel();
        /** 入库数量 */
        ViewItemModel destQtyField = new ViewItemModel();
        destQtyField.setThousandsFlag(-1);
        /** 出库数量 */
        ViewItemModel outQtyField = new ViewItemModel();
        outQtyField.setThousandsFlag(-1);

        // These lists are holder fields reused across binds, so they are emptied first; otherwise
        // fields from the previously bound row would pile up in both layouts.
        extraFields.clear();
        rightFields.clear();
        belowFields.clear();

        // The default text is the local use quantity alone; it is replaced when one of the unit
        // branches below applies, and stays bare when neither the parallel-unit nor the unit
        // branch matches, for example when unitName is empty.
        String displayQty = billDetailModel.ycCountFormat.format(detailVO.getLocalUseQty());

        String unitName = detailVO.getProdDimUnitVO().getUnitName();

        // Kept in step: the number at each index of numFormatList pairs with the unit label at the
        // same index of strList when buildPairedSpans joins them.
        List<String> numFormatList = new ArrayList<>();
        List<String> strList = new ArrayList<>();


        // In multi-unit mode each unit entry adds its count and its alias, looked up in the flags'
        // unit list; yards products take the expected outbound quantity, others the display
        // quantity. For counts 3 and 5 with aliases box and pc, displayQty becomes "3box5pc" and
        // the lists hold the formatted 3 and 5 with box and pc.
        if (billDetailModel.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(detailVO.getParallelUnitList())) {
            /** 多单位 */
            displayQty = "";
            for (OrderParallelUnitVO orderParallelUnitVO : detailVO.getParallelUnitList()) {
                if (billDetailModel.orderProductFlags.isYards()) {
                    numFormatList.add(ThousandsFormatUtils.formatThousands(context, billDetailModel.ycCountFormat.format(orderParallelUnitVO.getExpectedOutboundQty()), -1));

                    strList.add(OrderProductHelper.findParallelUnit(orderParallelUnitVO.getUnitId(), billDetailModel.orderProductFlags.getParallUnitList()).getAliasName());

                    displayQty += billDetailModel.ycCountFormat.format(orderParallelUnitVO.getExpectedOutboundQty()) + OrderProductHelper.findParallelUnit(orderParallelUnitVO.getUnitId(), billDetailModel.orderProductFlags.getParallUnitList()).getAliasName();
                } else {
                    numFormatList.add(ThousandsFormatUtils.formatThousands(context, billDetailModel.ycCountFormat.format(orderParallelUnitVO.getDisplayQty()), -1));

                    strList.add(OrderProductHelper.findParallelUnit(orderParallelUnitVO.getUnitId(), billDetailModel.orderProductFlags.getParallUnitList()).getAliasName());

                    displayQty += billDetailModel.ycCountFormat.format(orderParallelUnitVO.getDisplayQty()) + OrderProductHelper.findParallelUnit(orderParallelUnitVO.getUnitId(), billDetailModel.orderProductFlags.getParallUnitList()).getAliasName();
                }
            }
        } else if (billDetailModel.orderProductFlags.isUnitFlag() && !TextUtils.isEmpty(unitName)) {
            /** 基本单位 */

            if (unitName.equals(detailVO.getProdDimUnitVO().getMainUnitName())) {
                /** 实际使用单位和基本单位一致，只显示一个 */
                numFormatList.add(ThousandsFormatUtils.formatThousands(context, displayQty, -1));
                strList.add(unitName);

                displayQty = ThousandsFormatUtils.formatThousands(context, displayQty, -1) + unitName;
            } else if (!TextUtils.isEmpty(detailVO.getProdDimUnitVO().getMainUnitName()) && !detailVO.getProdDimUnitVO().getMainUnitName().equals(unitName)) {
                /** 实际使用单位和基本单位不同时，同时显示 */

                BigDecimal mainQty = detailVO.getUnitRate().multiply(detailVO.getLocalUseQty());

                numFormatList.add(ThousandsFormatUtils.formatThousands(context, displayQty, -1));
                strList.add(unitName + "(");

                numFormatList.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(mainQty), -1));
                strList.add(detailVO.getProdDimUnitVO().getMainUnitName() + ")");

                displayQty = ThousandsFormatUtils.formatThousands(context, displayQty, -1)
                        + unitName + "(" + ThousandsFormatUtils.formatThousands(context, preciseFormat.format(mainQty), -1)
                        + detailVO.getProdDimUnitVO().getMainUnitName() + ")";
            } else {
                // Reached when the main unit name is empty or null, so only the used unit is
                // shown.
                numFormatList.add(ThousandsFormatUtils.formatThousands(context, displayQty, -1));
                strList.add(unitName);

                displayQty = ThousandsFormatUtils.formatThousands(context, displayQty, -1) + unitName;
            }
        }

        CharSequence content = ResourceUtils.buildPairedSpans(context, numFormatList, strList);
        // When buildPairedSpans returns null the plain displayQty string is used, with flag -1 in
        // parallel-unit mode and -2 otherwise; a non-null result switches to the span text with
        // flag -2.
        if (null == content) {
            if (billDetailModel.orderProductFlags.isParallUnitFlag()) {
                qtyField.setThousandsFlag(-1);
            } else {
                qtyField.setThousandsFlag(-2);
            }
            qtyField.setFillText(context.getString(R.string.allot_num) + displayQty);

        } else {
            qtyField.setThousandsFlag(-2);
            qtyField.setFillText(context.getString(R.string.allot_num) + ResourceUtils.buildPairedSpans(context, numFormatList, strList));
        }

        // The quantity field is always first in extraFields, so it is always one of the two
        // candidates for the right-hand layout.
        extraFields.add(qtyField);

        /** 码数 */
        if (billDetailModel.orderProductFlags.isYards()) {
            // The piece count normally comes from pieceQty, but when yard entries exist and their
            // count formats differently, the entry count is shown instead: pieceQty 3 with 5
            // entries shows 5.
            if (CollectionUtils.isNotEmpty(detailVO.getDetailYards()) && !preciseFormat.format(detailVO.getPieceQty()).equals(preciseFormat.format(detailVO.getDetailYards().size()))) {
                pieceField.setFillText(context.getString(R.string.text_piece_qty) + preciseFormat.format(detailVO.getDetailYards().size()) + context.getString(R.string.product_fine_code_batch));
            } else {
                pieceField.setFillText(context.getString(R.string.text_piece_qty) + preciseFormat.format(detailVO.getPieceQty()) + context.getString(R.string.product_fine_code_batch));
            }


            extraFields.add(pieceField);
        }

        /** 重量 */
        if (billDetailModel.orderProductFlags.isWeightFlag()) {
            String weightText;
            // A weight strictly between 0 and 0.000001 shows the fixed str_weight_number text with
            // flag -2 instead of a number; zero, negative and larger weights are formatted and get
            // the weight unit appended with flag -1.
            if (detailVO.getWeight().compareTo(BigDecimal.ZERO) == 1 && detailVO.getWeight().compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                weightText = context.getString(R.string.str_weight_number);
                weightField.setThousandsFlag(-2);
            } else {
                weightText = context.getString(R.string.str_weight_colon) + preciseFormat.format(detailVO.getWeight()) + billDetailModel.orderProductFlags.getWeightUnit();
                weightField.setThousandsFlag(-1);
            }

            weightField.setFillText(weightText);
            extraFields.add(weightField);
        }

        /** 生产日期 */
        if (billDetailModel.orderProductFlags.isShelfLifeFlag()) {
            String produceDate = "";
            try {
                // Parsing and then formatting with the same format normalises the stored date
                // text; on a ParseException the date part stays empty while the label is still
                // shown.
                produceDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(detailVO.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            prodDateField.setFillText(context.getString(R.string.text_prod_date) + produceDate);
            prodDateField.setColorId(R.color.color_666666);
            extraFields.add(prodDateField);

            /** 过期时间 */
            String days = context.getString(R.string.expire_days, String.valueOf(detailVO.getExpireDay()));
            // The expiry type is worked out from the order date, production date, shelf-life days
            // and advance days, and is stored on the field through setExpireType.
            String expireType = OrderProductHelper.getExpireType(billDetailModel.orderProductFlags.getOrderDate(), detailVO.getProduceDate(), detailVO.getExpireDay(), detailVO.getExpireAdvanceDay());
            expireField.setFillText(context.getString(R.string.text_expire_day) + days);
            expireField.setColorId(R.color.color_666666);
            expireField.setExpireType(expireType);
            extraFields.add(expireField);
        }

        /** 体积(尺寸与体积不可同时存在) */
        if (!billDetailModel.orderProductFlags.isSize() && billDetailModel.orderProductFlags.isMeasFlag()) {
            String volumeText;
            // Same tiny-value rule as weight; larger values are formatted with the unit always
            // written as m³.
            if (detailVO.getVolume().compareTo(BigDecimal.ZERO) == 1 && detailVO.getVolume().compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                volumeText = context.getString(R.string.str_volume_number);
                volumeModel.setThousandsFlag(-2);
            } else {
                volumeText = context.getString(R.string.str_volume_colon) + preciseFormat.format(detailVO.getVolume()) + "m³";
                volumeModel.setThousandsFlag(-1);
            }

            volumeModel.setFillText(volumeText);
            extraFields.add(volumeModel);
        }

        /** 批次号 */
        if (billDetailModel.orderProductFlags.isYards() && billDetailModel.orderProductFlags.isYardsMode()) {
            // Batch text appears only for yards products in yards mode, and an empty description
            // leaves just the label.
            batchField.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(detailVO.getInvBatchDescr()) ? "" : detailVO.getInvBatchDescr()));
            extraFields.add(batchField);
        }

        /** 入库数量 */
        String destUnit = "";
        if (billDetailModel.orderProductFlags.isYards()) {
            // For yards products the inbound and outbound quantities each get a bracketed piece
            // count suffix: a dest piece quantity of 4 adds "(4", the batch unit string and ")".
            destUnit = "(" + preciseFormat.format(detailVO.getProdDimUnitVO().getDestPieceQty()) + context.getString(R.string.product_fine_code_batch) + ")";
        }
        if (billDetailModel.orderProductFlags.isParallUnitFlag()) {
            // Inbound multi-unit text is built from the count and unit arrays of
            // getDestThousandsContent; if no span comes back, the display string is used, with "0"
            // for an empty value.
            CharSequence destParallUnitContent = ResourceUtils.buildPairedSpans(context, detailVO.getProdDimUnitVO().getDestThousandsContent().getCountArr(),
                    detailVO.getProdDimUnitVO().getDestThousandsContent().getUnitArr());

            if (destParallUnitContent == null) {
                /** 多单位拼接文本 */
                destQtyField.setThousandsFlag(-1);
                destQtyField.setFillText(context.getString(R.string.text_warehouse_enter_number)
                        + (TextUtils.isEmpty(detailVO.getProdDimUnitVO().getDisplayDestQty()) ? "0" : detailVO.getProdDimUnitVO().getDisplayDestQty()) + destUnit);
            } else {
                /** 多单位拼接文本（不带千分点） */
                destQtyField.setThousandsFlag(-2);
                destQtyField.setFillText(context.getString(R.string.text_warehouse_enter_number)
                        + ResourceUtils.buildPairedSpans(context, detailVO.getProdDimUnitVO().getDestThousandsContent().getCountArr(),
                        detailVO.getProdDimUnitVO().getDestThousandsContent().getUnitArr())
                        + destUnit);
            }
        } else {
            destQtyField.setFillText(context.getString(R.string.text_warehouse_enter_number)
                    + preciseFormat.format(detailVO.getProdDimUnitVO().getDestQty()) + destUnit);
        }
        // Inbound and outbound quantity are marked single-line, which keeps both out of
        // rightFields in the split below.
        destQtyField.setSingleLine(true);
        extraFields.add(destQtyField);

        /** 出库数量 */
        String outUnit = "";
        // Outbound text follows the inbound steps but reads getPieceQty, getThousandsContent,
        // getDisplayQty and getQty instead of their dest counterparts.
        if (billDetailModel.orderProductFlags.isYards()) {
            outUnit = "(" + preciseFormat.format(detailVO.getProdDimUnitVO().getPieceQty()) + context.getString(R.string.product_fine_code_batch) + ")";
        }
        if (billDetailModel.orderProductFlags.isParallUnitFlag()) {
            CharSequence outParallUnitContent = ResourceUtils.buildPairedSpans(context, detailVO.getProdDimUnitVO().getThousandsContent().getCountArr(),
                    detailVO.getProdDimUnitVO().getThousandsContent().getUnitArr());

            if (outParallUnitContent == null) {
                /** 多单位拼接文本 */
                outQtyField.setThousandsFlag(-1);
                outQtyField.setFillText(context.getString(R.string.text_warehouse_out_number)
                        + (TextUtils.isEmpty(detailVO.getProdDimUnitVO().getDisplayQty()) ? "0" : detailVO.getProdDimUnitVO().getDisplayQty()) + outUnit);
            } else {
                /** 多单位拼接文本（不带千分点） */
                outQtyField.setThousandsFlag(-2);
                outQtyField.setFillText(context.getString(R.string.text_warehouse_out_number)
                        + ResourceUtils.buildPairedSpans(context, detailVO.getProdDimUnitVO().getThousandsContent().getCountArr(),
                        detailVO.getProdDimUnitVO().getThousandsContent().getUnitArr())
                        + outUnit);
            }
        } else {
            outQtyField.setFillText(context.getString(R.string.text_warehouse_out_number)
                    + preciseFormat.format(detailVO.getProdDimUnitVO().getQty()) + outUnit);
        }
        outQtyField.setSingleLine(true);
        extraFields.add(outQtyField);

        /** 收入费用 */
        if (billDetailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission((Activity) context) && (!billDetailModel.orderProductFlags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(billDetailModel.orderProductFlags.getCompositeProcessingType()))) {
            feeField.setFillText(context.getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.formatAmount(detailVO.getExpense(), moneyFormat, true));
            feeField.setColorId(R.color.color_666666);
            extraFields.add(feeField);
        }

        /** SN(序列号) */
        if (billDetailModel.orderProductFlags.isSnManagerFlag()) {
            SNField.setFillText("SN:" + detailVO.getSnNumbers());
            extraFields.add(SNField);
        }

        /** 处理数据的布局 */
        if (extraFields.size() >= 2) {
            /** 计算右侧占据的布局数量 */
            for (int i = 0; i < 2; i++) {
                // Of the first two fields, only those not single-line go to the right layout;
                // belowFields then takes every field from index rightFields.size() onward, so if
                // neither of the first two is single-line, both go right and the lower list starts
                // at index 2.
                if (!extraFields.get(i).isSingleLine()) {
                    rightFields.add(extraFields.get(i));
                }
            }
            rightFillLayout.fillItems(rightFields, "app");

            /** 底部剩余布局 */
            for (int j = rightFields.size(); j < extraFields.size(); j++) {
                belowFields.add(extraFields.get(j));
            }

            /** 入库数量之前的一项设置为单行 */
            int destQtyIndex = belowFields.indexOf(destQtyField);
            // The field just before inbound quantity in the lower list is forced to one line; when
            // inbound quantity is first there, index 0 fails the check and nothing changes.
            if (destQtyIndex > 0 && destQtyIndex < belowFields.size()) {
                belowFields.get(destQtyIndex - 1).setSingleLine(true);
            }
            belowFillLayout.fillItems(belowFields, "app");
        }

        /** 点击条目回调 */
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dragCallback != null) {
                    dragCallback.onItemClick(getAdapterPosition());
                }
            }
        });

        if (deleteButton != null) {
            // The delete button closes the swipe menu and, after a delay of currentId
            // milliseconds, calls onEditClick with the adapter position read when the runnable
            // runs, not when the row was bound.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dragCallback.onEditClick(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
        }

        if (copyButton != null) {
            // Copy uses the same close-then-post steps and calls onCopyClick after the same delay.
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dragCallback.onCopyClick(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
        }

        if (subProductButton != null) {
            // Sub-product uses the same steps and calls onSubProductClick; the no-argument Handler
            // uses the looper of the thread running onClick, which is the main thread for view
            // clicks.
            subProductButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dragCallback.onSubProductClick(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
        }
    }
}
