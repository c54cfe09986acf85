package com.zalvania.base.view;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one CommonListAdapter row, each looked up once by id.
 */
public class ItemViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
