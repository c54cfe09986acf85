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
 * Fills a product sales branch row holder with a branch name TextView and a ThousandsTextView
 * total. unbind clears both fields. The two lookups are required, so a layout without either id,
 * or with the wrong view class, makes the constructor throw. Each binding object can unbind only
 * once.
 */
public class ProductSalesBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSalesBranchTotalAdapter.ViewHolder target;

  @UiThread
  public ProductSalesBranchTotalAdapter$ViewHolder_ViewBinding(
      ProductSalesBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
    // The field totalAmt is found by the id total_amt, and the view must be a ThousandsTextView or
    // a subclass. Both the id and the class matter for the lookup to succeed.
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.total_amt, "field 'totalAmt'", ThousandsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSalesBranchTotalAdapter.ViewHolder target = this.target;
    // Because this.target is set to null right after this check, a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchName = null;
    target.totalAmt = null;
  }
}
