/*
 * Shows a list of cloud-shop permissions, each row with a check icon that toggles selection.
 * getView reuses the ButterKnife-bound ViewHolder stored as the row tag, and the context, items
 * and layoutId it uses are inherited from BaseListAdapter. Tapping a row flips that item's
 * selectFlag in the shared list, swaps the icon at once and passes the whole list to the
 * SelectionListener, which reads the current selection from the flags.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.zalvania.base.view.BaseListAdapter;

import java.util.List;

/**
 * 批量设置客户，商品价格adapter
 */

public class CloudShopSetPriceAdapter extends BaseListAdapter<CloudShopPermissionsDetail> {

    private SelectionListener listener;

    public CloudShopSetPriceAdapter(Context context,
                                    List<CloudShopPermissionsDetail> items,
                                    int layoutId) {
        super(context, items, layoutId);

    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The icon is set from selectFlag on every bind, so a recycled row always matches the item it
     * now shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.clientLevel.setText(items.get(position).getPermissionName());
        if(items.get(position).isSelectFlag()){
            viewHolder.iv_select.setImageResource(R.drawable.ic_check_icon);
        }else{
            viewHolder.iv_select.setImageResource(R.drawable.ic_check_icon_normal);
        }
        // A separate final copy is needed because viewHolder is assigned in two branches, so the
        // anonymous listener cannot capture it directly.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the item in place and redraws only this row's icon, without notifying
                // the adapter. For example, an item whose selectFlag is true becomes false and
                // shows ic_check_icon_normal.
                if(items.get(position).isSelectFlag()){
                    items.get(position).setSelectFlag(false);
                    finalViewHolder.iv_select.setImageResource(R.drawable.ic_check_icon_normal);
                }else{
                    items.get(position).setSelectFlag(true);
                    finalViewHolder.iv_select.setImageResource(R.drawable.ic_check_icon);
                }
                // The listener is optional; with none set, the flags still change.
                if (listener != null) {
                    listener.onSelectionChanged(items);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the adapter's own list, unselected items included, so reading selectFlag on each
     * item gives the current selection.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<CloudShopPermissionsDetail> items);
    }

    public class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.rl_select)
        LinearLayout rl_select;
        @BindView(R.id.clientLevel)
        TextView clientLevel;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
