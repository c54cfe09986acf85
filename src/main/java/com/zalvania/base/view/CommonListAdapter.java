package com.zalvania.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter for one row layout: each row is inflated once, kept with its ItemViewHolder, and filled
 * by the subclass's convert. The optional app name tells the rows which app they are shown in.
 */
public abstract class CommonListAdapter<T> extends BaseListAdapter<T> {
    protected String appName;

    public CommonListAdapter(Context context, List<T> items, int layoutId) {
        super(context, items, layoutId);
    }

    public CommonListAdapter(Context context, List<T> items, int layoutId, String appName) {
        this(context, items, layoutId);
        this.appName = appName;
    }

    public abstract void convert(ItemViewHolder viewHolder, T item);

    /** Rows that depend on their position override this; by default the item alone fills the row. */
    public void convert(ItemViewHolder viewHolder, T item, int position) {
        convert(viewHolder, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
