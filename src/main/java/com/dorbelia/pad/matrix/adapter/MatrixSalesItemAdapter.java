/*
 * Shows one row of sales cells, each with an inventory view, a quantity view and a price view, for
 * a list of MatrixSalesItem. What a tap does depends on displayMode. In modes 3 and 4 a tap
 * toggles the item's selected state. In other modes it opens a numeric keypad, and the result is
 * formatted, written back into the item and reported through the callback. setBillDetail and
 * setColumnFlags must run before binding, because binding reads the bill's flags and the column
 * flags set the price column's visibility and whether it can be edited.
 */
package com.dorbelia.pad.matrix.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.MatrixSalesCallback;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.List;

public class MatrixSalesItemAdapter extends RecyclerView.Adapter<MatrixSalesItemAdapter.SalesItemViewHolder> {
    /**
     * Static, so the 500 ms guard is shared by every instance: a tap in one row blocks keypad taps
     * in all rows for that window.
     */
    private static long lastClickTime;

    // 500ms 内的重复点击不处理
    protected boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater, so a tap exactly 500 ms after the last allowed one is
        // still refused, and a refused tap does not reset the timer.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    Context context;
    private List<MatrixSalesItem> items;
    MatrixSalesCallback listener;
    /**
     * Set by the row adapter from the bill's view-price and edit-price permissions.
     */
    private boolean showExtraColumn;
    private boolean editablePrice;

