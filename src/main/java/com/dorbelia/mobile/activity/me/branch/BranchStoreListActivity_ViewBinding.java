/*
 * Binds BranchStoreListActivity's ButterKnife fields to views by id and wires the click handlers.
 * The constructor finds each required view in source, casts it to the field's type and assigns it.
 * It routes the back, add and sort views to target.onClick through debouncing listeners and keeps
 * those three views so unbind can detach them. unbind nulls every bound field and listener and may
 * be called only once.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;

public class BranchStoreListActivity_ViewBinding implements Unbinder {
    private BranchStoreListActivity target;

    private View viewTitleBack;
    private View viewAdd;
    private View viewBranchSort;

    /**
     * findRequiredView throws when an id is missing from source, and the message names the field
     * and method that needed it.
     */
    public BranchStoreListActivity_ViewBinding(final BranchStoreListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'll_back' and method 'onClick'");
        // The ll_back field is bound to the title_back_img id.
        target.ll_back = Utils.castView(view, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
        viewTitleBack = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the activity's own
        // throttler check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
        target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);

        target.rv_branch_data = Utils.findRequiredViewAsType(source, R.id.rv_branch_data, "field 'rv_branch_data'", SwipeMenuRecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.tv_branch_sort = Utils.findRequiredViewAsType(source, R.id.tv_branch_sort, "field 'tv_branch_sort'", TextView.class);
        target.iv_branch_sort = Utils.findRequiredViewAsType(source, R.id.iv_branch_sort, "field 'iv_branch_sort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_branch_sort, "field 'll_branch_sort' and method 'onClick'");
        target.ll_branch_sort = Utils.castView(view, R.id.ll_branch_sort, "field 'll_branch_sort'", LinearLayout.class);
        viewBranchSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_branch_sort_location = Utils.findRequiredViewAsType(source, R.id.ll_branch_sort_location, "field 'll_branch_sort_location'", LinearLayout.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    }

    @Override
    public void unbind() {
        BranchStoreListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.ll_add = null;
        target.tv_title = null;

        target.rv_branch_data = null;
        target.rl_no_data = null;
        target.tv_branch_sort = null;
        target.iv_branch_sort = null;
        target.ll_branch_sort = null;
        target.ll_branch_sort_location = null;
        target.srv_list_container = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewBranchSort.setOnClickListener(null);
        viewBranchSort = null;
    }
}
