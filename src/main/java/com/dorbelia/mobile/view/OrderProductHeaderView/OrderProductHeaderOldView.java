/*
 * Compound header view that inflates its own layout and exposes its children through getters for
 * the screen to wire up. The price and inventory texts come from the bound OrderDetailVO.
 * bindOrderDetail stores the line with a read-only flag and calls refresh, which formats the
 * texts. initView and setPriceFormat should be called first, or refresh cannot apply their
 * settings. reset drops the line and clears the texts it and the setters filled, except the total
 * amount, and leaves visibility as it was.
 */
package com.dorbelia.mobile.view.OrderProductHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;

/**
 * Header of the product screen for delivery and receive: picture, name, price, inventory and the
 * warehouse entry line of the current line.
 */
public class OrderProductHeaderOldView extends RelativeLayout {
    private ImageView product_img;
    private RelativeLayout rl_close_pop;
    private TextView tv_product_name;
    private TextView tv_header_text;
    private TextView tv_text_label1;
    private TextView tv_header_price;
    private TextView tv_product_inventory;
    private TextView tv_warehouse_enter;
    private TextView tv_warehouse_enter_number;
    private RelativeLayout rl_header_continue;
    private TextView tv_header_total_amt;
    private TextView tv_header_total_amt_type;
    /**
     * When null, prices are shown with BigDecimal.toPlainString instead.
     */
    private YCDecimalFormat priceFormat;
    /**
     * The line bound last; while it is null, refresh does nothing.
     */
    private OrderDetailVO orderDetail;
    private boolean readOnly;
    /**
     * Starts true, so the price shows until initView says otherwise.
     */
    private boolean printPrice = true;

    public OrderProductHeaderOldView(Context context) {
        this(context, null);
    }

    public OrderProductHeaderOldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the finds below search the layout's children. Any id
        // missing from that layout leaves its field null.
        inflate(context, R.layout.layout_order_product_header_old, this);
        product_img = findViewById(R.id.product_img);
        rl_close_pop = findViewById(R.id.rl_close_pop);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_header_text = findViewById(R.id.tv_header_text);
        tv_text_label1 = findViewById(R.id.tv_text_label1);
        tv_header_price = findViewById(R.id.tv_header_price);
        tv_product_inventory = findViewById(R.id.tv_product_inventory);
        tv_warehouse_enter = findViewById(R.id.tv_warehouse_enter);
        tv_warehouse_enter_number = findViewById(R.id.tv_warehouse_enter_number);
        rl_header_continue = findViewById(R.id.rl_header_continue);
        tv_header_total_amt = findViewById(R.id.tv_header_total_amt);
        tv_header_total_amt_type = findViewById(R.id.tv_header_total_amt_type);
    }

    public RelativeLayout getRlContinue() {
        return rl_header_continue;
    }

    public TextView getTotalAmt() {
        return tv_header_total_amt;
    }

    public TextView getTotalAmtType() {
        return tv_header_total_amt_type;
    }

    /** Shows the amount row when showAmount is set, and the price only when prices print. */
    public void initView(boolean showAmount, boolean isPrintPrice) {
        rl_header_continue.setVisibility(showAmount ? View.VISIBLE : View.GONE);
        // Stored because refresh recomputes the price visibility and would otherwise undo this
        // setting.
        this.printPrice = isPrintPrice;
        tv_header_price.setVisibility(isPrintPrice ? View.VISIBLE : View.GONE);
    }

    public void setAmountText(String text) {
        tv_header_total_amt.setText(text);
    }

    public ImageView getPictureImageView() {
        return product_img;
    }

    public RelativeLayout getClosePop() {
        return rl_close_pop;
    }

    public TextView getProductName() {
        return tv_product_name;
    }

    public TextView getWarehouseEnter() {
        return tv_warehouse_enter;
    }

    public TextView getWarehouseEnterNumber() {
        return tv_warehouse_enter_number;
    }

    public void setPriceFormat(YCDecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public void bindFlags(OrderProductFlags orderFlags, OrderDetailVO orderVO) {
        // Only stores the line, without calling refresh; orderFlags is not used.
        this.orderDetail = orderVO;
    }

    public void bindOrderDetail(OrderDetailVO vo, boolean readOnly) {
        this.orderDetail = vo;
        this.readOnly = readOnly;
        refresh();
    }

    /** Shows the price (hidden when read-only) and the inventory of the bound line. */
    public void refresh() {
        if (orderDetail == null) {
            return;
        }
        // The price shows only when the line is not read-only and prices print; for example,
        // readOnly false with printPrice false hides it.
        tv_header_price.setVisibility(readOnly || !printPrice ? View.GONE : View.VISIBLE);
        // The unit price must not be null, or this throws. Without a format, 12.50 shows as 12.50.
        tv_header_price.setText(priceFormat == null ? orderDetail.getUnitPrice().toPlainString()
                : priceFormat.format(orderDetail.getUnitPrice()));
        // Trailing zeros are stripped, so an inventory of 5.000 shows as 5 and 1.50 as 1.5; a null
        // inventory throws.
        tv_product_inventory.setText(orderDetail.getInventoryQty().stripTrailingZeros().toPlainString());
    }

    public void reset() {
        // Dropping the line keeps a later refresh from redrawing the old values.
        orderDetail = null;
        tv_header_text.setText(null);
        tv_text_label1.setText(null);
        tv_header_price.setText(null);
        tv_product_inventory.setText(null);
        tv_warehouse_enter.setText(null);
        tv_warehouse_enter_number.setText(null);
    }

    public void setHeaderText(String text) {
        tv_header_text.setText(text);
    }

    public void setTextLabel1(String text) {
        tv_text_label1.setText(text);
    }

    public void setInventoryVisible(boolean visible) {
        tv_product_inventory.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWarehouseEnterText(String text, String wmsQty) {
        tv_warehouse_enter.setText(text);
        tv_warehouse_enter_number.setText(wmsQty);
    }
}
