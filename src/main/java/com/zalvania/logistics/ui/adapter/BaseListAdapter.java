package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvania.base.widget.view.DateView;

import java.util.List;

/**
 * Base of the simple log lists: holds the context and the rows (as list and dataList, the same list),
 * and a row holder for the log views that subclasses look up.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected List<T> dataList;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public View sectionView;
        public TextView titleText;
        public TextView nameText;
        public DateView dateText;
        public TextView tvTitle;
        public TextView tvName;
        public DateView dateView;
        public ImageView ivRightArrow;
        public TextView tvUpdateTip;
    }
}
