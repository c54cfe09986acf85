/*
 * Binds BranchApplyFlowTotalAdapter.ViewHolder's fill layout and branch-name view from a row view,
 * and unbind clears them; ButterKnife.bind in that holder locates this class by the holder's name
 * plus _ViewBinding.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BranchApplyFlowTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchApplyFlowTotalAdapter.ViewHolder target;

  public BranchApplyFlowTotalAdapter$ViewHolder_ViewBinding(BranchApplyFlowTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    BranchApplyFlowTotalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above and throw instead of clearing
    // twice.
    this.target = null;

    target.cfv_total = null;
    target.branchName = null;
  }
}
