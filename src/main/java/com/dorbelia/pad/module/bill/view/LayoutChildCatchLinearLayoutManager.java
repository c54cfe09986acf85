/*
 * RecyclerView linear layout manager that lays children out as usual but catches any exception
 * thrown during layout and logs its text, so it does not propagate out of the layout pass.
 */
package com.dorbelia.pad.module.bill.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.widget.utils.LogUtils;

public class LayoutChildCatchLinearLayoutManager extends LinearLayoutManager {
    public LayoutChildCatchLinearLayoutManager(Context context) {
        super(context);
    }

    public LayoutChildCatchLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only Exception is caught; an Error such as OutOfMemoryError still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtils.logInfo(e.toString());
        }
    }
}
