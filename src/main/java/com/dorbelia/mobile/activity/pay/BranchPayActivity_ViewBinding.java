/*
 * Wires BranchPayActivity's fields to the views found under the given root view. Clicks on the
 * select icon and on the submit button are routed to branchPayClick through debouncing listeners.
 * unbind reverses all of this, nulling the fields and listeners, and can run only once.
 */
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSelectBar;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BranchPayActivity_ViewBinding implements Unbinder {

    private BranchPayActivity activity;

    private View ivBranchStoreSelectView;
    private View submitBtnView;

    public BranchPayActivity_ViewBinding(final BranchPayActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
        // the layout must contain every one of these views.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        activity.slideBigBranchStore = Utils.findRequiredViewAsType(view, R.id.slide_branch_store, "field 'slideBigBranchStore'", SlideSelectBar.class);
        activity.tv_pay_branch_store = Utils.findRequiredViewAsType(view, R.id.tv_pay_branch_store, "field 'tv_pay_branch_store'", ThousandsTextView.class);
        activity.tv_branch_name = Utils.findRequiredViewAsType(view, R.id.tv_branch_name, "field 'tv_branch_name'", TextView.class);
        // The raw view is kept in a field so unbind can remove its click listener later.
        View ivSelectView = Utils.findRequiredView(view, R.id.iv_branch_store_select, "field 'ivBranchStoreSelect' and method 'branchPayClick'");
        activity.ivBranchStoreSelect = Utils.castView(ivSelectView, R.id.iv_branch_store_select, "field 'ivBranchStoreSelect'", ImageView.class);
        ivBranchStoreSelectView = ivSelectView;
        // DebouncingOnClickListener drops clicks that come in quick succession, before
        // branchPayClick applies its own clickFilter.
        ivSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.branchPayClick(p0);
            }
        });
        activity.shopping_cart_num_bg = Utils.findRequiredViewAsType(view, R.id.shopping_cart_num_bg, "field 'shopping_cart_num_bg'", LinearLayout.class);
        activity.shopping_cart_num = Utils.findRequiredViewAsType(view, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
        activity.amt_log = Utils.findRequiredViewAsType(view, R.id.amt_log, "field 'amt_log'", TextView.class);
        activity.amt_pay = Utils.findRequiredViewAsType(view, R.id.amt_pay, "field 'amt_pay'", ThousandsTextView.class);
        View submitBtnViews = Utils.findRequiredView(view, R.id.submitBtn, "field 'submitBtn' and method 'branchPayClick'");
        activity.submitBtn = Utils.castView(submitBtnViews, R.id.submitBtn, "field 'submitBtn'", TextView.class);
        submitBtnView = submitBtnViews;
        submitBtnViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.branchPayClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BranchPayActivity target = activity;
        // A second unbind throws, because activity was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.toolbar = null;
        target.slideBigBranchStore = null;
        target.tv_pay_branch_store = null;
        target.tv_branch_name = null;
        target.ivBranchStoreSelect = null;
        target.shopping_cart_num_bg = null;
        target.shopping_cart_num = null;
        target.amt_log = null;
        target.amt_pay = null;
        target.submitBtn = null;
        // Clearing the listeners drops the activity reference held by the anonymous listeners.
        ivBranchStoreSelectView.setOnClickListener(null);
        ivBranchStoreSelectView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
