/*
 * Binds a list of YardsItem results to recycler rows. Each row shows the item's value as number
 * text, is marked selected when the item is checked, and shows its delete icon only in edit mode.
 * The list is kept by reference, so changes the caller makes to it appear once the adapter is
 * notified.
 */
package com.dorbelia.mobile.view.yard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.view.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class YardsResultAdapter extends BaseRecyclerAdapter<YardsItem> {

    private boolean editMode;
    private List<YardsItem> items;

    public YardsResultAdapter(Context context, List<YardsItem> items) {
        super(context, R.layout.yard_result_item_layout);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        YardsItem itemData = items.get(position);

        ThousandsTextView tv = (ThousandsTextView) holder.getView(R.id.yards_result_item);
        ImageView iv = (ImageView) holder.getView(R.id.iv_delete);
        tv.setMutilNumberFormat(true);
        iv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(itemData.isChecked());
        tv.setText(itemData.getValue());
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Every row's delete icon depends on this flag, so the whole set is rebound instead of single
     * rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
