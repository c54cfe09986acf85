/*
 * Holds one row view and memoizes its child lookups by id.
 */
package com.zalvania.base.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行：按 id 找子 View 并缓存。
 */
public class BalanceViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BalanceViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // The first call for an id searches itemView and stores the result; later calls skip the
        // search. A missing id stores null, so it is searched again on each call. Asking for the
        // wrong view type fails with ClassCastException at the caller.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
