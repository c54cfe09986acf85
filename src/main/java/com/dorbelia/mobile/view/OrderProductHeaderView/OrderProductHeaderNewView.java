/*
 * Header of the order-product popup, showing the product picture, name, quantities, stock, a cut
 * switch and a grid of price items. bindPriceItems rebuilds that grid from a list of item types.
 * Each type is filled by bindItemValue, which also gives the value view a fixed id.
 * updatePriceItem, resetPriceItems and setItemUnClickable use those ids to find and change a cell
 * without rebuilding the grid. Taps on bound cells pass the item type to the OnItemClickListener
 * unless that type has been marked unclickable. setOrderProductFlags and setPriceFormat are meant
 * to be called before binding, because several item types read flags and priceFormat while they
 * are being bound.
 */
package com.dorbelia.mobile.view.OrderProductHeaderView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderProductHeaderNewView extends RelativeLayout {
    @BindView(R.id.rl_pop_layout_top)
    RelativeLayout rl_pop_layout_top;

    @BindView(R.id.ll_product_price)
    LinearLayout ll_product_price;

    @BindView(R.id.product_img)
    ImageView product_img;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;

    @BindView(R.id.ll_product_purchase)
    LinearLayout ll_product_purchase;

    @BindView(R.id.tv_product_purchase_number)
    ThousandsTextView tv_product_purchase_number;

    @BindView(R.id.rl_product_sale)
    RelativeLayout rl_product_sale;

    @BindView(R.id.tv_product_sale_number)
    ThousandsTextView tv_product_sale_number;

    @BindView(R.id.ll_product_inventory)
    LinearLayout ll_product_inventory;

    @BindView(R.id.tv_product_inventory)
    TextView tv_product_inventory;

    @BindView(R.id.rl_close_pop)
    RelativeLayout rl_close_pop;

    @BindView(R.id.rl_header_top)
    RelativeLayout rl_header_top;

    @BindView(R.id.v_requisition_space)
    View v_requisition_space;

    @BindView(R.id.rl_product_inventory_purchase)
    RelativeLayout rl_product_inventory_purchase;

    @BindView(R.id.rl_product_cut)
    RelativeLayout rl_product_cut;
    @BindView(R.id.cut_select_switch)
    SlideSwitch cut_select_switch;

    @BindView(R.id.cut_select_switch_text)
    TextView cut_select_switch_text;

    /**
     * Checked at tap time, so a listener set after bindPriceItems still receives clicks.
     */
    private OnItemClickListener listener;

    /**
     * Stays null until setPriceFormat is called. Type 17, and type 9 when the fast-purchase flag
     * is set, format with it.
     */
    protected YCDecimalFormat priceFormat;

    /**
     * 定义整数和小数位都精确到小数点后面6为的格式.
     */
    protected DecimalFormat fullFormat = new DecimalFormat("############0.######");

    /**
     * 定义最多两位小数的简短展示格式
     */
    protected DecimalFormat shortFormat = new DecimalFormat("###0.##");

    /**
     * Stays null until the first setItemUnClickable. It is read only inside click handlers, so
     * items added after binding still block taps.
     */
    private List<Integer> unclickableItems;

    /**
     * Points at the label of the last type-9 cell bound, and is null if none has been bound.
     * Callers can retitle it through getInputCostLabel.
     */
    private TextView inputCostLabel;
    private TextView inputProcessPriceLabel;

    //订单商品的标记，用于特殊处理字段
    protected OrderProductFlags flags;

    public OrderProductHeaderNewView(Context context) {
        this(context, null);
    }

    public OrderProductHeaderNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderProductHeaderNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only ever makes the spacer visible. Passing true leaves whatever visibility it already had.
     */
    public void setRequisitionPriceLocation(boolean isGoodsRequestion) {
        if (!isGoodsRequestion) {
            v_requisition_space.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding must follow the inflation, because every bound view comes from the layout just
     * inflated into this view.
     */
    void initView() {
        RelativeLayout.inflate(getContext(), R.layout.layout_order_product_header_new, OrderProductHeaderNewView.this);
        ButterKnife.bind(OrderProductHeaderNewView.this);
    }

    public void bindPriceItems(List<OrderProductStatusBean> priceItems, OrderDetailVO orderDetailVO, String flowType) {
        ll_product_price.removeAllViews();
        if (priceItems == null || priceItems.size() <= 0 || orderDetailVO == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 30.0F));
        // Only the item at i is tested for type 30. For [30, 9, 17] the barcode takes row one, i
        // becomes -1 then 1, and 9 and 17 share row two. For [9, 30] the barcode is bound into the
        // right column of a two-column row.
        for (int i = 0; i < priceItems.size(); i += 2) {
            LinearLayout view;
            if (priceItems.get(i).getItemType() == 30) { //长布局单独占一行，i 减一使下次循环只前进一项
                // Inflated with a null parent, so the row's size comes entirely from the explicit
                // layout params set next.
                view = (LinearLayout) inflater.inflate(R.layout.item_order_product_top_long_info, null);
                view.setLayoutParams(layoutParams);
                bindSingleItem(view, priceItems.get(i).getItemType(), orderDetailVO, flowType);
                i--;
            } else {
                view = (LinearLayout) inflater.inflate(R.layout.item_order_product_top_info, null);
                view.setLayoutParams(layoutParams);
                if (i + 1 < priceItems.size()) {
                    bindTwoColumnItem(view, priceItems.get(i), priceItems.get(i + 1), orderDetailVO, flowType);
                } else {
                    // An odd item left at the end fills the left column alone, and
                    // bindTwoColumnItem hides the right half.
                    bindTwoColumnItem(view, priceItems.get(i), null, orderDetailVO, flowType);
                }
            }
            ll_product_price.addView(view);
        }
    }

    void bindTwoColumnItem(LinearLayout viewGroup, OrderProductStatusBean left, OrderProductStatusBean right, OrderDetailVO orderDetailVO, String flowType) {
        LinearLayout ll_right = viewGroup.findViewById(R.id.ll_order_product_item_right);
        if (right == null) {
            ll_right.setVisibility(View.GONE);
        }

        TextView leftLabel = viewGroup.findViewById(R.id.tv_left_label);
        ThousandsTextView leftData = viewGroup.findViewById(R.id.tv_left);
        TextView rightLabel = viewGroup.findViewById(R.id.tv_right_label);
        ThousandsTextView rightData = viewGroup.findViewById(R.id.tv_right);
        leftData.setPrecision(-1);
        rightData.setPrecision(-1);

        //根据条目类型填充数据
        if (left != null) {
            bindItemValue(left.getItemType(), leftLabel, leftData, orderDetailVO, flowType);
        }
        if (right != null) {
            bindItemValue(right.getItemType(), rightLabel, rightData, orderDetailVO, flowType);
        }
    }

    //绑定单个条目，类似条码这样较长的数据单独占满一行
    void bindSingleItem(LinearLayout viewGroup, int itemType, OrderDetailVO orderDetailVO, String flowType) {
        TextView label = viewGroup.findViewById(R.id.tv_label);
        ThousandsTextView data = viewGroup.findViewById(R.id.tv_data);
        data.setPrecision(-1);
        bindItemValue(itemType, label, data, orderDetailVO, flowType);
    }

    /**
     * Fills one cell according to its type and gives the value view a fixed id for later lookups.
     * If the same type is bound twice, lookups by that id find only the first cell. Thousands
     * grouping is on by default; types 30 and 14 turn it off. Every handled type gets a click
     * listener, and unknown types get nothing.
     */
    void bindItemValue(int itemType, TextView label, ThousandsTextView data, OrderDetailVO orderDetailVO, String flowType) {
        boolean needSetListener = true;
        data.setNeedThousands(true);
        switch (itemType) {
            case 8:
                data.setNeedThousands(true);
                label.setText(getContext().getString(R.string.discount_tip));
                // The stored discount is shown as a percentage with at most two decimals: 0.875
                // becomes 87.5.
                data.setText(shortFormat.format(orderDetailVO.getDiscount().multiply(BigDecimal.valueOf(100))));
                data.setId(R.id.order_product_discount);
                break;
            case 9: //单价、成本价、采购单价、销货单价
                data.setNeedThousands(true);
                // Only the sales flow with the fast-purchase flag uses the purchase-price label
                // and priceFormat. Every other case shows the cost-price label with fullFormat,
                // which keeps up to six decimals.
                if (flags != null && flags.isFastPurchaseFlag() && !TextUtils.isEmpty(flowType) && "sales".equals(flowType)) {
                    label.setText(getContext().getString(R.string.str_purchase_price));
                    data.setText(priceFormat.format(orderDetailVO.getPurchasePrice()));
                } else {
                    label.setText(getContext().getString(R.string.income_price_tip)); //成本价或进货价
                    data.setText(fullFormat.format(orderDetailVO.getPurchasePrice()));
                }
                inputCostLabel = label;
                data.setId(R.id.order_product_cost_price);
                // Runs after setText because setPriceColor parses the text that is currently
                // shown.
                setPriceColor(data, flowType);
                break;
            case 31:
                data.setNeedThousands(true);
                data.setId(R.id.order_product_expense);
                data.setText(OrderProductUtil.twoDecimalFormat.format(orderDetailVO.getExpense()));
                label.setText(R.string.fee_tip);
                break;
            case 30:
                data.setNeedThousands(false);
                data.setLongClickable(false);
                label.setText(getContext().getString(R.string.scan_dialog_input_text_barcode));
                data.setId(R.id.order_product_barcode);
                // Delivery and receive flows show no hint in an empty barcode cell.
                if ("delivery".equals(flowType) || "receive".equals(flowType)) {
                    data.setHint("");
                } else {
                    data.setHint(getContext().getString(R.string.scan_dialog_input_text_hint));
                }
                data.setText(orderDetailVO.getBarcode());
                break;
            case 14:
                data.setNeedThousands(false);
                data.setLongClickable(false);
                // flags is used here without a null check, so type 14 needs setOrderProductFlags
                // to have been called first.
                if (flags.isProdMultiItemManagerFlag()) {
                    boolean tag = false;
                    // Sales and sales-refund flows get the customer-number label and hint. Every
                    // other flow gets the supplier-SKU wording.
                    if ("sales".equals(flowType) || "salesRefund".equals(flowType)) {
                        tag = true;
                    }
                    label.setText(tag ? getContext().getString(R.string.order_customer_number_colon) : getContext().getString(R.string.supplier_sku_colon));
                    data.setHint(tag ? getContext().getString(R.string.edit_client_sku) : getContext().getString(R.string.input_hint_supplier_sku));
                    if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                        data.setText(orderDetailVO.getClientSku());
                    }
                } else {
                    label.setText(getContext().getString(R.string.order_customer_number_colon));
                    if (TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                        data.setHint(getContext().getString(R.string.edit_client_sku));
                    } else {
                        data.setText(orderDetailVO.getClientSku());
                    }
                }
                data.setId(R.id.order_product_customer_number);
                break;
            case 18: //加工价
                data.setNeedThousands(true);
                label.setText(getContext().getString(R.string.process_price_label));
                inputProcessPriceLabel = label;
                data.setText(fullFormat.format(orderDetailVO.getPurchasePrice()));
                data.setId(R.id.order_product_process_price);
                break;
            case 17:
                data.setNeedThousands(true);
                label.setText(getContext().getString(R.string.discounted_price));
                data.setText(priceFormat.format(orderDetailVO.getUnitPrice()));
                data.setId(R.id.order_product_discount_price);
                label.setTextColor(getResources().getColor(R.color.color_FB3724));
                data.setTextColor(getResources().getColor(R.color.color_FB3724));
                break;
            default:
                needSetListener = false;
                break;
        }
        if (needSetListener) {
            // itemType is captured from the parameter, so each cell reports its own type when
            // tapped.
            data.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectionUtils.isNotEmpty(unclickableItems) && unclickableItems.contains(itemType)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(itemType);
                    }
                }
            });
        }
    }

    /**
     * Rewrites only the value text of a cell that is already bound, leaving its label alone. A
     * type that is not bound finds no view and does nothing, and so does a type not listed here.
     */
    public void updatePriceItem(int itemType, OrderDetailVO orderDetailVO, String flowType) {
        TextView text;
        switch (itemType) {
            case 9: //单价、成本价、采购单价、销货单价
                text = ll_product_price.findViewById(R.id.order_product_cost_price);
                if (text != null) {
                    // Unlike bindItemValue, which requires the sales flow, this picks priceFormat
                    // for every flow except transfer whenever the fast-purchase flag is set.
                    if (flags != null && flags.isFastPurchaseFlag() && !"transfer".equals(flowType)) {
                        text.setText(priceFormat.format(orderDetailVO.getPurchasePrice()));
                    } else {
                        text.setText(fullFormat.format(orderDetailVO.getPurchasePrice()));
                    }
                    setPriceColor(text, flowType);
                }
                break;
            case 31:
                text = ll_product_price.findViewById(R.id.order_product_expense);
                if (text != null) {
                    text.setText(OrderProductUtil.twoDecimalFormat.format(orderDetailVO.getExpense()));
                }
                break;
            case 30:
                text = ll_product_price.findViewById(R.id.order_product_barcode);
                if (text != null) {
                    text.setText(orderDetailVO.getBarcode());
                }
                break;
            case 14:
                text = ll_product_price.findViewById(R.id.order_product_customer_number);
                if (text != null) {
                    text.setText(orderDetailVO.getClientSku());
                }
                break;
            case 18: //加工价
                text = ll_product_price.findViewById(R.id.order_product_process_price);
                if (text != null) {
                    text.setText(fullFormat.format(orderDetailVO.getPurchasePrice()));
                }
                break;
            case 17:
                text = ll_product_price.findViewById(R.id.order_product_discount_price);
                if (text != null) {
                    text.setText(priceFormat.format(orderDetailVO.getUnitPrice()));
                }
                break;
            case 8:
                text = ll_product_price.findViewById(R.id.order_product_discount);
                if (text != null) {
                    text.setText(shortFormat.format(orderDetailVO.getDiscount().multiply(BigDecimal.valueOf(100))));
                }
                break;

        }
    }

    //设置不可点击的条目
    public void setItemUnClickable(int itemType) {
        // The list is created lazily. Repeated calls with the same type add duplicates, which the
        // contains check treats the same as one entry.
        if(unclickableItems == null) {
            unclickableItems = new ArrayList<>();
        }
        unclickableItems.add(itemType);
        // Only the barcode cell is greyed, and only if it is already bound. If it is bound later,
        // it keeps its normal colour even though taps are blocked.
        if (itemType == 30) {
            TextView barcodeText = ll_product_price.findViewById(R.id.order_product_barcode);
            if (barcodeText != null) {
                barcodeText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
        }
    }

    public RelativeLayout getClosePop() {
        return rl_close_pop;
    }

    public ImageView getPictureImageView() {
        return product_img;
    }

    public TextView getProductName() {
        return tv_product_name;
    }

    /**
     * Each quantity setter also makes its row visible. No method here hides the row again.
     */
    public void setPurchaseQty(String purchaseQty) {
        ll_product_purchase.setVisibility(View.VISIBLE);
        tv_product_purchase_number.setMutilNumberFormat(true);
        tv_product_purchase_number.setPrecision(-1);
        tv_product_purchase_number.setText(purchaseQty);
    }

    public void setSaleQty(String saleQty) {
        rl_product_sale.setVisibility(View.VISIBLE);
        tv_product_sale_number.setPrecision(-1);
        tv_product_sale_number.setMutilNumberFormat(true);
        tv_product_sale_number.setText(saleQty);
    }

    public void setPurchaseQtyNeedsThousand(boolean needs) {
        tv_product_purchase_number.setNeedThousands(needs);
    }

    public void setSaleQtyNeedsThousand(boolean needs) {
        tv_product_sale_number.setNeedThousands(needs);
    }

    public View getInventoryRootView() {
        return rl_product_inventory_purchase;
    }

    public TextView getInventoryView() {
        return tv_product_inventory;
    }

    public void setOrderProductFlags(OrderProductFlags flags) {
        this.flags = flags;
    }

    public void setPriceFormat(YCDecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public RelativeLayout getCutRelativeLayoutView() {
        return rl_product_cut;
    }

    public SlideSwitch getCutSlideSwitch() {
        return cut_select_switch;
    }

    public TextView getCutTextView() {
        return cut_select_switch_text;
    }

    public RelativeLayout getHeaderTopLayout() {
        return rl_header_top;
    }

    //修改成本价价格颜色
    private void setPriceColor(TextView data, String flowType) {
        try {
            // The colour is red only for a zero or negative value in the transfer flow, and grey
            // otherwise. Text that does not parse, such as the "-" from resetPriceItems, throws in
            // the BigDecimal constructor and leaves the colour unchanged.
            if (new BigDecimal(data.getText().toString()).compareTo(BigDecimal.ZERO) <= 0 && "transfer".equals(flowType)) {
                data.setTextColor(getResources().getColor(R.color.color_FB3724));
            } else {
                data.setTextColor(getResources().getColor(R.color.color_666666));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextView getInputCostLabel() {
        return inputCostLabel;
    }

    public TextView getInputProcessPriceLabel() {
        return inputProcessPriceLabel;
    }

    /**
     * Only the discount and discounted-price cells are blanked to "-". Every other bound value
     * keeps its text.
     */
    public void resetPriceItems() {
        TextView discountText = ll_product_price.findViewById(R.id.order_product_discount);
        if(discountText != null) {
            discountText.setText("-");
        }
        TextView discountPriceText = ll_product_price.findViewById(R.id.order_product_discount_price);
        if(discountPriceText != null) {
            discountPriceText.setText("-");
        }

    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public OrderProductHeaderNewView setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int itemType);
    }
}
