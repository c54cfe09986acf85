/*
 * Lists the serial numbers of one product as checkable rows, each with an entry quantity and, when
 * enabled, a stock line for the current batch. getView inflates item_order_sn, caches its child
 * views in an SnCheckViewHolder on the view tag, and then calls bindView and bindClickListeners
 * for that position. The stock text comes from OrderProductHelper.buildQtyDisplay, fed the head of
 * batchQueue and an attribute object built from the row and prodAttr. Taps on the row and on its
 * quantity go to OnSnClickListener with the position, and setData swaps the list the rows are read
 * from.
 */
package com.dorbelia.mobile.sn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class SnCheckAdapter extends BaseAdapter {
    private Context context;
    private String productId;
    private boolean selectable;

    private ProdAttrVO prodAttr;
    private List<OrderDetailSnVO> snList = new ArrayList<>();
    private OrderProductFlags productFlags;
    /**
     * Only its head is read, with peek, so binding never removes an entry and every row is shown
     * against the same batch.
     */
    private Queue<String> batchQueue;
    private YCDecimalFormat decimalFormat;
    OnSnClickListener listener;

    public SnCheckAdapter(Context context,
                          String productId,
                          boolean selectable,
                          List<OrderDetailSnVO> snList,
                          OrderProductFlags productFlags,
                          Queue<String> batchQueue,
                          ProdAttrVO prodAttr,
                          YCDecimalFormat decimalFormat,
                          OnSnClickListener listener) {
        this.context = context;
        this.productId = productId;
        this.selectable = selectable;

        // A null or empty list keeps the private empty list. Only a non-empty list is kept by
        // reference, so items later added to an empty caller list appear only after setData.
        if (snList != null && !snList.isEmpty()) {
            this.snList = snList;
        }

        this.productFlags = productFlags;
        this.batchQueue = batchQueue;
        this.prodAttr = prodAttr;
        this.decimalFormat = decimalFormat;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // setData may store null, so the count falls back to 0, and bindView returns early in the
        // same case.
        return snList == null ? 0 : snList.size();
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
        SnCheckViewHolder holder = null;

        if (view == null) {
            holder = new SnCheckViewHolder();
            View itemView = view = LayoutInflater.from(context).inflate(R.layout.item_order_sn, viewGroup, false);

            holder.selectedLayout = (LinearLayout)itemView.findViewById(R.id.ll_sn_item_selected);
            holder.checkIcon = (ImageView)itemView.findViewById(R.id.iv_sn_item_selected);
            holder.snText = (TextView) itemView.findViewById(R.id.tv_item_sn);
            holder.inventoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_inventory);
            holder.inventoryText = (TextView) itemView.findViewById(R.id.tv_item_inventory);
            holder.saleQtyText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_sale_qty);

            view.setTag(holder);
        } else {
            holder = (SnCheckViewHolder) view.getTag();
        }

        bindView(holder, position);
        bindClickListeners(holder, position);
        return view;
    }

    /**
     * Handlers are set again on each bind so the captured position follows the row shown in a
     * recycled view.
     */
    public void bindClickListeners(final SnCheckViewHolder holder, final int position) {
        if (holder.selectedLayout != null) {
            holder.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSnClick(position);
                }
            });
        }

        if (holder.saleQtyText != null) {
            holder.saleQtyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInventoryQtyClick((TextView) view, position);
                }
            });
        }
    }

    /**
     * Replaces the reference without calling notifyDataSetChanged, so rows change only once that
     * is called; passing null empties the list.
     */
    public void setData(List<OrderDetailSnVO> snList) {
        this.snList = snList;
    }

    public void bindView(final SnCheckViewHolder viewHolder, final int position) {
        if (null == snList) {
            return;
        }

        // The stock line needs both the selectable flag and a waiting batch; the same test below
        // chooses its text.
        if (selectable && batchQueue != null && !batchQueue.isEmpty()) {
            viewHolder.inventoryLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.inventoryLayout.setVisibility(View.GONE);
        }

        OrderDetailSnVO snVO = snList.get(position);

        if (snVO.getChecked()) {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }

        viewHolder.snText.setText(snVO.getSnNumber());

        if (selectable && batchQueue != null && !batchQueue.isEmpty()) {
            viewHolder.inventoryText.setText(OrderProductHelper.buildQtyDisplay(productId, productFlags, batchQueue.peek(), InventoryUtil.createAttrFromDetail(snVO, prodAttr), false, false, false));
        } else {
            // Clearing stops a recycled row from showing another row's stock.
            viewHolder.inventoryText.setText("");
        }

        // A displayQty equal to zero at any scale, such as 0.00, gives an empty field with the
        // input hint instead of a formatted zero; 3 gives decimalFormat's form of 3.
        if (BigDecimal.ZERO.compareTo(snVO.getDisplayQty()) == 0) {
            viewHolder.saleQtyText.setHint(context.getString(R.string.hint_input));
            viewHolder.saleQtyText.setText("");
        } else {
            viewHolder.saleQtyText.setText(decimalFormat.format(snVO.getDisplayQty()));
        }
    }

    /**
     * Caches the child views found once per inflated row for reuse by later binds.
     */
    class SnCheckViewHolder {
        public LinearLayout selectedLayout; // 选中布局
        public ImageView checkIcon; // 选中图标
        public TextView snText; // 名称
        public LinearLayout inventoryLayout;  // 库存布局
        public TextView inventoryText; // 库存
        public ThousandsTextView saleQtyText; // 销售库存数量
    }

    public interface OnSnClickListener {
        void onSnClick(int position);

        void onInventoryQtyClick(TextView view, int position);
    }
}
