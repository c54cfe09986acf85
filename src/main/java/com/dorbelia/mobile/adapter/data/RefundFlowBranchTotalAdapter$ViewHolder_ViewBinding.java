/*
 * Connects a refund branch-total row holder to its views. The constructor finds the fill layout
 * and the branch-name text view in the row view and stores them in the holder, and unbind sets
 * both fields back to null.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class RefundFlowBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundFlowBranchTotalAdapter.ViewHolder target;

  public RefundFlowBranchTotalAdapter$ViewHolder_ViewBinding(
      RefundFlowBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundFlowBranchTotalAdapter.ViewHolder target = this.target;
    // When target is already null the bindings were released before, so a repeated unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;
    target.branchName = null;
  }
}
