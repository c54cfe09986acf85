/*
 * Binds ProductUnitActivity's header, list and empty-view fields from the inflated layout and
 * wires the submit, search and back views to its unitTypeClick. The constructor fills the fields
 * and keeps the three clickable views, so unbind can clear their listeners and null every field.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;

public class ProductUnitActivity_ViewBinding implements Unbinder {
    private ProductUnitActivity target;

    private View submitView;
    private View printView;
    private View backView;

    /**
     * Every lookup here is required. ll_submit and ll_print are stored on the target and also kept
     * in this class, while the back view is kept only for its listener.
     */
    public ProductUnitActivity_ViewBinding(final ProductUnitActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'unitTypeClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // The debouncing listener forwards to unitTypeClick, which also applies its own click
        // guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unitTypeClick(p0);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", SwipeMenuListView.class);
        target.ll_add_unit = Utils.findRequiredViewAsType(source, R.id.ll_add_unit, "field 'll_add_unit'", LinearLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'unitTypeClick'");
        target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unitTypeClick(p0);
            }
        });
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unitTypeClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is cleared on the first;
     * afterwards the activity's bound fields are null and the three views have no listeners.
     */
    @Override
    public void unbind() {
        ProductUnitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.lv_unit = null;
        target.ll_add_unit = null;
        target.rl_no_data = null;
        target.ll_print = null;
        target.iv_print = null;

        submitView.setOnClickListener(null);
        submitView = null;
        printView.setOnClickListener(null);
        printView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
