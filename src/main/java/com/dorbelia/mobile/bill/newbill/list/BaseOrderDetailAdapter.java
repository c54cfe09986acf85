/*
 * Shows a plain list of OrderDetailVO entries, one product row per entry, with no header or add
 * rows. Every row uses the same layout and a holder supplied by the subclass. The caller passes in
 * the swipe listener, and each holder is built with it. At bind time the mode string decides which
 * list flag each holder receives.
 */
package com.dorbelia.mobile.bill.newbill.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;

import java.util.List;

public abstract class BaseOrderDetailAdapter<T extends ProductBillHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<OrderDetailVO> orderDetails;
    BillDetailModel detailModel;
    String mode;
    /**
     * Supplied by the caller and given to every holder; this adapter never builds its own.
     */
    SwipeDragCallback swipeListener;

    public BaseOrderDetailAdapter(Activity activity, List<OrderDetailVO> orderDetails, String mode,
                                  BillDetailModel detailModel, SwipeDragCallback swipeListener) {
        this.activity = activity;
        this.orderDetails = orderDetails;
        this.mode = mode;
        this.detailModel = detailModel;
        this.swipeListener = swipeListener;
    }

    protected SwipeDragCallback getSwipeListener() {
        return swipeListener;
    }

    @Override
    public int getItemCount() {
        return orderDetails == null ? 0 : orderDetails.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
        T holder = createItemHolder(activity, view4, getSwipeListener());
        // Every holder here gets mode -3, whatever list mode other adapters use.
        holder.setMode(-3);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In "process" mode the holder receives the model's processFlag as its list flag, and in
        // any other mode -1. The position is used directly as the detail index because there are
        // no header rows.
        switch (mode) {
            case "process":
                ((T) holder).bindItem(detailModel, orderDetails.get(position), position, detailModel.processFlag);
                break;
            default:
                ((T) holder).bindItem(detailModel, orderDetails.get(position), position, -1);
        }
    }

    protected abstract T createItemHolder(Context context, View view, SwipeDragCallback listener);
}
