/*
 * Every row is inflated from the same layoutId into a BalanceViewHolder, and subclasses supply the
 * binding. The item list is held by reference: getData returns the live list, and setData swaps it
 * and refreshes every row.
 */
package com.zalvania.base.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种行布局（layoutId）的列表适配器：子类只写 onBindViewHolder。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BalanceViewHolder> {

    protected Context context;
    protected List<T> items;
    protected int layoutId;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> items) {
        // Replaces the reference and redraws all rows. Passing null leaves the adapter with no
        // rows, though getItem would then throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves adding it to RecyclerView.
        return new BalanceViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
