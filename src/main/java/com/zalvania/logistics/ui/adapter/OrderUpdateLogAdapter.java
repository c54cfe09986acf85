/*
 * Shows each OrderUpdateLogVO in a ListView as a plain TextView holding its change brief. A null
 * list gives no rows, while getItem expects a position within the list.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvania.base.common.bean.OrderUpdateLogVO;

import java.util.List;

/**
 * The change log of a logistics order, one line per change.
 */
public class OrderUpdateLogAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderUpdateLogVO> logs;

    public OrderUpdateLogAdapter(Context context, List<OrderUpdateLogVO> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs == null ? 0 : logs.size();
    }

    @Override
    public OrderUpdateLogVO getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView; any other view type is replaced with a new TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(getItem(position).getChangeBrief());
        return textView;
    }
}
