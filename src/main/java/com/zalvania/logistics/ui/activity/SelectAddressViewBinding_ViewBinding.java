/*
 * Butter Knife binder for SelectAddressViewBinding. It fills the toolbar, bottom bar, recycler and
 * no-data fields from the root view, sends clicks on the cancel and save views to
 * selectAddressClick, and resolves color_default_back from the root's context. unbind clears those
 * fields and listeners once and throws if called again.
 */
package com.zalvania.logistics.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.logistics.R;

public class SelectAddressViewBinding_ViewBinding implements Unbinder {
    private View cancelView;
    /**
     * Null after unbind; a second unbind finds it null and throws.
     */
    private SelectAddressViewBinding target;
    private View saveView;

    public SelectAddressViewBinding_ViewBinding(final SelectAddressViewBinding selectAddressViewBinding, View view) {
        this.target = selectAddressViewBinding;
        selectAddressViewBinding.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        selectAddressViewBinding.ll_bottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        selectAddressViewBinding.rv_address_container = Utils.findRequiredViewAsType(view, R.id.rv_address_container, "field 'rv_address_container'", RecyclerView.class);
        selectAddressViewBinding.rl_no_data = Utils.findRequiredViewAsType(view, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        // Cancel and save have no target field; they are found only to attach debounced listeners
        // that both call selectAddressClick, which dispatches on the view id.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_address_cancel, "method 'selectAddressClick'");
        this.cancelView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectAddressViewBinding.selectAddressClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_address_save, "method 'selectAddressClick'");
        this.saveView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectAddressViewBinding.selectAddressClick(view2);
            }
        });
        // Resolved once here; loadData uses it as the color of the list divider.
        selectAddressViewBinding.color_default_back = ContextCompat.getColor(view.getContext(), R.color.default_back);
    }

    @Override
    public void unbind() {
        SelectAddressViewBinding selectAddressViewBinding = this.target;
        if (selectAddressViewBinding != null) {
            this.target = null;
            selectAddressViewBinding.toolbar = null;
            selectAddressViewBinding.ll_bottom = null;
            selectAddressViewBinding.rv_address_container = null;
            selectAddressViewBinding.rl_no_data = null;
            // Removing the listeners stops further clicks from reaching the released target.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
