/*
 * Binds a list of yard strings into a recycler list. Entries containing "*" are shown as raw text
 * and all others are formatted as decimals. Each row can show a delete icon, one row can be
 * highlighted, and the visible rows can be capped at 20. These flags are plain fields read on
 * every bind and in getItemCount, so callers change them through the setters and then refresh the
 * list themselves.
 */
package com.dorbelia.mobile.activity.orderYards.h;

import android.content.Context;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.view.recyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class YardsAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 matches no position, so no row is highlighted until a caller sets an index.
     */
    int selectedPosition = -1;
    boolean showDelete;
    public YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance();
    private boolean showAll = true;

    public YardsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        String yard = getItem(position);
        ThousandsTextView tv = (ThousandsTextView) holder.getView(R.id.tv_yards);
        tv.setMutilNumberFormat(true);
        tv.setPrecision(-1);
        // Text with "*" is shown unparsed; any other text must be a valid decimal, since new
        // BigDecimal throws NumberFormatException otherwise.
        if (yard.contains("*")) {
            tv.setText(getItem(position));
        } else {
            tv.setText(decimalFormat.format(new BigDecimal(getItem(position))));
        }
        View vDelete = holder.getView(R.id.iv_delete);
        // The null check lets this adapter serve row layouts that have no delete icon.
        if (vDelete != null) {
            if (showDelete) {
                setViewVisibility(holder, R.id.iv_delete, View.VISIBLE);
            } else {
                setViewVisibility(holder, R.id.iv_delete, View.GONE);
            }
        }
        holder.itemView.setSelected((selectedPosition == position));
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Only stores the two values and does not refresh rows, so the new state appears on the next
     * bind.
     */
    public void setDeleteMode(boolean showDelete, int selectedPosition) {
        this.showDelete = showDelete;
        this.selectedPosition = selectedPosition;
    }

    // The yard screens name the same calls in other forms.
    public void setSelectedPosition(boolean showDelete, int selectedPosition) {
        setDeleteMode(showDelete, selectedPosition);
    }

    public void setSelection(boolean showDelete, int selectedPosition) {
        setDeleteMode(showDelete, selectedPosition);
    }

    public void setSelectState(boolean showDelete, int selectedPosition) {
        setDeleteMode(showDelete, selectedPosition);
    }

    /** In edit mode each row shows its delete icon. */
    public void setEditMode(boolean editMode) {
        // Changes only the icon flag and keeps the current selectedPosition.
        this.showDelete = editMode;
    }

    public List<String> getDataList() {
        return getData();
    }

    public void setDataList(List<String> list) {
        setData(list);
    }

    private void setViewVisibility(BalanceViewHolder holder, int viewId, int visibility) {
        holder.getView(viewId).setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        if (showAll) {
            return items == null ? 0 : items.size();
        }
        // With showAll false, a list of 35 items reports 20 rows and a list of 7 reports 7; a null
        // list reports 0 in both modes.
        return items == null ? 0 : (items.size() > 20 ? 20 : items.size());
    }
}
