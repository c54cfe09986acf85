/*
 * Builds each provider row as a padded CheckedTextView with up to three lines of text. The first
 * line is the local enterprise name. The second holds the contact person and number if either is
 * present. The third is the fee cost unless fees are hidden. The radio image follows
 * getLocalSelectFlag, which this adapter never changes, so the screen must update the flags and
 * refresh after onDealerSelect.
 */
package com.zalvania.logistics.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;

import java.util.List;

/**
 * The logistics providers (special-line unload points) to pick from: provider name, contact and, unless
 * the price is quoted on pickup, the estimated fee. A tap tells the {@link OnDealerSelectListener}.
 */
public class LogisticsDealerAdapter extends RecyclerView.Adapter<LogisticsDealerAdapter.DealerViewHolder> {

    public interface OnDealerSelectListener {
        void onDealerSelect(int position);
    }

    private final Activity activity;
    private final List<EnterpriseSpeciallineUnloadVO> dealers;
    private final OnDealerSelectListener listener;
    /**
     * When true, the fee line is left off every row. It defaults to false, so fees show, and the
     * setter does not refresh the list by itself.
     */
    private boolean toVisitGetPrice;

    public LogisticsDealerAdapter(Activity activity, List<EnterpriseSpeciallineUnloadVO> dealers, OnDealerSelectListener listener) {
        this.activity = activity;
        this.dealers = dealers;
        this.listener = listener;
    }

    public void setToVisitGetPrice(boolean toVisitGetPrice) {
        this.toVisitGetPrice = toVisitGetPrice;
    }

    @NonNull
    @Override
    public DealerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(activity);
        // Converts 12dp to pixels; at density 3.0 that is 36px.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new DealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealerViewHolder holder, int position) {
        EnterpriseSpeciallineUnloadVO dealer = dealers.get(position);
        // A missing name leaves the first line empty, so the contact and fee lines keep their
        // places.
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(dealer.getLocalEnterpriseName()) ? "" : dealer.getLocalEnterpriseName());
        // The line appears if either part is present, with a space between the parts. A person "A"
        // with no number gives "A " (with a trailing space).
        if (!TextUtils.isEmpty(dealer.getContactPerson()) || !TextUtils.isEmpty(dealer.getContactNo())) {
            text.append('\n').append(TextUtils.isEmpty(dealer.getContactPerson()) ? "" : dealer.getContactPerson())
                    .append(' ').append(TextUtils.isEmpty(dealer.getContactNo()) ? "" : dealer.getContactNo());
        }
        // Needs both the fee object and its cost to be non-null. toPlainString avoids exponent
        // form, so a cost of 1.2E+3 prints as 1200.
        if (!toVisitGetPrice && dealer.getLocalFeeVO() != null && dealer.getLocalFeeVO().getCost() != null) {
            text.append('\n').append(dealer.getLocalFeeVO().getCost().toPlainString());
        }
        holder.view.setText(text);
        // A null flag shows as unselected.
        boolean selected = Boolean.TRUE.equals(dealer.getLocalSelectFlag());
        holder.view.setChecked(selected);
        holder.view.setCheckMarkDrawable(selected ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
        holder.view.setOnClickListener(v -> {
            if (listener != null) {
                // Reports the holder's current position at tap time, which can be -1 while the row
                // is being removed.
                listener.onDealerSelect(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dealers == null ? 0 : dealers.size();
    }

    static class DealerViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView view;

        DealerViewHolder(CheckedTextView itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
