/*
 * Fills a RecyclerView with one centred, padded TextView per LogisticDateBean, showing the week
 * over the date. The caller owns the selection: selectedPosition starts at -1, so no row is
 * selected, and a tap only reports a position. To show the change, the caller must call
 * setSelectedPosition and refresh the adapter.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.logistics.bean.LogisticDateBean;

import java.util.List;

/**
 * The row of pickup dates (weekday over date); the selected one is shown selected, and a tap tells the
 * {@link DateSelectListener}.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    public interface DateSelectListener {
        void onDateSelected(int position);
    }

    private final Context context;
    private final List<LogisticDateBean> dates;
    private final DateSelectListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public DateAdapter(Context context, List<LogisticDateBean> dates, DateSelectListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so the caller must refresh (for example with
     * notifyDataSetChanged) before the new state draws.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Converts 8dp to pixels. At density 2.0 that is 16px on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new DateViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        LogisticDateBean bean = dates.get(position);
        holder.textView.setText(bean.getWeek() + "\n" + bean.getDate());
        // Selection is set on every bind, so a recycled view never keeps the selected state of an
        // earlier row.
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at tap time rather than the bound one, so rows that
                // moved report their current index. It can be NO_POSITION (-1) while the row is
                // being removed.
                listener.onDateSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return dates == null ? 0 : dates.size();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        DateViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
