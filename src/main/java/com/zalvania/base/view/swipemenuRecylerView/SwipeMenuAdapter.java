package com.zalvania.base.view.swipemenuRecylerView;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.view.SwipeItemLayout;

import java.util.List;

/**
 * Base of the RecyclerView adapters whose rows open a swipe menu: it holds the context and the items,
 * and its binding (which subclasses run last) closes a menu left open on a recycled row.
 */
public abstract class SwipeMenuAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;

    public SwipeMenuAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The last valid position, -1 when the list is empty. */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof SwipeItemLayout && ((SwipeItemLayout) holder.itemView).isOpen()) {
            ((SwipeItemLayout) holder.itemView).close();
        }
    }
}
