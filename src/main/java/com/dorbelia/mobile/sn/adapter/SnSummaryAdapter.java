/*
 * Shows a read-only summary of serial numbers, one row per entry with its sale and delivered
 * quantities, using the item_order_sn layout. getView inflates that layout once per recycled view,
 * caches its child views in an SnSummaryViewHolder stored on the tag, and calls bindView; no click
 * handlers are attached. The mode fixed at construction chooses which columns show, and setData
 * swaps the list bindView reads from.
 */
package com.dorbelia.mobile.sn.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SnSummaryAdapter extends BaseAdapter {
    private Context context;
    /**
     * 20 hides the delivery column, 21 shows it, and 22 hides both quantity columns and realigns
     * the SN text. Any other value leaves those columns as the layout defines them.
     */
    private int mode;
    private OrderProductFlags productFlags;
    private List<OrderDetailSnVO> snList = new ArrayList<>();
    private YCDecimalFormat decimalFormat;

    public SnSummaryAdapter(Context context,
                            int mode,
                            List<OrderDetailSnVO> snList,
                            OrderProductFlags productFlags,
                            YCDecimalFormat decimalFormat) {
        this.context = context;
        this.mode = mode;

        // A null or empty list keeps the private empty list; only a non-empty one is kept by
        // reference.
        if (snList != null && !snList.isEmpty()) {
            this.snList = snList;
        }

        this.productFlags = productFlags;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public int getCount() {
        return snList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SnSummaryViewHolder holder = null;

        if (view == null) {
            holder = new SnSummaryViewHolder();
            View itemView = view = LayoutInflater.from(context).inflate(R.layout.item_order_sn, viewGroup, false);

            holder.selectedLayout = (LinearLayout)itemView.findViewById(R.id.ll_sn_item_selected);
            holder.inventoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_inventory);
            holder.snText = (TextView) itemView.findViewById(R.id.tv_item_sn);
            holder.salesLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_sales);
            holder.saleQtyText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_sale_qty);
            holder.deliveryQtyLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_delivery_qty);
            holder.deliveryQtyText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_delivery_qty);
            holder.deliveryNowLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_delivery_now);
            holder.deliveryNowText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_delivery_now);

            view.setTag(holder);
        } else {
            holder = (SnSummaryViewHolder) view.getTag();
        }

        bindView(holder, position);
        return view;
    }

    /**
     * Stores the new reference without notifying the list, so rows change only after
     * notifyDataSetChanged.
     */
    public void setData(List<OrderDetailSnVO> snList) {
        this.snList = snList;
    }

    public void bindView(SnSummaryViewHolder viewHolder, final int position) {
        if (null == snList) {
            return;
        }

        // The selection and stock parts of the shared layout never apply to a summary, so they are
        // hidden on every bind.
        viewHolder.selectedLayout.setVisibility(View.GONE);
        viewHolder.inventoryLayout.setVisibility(View.GONE);
        if (20 == mode) {
            viewHolder.deliveryQtyLayout.setVisibility(View.GONE);
        } else if (21 == mode) {
            viewHolder.deliveryQtyLayout.setVisibility(View.VISIBLE);
        } else if (22 == mode) {
            viewHolder.salesLayout.setVisibility(View.GONE);
            viewHolder.deliveryQtyLayout.setVisibility(View.GONE);
            // only the SN text remains, left-aligned with a 12dp start margin
            viewHolder.snText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // New layout params replace the inflated ones on each bind; since mode is fixed per
            // adapter, every recycled row gets the same params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dp2px(context, 12.0F);
            params.setMargins(margin, 0, 0, 0);
            viewHolder.snText.setLayoutParams(params);
        }

        OrderDetailSnVO snVO = snList.get(position);
        viewHolder.snText.setText(snVO.getSnNumber());
        // Quantities are always formatted, with no hint for zero, since this list takes no input;
        // they are written even into columns the mode hides.
        viewHolder.saleQtyText.setText(decimalFormat.format(snVO.getDisplayQty()));

        viewHolder.deliveryQtyText.setText(decimalFormat.format(snVO.getDisplayDeldQty()));
    }

    /**
     * Caches the child views found once per inflated row. deliveryNowLayout is looked up, but no
     * mode changes its visibility, so it shows as the layout defines it.
     */
    class SnSummaryViewHolder {
        public LinearLayout selectedLayout; // 选中布局
        public LinearLayout inventoryLayout;  // 库存布局
        public TextView snText; // 名称
        public LinearLayout salesLayout;
        public ThousandsTextView saleQtyText; // 销售库存数量
        public LinearLayout deliveryQtyLayout; // 可出库布局
        public ThousandsTextView deliveryQtyText; // 可出库布局数值
        public LinearLayout deliveryNowLayout;
        public ThousandsTextView deliveryNowText;
    }
}
