/*
 * Base RecyclerView adapter that holds its own copy of the records. Subclasses give the view type
 * and bind the rows, while this class attaches a click handler on each bind that reports the row's
 * current position.
 */
package com.zalvania.base.util.pinyinslide;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of records sorted by the first pinyin letter, beside a PinYinSlideView. A click on a row
 * reports its position to the OnItemClickListener.
 */
public abstract class BasePinyinAdapter<T, VH extends PinyinViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<T> records = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BasePinyinAdapter(Context context, List<T> records) {
        this.context = context;
        if (records != null) {
            // addAll copies the entries, so later changes to the caller's list do not show until
            // refreshData.
            this.records.addAll(records);
        }
    }

    protected abstract int resolveViewType(int viewType);

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return records.get(position);
    }

    public void refreshData(List<T> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the position, not a type, to resolveViewType, so subclasses choose the type row by
        // row.
        return resolveViewType(position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position, List<Object> payloads) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may have moved since binding;
                // NO_POSITION means the row was removed or is awaiting layout, and the click is
                // dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
        onBindViewHolder(holder, position);
    }
}
