/*
 * Shows one row per OrderListVO in a RecyclerView: client name, order date, delivery date, open
 * quantity as a formatted decimal, and the related number. setOrderList replaces the whole list
 * and redraws every row. Each bind fills the holder's five cached TextViews and attaches a click
 * handler that reports the row's current position to the listener, if one is set. stockType is
 * stored through its setter, but this class never reads it.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The orders behind a product's undelivered ("available": sales orders) or in-transit (purchase
 * orders) stock: client, order date, planned delivery date, open quantity and order number. A tap
 * hands the position to the {@link ItemClickListener}.
 */
public class StockDetailInnerAdapter extends RecyclerView.Adapter<StockDetailInnerAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 instead of failing when the adapter is shown before
     * any setOrderList call.
     */
    private List<OrderListVO> orderList = new ArrayList<>();
    private String stockType;
    private ItemClickListener listener;

    public StockDetailInnerAdapter(Context context) {
        this.context = context;
    }

    public void setOrderList(List<OrderListVO> orderList) {
        // A null argument becomes an empty list, so size() and get() never run on null. A non-null
        // list is kept by reference, not copied, so the caller's later changes to it appear on the
        // next redraw.
        this.orderList = orderList != null ? orderList : new ArrayList<OrderListVO>();
        notifyDataSetChanged();
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_dialog_pad_stock_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OrderListVO order = orderList.get(position);
        holder.name.setText(order.getClientName());
        holder.date.setText(order.getOrderDate());
        holder.planDate.setText(order.getDelyDate());
        // The open quantity is wrapped in a BigDecimal and then formatted with
        // BigDecimalUtils.decimalFormat, so the row shows it in that shared decimal format rather
        // than as the raw value.
        holder.qty.setText(BigDecimalUtils.format(BigDecimalUtils.decimalFormat, new BigDecimal(order.getUnDelyQty())));
        holder.number.setText(order.getRelevanceNumber());
        // A new handler is attached on every bind and replaces the one from the row's earlier use.
        // It reads getAdapterPosition at click time, so a row that moved since it was bound
        // reports its current index, and a removed row reports RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener may have been set yet; in that case a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Finds the five text views once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView planDate;
        final TextView qty;
        final TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txv_item_name);
            date = itemView.findViewById(R.id.txv_item_date);
            planDate = itemView.findViewById(R.id.txv_item_plan_date);
            qty = itemView.findViewById(R.id.txv_item_qty);
            number = itemView.findViewById(R.id.txv_item_number);
        }
    }
}
