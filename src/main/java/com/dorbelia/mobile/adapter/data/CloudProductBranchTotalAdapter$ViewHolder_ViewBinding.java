/*
 * Connects the amount, box total and branch name views of
 * CloudProductBranchTotalAdapter.ViewHolder to an inflated row and clears them on unbind.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class CloudProductBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CloudProductBranchTotalAdapter.ViewHolder holder;

    /**
     * The branchName field is bound to the view with id tv_branchName; findRequiredViewAsType
     * throws if an id is missing or the view is not of the requested type.
     */
    public CloudProductBranchTotalAdapter$ViewHolder_ViewBinding(CloudProductBranchTotalAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);
        holder.tv_total_box = Utils.findRequiredViewAsType(source, R.id.tv_total_box, "field 'tv_total_box'", ThousandsTextView.class);
        holder.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call throws, since holder is cleared first.
        CloudProductBranchTotalAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tv_totalAmt = null;
        holder.tv_total_box = null;
        holder.branchName = null;
    }
}
