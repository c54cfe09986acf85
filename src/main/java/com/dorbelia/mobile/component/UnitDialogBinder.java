/*
 * Fills the picker's custom dialog layout once it is inflated. It hands the quantity list to the
 * component, draws the calculate-unit selector and attaches the Cancel and Finish listeners. It
 * also holds the bizType and the two visibility flags that FinishClickListener and the selector
 * read later.
 */
package com.dorbelia.mobile.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.dorbelia.mobile.R;

class UnitDialogBinder implements CustomListener {
    final ParallelUnitInputComponent component;
    final Context context;
    final String bizType;
    final boolean selectorVisible;
    final boolean labelVisible;

    UnitDialogBinder(ParallelUnitInputComponent parallelUnitInputComponent, boolean selectorVisible, boolean labelVisible, Context context, String bizType) {
        this.component = parallelUnitInputComponent;
        this.selectorVisible = selectorVisible;
        this.labelVisible = labelVisible;
        this.context = context;
        this.bizType = bizType;
    }

    /**
     * The order matters: recyclerView must be assigned before setupRecyclerView reads it. The
     * component's context and selectedUnit, set in show(), must already be in place for
     * refreshUnitViews.
     */
    @Override
    public void customLayout(View view) {
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView finishText = (TextView) view.findViewById(R.id.tv_finish);
        this.component.recyclerView = (RecyclerView) view.findViewById(R.id.rv_parallel_unit_qty);
        this.component.setupRecyclerView();
        this.component.refreshUnitViews(view, this.selectorVisible, this.labelVisible);
        cancelText.setOnClickListener(new CancelClickListener(this));
        finishText.setOnClickListener(new FinishClickListener(this));
    }
}
