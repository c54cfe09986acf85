/*
 * Connects a FundFlowBranchTotalAdapter.ViewHolder to its row view by finding the totals layout
 * and the branch name view by id. unbind clears both fields and throws IllegalStateException on a
 * second call.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class FundFlowBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundFlowBranchTotalAdapter.ViewHolder target;

  public FundFlowBranchTotalAdapter$ViewHolder_ViewBinding(FundFlowBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with an exception that names the field.
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    FundFlowBranchTotalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;
    target.branchName = null;
  }
}
