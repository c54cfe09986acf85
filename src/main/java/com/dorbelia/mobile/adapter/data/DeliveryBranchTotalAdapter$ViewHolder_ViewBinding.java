/*
 * Connects the branch name and total fill layout of DeliveryBranchTotalAdapter.ViewHolder to an
 * inflated row and clears them on unbind.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class DeliveryBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeliveryBranchTotalAdapter.ViewHolder holder;

    /**
     * branchName is looked up by id tv_branchName and cfv_total must be a CustomFillLayout; both
     * lookups throw if the layout lacks the id.
     */
    public DeliveryBranchTotalAdapter$ViewHolder_ViewBinding(DeliveryBranchTotalAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
        holder.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing holder first makes a repeated unbind throw IllegalStateException.
        DeliveryBranchTotalAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.cfv_total = null;
        holder.branchName = null;
    }
}
