package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.swipedrag.LoadingCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the lists of a bill's product rows (OrderDetailVO) under an optional header view. It
 * holds the rows, the bill's flags, the number formats and the state of the rows' swipe menu, and
 * binds what every row shows the same way: the product name and the menu actions. Subclasses
 * bind the rest of a row.
 */
public class BaseSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int viewTypeHeader = 1;
    protected static final int viewTypeDetail = 2;

    protected Context context;
    protected List<OrderDetailVO> items = new ArrayList<>();
    protected OrderProductFlags flags;
    protected View headerView;
    protected boolean showPrice = true;
    protected boolean showComposite;
    /**
     * State of the row menu: -3 hides every action, -2 copy, delete and sub-products, -1 copy and
     * delete, 0 shows delete alone (greyed), 1 shows copy and delete.
     */
    protected int summaryLabel = 1;

    protected DecimalFormat qtyFormat = new DecimalFormat("###0.##");
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    protected DecimalFormat priceFormat = new DecimalFormat("############0.######");

    public boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? viewTypeHeader : viewTypeDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeHeader) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
        return new LoadingCallback(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is bound by whoever set it.
    }

    /** Shows the row's menu actions for the given menu state (see summaryLabel). */
    protected void bindSwipeMenu(Context context, int state, LoadingCallback holder) {
        switch (state) {
            case -3:
                holder.leftAction.setVisibility(View.GONE);
                holder.centerAction.setVisibility(View.GONE);
                holder.rightAction.setVisibility(View.GONE);
                holder.giftButton.setVisibility(View.GONE);
                break;
            case -2:
                holder.leftAction.setVisibility(View.GONE);
                holder.centerAction.setVisibility(View.GONE);
                holder.rightAction.setVisibility(View.GONE);
                break;
            case -1:
                holder.leftAction.setVisibility(View.GONE);
                holder.centerAction.setVisibility(View.GONE);
                break;
            case 0:
                holder.leftAction.setVisibility(View.GONE);
                holder.centerAction.setVisibility(View.VISIBLE);
                holder.centerAction.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                break;
            default:
                holder.leftAction.setVisibility(View.VISIBLE);
                holder.centerAction.setVisibility(View.VISIBLE);
                holder.leftAction.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.centerAction.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
                break;
        }
    }

    /** The product's name (its own, else the dimension's); the image shows only with the image flag. */
    protected void bindProductInfo(LoadingCallback holder, OrderDetailVO item) {
        TextView nameView = holder.itemView.findViewById(R.id.tv_product_name);
        String name = item.getProduct() != null ? item.getProduct().getChenName() : null;
        if (TextUtils.isEmpty(name) && item.getProdDimUnitVO() != null && item.getProdDimUnitVO().getProdDimAttrVO() != null) {
            name = item.getProdDimUnitVO().getProdDimAttrVO().getProdName();
        }
        nameView.setText(name == null ? "" : name);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_product_img);
        View imageLayout = holder.itemView.findViewById(R.id.rl_product_img);
        int visibility = flags != null && flags.isImgFlag() ? View.VISIBLE : View.GONE;
        imageView.setVisibility(visibility);
        imageLayout.setVisibility(visibility);
    }
}
