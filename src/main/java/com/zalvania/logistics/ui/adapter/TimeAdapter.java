/*
 * Feeds a grid with one centred TextView per time slot from the given list. Each view shows its
 * slot's time text, is enabled only when the slot is available, and is selected only at the
 * position last passed to setSelectedPosition. Views that the grid hands back as TextViews are
 * reused.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvania.logistics.bean.LogisticTimeBean;

import java.util.List;

/**
 * The grid of pickup time slots: unavailable slots are shown disabled, the selected one selected.
 */
public class TimeAdapter extends BaseAdapter {
    private final Context context;
    private final List<LogisticTimeBean> times;
    /**
     * -1 matches no position, since positions start at 0, so nothing shows as selected until a
     * slot is chosen.
     */
    private int selectedPosition = -1;

    public TimeAdapter(Context context, List<LogisticTimeBean> times) {
        this.context = context;
        this.times = times;
    }

    /**
     * Only stores the index; the grid shows the new selection once its views are next rebuilt, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public LogisticTimeBean getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; gravity, text, enabled and selected state are all set
        // again below, so nothing from its previous slot carries over.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LogisticTimeBean bean = getItem(position);
        textView.setText(bean.getTime());
        textView.setEnabled(bean.isAvailable());
        textView.setSelected(position == selectedPosition);
        return textView;
    }
}
