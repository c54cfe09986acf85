/*
 * Lists serial-number entries with their quantities, each row offering add, delete, serial-code
 * and quantity controls. getView stores the row position as the tag of each of the four clickable
 * views. The ButterKnife click handler reads that tag back to tell SNCodeActionListener which
 * entry was touched. The adapter only displays; all edits happen through the listener.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.InventorySnVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;

import java.text.DecimalFormat;
import java.util.List;

public class ProductSNCodeAdapter extends BaseListAdapter<InventorySnVO> {

    protected DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private SNCodeActionListener listener;

    public ProductSNCodeAdapter(Context context, List<InventorySnVO> list) {
        super(context, list, R.layout.listview_product_sn_code);
    }

    public void setListener(SNCodeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with no parent, and the holder is kept in the view's tag so
            // recycled rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_sn_code, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Applied on every call, for new and recycled rows alike, before any text is set.
        holder.tvInventory.setPrecision(-1);
        holder.tvInventory.setMutilNumberFormat(true);
        // A null entry leaves a recycled row showing the tags and text of the entry it last held,
        // because nothing is reset here.
        if (items != null && items.get(position) != null) {
            // The tags are rewritten on each bind because a recycled row moves between positions,
            // and the click handler relies on them being current.
            holder.ivAdd.setTag(position);
            holder.ivDelete.setTag(position);
            holder.rlInventory.setTag(position);
            holder.rlSnCode.setTag(position);
            holder.tvSnCode.setText(items.get(position).getNumber());
            // Quantities are shown with up to six decimals via DecimalFormatUtil.
            holder.tvInventory.setText(DecimalFormatUtil.formatSixDecimals(items.get(position).getDetailQty()));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_sn_code)
        TextView tvSnCode;
        @BindView(R.id.rl_sn_code)
        RelativeLayout rlSnCode;
        @BindView(R.id.tv_inventory)
        ThousandsTextView tvInventory;
        @BindView(R.id.rl_inventory)
        RelativeLayout rlInventory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The listener is used without a null check, so setListener must be called before any row
         * can be tapped. The view id selects the callback, and the view's tag supplies the
         * position.
         */
        @OnClick({R.id.iv_add, R.id.iv_delete, R.id.rl_sn_code, R.id.rl_inventory})
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id == R.id.iv_add) {
                listener.onAddClick((Integer) view.getTag());
            } else if (id == R.id.iv_delete) {
                listener.onDeleteClick((Integer) view.getTag());
            } else if (id == R.id.rl_sn_code) {
                listener.onSnCodeClick((Integer) view.getTag());
            } else if (id == R.id.rl_inventory) {
                listener.onInventoryClick((Integer) view.getTag());
            }

        }
    }

    public interface SNCodeActionListener {
        public void onAddClick(int position);

        public void onDeleteClick(int position);

        public void onSnCodeClick(int position);

        public void onInventoryClick(int position);
    }
}
