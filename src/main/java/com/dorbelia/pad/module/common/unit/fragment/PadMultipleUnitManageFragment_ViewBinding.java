/*
 * Connects the fragment's annotated fields to views in its layout and routes taps on the
 * smallest-unit label to unitTypeClick; unbind undoes both. The constructor must run on the
 * fragment's view before those fields are used.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadMultipleUnitManageFragment_ViewBinding implements Unbinder {
    private PadMultipleUnitManageFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View unitTypeView;

    public PadMultipleUnitManageFragment_ViewBinding(final PadMultipleUnitManageFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        // Butter Knife throws when a required view is missing, naming the field and method in its
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_small_unit, "field 'tv_small_unit' and method 'unitTypeClick'");
        target.tv_small_unit = Utils.castView(view, R.id.tv_small_unit, "field 'tv_small_unit'", TextView.class);
        unitTypeView = view;
        // The debouncing listener drops taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unitTypeClick(v);
            }
        });
        target.lv_more_unit = Utils.findRequiredViewAsType(source, R.id.lv_more_unit, "field 'lv_more_unit'", NoRollSwipeMenuListView.class);
    }

    @Override
    public void unbind() {
        PadMultipleUnitManageFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_small_unit = null;
        target.lv_more_unit = null;

        unitTypeView.setOnClickListener(null);
        unitTypeView = null;
    }
}
