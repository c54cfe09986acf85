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
 * Fills an income row holder with a total amount view and a branch name TextView. unbind clears
 * both fields. Both lookups are required, so the row layout must declare both ids with compatible
 * view classes. Each binding object can unbind only once.
 */
public class InComeBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InComeBranchTotalAdapter.ViewHolder target;

  @UiThread
  public InComeBranchTotalAdapter$ViewHolder_ViewBinding(InComeBranchTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The total view must be a ThousandsTextView from com.zalvania.base.view or a subclass. A
    // plain TextView at totalAmt makes this cast throw.
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.totalAmt, "field 'totalAmt'", ThousandsTextView.class);
    // The field branchName is found by the id tv_branchName. The field name and the id differ, so
    // a rename on either side needs this line changed.
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeBranchTotalAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because this.target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmt = null;
    target.branchName = null;
  }
}
