/*
 * Callback for filling a RecyclerView view holder with the data at the given position.
 */
package com.dorbelia.mobile.view;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void bind(RecyclerView.ViewHolder holder, int position);
}
