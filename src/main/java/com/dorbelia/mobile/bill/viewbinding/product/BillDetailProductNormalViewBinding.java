/*
 * Binds one product line of a bill detail list. It turns an OrderDetailVO, the shared
 * BillDetailModel and the product flags into a list of ViewItemModel text entries, then puts the
 * first two into cfv_image_right and the rest into cfv_image_below. The order type and flags are
 * copied from the model on the first bind. They then drive the labels, price visibility, unit
 * text, colors and which swipe menus get listeners. Menu clicks close the swipe menu and report an
 * action to the BillProductCallback, mostly after the delay the swipe layout reports through
 * onScrollDuration, and the gift action edits the item's prices in place before reporting.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BillDetailProductNormalViewBinding extends BillGoodsItemViewBinding implements LayoutScrollHelper.CheckChildScrollListener {

    /**
     * Receives each action reported by the click listeners that bindData sets up.
     */
    BillProductCallback itemListener;
    /**
     * Read once from the owner's global settings in the constructor. It picks -1 or -2 as the
     * thousands flag for the price, subtotal, piece, box, weight and volume entries.
     */
    private boolean showMicroOperator;
    /**
     * Put in front of the quantity entry. It stays empty when orderType matches none of the cases
     * in setProductFlags.
     */
    public String labelPrefix = "";
    /**
     * Empty until the first bindData copies detailModel.orderType. setProductFlags reads it, so it
     * must be assigned before that call.
     */
    public String orderType = "";
    /**
     * Delay, as reported by the swipe layout, applied before the delete, copy and gift actions are
     * reported. It is zero until onScrollDuration is first called.
     */
    long swipeCloseDuration;

    /**
     * Protected so rows are built through create. At the end it registers this binding with
     * swipe_layout, so each later closeMenu delay uses the duration the layout reports.
     */
    protected BillDetailProductNormalViewBinding(Activity activity
            , View itemView
            , BillProductCallback itemListener
            , BillDetailModel detailModel) {
        super(activity, itemView, detailModel);

        this.itemListener = itemListener;
        this.showMicroOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        initView();

        swipe_layout.setScrollDurationListener(this);
    }

    /**
     * Factory that only forwards to the protected constructor and adds no state of its own.
     */
    public static BillDetailProductNormalViewBinding create(Activity activity
            , View itemView
            , BillProductCallback itemListener
            , BillDetailModel detailModel) {

        BillDetailProductNormalViewBinding normalViewBinding = new BillDetailProductNormalViewBinding(activity,
                itemView, itemListener, detailModel);
        return normalViewBinding;
    }

    @Override
    protected String initViewTag() {

        return "BillDetailProductNormalViewBinding";
    }

    @Override
    public void setProductFlags(OrderProductFlags productFlags, boolean hasPrice, boolean isWalkin) {
        super.setProductFlags(productFlags, hasPrice, isWalkin);
        // The Refund test comes first, so salesRefund and purchaseRefund get the refund label
        // rather than the sales or purchase one. An unmatched type leaves labelPrefix as it was.
        if (!TextUtils.isEmpty(orderType)&&orderType.contains("Refund")) {//退货
            labelPrefix = activity.getString(R.string.str_refund_colon);
        } else if ("delivery".equals(orderType)) {//发货
            labelPrefix = activity.getString(R.string.str_delivery_colon);
        } else if ("receive".equals(orderType)) {//收货
            labelPrefix = activity.getString(R.string.str_receiver_colon);
        }else if ("purchase".equals(orderType)) {//采购
            labelPrefix = activity.getString(R.string.str_purchase_colon);
        }else if ("sales".equals(orderType)) {//销售
            labelPrefix = activity.getString(R.string.str_sale_colon);
        }else if ("purchaseApply".equals(orderType)) {//采购申请
            labelPrefix = activity.getString(R.string.str_purchase_apply_colon);
        }
    }
    /**
     * Returns false only when all four conditions hold: the order type is sales, purchase or one
     * of their refunds; the flags mark discounts; the stored role lacks discount permission for
     * this.orderType; and there is no money permission for detailModel.orderType. It dereferences
     * productFlags, so it must run after the flags are set.
     */
    public boolean canViewPrice() {
        boolean hasPermission = OrderPricePermission.getInstance().hasDiscountPermission(activity,
                PrefUtils.getStoredString(activity, "roleName"), this.orderType);
        boolean canViewPrice = OrderPricePermission.getInstance().hasMoneyPermission(activity, detailModel.orderType);
        if ((("sales".equals(orderType) || "purchase".equals(orderType) || "salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                && productFlags.isDiscountFlag() && !hasPermission && !canViewPrice)) {//销售或采购，并且打折，并且没有权限
            return false;
        }
        return true;
    }

    /**
     * Rebuilds every text entry and click listener for one row. Rows are reused, so the entry
     * lists are cleared and the listeners are replaced on each call. menuMode is stored first
     * because updateMenuVisibility and the later menu checks read it.
     */
    public void bindData(final OrderDetailVO item, boolean hasPrice, boolean isWalkin, int position, int menuMode) {
        this.menuMode = menuMode;

        // Flags and order type are copied from the model only on the first bind of this holder.
        // Later binds keep them, so a change to detailModel after that is not picked up here.
        if (this.productFlags == null) {
            this.orderType = detailModel.orderType;
            this.productFlags = detailModel.orderProductFlags;

            setProductFlags(productFlags, hasPrice, isWalkin);
        }

        updateMenuVisibility(activity, menuMode);

        // Shows the 1-based row number. For gift items this text is replaced further down.
        badge.setText(String.valueOf(position + 1));


        // The child-product menu needs showMenu, composite processing and menuMode above -2, and
        // it is hidden whenever the flags are missing.
        if (showMenu && productFlags != null && productFlags.isCompositeProcessingFlag() && menuMode > -2) {
            child_product_menu.setVisibility(View.VISIBLE);
        } else {
            child_product_menu.setVisibility(View.GONE);
        }
        // Without flags nothing below can be decided, so the row keeps only its menu state and
        // badge number.
        if (productFlags == null) {
            return;
        }
        bindProduct(item);

        ViewItemModel iModel1 = new ViewItemModel();
        ViewItemModel iModel2 = new ViewItemModel();
        ViewItemModel iModel3 = new ViewItemModel();
        ViewItemModel iModel4 = new ViewItemModel();
        ViewItemModel iModel5 = new ViewItemModel();
        ViewItemModel iModel6 = new ViewItemModel();
        ViewItemModel iModel7 = new ViewItemModel();
        ViewItemModel iModel8 = new ViewItemModel();
        ViewItemModel iModel9 = new ViewItemModel();
        ViewItemModel iModel10 = new ViewItemModel();
        ViewItemModel feeModel = new ViewItemModel();
        // The fee entry's thousands flag is fixed here and never depends on showMicroOperator.
        feeModel.setThousandsFlag(-1);
        ViewItemModel iModel11 = new ViewItemModel();

        // These three lists are fields reused across binds, so the previous item's entries must be
        // removed first.
        itemsBelow.clear();
        itemsRight.clear();
        items.clear();


        // Uses the custom-formula amount when that flag is set. Otherwise it uses unit price times
        // local quantity, e.g. 2.5 × 4 = 10. When amount back-stepping is on, the stored raw total
        // is used instead, except on receive and delivery, which still multiply.
        final BigDecimal subTotal;
        if (productFlags.isCustFormulaFlag()) {
            subTotal = item.getLocalFormulaAmount();
        } else if (!detailModel.orderProductFlags.isAmountBacksteppingFlag()) {
            subTotal = item.getUnitPrice().multiply(item.getLocalUseQty());
        } else {
            if ("receive".equals(orderType) || "delivery".equals(orderType)) {
                subTotal = item.getUnitPrice().multiply(item.getLocalUseQty());
            } else {
                subTotal = item.getRawTotalAmt();
            }
        }

        // Price and subtotal are filled only when prices are shown; otherwise iModel1 and iModel2
        // stay empty and are never added.
        if (hasPrice) {
            String price = "";
            // Without price visibility the original price is shown in place of the unit price.
            if (!this.canViewPrice()) {
                price = priceFormat2.format(item.getOriginalPrice());
            } else {
                price = priceFormat2.format(item.getUnitPrice());
            }

            // 价格
            iModel1.setFillText(activity.getString(R.string.unit_price_amt) + CurrencyUtils.getCurrencySymbol(activity)
                    + price);

            // 总价
            iModel2.setFillText(CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.formatAmount(subTotal, detailModel.dftwo, true));
            // compareTo gives -1 only for a negative subtotal, so zero keeps the normal color.
            if (subTotal.compareTo(BigDecimal.ZERO) == -1) {
                iModel2.setColorId(R.color.red_font_bg);//负数红色
            } else {
                iModel2.setColorId(R.color.color_666666);//正数黑色
            }
            iModel1.setThousandsFlag(showMicroOperator ? -1 : -2);
            iModel2.setThousandsFlag(showMicroOperator ? -1 : -2);
        }

        // 货品生产日期
        if (productFlags.isShelfLifeFlag()) {
            String produceDate = "";
            try {
                // Parsing and re-formatting with the same format normalises the text. A date that
                // fails to parse leaves produceDate empty and only prints the stack trace.
                produceDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(item.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String orderTime;
            // Shelf-life status is measured from the source sales or purchase order date on
            // delivery and receive lines, and from the order date held in the flags otherwise.
            if ("delivery".equals(orderType) || "receive".equals(orderType)){
                orderTime = item.getSalesOrPurOrderDate();
            }else {
                orderTime = productFlags.getOrderDate();
            }

            String expireDays = "";
            // For cloud data the production date is blanked. The expire days and status below are
            // also skipped, so the status stays "normal".
            if (productFlags.isCloudFlag()) {
                produceDate = "";
            }
            iModel3.setFillText(activity.getString(R.string.text_prod_date) + produceDate);
            iModel3.setColorId(R.color.color_666666);

            // 货品到期天数
            String timeTextColor = "normal";
            if (!productFlags.isCloudFlag()) {
                expireDays = activity.getString(R.string.expire_days, String.valueOf(item.getExpireDay()));
                timeTextColor = OrderProductHelper.getShelfLifeStatus(orderTime, item.getProduceDate(), item.getExpireDay(), item.getExpireAdvanceDay());
            }

            iModel4.setFillText(activity.getString(R.string.text_expire_day) + ThousandsFormatUtils.formatNumbersInText(activity, expireDays, -1));
            iModel4.setColorId(R.color.color_666666);
            iModel4.setExpireType(timeTextColor);
        }

        // 数量，本地换算后；非复合单位：1000米
        List<String> sList1 = new ArrayList<>();
        // sList1 collects the number parts and sList2 the matching unit parts for paired spans.
        // qty builds the same content as plain text for the case where no spans are produced.
        List<String> sList2 = new ArrayList<>();
        List<String> numList = new ArrayList<>();
        numList.add(countFormat.format(item.getLocalUseQty()));

        String qty = countFormat.format(item.getLocalUseQty());
        String prodUnit = item.getProdDimUnitVO().getUnitName();
        // The parallel-unit path takes priority over the single multi-unit path.
        if (detailModel.orderProductFlags.isParallUnitFlag()) {
            // In yards mode only one pair is built, using the alias of the item's valuation unit
            // found in the flags' unit list.
            if (detailModel.orderProductFlags.isYards()) {
                String primaryUnit = OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                sList1.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(qty), -1));
                sList2.add(primaryUnit);
                qty = qty + primaryUnit;
            } else {
                // 辅助单位
                if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                    // qty is reset so the text lists only the parallel quantities, each number
                    // followed by its unit alias with no separator. An empty parallel list leaves
                    // the plain local quantity.
                    qty = "";
                    for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                        sList1.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(item.getParallelUnitList().get(i).getDisplayQty()), -1));

                        sList2.add(OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), productFlags.getParallUnitList()).getAliasName());
                        qty = qty + countFormat.format(item.getParallelUnitList().get(i).getDisplayQty()) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    }
                }
            }

        } else {
            // 单一多单位
            if (productFlags.isUnitFlag()) {

                // An empty unit name adds no pair and leaves qty as the bare number.
                if (!TextUtils.isEmpty(prodUnit)) {
                    if (prodUnit.equals(item.getProdDimUnitVO().getMainUnitName())) {
                        sList1.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(qty), -1));
                        sList2.add(prodUnit);
                        qty = qty + prodUnit;
                    } else {
                        // This branch is reached only when the two names differ, so in effect only
                        // an empty main unit name takes this single-unit case.
                        if (TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName())
                                || item.getProdDimUnitVO().getMainUnitName().equals(prodUnit)) {
                            sList1.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(qty), -1));
                            sList2.add(prodUnit);
                            qty = qty + prodUnit;
                        }else{

                            // The converted amount is the unit rate times the local quantity. For
                            // example, 2 boxes at rate 12 give 24, shown as 2box(24pcs) with the
                            // main unit in brackets.
                            BigDecimal useQty = item.getUnitRate().multiply(item.getLocalUseQty());
                            // 主单位
                            sList1.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(qty), -1));
                            sList2.add(prodUnit + "(");

                            sList1.add(ThousandsFormatUtils.formatThousands(activity, detailModel.dfour.format(useQty), -1));
                            sList2.add(item.getProdDimUnitVO().getMainUnitName() + ")");
                            qty = qty + prodUnit + "(" + detailModel.dfour.format(useQty) + item.getProdDimUnitVO().getMainUnitName() + ")";

                            numList.add(detailModel.dfour.format(useQty));

                        }
                    }
                }
            }
        }

        // When buildPairedSpans returns null, the plain qty text is used with flag -1. Otherwise
        // the spans are built again and appended to the prefix with flag -2.
        Object spans1 = ResourceUtils.buildPairedSpans(activity, sList1, sList2);
        if (spans1 == null) {
            iModel5.setThousandsFlag(-1);
            iModel5.setFillText(labelPrefix + qty);
        }else {
            iModel5.setThousandsFlag(-2);
            iModel5.setFillText(labelPrefix + ResourceUtils.buildPairedSpans(activity, sList1, sList2));
        }

        //正数黑色，负数红色
        if (BigDecimalUtils.isNegative(item.getLocalUseQty())) {
            iModel5.setColorId(R.color.red_font_bg);
        } else if (("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                && item.getLocalCompare().equals(item.getLocalCompareReturnQty()) && item.getRemainQty() != null &&
                BigDecimalUtils.isSameValue(new BigDecimal(countFormat.format(item.getLocalUseQty())), new BigDecimal(countFormat.format(item.getRemainQty())))) {
            iModel5.setColorId(R.color.red_font_bg);
        } else {
            iModel5.setColorId(R.color.color_666666);
        }

        //根据固定位置调整
        if (orderType.contains("Refund") || orderType.equals("sales") || orderType.equals("purchase")) {
            if (hasPrice) {
                items.add(iModel1);
                items.add(iModel2);
            }
            if (productFlags.isShelfLifeFlag()) {
                items.add(iModel3);
                items.add(iModel4);
            }
            items.add(iModel5);
        } else {
            items.add(iModel5);
            if (hasPrice) {
                items.add(iModel2);
            }
            if (productFlags.isShelfLifeFlag()) {
                items.add(iModel3);
                items.add(iModel4);
            }
        }

        // 仅限疋料模式显示
        if (productFlags.isYards()) {
            // The piece count is added only when the yards flag is set.
            iModel6.setFillText(activity.getResources().getString(R.string.yards_count) + detailModel.dfour.format(item.getPieceQty()) + activity.getResources().getString(R.string.product_fine_code_batch));
            iModel6.setThousandsFlag(showMicroOperator ? -1 : -2);

            items.add(iModel6);
        }

        // 已发，已收数量
        if ("sales".equals(orderType) || "purchase".equals(orderType)) {
            ViewItemModel model = new ViewItemModel();
            BigDecimal qtyDelived = item.getDisplayDeldQty();
            BigDecimal qtyNow = item.getDisplayDelyQtyNow();
            String numText = "";
            // Sales lines use the delivery label and purchase lines the receiving label.
            String text = "sales".equals(orderType) ? activity.getString(R.string.str_delivery_colon) : activity.getString(R.string.str_receiver_colon);

            // The already-handled and current quantities are added only when their product is not
            // negative, that is, same sign or either zero. So 3 and 2 give 5, while 3 and -1 show
            // only -1.
            if (qtyDelived.multiply(qtyNow).compareTo(BigDecimal.ZERO) != -1) {//同号时累加已发数量
                qtyNow = qtyDelived.add(qtyNow);
            }

            numText = numText + countFormat.format(qtyNow);

            // Red when the shown quantity exceeds the line quantity in absolute value, e.g. 5
            // against 4, or when it is negative.
            if (qtyNow.abs().compareTo(item.getLocalUseQty().abs()) == 1 || qtyNow.compareTo(BigDecimal.ZERO) == -1) {
                model.setColorId(R.color.red_font_bg);
            } else {
                model.setColorId(R.color.color_666666);
            }

            List<String> strNumList = new ArrayList<>();
            List<String> strUnitList = new ArrayList<>();
            // The unit pairs below mirror the quantity logic above but use the delivered
            // quantities.
            if (detailModel.orderProductFlags.isParallUnitFlag()) {
                if (detailModel.orderProductFlags.isYards()) {
                    String primaryUnit = OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    strNumList.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(numText), -1));
                    strUnitList.add(primaryUnit);
                    numText = numText + primaryUnit;
                } else {
                    // 辅助单位
                    if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                        for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                            // For each parallel unit the already-handled and current quantities
                            // are always added, without the sign check applied to the main figure.
                            strNumList.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(item.getParallelUnitList().get(i).getDisplayDeldQty().add(item.getParallelUnitList().get(i).getDisplayDelyQtyNow())), -1));

                            strUnitList.add(OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), productFlags.getParallUnitList()).getAliasName());

                            numText = numText + countFormat.format(item.getParallelUnitList().get(i).getDisplayDeldQty().add(item.getParallelUnitList().get(i).getDisplayDelyQtyNow())) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                        }
                    }

                }

            } else {
                // 单一多单位
                if (productFlags.isUnitFlag()) {
                    if (!TextUtils.isEmpty(prodUnit)) {
                        if (prodUnit.equals(item.getProdDimUnitVO().getMainUnitName())) {
                            strNumList.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(numText), -1));
                            strUnitList.add(prodUnit);
                            numText = numText + prodUnit;
                        } else {
                            if (TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName())
                                    || item.getProdDimUnitVO().getMainUnitName().equals(prodUnit)) {
                                strNumList.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(numText), -1));
                                strUnitList.add(prodUnit);
                                numText = numText + prodUnit;
                            } else {
                                // 主单位
                                strNumList.add(ThousandsFormatUtils.formatThousands(activity, countFormat.format(numText), -1));
                                strUnitList.add(prodUnit + "(");

                                // The main-unit conversion multiplies the unit rate by qtyNow
                                // after the optional accumulation above.
                                strNumList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.dfour.format(item.getUnitRate().multiply(qtyNow)), -1));
                                strUnitList.add(item.getProdDimUnitVO().getMainUnitName() + ")");

                                numText = numText + prodUnit + "(" + detailModel.dfour.format(item.getUnitRate().multiply(qtyNow)) + item.getProdDimUnitVO().getMainUnitName() + ")";
                            }
                        }
                    }
                }

            }

            // Same null test as the quantity entry: plain text with flag -1, otherwise spans with
            // -2.
            Object spans = ResourceUtils.buildPairedSpans(activity, strNumList, strUnitList);
            if (spans == null) {
                model.setThousandsFlag(-1);
                model.setFillText(text + numText);
            }else {
                model.setThousandsFlag(-2);
                model.setFillText(text + ResourceUtils.buildPairedSpans(activity, strNumList, strUnitList));
            }
            items.add(model);
        }

        // 箱数
        if (productFlags.isBoxFlag()) {
            // Shows the carton count followed by eachCarton in brackets, both formatted with
            // countFormat.
            String boxCount = countFormat.format(item.getCartons()) + " (" + countFormat.format(item.getEachCarton()) + ")";
            String boxCountText = activity.getString(R.string.str_total_box);
            // The label starts generic. It switches to the delivery or receiving sum when box
            // delivery/receive tracking is on for those documents. With custom box naming it is
            // replaced by the custom title, prefixed with the matching word.
            if ("delivery".equals(orderType) && productFlags.isBoxDeliveryReceiveFlag()) {
                boxCountText = activity.getString(R.string.delivery_box_sum);
            }else if ("receive".equals(orderType) && productFlags.isBoxDeliveryReceiveFlag()) {
                boxCountText = activity.getString(R.string.receive_box_sum);
            }
            if (productFlags.isBoxCustFlag()) {
                boxCountText = productFlags.getTittltNameCn();
                if ("delivery".equals(orderType) && productFlags.isBoxDeliveryReceiveFlag()) {
                    boxCountText = activity.getString(R.string.delivery) + boxCountText;
                }else if ("receive".equals(orderType) && productFlags.isBoxDeliveryReceiveFlag()) {
                    boxCountText = activity.getString(R.string.receiving) + boxCountText;
                }
            }
            iModel7.setFillText(boxCountText + activity.getString(R.string.str_colon) + boxCount);
            iModel7.setThousandsFlag(showMicroOperator ? -1 : -2);

            items.add(iModel7);
        }
        // 重量
        if (productFlags.isWeightFlag()) {
            // 重量
            final BigDecimal weight = item.getWeight();
            // Weights strictly between 0 and 0.000001 show only a fixed string, because the
            // concatenation belongs to the false branch of the ternary. So 0.0000005 shows that
            // string, while 0.5 shows the label, the dfour-formatted number and the weight unit.
            boolean isMini = (weight.compareTo(BigDecimal.ZERO) == 1) && (weight.compareTo(BigDecimal.valueOf(0.000001)) == -1);
            iModel8.setFillText(isMini ?
                    activity.getString(R.string.str_weight_number) :
                    activity.getString(R.string.str_weight_colon)
                            + detailModel.dfour.format(weight) + productFlags.getWeightUnit());

            iModel8.setThousandsFlag(showMicroOperator ? -1 : -2);

            items.add(iModel8);
        }

        // 体积
        if (!productFlags.isSize()) {
            // Volume is shown only when the size flag is off and the measure flag is on. It uses
            // the same small-value threshold and a fixed m³ unit.
            if (productFlags.isMeasFlag()) {
                boolean isMini = (item.getVolume().compareTo(BigDecimal.ZERO) == 1) && (item.getVolume().compareTo(BigDecimal.valueOf(0.000001)) == -1);
                iModel9.setFillText(isMini ? activity.getString(R.string.str_volume_number) : activity.getString(R.string.str_volume_colon) + detailModel.dfour.format(item.getVolume()) + "m³");

                iModel9.setThousandsFlag(showMicroOperator ? -1 : -2);
                items.add(iModel9);
            }
        }
        // 是否是疋料模式
        if (productFlags.isYards() && productFlags.isYardsMode()) {
            // The batch description needs both the yards flag and yards mode.
            iModel10.setFillText(activity.getResources().getString(R.string.yards_batch) + item.getInvBatchDescr());
            items.add(iModel10);
        }
        // 其它费用
        if (productFlags.isExpenseIncomeAveragePriceFlag()) {
            // Other fees need the expense flag, the other-amount permission, and either a
            // non-composite order or the sumCompositeInventory composite type. They are then shown
            // only on purchase and purchase refund orders.
            boolean hasOrderOtherAmtPermission = OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity);
            if (hasOrderOtherAmtPermission && (!detailModel.orderProductFlags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(productFlags.getCompositeProcessingType()))) {
                if ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) {//采购，采购退货
                    feeModel.setFillText(activity.getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(activity)
                            + BigDecimalUtils.formatAmount(item.getExpense(), detailModel.dftwo, true));

                    feeModel.setColorId(R.color.color_666666);
                    items.add(feeModel);
                }
            }
        }

        if (productFlags.isSnManagerFlag()) {
            iModel11.setFillText("SN:" + item.getSnNumbers());

            items.add(iModel11);
        }

        // The first two entries go to cfv_image_right through itemsBelow, and each later one goes
        // to cfv_image_below through itemsRight. With one entry only the right view is filled, and
        // with none neither fillItems call is made.
        if (items.size() >= 2) {
            itemsBelow.add(items.get(0));
            itemsBelow.add(items.get(1));
            cfv_image_right.fillItems(itemsBelow, "app");
            for (int j = 2; j < items.size(); j++) {
                itemsRight.add(items.get(j));
            }
            cfv_image_below.fillItems(itemsRight, "app");
        } else if (items.size() == 1) {
            itemsBelow.add(items.get(0));
            cfv_image_right.fillItems(itemsBelow, "app");
        }

        // 点击 item
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onProductItemAction(REQUEST_ACTION.ITEM_CLICK, getAdapterPosition(), item);
            }
        });

        // The selection state lives on the item, so it survives rebinding. The SELECT_LABEL
        // callback gets no position and no item.
        iv_select.setSelected(item.isSelectLabel());
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelectLabel(!item.isSelectLabel());
                iv_select.setSelected(item.isSelectLabel());
                itemListener.onProductItemAction(REQUEST_ACTION.SELECT_LABEL);
            }
        });

        // 点击出现的删除菜单项
        if (delete_menu != null) {
            // Delete closes the swipe menu first and reports the action only after
            // swipeCloseDuration. The position is read when the delayed task runs.
            delete_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //--删除--//
                    swipe_layout.closeMenu();
                    LogUtils.logTaggedEvent("TAG", ">>>  closeSwipeMenuDuration = " + swipeCloseDuration);
                    // The no-argument Handler posts to the looper of the thread handling the
                    // click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemListener.onProductItemAction(REQUEST_ACTION.ITEM_DELETE, getAdapterPosition(), item);
                        }
                    }, swipeCloseDuration);
                }
            });
        }
        // 点击出现的复制菜单项
        if (copy_menu != null && copy_menu.getVisibility() == View.VISIBLE) {
            // Copy gets a listener only when its view is visible at bind time; a later visibility
            // change does not add one.
            copy_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //--复制--//
                    swipe_layout.closeMenu();
                    LogUtils.logTaggedEvent("TAG", ">>>  closeSwipeMenuDuration = " + swipeCloseDuration);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemListener.onProductItemAction(REQUEST_ACTION.ITEM_COPY, getAdapterPosition(), item);
                        }
                    }, swipeCloseDuration);
                }
            });
        }

        // 点击出现的复合商品子项菜单
        if (child_product_menu != null) {
            // The child-product action is reported at once, without waiting for the menu to close.
            child_product_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe_layout.closeMenu();
                    itemListener.onProductItemAction(REQUEST_ACTION.ITEM_CHILD, getAdapterPosition(), item);
                }
            });
        }
        // Gift rows replace the position badge with the gift label and gift colors. When prices
        // are shown they also replace the first two right-hand entries with dashes. On delivery
        // and receive, entry 0 is the quantity, so only entry 1, the subtotal, is replaced.
        if (item.isGift()) {
            giftProductMenu.setText(getActivity().getResources().getString(R.string.swipe_product_cancel_gift));
            badge.setBackground(9, Color.parseColor("#FEE7E7"));
            badge.setTextColor(Color.parseColor("#FF0000"));
            badge.setTextSize(12);
            badge.setText(getActivity().getResources().getString(R.string.product_list_mark_gift));
            if (hasPrice && itemsBelow.size() >= 2) {
                if (!detailModel.orderType.equals("delivery") && !detailModel.orderType.equals("receive")) {
                    itemsBelow.get(0).setFillText(activity.getResources().getString(R.string.prod_price) + activity.getString(R.string.str_colon) + "-");
                }
                itemsBelow.get(1).setFillText("-");
                cfv_image_right.fillItems(itemsBelow, "app");
            }
        } else {
            // Non-gift rows keep the row number set earlier and change only the badge colors and
            // the menu text.
            badge.setBackground(9, Color.parseColor("#E7F6FE"));
            badge.setTextColor(Color.parseColor("#00A6F5"));
            giftProductMenu.setText(getActivity().getResources().getString(R.string.swipe_product_gift));
        }
        // The gift menu gets a listener only when all of these hold: gift selection is on; the
        // order is neither OCR nor cloud; it is not past approval; it is editable; parallel units
        // are not read-only; the status is not stop; the type is sales, purchase, delivery,
        // receive or a sales or purchase refund; and the send-product setup permission holds.
        if (productFlags.isOrderChooseGiftFlag() && !detailModel.isOCRFlag && !detailModel.isCloudFlag &&
                !detailModel.localOrderPermission.isAfterApproval() && detailModel.localOrderPermission.isEditOrderPermission() &&
                !detailModel.orderProductFlags.isParallelUnitReadonlyFlag() &&
                (TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus()) || !"stop".equals(detailModel.orderDetailVo
                        .getOrderStatus())) &&
                (detailModel.orderType.equals("sales") || detailModel.orderType.equals("salesRefund")
                        || detailModel.orderType.equals("delivery") || orderType.equals("purchase") || orderType.equals("purchaseRefund")
                        || orderType.equals("receive")) && PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct()) {
            // menuMode -3 never gets the listener. On delivery and receive the menu is hidden, but
            // its listener is still set.
            if (giftProductMenu != null && menuMode != -3) {
                giftProductMenu.setVisibility(detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive") ? View
                        .GONE : View.VISIBLE);
                giftProductMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipe_layout.closeMenu();
                        // Removing a gift only resets the menu text and reports ITEM_GIFT with 1
                        // after the delay; the item itself is not changed here.
                        if (item.isGift()) {
                            giftProductMenu.setText(getActivity().getResources().getString(R.string.swipe_product_gift));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    itemListener.onProductItemAction(REQUEST_ACTION.ITEM_GIFT, getAdapterPosition(), item, 1);
                                }
                            }, swipeCloseDuration);
                        } else {
                            // Making a gift zeroes the unit price, original price, discount and
                            // raw total on the item in place. The callback with extra value 0
                            // comes after the delay.
                            item.setGift(true);
                            giftProductMenu.setText(getActivity().getResources().getString(R.string
                                    .swipe_product_cancel_gift));
                            item.setUnitPrice(BigDecimal.ZERO);
                            item.setOriginalPrice(BigDecimal.ZERO);
                            item.setDiscount(BigDecimal.ZERO);
                            item.setRawTotalAmt(BigDecimal.ZERO);
                            //如果是采购类订单，且为组合商品，子商品金额也修改为0
                            if (("purchase".equals(detailModel.orderType) || "purchaseRefund".equals
                                    (detailModel.orderType)) && !ParseUtils.isEmptyList(item.getDecompdDetail())) {
                                // For purchase orders with decomposed child lines, each child's
                                // prices and discount are zeroed as well, while their raw totals
                                // are left as they were.
                                for (OrderDetailVO vo : item.getDecompdDetail()) {
                                    vo.setUnitPrice(BigDecimal.ZERO);
                                    vo.setOriginalPrice(BigDecimal.ZERO);
                                    vo.setDiscount(BigDecimal.ZERO);
                                }
                            }

                            badge.setBackground(10, Color.parseColor("#FEE7E7"));
                            badge.setTextColor(Color.parseColor("#FF0000"));
                            badge.setTextSize(12);
                            badge.setText(getActivity().getResources().getString(R.string.product_list_mark_gift));
                            // Applies the same dash replacement as binding a gift row, so the
                            // change shows at once.
                            if (hasPrice && itemsBelow.size() >= 2) {
                                if (!detailModel.orderType.equals("delivery") && !detailModel.orderType.equals("receive")) {
                                    itemsBelow.get(0).setFillText(activity.getResources().getString(R.string.prod_price) + activity.getString(R.string.str_colon) + "-");
                                }
                                itemsBelow.get(1).setFillText("-");

                                cfv_image_right.fillItems(itemsBelow, "app");
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    itemListener.onProductItemAction(REQUEST_ACTION.ITEM_GIFT, getAdapterPosition(), item, 0);
                                }
                            }, swipeCloseDuration);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the inherited selected flag and returns this for chaining.
     */
    public BillDetailProductNormalViewBinding withFlag(boolean selectMode) {
        this.selected = selectMode;

        return this;
    }

    /**
     * Stores menuMode and returns this for chaining; bindData later overwrites the value with its
     * own argument.
     */
    public BillDetailProductNormalViewBinding withPosition(int menuMode) {
        this.menuMode = menuMode;

        return this;
    }

    /**
     * Called by the swipe layout with its menu scroll duration. Each later delayed callback uses
     * the latest value.
     */
    @Override
    public void onScrollDuration(long duration) {
        this.swipeCloseDuration = duration;
    }

    /**
     * Action kinds passed to BillProductCallback.onProductItemAction. SELECT_LABEL is sent without
     * a position or item.
     */
    public enum REQUEST_ACTION {
        ITEM_CLICK, ITEM_DELETE, ITEM_COPY, ITEM_CHILD, ITEM_GIFT, SELECT_LABEL
    }
}
