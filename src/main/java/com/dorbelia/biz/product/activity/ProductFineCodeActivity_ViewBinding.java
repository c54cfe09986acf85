/*
 * Binds the activity's views and clicks: the constructor looks up each required view by id,
 * assigns it to the target's field, and sends clicks on the add button and the back image to the
 * target's click method through debouncing listeners. unbind clears every field and listener it
 * set and may run only once, so the views are not held after the activity is gone.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.ThousandsTextView;

public class ProductFineCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the bindings as released.
     */
    private ProductFineCodeActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View submitView;
    private View backView;

    public ProductFineCodeActivity_ViewBinding(final ProductFineCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_total_batch = Utils.findRequiredViewAsType(source, R.id.tv_total_batch, "field 'tv_total_batch'", ThousandsTextView.class);
        target.tv_total_inventory = Utils.findRequiredViewAsType(source, R.id.tv_total_inventory, "field 'tv_total_inventory'", ThousandsTextView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", ScrollView.class);
        target.inventoryListView = Utils.findRequiredViewAsType(source, R.id.lv_classify, "field 'inventoryListView'", NoRollSwipeMenuListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        // One lookup serves both the field and the click handler for ll_submit.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'click'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        // The back image only needs a click handler, so it gets no field on the target.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ProductFineCodeActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_batch = null;
        target.tv_total_inventory = null;
        target.title_txt = null;
        target.rl_total = null;
        target.srv_list_container = null;
        target.inventoryListView = null;
        target.rl_no_data = null;
        target.ll_submit = null;
        target.iv_submit = null;

        // Removing the listeners drops their references to the target.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
