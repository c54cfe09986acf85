/*
 * Fills a branch-total row holder by finding its three total views and its branch name view in the
 * source view. Each view is looked up by id and required type, so a missing view or a wrong class
 * fails at construction. unbind then nulls those fields and the stored holder.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class ClientSaleBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientSaleBranchTotalAdapter.ViewHolder target;

  public ClientSaleBranchTotalAdapter$ViewHolder_ViewBinding(
      ClientSaleBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", ThousandsTextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientSaleBranchTotalAdapter.ViewHolder target = this.target;
    // Bindings clear only once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalQty = null;
    target.tv_totalCartons = null;
    target.tv_totalAmt = null;
    target.branchName = null;
  }
}
