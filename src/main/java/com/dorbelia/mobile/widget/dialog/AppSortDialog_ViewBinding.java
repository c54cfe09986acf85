/*
 * Looks up views in the given source at construction and keeps the clicked view in its own field,
 * because the dialog has no field for it and unbind must still reach it to drop the listener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the sort list and the click on the sort area, which closes the dialog. unbind() may run
 * only once.
 */
public class AppSortDialog_ViewBinding implements Unbinder {
    private AppSortDialog target;

    private View viewLaySort;

    public AppSortDialog_ViewBinding(final AppSortDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.lay_sort, "method 'onClick'");
        viewLaySort = view;
        // The listener holds the dialog through the final constructor parameter, so the view keeps
        // the dialog reachable until unbind removes the listener; repeat taps that arrive before
        // the debounce resets on the main thread are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppSortDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewLaySort.setOnClickListener(null);
        viewLaySort = null;
    }
}
