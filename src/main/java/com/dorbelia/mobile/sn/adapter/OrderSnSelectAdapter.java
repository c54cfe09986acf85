/*
 * Shows one row per serial-number entry of an order product, with a check icon and up to three
 * quantity columns, and reports taps through OnSnActionListener. getView inflates item_order_sn
 * once per recycled view and caches its child views in an SnViewHolder stored as the view tag. It
 * then calls bindView to fill the row and bindClickListeners to attach taps for that position. The
 * qtyType fixed at construction decides, in both methods, which columns are visible and which one
 * takes input, so the two methods must agree on the values 1, 2 and 3. Row data is read from the
 * list at bind time, so changes to its entries appear on the next bind.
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
import com.dorbelia.mobile.bean.order2.OrderDetailSnListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderSnSelectAdapter extends BaseAdapter {
    private Context context;
    private String productId;
    /**
     * Drives bindView and bindClickListeners: 1 shows both delivery columns and makes the now
     * column the input; 2 shows only the delivery column, as input; 3 hides both and makes the
     * sale column the input. Any other value changes no delivery visibility and attaches no
     * quantity tap.
     */
    private int qtyType;
    private OrderProductFlags productFlags;
    private ArrayList<OrderDetailSnListVO> snList = new ArrayList<>();
    private YCDecimalFormat decimalFormat;
    /**
     * Must be set before any row can be tapped, since each click handler calls it directly.
     */
    OnSnActionListener listener;

    public OrderSnSelectAdapter(Context context,
                                String productId,
                          int qtyType,
                          ArrayList<OrderDetailSnListVO> snList,
                          OrderProductFlags productFlags,
                          YCDecimalFormat decimalFormat,
                          OnSnActionListener listener) {
        this.context = context;
        this.productId = productId;
        this.qtyType = qtyType;
        this.productFlags = productFlags;

        // A null list keeps the private empty list, so getCount never sees null. A
        // non-null list is kept by reference, so the caller's later edits show after
        // notifyDataSetChanged.
        if (snList != null) {
            this.snList = snList;
        }

        this.decimalFormat = decimalFormat;
        this.listener = listener;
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
        SnViewHolder holder = null;

        // A null view means no recycled row is available, so a new one is inflated and its
        // children are looked up once; a recycled view reuses the holder from its tag.
        if (view == null) {
            holder = new SnViewHolder();
            View itemView = view = LayoutInflater.from(context).inflate(R.layout.item_order_sn, viewGroup, false);

            holder.selectedLayout = (LinearLayout)itemView.findViewById(R.id.ll_sn_item_selected);
            holder.checkIcon = (ImageView)itemView.findViewById(R.id.iv_sn_item_selected);
            holder.snText = (TextView) itemView.findViewById(R.id.tv_item_sn);
            holder.inventoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_inventory);
            holder.saleQtyText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_sale_qty);
            holder.deliveryQtyLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_delivery_qty);
            holder.deliveryQtyText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_delivery_qty);
            holder.deliveryNowLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_delivery_now);
            holder.deliveryNowText = (ThousandsTextView) itemView.findViewById(R.id.tv_item_delivery_now);

            view.setTag(holder);
        } else {
            holder = (SnViewHolder)view.getTag();
        }

        // Both steps run on every call, because a recycled view may still carry another row's
        // texts and click handlers that captured that row's position.
        bindView(holder, position);
        bindClickListeners(holder, position);
        return view;
    }

    /**
     * Replaces the tap handlers on each bind so that the captured position matches the row now
     * shown. The null checks cover a layout in which a view id is absent.
     */
    public void bindClickListeners(final SnViewHolder holder, final int position) {
        if (holder.selectedLayout != null) {
            holder.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSnClick(position);
                }
            });
        }

        // only the quantity column matching the current type is editable
        if (qtyType == 3) {
            if (holder.saleQtyText != null) {
                holder.saleQtyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onSaleQtyClick((TextView) view, position);
                    }
                });
            }
        } else if (qtyType == 2) {
            if (holder.deliveryQtyText != null) {
                holder.deliveryQtyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDeliveryQtyClick((TextView) view, position);
                    }
                });
            }
        } else if (qtyType == 1) {
            if (holder.deliveryNowText != null) {
                holder.deliveryNowText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onNowQtyClick((TextView) view, position);
                    }
                });
            }
        }
    }

    public void bindView(final SnViewHolder viewHolder, final int position) {
        // The stock line is not used on this screen, so it is hidden on every bind.
        viewHolder.inventoryLayout.setVisibility(View.GONE);

        // Visibility is set on every bind because a recycled row keeps whatever state it had
        // before.
        if (qtyType == 1) {
            viewHolder.deliveryQtyLayout.setVisibility(View.VISIBLE);
            viewHolder.deliveryNowLayout.setVisibility(View.VISIBLE);

        } else if (qtyType == 2) {
            viewHolder.deliveryQtyLayout.setVisibility(View.VISIBLE);
            viewHolder.deliveryNowLayout.setVisibility(View.GONE);

        } else if (qtyType == 3) {
            viewHolder.deliveryQtyLayout.setVisibility(View.GONE);
            viewHolder.deliveryNowLayout.setVisibility(View.GONE);
        }

        OrderDetailSnListVO snVO = snList.get(position);

        // getLogistic drives both the check icon and, below, whether a zero quantity shows an
        // input hint or a formatted zero.
        if (snVO.getLogistic()) {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }

        viewHolder.snText.setText(snVO.getSnNumber());

        // For type 3 the sale column shows the delivered quantity as input. compareTo treats 0 and
        // 0.00 alike, which BigDecimal.equals does not. Example: 0.00 on an unchecked row gives
        // empty text with the hint; on a checked row, decimalFormat's form of zero; 5 gives
        // decimalFormat's form of 5.
        if (qtyType == 3) {
            if (BigDecimal.ZERO.compareTo(snVO.getDisplayDeldQty()) == 0) {
                if (!snVO.getLogistic()) {
                    viewHolder.saleQtyText.setHint(context.getString(R.string.hint_input));
                    // Text is cleared so that the hint shows and no number from a recycled row
                    // remains.
                    viewHolder.saleQtyText.setText("");
                } else {
                    viewHolder.saleQtyText.setText(decimalFormat.format(BigDecimal.ZERO));
                }
            } else {
                viewHolder.saleQtyText.setText(decimalFormat.format(snVO.getDisplayDeldQty()));
            }
        } else {
            // Types other than 3 show getDisplayQty here, with no tap attached.
            viewHolder.saleQtyText.setText(decimalFormat.format(snVO.getDisplayQty()));
        }

        // Type 2 applies the same zero-and-hint rule to the delivery column. Other types still
        // write getDisplayDeldQty into it, including type 3, where its layout is hidden.
        if (qtyType == 2) {
            if (BigDecimal.ZERO.compareTo(snVO.getDisplayDeldQty()) == 0) {
                if (!snVO.getLogistic()) {
                    viewHolder.deliveryQtyText.setHint(context.getString(R.string.hint_input));
                    viewHolder.deliveryQtyText.setText("");
                } else {
                    viewHolder.deliveryQtyText.setText(decimalFormat.format(BigDecimal.ZERO));
                }
            } else {
                viewHolder.deliveryQtyText.setText(decimalFormat.format(snVO.getDisplayDeldQty()));
            }
        } else {
            viewHolder.deliveryQtyText.setText(decimalFormat.format(snVO.getDisplayDeldQty()));
        }

        // Only type 1 writes the now column. For types 2 and 3 its layout is hidden and its text
        // is left as it was.
        if (qtyType == 1) {
            if (BigDecimal.ZERO.compareTo(snVO.getDisplayDelyQtyNow()) == 0) {
                if (!snVO.getLogistic()) {
                    viewHolder.deliveryNowText.setHint(context.getString(R.string.hint_input));
                    viewHolder.deliveryNowText.setText("");
                } else {
                    viewHolder.deliveryNowText.setText(decimalFormat.format(BigDecimal.ZERO));
                }
            } else {
                viewHolder.deliveryNowText.setText(decimalFormat.format(snVO.getDisplayDelyQtyNow()));
            }
        }
    }

    /**
     * Holds the child views found once per inflated row, so later binds skip findViewById.
     */
    class SnViewHolder {
        public LinearLayout selectedLayout; // 选中布局
        public ImageView checkIcon; // 选中图标
        public TextView snText; // 名称
        public LinearLayout inventoryLayout;  // 库存布局
        public ThousandsTextView saleQtyText; // 销售库存数量
        public LinearLayout deliveryQtyLayout; // 可出库布局
        public ThousandsTextView deliveryQtyText; // 可出库布局数值
        public LinearLayout deliveryNowLayout;
        public ThousandsTextView deliveryNowText;
    }

    /**
     * Each callback receives the adapter position; the quantity callbacks also receive the tapped
     * quantity view, cast to TextView.
     */
    public interface OnSnActionListener {
        void onSnClick(int position);

        void onSaleQtyClick(TextView view, int position);

        void onNowQtyClick(TextView view, int position);

        void onDeliveryQtyClick(TextView view, int position);
    }
}
