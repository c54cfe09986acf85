package com.zalvania.base.view.swipemenuRecylerView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.view.SwipeItemLayout;

import java.util.List;

/**
 * Base adapter of lists whose rows slide left to show a menu (SwipeItemLayout rows): it holds the
 * items, and binding a row closes a menu that the recycled row still shows.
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

    /** The position of the last row, -1 when empty. */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (row instanceof SwipeItemLayout && ((SwipeItemLayout) row).isOpen()) {
            ((SwipeItemLayout) row).close();
        }
    }
}
