/*
 * Butter Knife view binding for a parallel-unit row holder. It fills the holder's name and
 * quantity fields from the row view and clears them again on unbind.
 */
package com.dorbelia.mobile.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ParallelUnitInputComponent$ParallelUnitAdapter$ParallelUnitViewHolder_ViewBinding implements Unbinder {
    private ParallelUnitInputComponent.ParallelUnitAdapter.ParallelUnitViewHolder holder;

    /**
     * findRequiredViewAsType throws if either id is missing from the row layout or has a different
     * view type, so the two item layouts must both contain these ids.
     */
    public ParallelUnitInputComponent$ParallelUnitAdapter$ParallelUnitViewHolder_ViewBinding(ParallelUnitInputComponent.ParallelUnitAdapter.ParallelUnitViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.unitNameView = Utils.findRequiredViewAsType(view, R.id.tv_parallel_unit_name, "field 'unitNameView'", TextView.class);
        viewHolder.unitQtyView = Utils.findRequiredViewAsType(view, R.id.tv_parallel_unit_qty, "field 'unitQtyView'", EditText.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ParallelUnitInputComponent.ParallelUnitAdapter.ParallelUnitViewHolder viewHolder = this.holder;
        // A second unbind call throws, because the first one has already cleared holder.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        viewHolder.unitNameView = null;
        viewHolder.unitQtyView = null;
    }
}
