/*
 * Binds the fragment's view fields to views found by id in source, failing for any view that is
 * missing. It routes clicks on two ids to the fragment's onClick through debouncing listeners.
 * unbind nulls those fields, detaches both listeners and throws if the binding was already
 * cleared.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;

public class UnitTypeManageFragment_ViewBinding implements Unbinder {
    private UnitTypeManageFragment target;

    /**
     * Kept only so unbind can detach the listeners set on these two views.
     */
    private View addUnitView;
    private View moreUnitView;

    public UnitTypeManageFragment_ViewBinding(UnitTypeManageFragment target, View source) {
        this.target = target;

        target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
        target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", SwipeMenuListView.class);
        target.ll_add_unit = Utils.findRequiredViewAsType(source, R.id.ll_add_unit, "field 'll_add_unit'", LinearLayout.class);
        target.rl_open_more_unit = Utils.findRequiredViewAsType(source, R.id.rl_open_more_unit, "field 'rl_open_more_unit'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, 2131300557, "method 'onClick'");
        addUnitView = view;
        // Both listeners forward the clicked view, so onClick tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, 2131300555, "method 'onClick'");
        moreUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnitTypeManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already nulled.
        this.target = null;

        target.slide_reject = null;
        target.lv_unit = null;
        target.ll_add_unit = null;
        target.rl_open_more_unit = null;
        target.rl_no_data = null;

        addUnitView.setOnClickListener(null);
        addUnitView = null;

        moreUnitView.setOnClickListener(null);
        moreUnitView = null;
    }
}
