package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the detail lines of an order; subclasses draw the rows in getView.
 */
public abstract class BaseOrderDetailAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;

    public BaseOrderDetailAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the lines and redraws the list.
     */
    public void updateData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
