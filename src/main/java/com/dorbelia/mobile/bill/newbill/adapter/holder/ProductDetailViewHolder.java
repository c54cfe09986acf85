/*
 * Binds one product line of a bill detail list into a list row and builds the text of its labelled
 * fields. It first sets the swipe action buttons for edit or browse mode. It then fills the
 * inherited extraFields list with quantity, price, amount, shelf-life, weight, volume, batch, fee
 * and SN models, and splits that list between the right-aligned and lower fill views.
 * buildQuantityContent turns one quantity into display text plus matching count and unit lists,
 * and supplies the outbound, shipped and loss figures. Button and row clicks go to dragCallback,
 * which is non-null only in edit mode, and one branch writes a computed total back into the
 * OrderDetailVO while binding.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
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
 * Reuses the views, formats, swipe helper and field lists inherited from ProductBillHolder; this
 * class only decides what goes into them for one product row.
 */
public class ProductDetailViewHolder extends ProductBillHolder {

    public ProductDetailViewHolder(View itemView, Context context, SwipeDragCallback dragCallback) {
        super(itemView, context, dragCallback);
    }

    /**
     * bType selects the layout: 2 shows outbound quantity and loss rate, and any other value shows
     * price, amount, estimated inventory, shipped and loss. position is the zero-based adapter
     * index.
     */
    @Override
    public void bindItem(BillDetailModel data, final OrderDetailVO orderDetail, int position, int bType) {
        // A non-null dragCallback marks edit mode, where button visibility is left to
        // updateActionButtons with the inherited mode. Otherwise every swipe action is hidden.
        if (dragCallback != null) {//编辑模式
            updateActionButtons(context, mode);

        } else {//浏览模式
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            subProductButton.setVisibility(View.GONE);
        }

        // Button visibility is set before these checks, so a row with null data or flags still
        // gets its buttons updated. Its field lists, however, are not cleared and no listeners are
        // attached.
        if (data == null) return;
        if (data.orderProductFlags == null) return;

        // The row number is one-based, so adapter position 0 shows "1".
        updateSelectionState.setText(String.valueOf(position + 1));
        //子产品，生产于生产工序不可见子产品按鈕
        if (dragCallback != null && data.hasLookSubProductPermission && data.orderProductFlags.isCompositeProcessingFlag() && mode != -2 && mode != -3) {
            // The sub-product button needs edit mode, the view permission and the composite
            // processing flag, and mode must not be -2 or -3. Any other combination hides it.
            subProductButton.setVisibility(View.VISIBLE);
        } else {
            subProductButton.setVisibility(View.GONE);
        }

        bindProductInfo(data, orderDetail);


        // All optional models are created up front, so the shelf-life models built once below can
        // be added in either bType branch.
        ViewItemModel weightModel = new ViewItemModel();
        ViewItemModel volumeModel = new ViewItemModel();
        ViewItemModel batchModel = new ViewItemModel();
        ViewItemModel prodDateModel = new ViewItemModel();
        ViewItemModel expireDayModel = new ViewItemModel();
        ViewItemModel feeModel = new ViewItemModel();
        // Throughout this method a plain-text model gets thousands flag -1. A model whose text
        // comes from buildPairedSpans, or from the fixed "<0.0001" strings, gets -2.
        feeModel.setThousandsFlag(-1);
        ViewItemModel sn = new ViewItemModel();

        // The holder is recycled, so all three lists are emptied before refilling; otherwise
        // fields from a previously bound row would pile up.
        rightFields.clear();
        belowFields.clear();
        extraFields.clear();

        //保质期
        if (data.orderProductFlags.isShelfLifeFlag()) {
            // The produce date is parsed and re-formatted with the same format to normalise it. If
            // parsing fails, prodDate stays empty and the label shows with no date.
            String prodDate = "";
            try {
                prodDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(orderDetail.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            prodDateModel.setFillText(context.getString(R.string.text_prod_date) + prodDate);
            int colorId = R.color.color_666666;
            prodDateModel.setColorId(colorId);
            String expiredays = context.getString(R.string.expire_days, String.valueOf(orderDetail.getExpireDay()));
            // The expiry status comes from the order date, produce date, shelf-life days and
            // advance-warning days. It is stored on the model alongside the display text.
            String expireType =
                    OrderProductHelper.getShelfLifeStatus(data.orderProductFlags.getOrderDate(),
                            orderDetail.getProduceDate(), orderDetail.getExpireDay(), orderDetail.getExpireAdvanceDay());
            expireDayModel.setThousandsFlag(-1);
            expireDayModel.setFillText(context.getString(R.string.text_expire_day) + expiredays);
            expireDayModel.setColorId(colorId);
            expireDayModel.setExpireType(expireType);
        }


        //出库数
        ThousandsContent outQty = buildQuantityContent(context, data, orderDetail, orderDetail.getLocalUseQty(),
                bType, 1);
        //出库数量
        if (bType == 2) {
            // outQty is built with type 1 from the local use quantity before the branch. Here it
            // is labelled as outbound, and in the other branch the same value is shown as
            // estimated inventory.
            ViewItemModel outQtyModel = new ViewItemModel();
            ViewItemModel lossRateModel = new ViewItemModel();
            // When buildPairedSpans returns null, the plain content string from
            // buildQuantityContent is shown instead. The same check-then-rebuild pattern repeats
            // for every quantity field below.
            if (ResourceUtils.buildPairedSpans(context, outQty.getCountArr(), outQty.getUnitArr()) == null) {
                outQtyModel.setThousandsFlag(-1);
                outQtyModel.setFillText(context.getString(R.string.out) + ":" +
                        outQty.getContent());
            } else {
                outQtyModel.setThousandsFlag(-2);
                outQtyModel.setFillText(context.getString(R.string.out) + ":" +
                        ResourceUtils.buildPairedSpans(context, outQty.getCountArr(), outQty.getUnitArr()));
            }
            extraFields.add(outQtyModel);
            //码
            if (data.orderProductFlags.isYards()) {
                ViewItemModel codeViewModel = new ViewItemModel();
                // Yards products also show the piece count, formatted with preciseFormat.
                codeViewModel.setFillText(context.getString(R.string.yards_count) + preciseFormat.format(orderDetail.getPieceQty()) + context.getString(R.string.product_fine_code_batch));
                extraFields.add(codeViewModel);
            }
            //损耗率
            lossRateModel.setFillText(context.getString(R.string.print_product_lose_rate) + ":" + String.format("%.2f", orderDetail.getLossRate().multiply(new BigDecimal(100))) + "%");
            // The loss rate is a fraction scaled to a percentage with two decimals; for example,
            // 0.0525 × 100 is shown as "5.25%".
            extraFields.add(lossRateModel);

            //保质期
            if (data.orderProductFlags.isShelfLifeFlag()) {
                // In this branch shelf-life fields come after outbound, yards count and loss rate.
                // In the other branch they follow the price and amount instead.
                extraFields.add(prodDateModel);
                extraFields.add(expireDayModel);
            }


        } else {
            // Each model in this branch starts as plain text (-1); the quantity fields switch to
            // -2 only when span text is used.
            ViewItemModel priceModel = new ViewItemModel();
            ViewItemModel amountModel = new ViewItemModel();
            ViewItemModel inventoryModel = new ViewItemModel();
            ViewItemModel shippedModel = new ViewItemModel();
            ViewItemModel sinningModel = new ViewItemModel();
            ViewItemModel loseModel = new ViewItemModel();
            priceModel.setThousandsFlag(-1);
            amountModel.setThousandsFlag(-1);
            inventoryModel.setThousandsFlag(-1);
            shippedModel.setThousandsFlag(-1);
            sinningModel.setThousandsFlag(-1);
            loseModel.setThousandsFlag(-1);
            // 查看产品价格权限
            if (data.hasViewPricePermission) {
                //产品单价
                priceModel.setFillText(
                        context.getString(R.string.print_process_one_price) +
                                ":" + CurrencyUtils.getCurrencySymbol(context) +
                                data.ycPriceFormat.format(orderDetail.getUnitPrice()));
                // Price and amount are added only with hasViewPricePermission. Without it, the
                // first two fields on the right come from the fields further down.
                extraFields.add(priceModel);
                //总金额
                BigDecimal amount;
                // The total comes from the custom formula amount when the formula flag is set.
                // With the backstepping flag and no recalculation needed, the stored raw total is
                // used. Otherwise it is unit price × local use quantity; for example, 12.50 × 4 =
                // 50.00.
                if (data.orderProductFlags.isCustFormulaFlag()) {
                    amount = orderDetail.getLocalFormulaAmount();
                } else if (data.orderProductFlags.isAmountBacksteppingFlag() && !data.orderDetailVo.isNeedCalculation()) {
                    amount = orderDetail.getRawTotalAmt();
                } else {
                    amount = orderDetail.getUnitPrice().multiply(orderDetail.getLocalUseQty());
                    if (data.orderProductFlags.isAmountBacksteppingFlag()) {
                        // Binding writes the computed total back into orderDetail. With
                        // backstepping it is first rounded through dftwo, so the stored raw total
                        // matches the two-decimal figure.
                        orderDetail.setRawTotalAmt(new BigDecimal(data.dftwo.format(amount)));
                    } else {
                        orderDetail.setRawTotalAmt(amount);
                    }
                }
                // The amount is always printed with two decimals via String.format. A negative
                // total is coloured red, and zero or positive totals use the grey text colour.
                amountModel.setFillText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", amount));
                if (amount.compareTo(BigDecimal.ZERO) == -1) {
                    amountModel.setColorId(R.color.red_font_bg);
                } else {
                    amountModel.setColorId(R.color.color_666666);
                }
                extraFields.add(amountModel);
            }
            //保质期
            if (data.orderProductFlags.isShelfLifeFlag()) {
                extraFields.add(prodDateModel);
                extraFields.add(expireDayModel);
            }
            //库存

            if (ResourceUtils.buildPairedSpans(context, outQty.getCountArr(), outQty.getUnitArr()) == null) {
                inventoryModel.setThousandsFlag(-1);
                inventoryModel.setFillText(context.getString(R.string.estimate_in_inventory) +
                        outQty.getContent());
            } else {
                inventoryModel.setThousandsFlag(-2);
                inventoryModel.setFillText(context.getString(R.string.estimate_in_inventory) +
                        ResourceUtils.buildPairedSpans(context, outQty.getCountArr(), outQty.getUnitArr()));
            }

            extraFields.add(inventoryModel);

            // This is the same yards piece-count field as in the bType 2 branch, placed here after
            // inventory.
            if (data.orderProductFlags.isYards()) {
                ViewItemModel codeViewModel = new ViewItemModel();
                codeViewModel.setFillText(context.getString(R.string.yards_count) + preciseFormat.format(orderDetail.getPieceQty()) + context.getString(R.string.product_fine_code_batch));
                extraFields.add(codeViewModel);
            }
            //已出货
            ThousandsContent displayDeldQty = buildQuantityContent(context, data, orderDetail, orderDetail.getDisplayDeldQty(),
                    bType, 2);
            // The shipped quantity is built with type 2, so parallel-unit rows read each unit's
            // delivered quantity.
            if (ResourceUtils.buildPairedSpans(context, displayDeldQty.getCountArr(), displayDeldQty.getUnitArr()) == null) {
                shippedModel.setThousandsFlag(-1);
                shippedModel.setFillText(context.getString(R.string.me_print_receive_product) +
                        ":" + displayDeldQty.getContent());
            } else {
                shippedModel.setThousandsFlag(-2);
                shippedModel.setFillText(context.getString(R.string.me_print_receive_product) +
                        ":" + ResourceUtils.buildPairedSpans(context, displayDeldQty.getCountArr(), displayDeldQty.getUnitArr()));
            }
            // Shipped is shown in red only when it exceeds the local use quantity; for example, 12
            // shipped against 10 ordered turns red, and exactly 10 stays grey.
            if (orderDetail.getDisplayDeldQty().compareTo(orderDetail.getLocalUseQty()) > 0) {
                shippedModel.setColorId(R.color.red);
            } else {
                shippedModel.setColorId(R.color.color_666666);
            }
            extraFields.add(shippedModel);
            // 损耗
            ThousandsContent lossContent = buildQuantityContent(context, data, orderDetail, orderDetail.getLossQty(), bType, 3);
            // Loss is built with type 3, which falls into the last case of buildQuantityContent's
            // per-unit selection.
            if (ResourceUtils.buildPairedSpans(context, lossContent.getCountArr(), lossContent.getUnitArr()) == null) {
                loseModel.setThousandsFlag(-1);
                loseModel.setFillText(context.getString(R.string.text_process_loss_label)
                        + ":" + lossContent.getContent());
            } else {
                loseModel.setThousandsFlag(-2);
                loseModel.setFillText(context.getString(R.string.text_process_loss_label)
                        + ":" + ResourceUtils.buildPairedSpans(context, lossContent.getCountArr(), lossContent.getUnitArr()));

            }
            extraFields.add(loseModel);
        }


        //重量
        if (data.orderProductFlags.isWeightFlag()) {
            // A weight strictly between 0 and 0.0001 shows as "<0.0001kg" with a fixed kg unit,
            // for example 0.00005. Zero, and anything from 0.0001 up, is formatted with
            // preciseFormat and the configured weight unit.
            BigDecimal displayWeightQty = orderDetail.getWeight();
            String weightStr;
            if (displayWeightQty.compareTo(BigDecimal.ZERO) == 1 &&
                    displayWeightQty.compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                weightStr = context.getString(R.string.company_setting_item_weight) + ":" +
                        "<0.0001kg";
                weightModel.setThousandsFlag(-2);
            } else {
                weightStr = context.getString(R.string.company_setting_item_weight) + ":" + preciseFormat.format(displayWeightQty)
                        + data.orderProductFlags.getWeightUnit();
                weightModel.setThousandsFlag(-1);
            }
            weightModel.setFillText(weightStr);
            extraFields.add(weightModel);
        }

        //规格
        if (data.orderProductFlags.isMeasFlag() && !data.orderProductFlags.isSize()) {
            // Volume is shown only when the measurement flag is set and the size flag is not. It
            // uses the same below-0.0001 rule as weight, with a fixed m³ unit.
            String measQty;
            if (orderDetail.getVolume().compareTo(BigDecimal.ZERO) == 1 &&
                    orderDetail.getVolume().compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                measQty = context.getString(R.string.company_setting_item_volume) + ":" +
                        "<0.0001m³";
                volumeModel.setThousandsFlag(-2);
            } else {
                measQty = context.getString(R.string.company_setting_item_volume) + ":" + preciseFormat.format(orderDetail.getVolume())
                        + "m³";
                volumeModel.setThousandsFlag(-1);
            }
            volumeModel.setFillText(measQty);
            extraFields.add(volumeModel);
        }

        //码单模式显示批次
        if (data.orderProductFlags.isYards() && data.orderProductFlags.isYardsMode()) {
            // The inventory batch description is added only for yards products in yards mode.
            batchModel.setFillText(context.getString(R.string.yards_batch) + orderDetail.getInvBatchDescr());
            extraFields.add(batchModel);
        }

        //费用
        if (bType == 1 && data.orderProductFlags.isExpenseIncomeAveragePriceFlag()
                && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission((Activity) context)) {
            // The fee needs bType 1, the expense-income average-price flag and the other-amount
            // permission. Context is cast to Activity for the permission check, so it must be an
            // Activity or the cast throws.
            feeModel.setFillText(context.getString(R.string.fee_tip) +
                    CurrencyUtils.getCurrencySymbol(context) +
                    BigDecimalUtils.formatAmount(orderDetail.getExpense(), moneyFormat, true));
            feeModel.setColorId(R.color.color_666666);
            extraFields.add(feeModel);
        }

        //sn
        if (data.orderProductFlags.isSnManagerFlag()) {
            // SN-managed products add one field with the serial numbers exactly as stored,
            // prefixed by "SN:".
            StringBuilder snValue = new StringBuilder();
            snValue.append("SN:").append(orderDetail.getSnNumbers());
            sn.setFillText(snValue.toString());
            extraFields.add(sn);
        }

        // The first two fields go to the right-aligned view and the rest below; for example, five
        // fields give two on the right and three below. With fewer than two fields, setItems is
        // not called on either view.
        if (extraFields.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                rightFields.add(extraFields.get(i));
            }
            //居右item显示内容宽度自适应
            rightFillView.setItems(rightFields, "app");
            for (int i = 2; i < extraFields.size(); i++) {
                belowFields.add(extraFields.get(i));
            }
            //居左item显示内容宽度自适应
            belowFillView.setItems(belowFields, "app");

        }


        // The multi-select container is always hidden here, although its click listener is still
        // attached below.
        selectLayout.setVisibility(View.GONE);

        // A null selection flag counts as unselected.
        boolean flag = false;
        if (orderDetail.isLocalProductSelected() != null)
            flag = orderDetail.isLocalProductSelected();
        selectView.setSelected(flag);

        // 回调
        //条目点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are forwarded only in edit mode; in browse mode the click does
                // nothing.
                if (dragCallback != null)
                    dragCallback.onItemClick(getAdapterPosition());

            }
        });

        /**
         * 删除
         * */
        if (deleteButton != null) {
            // The swipe menu is closed first, and the delete callback runs after a delay of
            // currentId milliseconds. getAdapterPosition is read when the delayed runnable runs,
            // not at click time.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeHelper.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragCallback.onItemDelete(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
        }
        /**
         * 编辑
         * */
        if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
            // The edit listener is attached only if the button is visible at bind time. A button
            // hidden in this bind keeps whatever listener an earlier bind gave it.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeHelper.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragCallback.onItemEdit(getAdapterPosition());
                        }
                    }, currentId);

                }
            });
        }
        /**
         * 子产品
         * */
        if (subProductButton != null) {
            // Like delete and edit, the sub-product callback is delayed after closing the menu so
            // the close happens before the callback.
            subProductButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeHelper.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragCallback.onSubProductClick(getAdapterPosition());
                        }
                    }, currentId);
                }
            });
        }
        //多选框
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggled state is mirrored into orderDetail, which the flag read at bind time
                // uses to restore it when the row is rebound.
                selectView.setSelected(!selectView.isSelected());
                orderDetail.setLocalProductSelected(selectView.isSelected());
            }
        });

    }

    /**
     * Returns the quantity formatted with ycCountFormat, plus parallel count and unit lists used
     * to build span text. type picks the per-unit field for parallel units: 1 for outbound, 2 for
     * delivered, anything else for loss. Products with neither the parallel-unit flag nor the unit
     * flag (or with the box flag) get only the content text.
     */
    ThousandsContent buildQuantityContent(Context context, BillDetailModel data, OrderDetailVO orderDetail, BigDecimal content, int billType, int type) {
        ThousandsContent thousandsContent = new ThousandsContent();
        String quantityContent = data.ycCountFormat.format(content);
        List<String> countArr = new ArrayList<>();
        List<String> unitArr = new ArrayList<>();
        if (data.orderProductFlags.isParallUnitFlag()) {
            // For yards products on bill type 1, one count is paired with the unit found by the
            // detail's valuation unit id, instead of listing every parallel unit.
            if (data.orderProductFlags.isYards() && billType == 1) {
                countArr.add(ThousandsFormatUtils.formatThousands(context, quantityContent, -1));
                unitArr.add(OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), data.orderProductFlags.getParallUnitList()).getAliasName());
                quantityContent = quantityContent + OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), data.orderProductFlags.getParallUnitList()).getAliasName();
            } else if (!SerializeUtils.isEmpty(orderDetail.getParallelUnitList())) {
                // The text is rebuilt by concatenating each unit's count and alias with no
                // separator. Two units with counts 2 and 5 and aliases X and Y give "2X5Y", with
                // count list [2, 5] and unit list [X, Y]. If the detail's parallel list is empty,
                // the plain formatted quantity is kept and both lists stay empty.
                quantityContent = "";
                for (int i = 0; i < orderDetail.getParallelUnitList().size(); i++) {
                    BigDecimal sourceQty = BigDecimal.ZERO;
                    // For outbound, yards products read the expected outbound quantity and others
                    // read the display quantity.
                    if (type == 1) {
                        if (data.orderProductFlags.isYards()) {
                            sourceQty = orderDetail.getParallelUnitList().get(i).getExpectedOutboundQty();
                        } else {
                            sourceQty = orderDetail.getParallelUnitList().get(i).getDisplayQty();
                        }
                    } else if (type == 2) {
                        sourceQty = orderDetail.getParallelUnitList().get(i).getDisplayDeldQty();
                    } else {
                        sourceQty = orderDetail.getParallelUnitList().get(i).getLossQty();
                    }
                    countArr.add(ThousandsFormatUtils.formatThousands(context, data.ycCountFormat.format(sourceQty), -1));
                    unitArr.add(OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(i).getUnitId(), data.orderProductFlags.getParallUnitList()).getAliasName());
                    quantityContent = quantityContent + data.ycCountFormat.format(sourceQty)
                            + OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(i).getUnitId(), data.orderProductFlags.getParallUnitList()).getAliasName();
                }
            }
            thousandsContent.setContent(quantityContent);
            thousandsContent.setUnitArr(unitArr);
            thousandsContent.setCountArr(countArr);
            return thousandsContent;
        } else if (!(data.orderProductFlags.isBoxFlag()) && data.orderProductFlags.isUnitFlag()) {

            // unitName must be non-null because equals is called on it. When it matches the main
            // unit, or the main unit name is empty, one count-unit pair is shown.
            String unitName = orderDetail.getProdDimUnitVO().getUnitName();
            if (unitName.equals(orderDetail.getProdDimUnitVO().getMainUnitName())) {
                countArr.add(ThousandsFormatUtils.formatThousands(context, quantityContent, -1));
                unitArr.add(unitName);
                quantityContent = quantityContent + unitName;
            } else if (!TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getMainUnitName()) && !orderDetail.getProdDimUnitVO().getMainUnitName().equals(unitName)) {
                // When the unit differs from a non-empty main unit, the main-unit quantity is unit
                // rate × content, shown in parentheses. For example, content 3 with rate 12 gives
                // "3Box(36Piece)", with counts [3, 36] and units ["Box(", "Piece)"].
                BigDecimal displayMainQty = orderDetail.getUnitRate().multiply(content);
                countArr.add(ThousandsFormatUtils.formatThousands(context, quantityContent, -1));
                unitArr.add(unitName + "(");
                countArr.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(displayMainQty), -1));
                unitArr.add(orderDetail.getProdDimUnitVO().getMainUnitName() + ")");
                quantityContent = quantityContent + unitName + "(" + preciseFormat.format(displayMainQty) + orderDetail.getProdDimUnitVO().getMainUnitName() + ")";
            } else {
                countArr.add(ThousandsFormatUtils.formatThousands(context, quantityContent, -1));
                unitArr.add(unitName);
                quantityContent = quantityContent + unitName;
            }
            thousandsContent.setContent(quantityContent);
            thousandsContent.setUnitArr(unitArr);
            thousandsContent.setCountArr(countArr);
            return thousandsContent;
        }
        // Products without parallel or single-unit handling return the bare formatted number.
        // Neither list is set on the returned object.
        thousandsContent.setContent(quantityContent);
        return thousandsContent;

    }
}
