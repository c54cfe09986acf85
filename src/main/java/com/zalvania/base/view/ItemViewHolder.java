/*
 * Holds one row's root view and caches child views by id after the first findViewById, so repeated
 * binds of a recycled row skip the search.
 */
package com.zalvania.base.view;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one list row, looked up once by id and kept.
 */
public class ItemViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing itself as the tag lets CommonListAdapter get the holder back from a recycled
        // convertView.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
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
