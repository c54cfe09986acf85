// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a sale debt branch row holder with a branch name TextView and a ThousandsTextView amount.
 * unbind sets both fields to null. Both ids are required in the row layout. Each binding object
 * can unbind only once.
 */
public class SaleDebtBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleDebtBranchTotalAdapter.ViewHolder target;

  @UiThread
  public SaleDebtBranchTotalAdapter$ViewHolder_ViewBinding(
      SaleDebtBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids differ from the field names. branchName reads tv_branch_total_name and totalAmt
    // reads tv_branch_total_amount, so a layout rename must be matched here.
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_total_name, "field 'branchName'", TextView.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_branch_total_amount, "field 'totalAmt'", ThousandsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDebtBranchTotalAdapter.ViewHolder target = this.target;
    // Once this.target is null, any later unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchName = null;
    target.totalAmt = null;
  }
}
