/*
 * Butter Knife binding for a branch-total row: the constructor looks up two required child views
 * by id, checks their types and stores them in the holder's fields. unbind() then clears those
 * fields and drops the stored holder.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class SaleFlowBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleFlowBranchTotalAdapter.ViewHolder target;

  public SaleFlowBranchTotalAdapter$ViewHolder_ViewBinding(SaleFlowBranchTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleFlowBranchTotalAdapter.ViewHolder target = this.target;
    // A second unbind() finds the stored holder already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;
    target.branchName = null;
  }
}
