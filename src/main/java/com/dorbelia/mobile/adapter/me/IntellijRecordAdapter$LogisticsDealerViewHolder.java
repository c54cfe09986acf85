/*
 * A RecyclerView holder that only wraps the given item view and stores no fields of its own.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class IntellijRecordAdapter$LogisticsDealerViewHolder extends RecyclerView.ViewHolder {

    protected IntellijRecordAdapter$LogisticsDealerViewHolder(View itemView) {
        super(itemView);
    }
}
