/*
 * Connects a branch-total row holder to its views. The constructor looks up the total view and the
 * branch-name text view in the given row view and stores them in the holder, and unbind sets both
 * fields back to null.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;

public class PsiBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PsiBranchTotalAdapter.ViewHolder target;

  public PsiBranchTotalAdapter$ViewHolder_ViewBinding(PsiBranchTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tiv_total = Utils.findRequiredViewAsType(source, R.id.tiv_total, "field 'tiv_total'", TotalInfoView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    PsiBranchTotalAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiv_total = null;
    target.branchName = null;
  }
}