    public void setItems(List<MatrixSalesItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(MatrixSalesCallback listener) {
        this.listener = listener;
    }

    public MatrixSalesItemAdapter(Context context) {
        this.context = context;
    }

    public void setColumnFlags(boolean showExtra, boolean editable) {
        this.showExtraColumn = showExtra;
        this.editablePrice = editable;
    }

    @Override
    public void onBindViewHolder(SalesItemViewHolder holder, int position) {
        MatrixSalesItem item = items.get(position);
        if (item != null) {
            holder.inventoryView.setText(item.getDisplayInventory());
            holder.inventoryView.setTextColor(item.getDisplayInventoryColor());
            // Inventory visibility changes only when the bill shows inventory counts and has a qty
            // type; the cell then shows if any of the three inventory flags is set.
            if (billDetail.orderProductFlags.isDisInvCountFlag() && billDetail.orderProductFlags.getOrderQtyTypeVO() != null) {
                if (billDetail.orderProductFlags.getOrderQtyTypeVO().isInvAvailableFlag() ||
                        billDetail.orderProductFlags.getOrderQtyTypeVO().isInvQtyFlag() ||
                        billDetail.orderProductFlags.getOrderQtyTypeVO().isInvRoadFlag()) {
                    holder.inventoryView.setVisibility(View.VISIBLE);
                } else {
                    holder.inventoryView.setVisibility(View.GONE);
                }
            }

            holder.quantityView.setText(item.getSalesNumber() == null ? "" : DecimalFormatUtil.formatSixDecimals(item.getSalesNumber()));
            holder.priceView.setText(item.getOriginalPrice() != null ? DecimalFormatUtil.formatSixDecimals(item.getOriginalPrice()) : "");

            // Re-enabled first, because a recycled holder may have been disabled by a gray item.
            holder.quantityView.setEnabled(true);
            holder.priceView.setEnabled(true);
            holder.selectorView.setEnabled(true);

            // Selected takes precedence over gray: a selected gray item stays enabled and gets the
            // selected background.
            if (item.isSelected()) {
                holder.quantityView.setBackgroundResource(R.drawable.bg_matrix_sales_item_select);
                holder.priceView.setBackgroundResource(R.drawable.bg_matrix_sales_item_select);
            } else if (item.isGray()) {
                holder.quantityView.setEnabled(false);
                holder.priceView.setEnabled(false);
                holder.selectorView.setEnabled(false);

                holder.quantityView.setBackgroundResource(R.drawable.bg_matrix_sales_item_grey);
                holder.priceView.setBackgroundResource(R.drawable.bg_matrix_sales_item_grey);
            } else {
                holder.quantityView.setBackgroundResource(R.drawable.bg_matrix_sales_item);
                holder.priceView.setBackgroundResource(R.drawable.bg_matrix_sales_item);
            }

            if (showExtraColumn) {
                holder.priceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            // Modes 3 and 4 are selection modes: each tap flips the item's selected flag and
            // rebinds every cell, so the backgrounds follow the new state.
            if (displayMode == 3 || displayMode == 4) {
                holder.selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });

                holder.quantityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });

                // 颜色模式下原价不可修改，点击只切换选中状态
                if (editablePrice) {
                    // An editable price is still shown gray in these modes, and tapping it toggles
                    // selection like the other views.
                    holder.priceView.setBackgroundResource(R.drawable.bg_matrix_sales_item_grey);
                    holder.priceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setSelected(!item.isSelected());
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // Clears a selection listener that a recycled holder may still carry.
                holder.selectorView.setOnClickListener(null);
                // position is captured here, so the index at bind time is what reaches
                // onCellValueChanged.
                holder.quantityView.setOnClickListener(new QuantityClickListener(item, holder, position));
                if (editablePrice) {
                    holder.priceView.setOnClickListener(new PriceClickListener(item, holder, position));
                }
            }
        }
    }

    @Override
    public SalesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_matrix_sales, parent, false);
        int reduction = 0;
        // Cells widen to share the space left after the reserved widths; the amount reserved
        // depends on the viewType set before the holder is created.
        if(this.viewType == 0){
            reduction = DensityUtils.dip2px(context, 394);
        }else if(this.viewType == 4){
            reduction = DensityUtils.dip2px(context,112);
        }
        // Width = (80% of screen − reduction − 40 dp) / item count, and it is applied only when it
        // exceeds 204 dp; otherwise the layout's width stays. Example: a 2000 px screen, a 224 px
        // reduction, 80 px for 40 dp and 4 items give (1600 − 224 − 80) / 4 = 324 px. items is
        // non-empty here, because a list with no items creates no holders.
        int width = (int) ((DensityUtils.getScreenWidth(context)*0.8F-reduction-DensityUtils.dip2px(context,40))/items.size());
        if(width>DensityUtils.dip2px(context,204)) {
            view.getLayoutParams().width = width;
        }
        return new SalesItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SalesItemViewHolder extends RecyclerView.ViewHolder {
        TextView inventoryView;
        TextView quantityView;
        TextView priceView;
        View selectorView;

        public SalesItemViewHolder(View itemView) {
            super(itemView);
            inventoryView = itemView.findViewById(R.id.tv_stock);
            quantityView = itemView.findViewById(R.id.tv_sale_count);
            priceView = itemView.findViewById(R.id.tv_price);
            selectorView = itemView.findViewById(R.id.iv_selector);
        }
    }

    private class QuantityClickListener implements View.OnClickListener {
        private final MatrixSalesItem salesItem;
        private final SalesItemViewHolder holder;
        private final int position;

        QuantityClickListener(MatrixSalesItem salesItem, SalesItemViewHolder holder, int position) {
            this.salesItem = salesItem;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Ignored while inside the shared 500 ms window.
            if (!isClickAllowed()) return;
            NumberKeypadHelper.showKeypadNoIndex((Activity) context, true, false, (TextView) v, new QuantityInputCallback());
        }

        private class QuantityInputCallback implements NumberKeypadHelper.ValueCallback2 {
            @Override
            public void accept(String val) {
                // An empty entry is treated as zero.
                if(TextUtils.isEmpty(val)){
                    val = "0";
                }
                // The first pass uses the order-count format from the bill's custom digits; an
                // empty result clears the quantity and skips onItemUpdated.
                String newVal = quantityFormat.format(new BigDecimal(val));
                if (TextUtils.isEmpty(newVal)) {
                    salesItem.setSalesNumber(null);
                    holder.quantityView.setText("");
                } else {
                    // A second pass goes through the bill's count format and is parsed back, so
                    // the stored BigDecimal matches what is shown.
                    salesItem.setSalesNumber(new BigDecimal(billDetail.ycCountFormat.format(new BigDecimal(newVal))));
                    holder.quantityView.setText(DecimalFormatUtil.formatSixDecimals(salesItem.getSalesNumber()));
                    if (listener != null) listener.onItemUpdated(salesItem);
                }
                // Modes 1 and 2 also report the change, with row 0 and the bound position as
                // column; this runs even when the quantity was cleared, in which case it passes
                // null.
                if (displayMode == 1 || displayMode == 2) {
                    if (listener != null) listener.onCellValueChanged(0, position, true, salesItem.getSalesNumber());
                }
            }
        }
    }

    private class PriceClickListener implements View.OnClickListener {
        private final MatrixSalesItem salesItem;
        private final SalesItemViewHolder holder;
        private final int position;

        PriceClickListener(MatrixSalesItem salesItem, SalesItemViewHolder holder, int position) {
            this.salesItem = salesItem;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!isClickAllowed()) return;
            NumberKeypadHelper.showKeypadDefault((Activity) context, true, false, (TextView) v, new PriceInputCallback());
        }

        private class PriceInputCallback implements NumberKeypadHelper.ValueCallback2 {
            @Override
            public void accept(String val) {
                // An empty entry clears the original price, unit price and discount together.
                if (TextUtils.isEmpty(val)) {
                    salesItem.setOriginalPrice(null);
                    salesItem.setUnitPrice(null);
                    salesItem.setDiscount(null);
                    holder.priceView.setText("");
                } else {
                    // Marks the price as typed and stores the absolute value rounded by the bill's
                    // price format. It then has OrderProductHelper recalculate the item's price
                    // with that same format.
                    salesItem.setInputPrice(true);
                    salesItem.setOriginalPrice(new BigDecimal(billDetail.ycPriceFormat.format(new BigDecimal(val).abs())));
                    OrderProductHelper.recalcMatrixItemPrice(salesItem, billDetail.ycPriceFormat);
                    holder.priceView.setText(DecimalFormatUtil.formatSixDecimals(salesItem.getOriginalPrice()));
                }
                // isSalesNumberDisplay is false here, so listeners can tell a price edit from a
                // quantity edit.
                if (displayMode == 1 || displayMode == 2) {
                    if (listener != null) listener.onCellValueChanged(0, position, false, salesItem.getOriginalPrice());
                }
            }
        }
    }

    int displayMode;
    BillDetailModel billDetail;
    /**
     * Reconfigured from the bill's custom digits on every setBillDetail call.
     */
    YCDecimalFormat quantityFormat = YCDecimalFormat.newInstance();

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setBillDetail(BillDetailModel billDetail) {
        // billDetail must be non-null: its orderProductFlags supply the digits for quantity
        // formatting, and binding reads those flags again.
        this.billDetail = billDetail;
        quantityFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(billDetail.orderProductFlags.getCustomDigitsVO());
    }

    /**
     * Read only when a holder is created, so changing it later does not resize existing cells.
     */
    private int viewType = 4;

    public void setViewType(int viewType){
        this.viewType = viewType;
    }
}
