/*
 * Binds one product row of a bill's product list. It sets the row's sequence mark, works out the
 * line total, and builds text for quantity, delivered quantity, shelf life, boxes, weight, volume,
 * batch, expense and SN. It then wires the swipe-menu and gift actions. Each shown field is a
 * ViewItemModel added to extraFields in a fixed order. The first two go to the right-hand layout
 * and the rest go below. Binding also writes back into the OrderDetailVO: most paths store a
 * recomputed raw total, and the gift action zeroes prices before notifying the SwipeDragCallback.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for standard products. It uses the views, formats, mode, currentId and field lists it
 * inherits from ProductBillHolder and refills them on every bind.
 */
public class StandardProductHolder extends ProductBillHolder {

    /**
     * Passes the view, context and drag callback up unchanged. A null callback makes bindItem hide
     * the action views.
     */
    public StandardProductHolder(View itemView, Context context, SwipeDragCallback dragCallback) {
        super(itemView, context, dragCallback);
    }

    /**
     * Refills the whole row for one detail line. Views and field lists are reused across binds, so
     * every field must be reset or overwritten here. Callers must pass a non-null orderDetail
     * whenever detailModel and its flags are non-null, because nearly every step dereferences it.
     * The context must be an Activity when the expense field is checked.
     */
    @Override
    public void bindItem(final BillDetailModel detailModel, final OrderDetailVO orderDetail, int position, int viewType) {


        // With a callback, updateActionButtons decides which actions the current mode shows.
        // Without one, all three action views are hidden. The sub-product view can still be shown
        // again a few lines below.
        if (dragCallback != null) {
            updateActionButtons(context, mode);
        } else {
            rightActionView.setVisibility(View.GONE);
            leftActionView.setVisibility(View.GONE);
            subProductView.setVisibility(View.GONE);
        }

        // Stops before any text or click listener is set, so a row bound with no model keeps
        // whatever the earlier bind left in its text fields.
        if (detailModel == null || detailModel.orderProductFlags == null) {
            return;
        }
        // Shows a 1-based sequence number, for example position 0 shows "1". The gift branch may
        // later replace it with the gift label.
        markView.setText(String.valueOf(position + 1));

        // The sub-product button needs both the view permission and the composite flag, and it is
        // hidden in mode -2 or -3 even when both are present.
        if (detailModel.hasLookSubProductPermission && detailModel.orderProductFlags.isCompositeProcessingFlag()) {  //辅材拆分
            if (mode == -2 || mode == -3) {
                subProductView.setVisibility(View.GONE);
            } else {
                subProductView.setVisibility(View.VISIBLE);
            }
        } else {
            subProductView.setVisibility(View.GONE);
        }

        // Name, spec and other header info are filled by the shared product-holder logic before
        // the per-field models are built.
        bindProductInfo(detailModel, orderDetail);

        // Each model is created fresh per bind, so styling from an earlier row cannot leak through
        // a shared model.
        ViewItemModel unitPriceModel = new ViewItemModel();
        unitPriceModel.setThousandsFlag(-1);
        ViewItemModel priceModel = new ViewItemModel();
        priceModel.setThousandsFlag(-1);
        ViewItemModel shelfLifeValidityModel = new ViewItemModel();
        ViewItemModel expireDayModel = new ViewItemModel();
        expireDayModel.setThousandsFlag(-1);
        ViewItemModel countModel = new ViewItemModel();
        countModel.setThousandsFlag(-1);
        ViewItemModel pieceQtyModel = new ViewItemModel();
        pieceQtyModel.setThousandsFlag(-1);
        ViewItemModel boxModel = new ViewItemModel();
        boxModel.setThousandsFlag(-1);
        ViewItemModel weightModel = new ViewItemModel();
        ViewItemModel measureModel = new ViewItemModel();
        ViewItemModel pieceInvBatchDescrModel = new ViewItemModel();
        ViewItemModel expenseModel = new ViewItemModel();
        expenseModel.setThousandsFlag(-1);
        ViewItemModel snNumbersModel = new ViewItemModel();

        // The three lists are reused holder fields. Clearing them first stops fields from a
        // previously bound row from piling up.
        rightFields.clear();
        belowFields.clear();
        extraFields.clear();


        // The line total comes from one of three sources. With a customer formula it is the
        // formula amount. With amount back-stepping and no recalculation needed it is the stored
        // raw total. Otherwise it is unit price times quantity.
        BigDecimal totalAmt;
        if (detailModel.orderProductFlags.isCustFormulaFlag()) {
            totalAmt = orderDetail.getLocalFormulaAmount();
        } else {
            // When back-stepping applies and the line does not need recalculation, the stored raw
            // total is trusted as is and nothing is written back.
            if (detailModel.orderProductFlags.isAmountBacksteppingFlag() && !detailModel.orderDetailVo.isNeedCalculation()) {
                totalAmt = orderDetail.getRawTotalAmt();
            } else {
                // Example: unit price 2.5 and quantity 3 give 7.5. This product is then stored as
                // the raw total, so binding changes the model, not only the view.
                totalAmt = orderDetail.getUnitPrice().multiply(orderDetail.getLocalUseQty());
                if (detailModel.orderProductFlags.isAmountBacksteppingFlag()) {
                    // For back-stepping lines the product is round-tripped through dftwo's format
                    // before storing. The stored value therefore carries that format's precision,
                    // while the unrounded totalAmt is still what gets displayed.
                    orderDetail.setRawTotalAmt(new BigDecimal(detailModel.dftwo.format(totalAmt))); //总金额格式化一下
                } else {
                    orderDetail.setRawTotalAmt(totalAmt);

                }
            }
        }
        // Without money permission, neither the price model nor the total model gets text, and
        // neither is added to the field list further down.
        if (detailModel.hasLookMoneyPermission) {
            // Users with discount permission see the actual unit price. Others see the original
            // price, so a discount is not shown to them.
            if (detailModel.hasDiscountPermission) {
                unitPriceModel.setFillText(context.getString(R.string.unit_price_amt) +
                        CurrencyUtils.getCurrencySymbol(context) + detailModel.ycPriceFormat.format(orderDetail.getUnitPrice()));
            } else {
                unitPriceModel.setFillText(context.getString(R.string.unit_price_amt) + CurrencyUtils.getCurrencySymbol(context) +
                        detailModel.ycPriceFormat.format(orderDetail.getOriginalPrice()));
            }
            // The total is formatted with the holder's moneyFormat and prefixed with the currency
            // symbol for the context.
            priceModel.setFillText(CurrencyUtils.getCurrencySymbol(context) +
                    BigDecimalUtils.formatAmount(totalAmt, moneyFormat, true));

            // A negative total, for example on a refund line, is drawn in red. Zero and positive
            // totals use the normal grey.
            if (totalAmt.compareTo(BigDecimal.ZERO) == -1) {
                priceModel.setColorId(R.color.red_font_bg);
            } else {
                priceModel.setColorId(R.color.color_666666);
            }
        }

        //一物多单位与多单位切换
        List<String> option1 = new ArrayList<>();
        // option1 holds quantity parts and option2 holds the unit label that follows each one. The
        // two lists are built in step so index i of each forms one pair for buildPairedSpans.
        List<String> option2 = new ArrayList<>();
        // countQty starts as the formatted quantity. It doubles as the plain-text fallback, with
        // each unit label appended after its number.
        String countQty = detailModel.ycCountFormat.format(orderDetail.getLocalUseQty());
        String countUnit = getOrderTypeLabel(detailModel);
        String parallelUnitValue = orderDetail.getProdDimUnitVO().getUnitName();
        // With parallel units, yards products show a single quantity in the valuation unit's
        // alias. Other products list every parallel unit's own quantity.
        if (detailModel.orderProductFlags.isParallUnitFlag()) {
            if (detailModel.orderProductFlags.isYards()) {
                option1.add(ThousandsFormatUtils.formatThousands(context, countQty, -1));
                option2.add(OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                countQty += OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
            } else {
                // countQty is reset so the fallback text becomes one number-plus-alias per unit.
                // For example, 1 in one unit and 3 in another reads as "1" + alias + "3" + alias.
                if (!SerializeUtils.isEmpty(orderDetail.getParallelUnitList())) {
                    countQty = "";
                    for (int j = 0; j < orderDetail.getParallelUnitList().size(); j++) {

                        option1.add(ThousandsFormatUtils.formatThousands(context, detailModel.ycCountFormat.format(orderDetail.getParallelUnitList().get(j).getDisplayQty()), -1));
                        countQty += detailModel.ycCountFormat.format(orderDetail.getParallelUnitList().get(j).getDisplayQty());
                        option2.add(OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(j).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                        countQty += OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(j).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();

                    }
                }
            }
        } else {
            // The single-unit path applies only when the unit flag is set and the line has a unit
            // name. Otherwise both option lists stay empty and the bare quantity is shown.
            if (detailModel.orderProductFlags.isUnitFlag() && !TextUtils.isEmpty(parallelUnitValue)) {
                // When the line's unit is the main unit, no conversion is shown and only the
                // quantity and unit name are displayed.
                if (parallelUnitValue.equals(orderDetail.getProdDimUnitVO().getMainUnitName())) {
                    option1.add(ThousandsFormatUtils.formatThousands(context, countQty, -1));
                    option2.add(parallelUnitValue);
                    countQty += parallelUnitValue;
                } else {
                    // This branch runs when the main unit name is non-empty. The quantity is then
                    // shown in the line unit, with the main-unit equivalent in brackets.
                    if (!TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getMainUnitName()) &&
                            !orderDetail.getProdDimUnitVO().getMainUnitName().equals(parallelUnitValue)) {
                        // Example: quantity 2 with unit rate 12 gives 24. This yields the pairs
                        // (2, unit "(") and (24, main unit ")"), and the fallback text reads 2 +
                        // unit + "(" + 24 + main unit + ")".
                        BigDecimal qty = orderDetail.getUnitRate().multiply(orderDetail.getLocalUseQty());
                        option1.add(ThousandsFormatUtils.formatThousands(context, countQty, -1));
                        option1.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(qty), -1));
                        option2.add(parallelUnitValue + "(");
                        option2.add(orderDetail.getProdDimUnitVO().getMainUnitName() + ")");

                        countQty += parallelUnitValue + "(" + preciseFormat.format(qty) + orderDetail.getProdDimUnitVO().getMainUnitName() + ")";
                    } else {
                        option1.add(ThousandsFormatUtils.formatThousands(context, countQty, -1));
                        option2.add(parallelUnitValue);
                        countQty += parallelUnitValue;
                    }
                }
            }
        }
        // buildPairedSpans is called twice with the same lists, once to test for null and once for
        // the text. A null result falls back to the concatenated string with flag -1. Otherwise
        // the styled spans are used with flag -2.
        if (ResourceUtils.buildPairedSpans(context, option1, option2) == null) {
            countModel.setThousandsFlag(-1);
            countModel.setFillText(countUnit + countQty);
        } else {
            countModel.setThousandsFlag(-2);
            countModel.setFillText(countUnit + ResourceUtils.buildPairedSpans(context, option1, option2));
        }
        // Negative quantities are red. Non-negative ones may still turn red on refunds whose
        // return quantity exceeds what remains.
        if (orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
            countModel.setColorId(R.color.red_font_bg);
        } else {
            // The remaining-quantity check runs only for sales or purchase refunds whose
            // localCompare value equals localCompareReturnQty.
            if (("salesRefund".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType))
                    && orderDetail.getLocalCompare().equals(orderDetail.getLocalCompareReturnQty())) {   //销售或采购退货
                // Both sides are passed through ycCountFormat before comparing, so the comparison
                // uses displayed precision. A null remaining quantity counts as not exceeded.
                if (orderDetail.getRemainQty() != null && BigDecimalUtils.isGreaterThan(new BigDecimal(detailModel.ycCountFormat.format(orderDetail.getLocalUseQty())), new BigDecimal(detailModel.ycCountFormat.format(orderDetail.getRemainQty())))) {
                    countModel.setColorId(R.color.red_font_bg);  //如本次退货数>剩余应退数字体显示为红色
                } else {
                    countModel.setColorId(R.color.color_666666);
                }
            } else {
                countModel.setColorId(R.color.color_666666);

            }
        }


        // The order of additions decides layout, because the first two fields go to the right-hand
        // area. Refund, sales and purchase rows put unit price and total first. The gift branch
        // later relies on this when it overwrites rightFields 0 and 1.
        if (detailModel.orderType.contains("Refund") || detailModel.orderType.equals("sales") || detailModel.orderType.equals("purchase")) {   //销售退货 采购退货  金额下移

            if (detailModel.hasLookMoneyPermission) {
                extraFields.add(unitPriceModel);
                extraFields.add(priceModel);
            }

            // Shelf-life fields are added only for shelf-life products, right after the money
            // fields and before the quantity.
            if (detailModel.orderProductFlags.isShelfLifeFlag()) {
                String produceDate = "";

                // The production date is parsed and reformatted with the same DateUtils2 format.
                // If parsing fails, the stack trace is printed and an empty date is shown.
                try {
                    SimpleDateFormat toFormat = DateUtils2.dateFormat;
                    produceDate = toFormat.format(toFormat.parse(orderDetail.getProduceDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                shelfLifeValidityModel.setFillText(context.getString(R.string.text_prod_date) + produceDate);
                shelfLifeValidityModel.setColorId(R.color.color_666666);


                // Cloud products show no expiry days and keep expireType "normal". Otherwise the
                // status comes from the order date, production date, expiry days and
                // advance-warning days.
                String expire = "";
                String expireType = "normal";
                if (!detailModel.orderProductFlags.isCloudFlag()) {
                    expire = context.getString(R.string.expire_days, String.valueOf(orderDetail.getExpireDay()));
                    expireType = OrderProductHelper.getShelfLifeStatus(detailModel.orderProductFlags.getOrderDate(), orderDetail.getProduceDate(),
                            orderDetail.getExpireDay(), orderDetail.getExpireAdvanceDay());
                }
                expireDayModel.setFillText(context.getString(R.string.text_expire_day) + expire);
                expireDayModel.setColorId(R.color.color_666666);
                expireDayModel.setExpireType(expireType);
                if (detailModel.orderProductFlags.isShelfLifeFlag()) {
                    extraFields.add(shelfLifeValidityModel);
                    extraFields.add(expireDayModel);
                }
            }
            // In this branch the quantity comes after price, total and shelf-life fields. With
            // money permission it therefore lands in the below area.
            extraFields.add(countModel);


        } else {
            // Other order types lead with the quantity and then the total. The unit price model is
            // never added for them.
            extraFields.add(countModel);
            if (detailModel.hasLookMoneyPermission) {
                extraFields.add(priceModel);
            }

            // Unlike the branch above, this one also blanks the production date for cloud
            // products, not just the expiry days.
            if (detailModel.orderProductFlags.isShelfLifeFlag()) {
                String produceDate = "";

                try {
                    SimpleDateFormat toFormat = DateUtils2.dateFormat;
                    produceDate = toFormat.format(toFormat.parse(orderDetail.getProduceDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                shelfLifeValidityModel.setFillText(context.getString(R.string.text_prod_date)
                        + (detailModel.orderProductFlags.isCloudFlag() ? "" : produceDate));
                shelfLifeValidityModel.setColorId(R.color.color_666666);

                String expire = "";
                String expireType = "normal";
                if (!detailModel.orderProductFlags.isCloudFlag()) {
                    expire = context.getString(R.string.expire_days, String.valueOf(orderDetail.getExpireDay()));
                    expireType = OrderProductHelper.getShelfLifeStatus(detailModel.orderProductFlags.getOrderDate(), orderDetail.getProduceDate(),
                            orderDetail.getExpireDay(), orderDetail.getExpireAdvanceDay());
                }
                expireDayModel.setFillText(context.getString(R.string.text_expire_day) + expire);
                expireDayModel.setColorId(R.color.color_666666);
                expireDayModel.setExpireType(expireType);
                if (detailModel.orderProductFlags.isShelfLifeFlag()) {
                    extraFields.add(shelfLifeValidityModel);
                    extraFields.add(expireDayModel);
                }
            }

        }
        // Yards products add a field for the piece count, formatted with preciseFormat.
        if (detailModel.orderProductFlags.isYards()) {    //疋数
            pieceQtyModel.setFillText(context.getResources().getString(R.string.yards_count) + preciseFormat.format(orderDetail.getPieceQty()) +
                    context.getResources().getString(R.string.product_fine_code_batch));
            extraFields.add(pieceQtyModel);
        }

        // Only sales and purchase orders show a delivered or received quantity. Its label depends
        // on which of the two it is.
        if ("sales".equals(detailModel.orderType) || "purchase".equals(detailModel.orderType)) {   //已交货数
            ViewItemModel deldcountModel = new ViewItemModel();
            deldcountModel.setThousandsFlag(-1);

            BigDecimal displayDldQty = orderDetail.getDisplayDeldQty();
            BigDecimal displayDelyQtyNow = orderDetail.getDisplayDelyQtyNow();
            String leftTitle;
            if ("sales".equals(detailModel.orderType)) {
                leftTitle = context.getString(R.string.str_delivery_colon);
            } else {
                leftTitle = context.getString(R.string.str_receiver_colon);
            }
            // Zero counts as the same sign, because only a negative product fails the test.
            // Example: delivered 3 and current 2 give 6, so 5 is shown. Delivered 3 and current -1
            // give -3, so only -1 is shown.
            boolean sameSign = displayDldQty.multiply(displayDelyQtyNow).compareTo(BigDecimal.ZERO) != -1;
            if (sameSign) {
                displayDelyQtyNow = displayDldQty.add(displayDelyQtyNow);
            }
            String fillText = "" + detailModel.ycCountFormat.format(displayDelyQtyNow);
            // Grey only when the shown amount is non-negative and its magnitude does not exceed
            // the line quantity's. Example: a line quantity of 4 with 5 shown is red, and so is
            // any negative amount.
            if (displayDelyQtyNow.abs().compareTo(orderDetail.getLocalUseQty().abs()) != 1
                    && displayDelyQtyNow.compareTo(BigDecimal.ZERO) != -1) {
                deldcountModel.setColorId(R.color.color_666666);
            } else {
                deldcountModel.setColorId(R.color.red_font_bg);
            }

            List<String> options1 = new ArrayList<>();
            List<String> options2 = new ArrayList<>();
            // Unit labels are built the same way as for the line quantity above, but from
            // delivered figures.
            if (detailModel.orderProductFlags.isParallUnitFlag()) {
                if (detailModel.orderProductFlags.isYards()) {
                    options1.add(ThousandsFormatUtils.formatThousands(context, fillText, -1));
                    options2.add(OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                    fillText += OrderProductHelper.findUnitExt(orderDetail.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();

                } else {
                    if (!SerializeUtils.isEmpty(orderDetail.getParallelUnitList())) {
                        for (int j = 0; j < orderDetail.getParallelUnitList().size(); j++) {

                            // Each parallel unit shows its own delivered quantity plus its current
                            // delivery, added without the sign check used for the combined amount.
                            options1.add(ThousandsFormatUtils.formatThousands(context, detailModel.ycCountFormat.format(orderDetail.getParallelUnitList().get(j).getDisplayDeldQty().add(orderDetail.getParallelUnitList().get(j).getDisplayDelyQtyNow())), -1));
                            options2.add(OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(j).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());

                            fillText += detailModel.ycCountFormat.format(orderDetail.getParallelUnitList().get(j).getDisplayDeldQty().add(orderDetail.getParallelUnitList().get(j).getDisplayDelyQtyNow()));
                            fillText += OrderProductHelper.findUnitExt(orderDetail.getParallelUnitList().get(j).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                        }
                    }

                }
            } else {
                if (detailModel.orderProductFlags.isUnitFlag() && !TextUtils.isEmpty(parallelUnitValue)) {

                    if (parallelUnitValue.equals(orderDetail.getProdDimUnitVO().getMainUnitName())) {
                        options1.add(ThousandsFormatUtils.formatThousands(context, fillText, -1));
                        options2.add(parallelUnitValue);
                        fillText += parallelUnitValue;
                    } else {
                        if (!TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getMainUnitName()) &&
                                !orderDetail.getProdDimUnitVO().getMainUnitName().equals(parallelUnitValue)) {
                            // The bracketed main-unit figure converts the combined delivered
                            // amount using the line's unit rate.
                            options1.add(ThousandsFormatUtils.formatThousands(context, fillText, -1));
                            options2.add(parallelUnitValue + "(");
                            options1.add(ThousandsFormatUtils.formatThousands(context, preciseFormat.format(orderDetail.getUnitRate().multiply(displayDelyQtyNow)), -1));
                            options2.add(orderDetail.getProdDimUnitVO().getMainUnitName() + ")");
                            fillText += parallelUnitValue + "(" + preciseFormat.format(orderDetail.getUnitRate().multiply(displayDelyQtyNow))
                                    + orderDetail.getProdDimUnitVO().getMainUnitName() + ")";
                        } else {
                            options1.add(ThousandsFormatUtils.formatThousands(context, fillText, -1));
                            options2.add(parallelUnitValue);
                            fillText += parallelUnitValue;
                        }
                    }
                }
            }


            // As with the quantity field, plain text gets flag -1 and styled paired spans get flag
            // -2.
            if (ResourceUtils.buildPairedSpans(context, options1, options2) == null) {
                deldcountModel.setThousandsFlag(-1);
                deldcountModel.setFillText(leftTitle + fillText);
            } else {
                deldcountModel.setThousandsFlag(-2);
                deldcountModel.setFillText(leftTitle + ResourceUtils.buildPairedSpans(context, options1, options2));
            }
            extraFields.add(deldcountModel);
        }


        // Text reads label, colon, carton count, then the per-carton quantity in brackets. A
        // custom label from the flags replaces the default when the box custom flag is set.
        if (detailModel.orderProductFlags.isBoxFlag()) {  //装箱数
            String boxQty = detailModel.ycCountFormat.format(orderDetail.getCartons()) +
                    " (" + detailModel.ycCountFormat.format(orderDetail.getEachCarton()) + ")";
            String boxLable = context.getString(R.string.str_total_box);
            boxModel.setFillText((detailModel.orderProductFlags.isBoxCustFlag() ? detailModel.orderProductFlags.getTittltNameCn() : boxLable) +
                    context.getString(R.string.str_colon) + boxQty);
            extraFields.add(boxModel);
        }
        // Positive weights below 0.000001 show a fixed resource string with flag -2 instead of a
        // number. Zero and larger weights show the value and the weight unit.
        if (detailModel.orderProductFlags.isWeightFlag()) {   //重量
            BigDecimal weight = orderDetail.getWeight();

            String weightString;
            // The check is strictly positive, so a weight of exactly zero still prints as a
            // number.
            if ((weight.compareTo(BigDecimal.ZERO) == 1) && (weight.compareTo(BigDecimal.valueOf(0.000001)) == -1)) {
                weightString = context.getString(R.string.str_weight_number);
                weightModel.setThousandsFlag(-2);
            } else {
                weightString = context.getString(R.string.str_weight_colon) + preciseFormat.format(weight) + detailModel.orderProductFlags.getWeightUnit();
                weightModel.setThousandsFlag(-1);
            }
            weightModel.setFillText(weightString);
            extraFields.add(weightModel);
        }
        // Volume is shown only for products without size handling. The same below-0.000001 rule
        // applies, and the unit is cubic metres.
        if (!detailModel.orderProductFlags.isSize() && detailModel.orderProductFlags.isMeasFlag()) {   //体积
            String volumeString;
            if ((orderDetail.getVolume().compareTo(BigDecimal.ZERO) == 1) && (orderDetail.getVolume().compareTo(BigDecimal.valueOf(0.000001)) == -1)) {
                volumeString = context.getString(R.string.str_volume_number);
                measureModel.setThousandsFlag(-2);
            } else {
                volumeString = context.getString(R.string.str_volume_colon) + preciseFormat.format(orderDetail.getVolume()) + "m\u00B3";
                measureModel.setThousandsFlag(-1);
            }
            measureModel.setFillText(volumeString);
            extraFields.add(measureModel);
        }
        // The batch description is shown only when the product is yards-based and yards mode is
        // on.
        if (detailModel.orderProductFlags.isYards() && detailModel.orderProductFlags.isYardsMode()) {   //疋段批次
            pieceInvBatchDescrModel.setFillText(context.getResources().getString(R.string.yards_batch) + orderDetail.getInvBatchDescr());
            extraFields.add(pieceInvBatchDescrModel);
        }
        // The context is cast to Activity for the permission check, so binding throws
        // ClassCastException if this flag is set and the context is not an Activity.
        if (detailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() &&
                OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(((Activity) context))) {     //费用分摊至成本
            //复合品隐藏费用
            if (!(detailModel.orderProductFlags.isCompositeProcessingFlag() && !"sumCompositeInventory".equals(detailModel.orderProductFlags.getCompositeProcessingType()))) {
                // Composite products hide the expense unless their processing type is
                // "sumCompositeInventory". Even then it shows only on purchase and purchase-refund
                // orders.
                if ("purchase".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType)) {
                    expenseModel.setFillText(context.getString(R.string.fee_tip) +
                            CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.formatAmount(orderDetail.getExpense(), moneyFormat, true));
                    expenseModel.setColorId(R.color.color_666666);
                    extraFields.add(expenseModel);
                }
            }


        }
        // The SN numbers are shown as returned, after the "SN:" prefix.
        if (detailModel.orderProductFlags.isSnManagerFlag()) {
            snNumbersModel.setFillText("SN:" + orderDetail.getSnNumbers());
            extraFields.add(snNumbersModel);
        }

        //商品列表名称和规格下面字段调整
        if (extraFields.size() >= 1) {
            // Up to the first two fields go right and the rest go below. Example: five fields put
            // two on the right and three below. With no fields, neither layout is refilled.
            for (int i = 0; i < Math.min(2, extraFields.size()); i++) {
                rightFields.add(extraFields.get(i));
            }
            rightFillLayout.fillItems(rightFields, "app");
            for (int i = 2; i < extraFields.size(); i++) {
                belowFields.add(extraFields.get(i));
            }
            belowFillLayout.fillItems(belowFields, "app");//下面字段填充
        }

        // Tapping the row sends the current adapter position to the callback. Without a callback
        // the tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {   //整个item试图的点击(编辑)
            @Override
            public void onClick(View view) {
                if (dragCallback != null) {
                    dragCallback.onItemClick(getAdapterPosition());
                }
            }
        });
        // The swipe menu is closed first. The callback is then posted on the current thread's
        // Looper after currentId milliseconds.
        if (leftActionView != null) {
            leftActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeLayout.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter position is read when the delayed task runs, not when
                            // the view was tapped.
                            dragCallback.onLeftActionClick(getAdapterPosition());
                        }
                    }, currentId);

                }
            });
        }

        if (rightActionView != null) {
            // The right action is wired only if it is visible at bind time. An action hidden here
            // gets no new listener on this bind.
            if (rightActionView.getVisibility() == View.VISIBLE) {
                rightActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        swipeLayout.closeMenu();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dragCallback.onRightActionClick(getAdapterPosition());
                            }
                        }, currentId);
                    }
                });
            }
        }
        //辅材拆分
        if (subProductView != null) {
            // Same close-then-delay pattern as the left action, forwarding to the sub-product
            // callback.
            subProductView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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


        // Gift handling applies only to the four sales and purchase order types. All four took the
        // first layout branch above, so rightFields 0 and 1 hold unit price and total when money
        // permission is present.
        if (detailModel.orderProductFlags.isOrderChooseGiftFlag() && (detailModel.orderType.equals("sales")
                || detailModel.orderType.equals("salesRefund")
                || detailModel.orderType.equals("purchase")
                || detailModel.orderType.equals("purchaseRefund"))) {    // 赠送

            // For a gift line the mark shows the gift label instead of the sequence number. Price
            // and total are replaced by "-" and the right layout is refilled.
            if (orderDetail.isGift()) {
                giftButton.setText(context.getResources().getString(R.string.swipe_product_cancel_gift));


                markView.setBackground(9, Color.parseColor("#FEE7E7"));
                markView.setTextColor(Color.parseColor("#FF0000"));
                markView.setTextSize(12f);
                markView.setText(context.getResources().getString(R.string.product_list_mark_gift));


                // The size check avoids indexing past the list when fewer than two fields were
                // added.
                if (detailModel.hasLookMoneyPermission && rightFields.size() >= 2) {
                    rightFields.get(0).setFillText(context.getResources().getString(R.string.prod_price) + context.getString(R.string.str_colon) + "-");
                    rightFields.get(1).setFillText("-");
                    rightFillLayout.fillItems(rightFields, "app");
                }
            } else {
                // Non-gift lines keep the sequence number but restyle the mark in the non-gift
                // colours.
                markView.setBackground(9, Color.parseColor("#E7F6FE"));
                markView.setTextColor(Color.parseColor("#00A6F5"));
                giftButton.setText(context.getResources().getString(R.string.swipe_product_gift));
            }

            // The gift button is shown and wired only with the send-product permission, and never
            // in mode -3.
            if (PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct() && mode != -3) {    //赠送商品权限
                if (giftButton != null) {
                    giftButton.setVisibility(View.VISIBLE);
                    giftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {    //赠送
                            swipeLayout.closeMenu();
                            // Cancelling only resets the button text locally. The gift flag is
                            // left set, and the callback receives 1 so it can restore the line.
                            if (orderDetail.isGift()) {    //取消赠送
                                giftButton.setText(context.getResources().getString(R.string.swipe_product_gift));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dragCallback.onGiftChanged(getAdapterPosition(), 1);//赠送取消后与之前一样
                                    }
                                }, currentId);
                            } else {
                                // Marking as gift zeroes unit price, original price, discount and
                                // raw total on the line, so a later bind computes a zero total.
                                orderDetail.setGift(true);
                                giftButton.setText(context.getResources().getString(R.string.swipe_product_cancel_gift));

                                //重置单价及其它
                                orderDetail.setUnitPrice(BigDecimal.ZERO);
                                orderDetail.setOriginalPrice(BigDecimal.ZERO);
                                orderDetail.setDiscount(BigDecimal.ZERO);
                                orderDetail.setRawTotalAmt(BigDecimal.ZERO);
                                // On purchase orders the decomposed detail lines have their price
                                // and discount zeroed too, but not their raw totals.
                                if (("purchase".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType)) &&
                                        !ParseUtils.isEmptyList(orderDetail.getDecompdDetail())) {
                                    for (OrderDetailVO vo : orderDetail.getDecompdDetail()) {
                                        vo.setUnitPrice(BigDecimal.ZERO);
                                        vo.setOriginalPrice(BigDecimal.ZERO);
                                        vo.setDiscount(BigDecimal.ZERO);
                                    }
                                }

                                markView.setBackground(10, Color.parseColor("#FEE7E7"));
                                markView.setTextColor(Color.parseColor("#FF0000"));
                                markView.setTextSize(12f);
                                markView.setText(context.getResources().getString(R.string.product_list_mark_gift));

                                // The same dash display as for an existing gift line is applied at
                                // once, without waiting for a rebind.
                                if (detailModel.hasLookMoneyPermission && rightFields.size() >= 2) {
                                    rightFields.get(0).setFillText(context.getResources().getString(R.string.prod_price) + context.getString(R.string.str_colon) + "-");
                                    rightFields.get(1).setFillText("-");
                                    rightFillLayout.fillItems(rightFields, "app");
                                }

                                // The callback receives 0 for a newly gifted line, after the same
                                // currentId delay used by the other actions.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dragCallback.onGiftChanged(getAdapterPosition(), 0);
                                    }
                                }, currentId);

                            }

                        }
                    });

                }
            }
        }


    }
}
