/*
 * Binds the eight views of ClientAccountBranchToatalAdapter.ViewHolder from a row view and clears
 * them on unbind. The constructor stores the holder and looks up each view by id, so the row
 * layout must contain all of them with the declared types, even those the adapter later hides.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class ClientAccountBranchToatalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientAccountBranchToatalAdapter.ViewHolder target;

  public ClientAccountBranchToatalAdapter$ViewHolder_ViewBinding(
      ClientAccountBranchToatalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", ThousandsTextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);
    target.tv_grossProfit = Utils.findRequiredViewAsType(source, R.id.tv_grossProfit, "field 'tv_grossProfit'", ThousandsTextView.class);
    target.ll_otherAmt = Utils.findRequiredViewAsType(source, R.id.ll_otherAmt, "field 'll_otherAmt'", LinearLayout.class);
    target.tv_otherAmt = Utils.findRequiredViewAsType(source, R.id.tv_otherAmt, "field 'tv_otherAmt'", ThousandsTextView.class);
    target.tv_unReceivable_reduce = Utils.findRequiredViewAsType(source, R.id.tv_unReceivable_reduce, "field 'tv_unReceivable_reduce'", ThousandsTextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientAccountBranchToatalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws at the check above rather
    // than running again.
    this.target = null;

    // Dropping each reference lets the holder outlive its row without keeping the views alive.
    target.tv_totalQty = null;
    target.tv_totalCartons = null;
    target.tv_totalAmt = null;
    target.tv_grossProfit = null;
    target.ll_otherAmt = null;
    target.tv_otherAmt = null;
    target.tv_unReceivable_reduce = null;
    target.branchName = null;
  }
}
