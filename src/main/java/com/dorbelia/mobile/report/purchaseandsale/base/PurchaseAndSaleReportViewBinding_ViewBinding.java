/*
 * Attaches the toolbar, date view and branch expand layout to a PurchaseAndSaleReportViewBinding,
 * on top of whatever the base binding sets up. unbind clears these three fields first and then
 * lets the base class release its own.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PurchaseAndSaleReportViewBinding_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private PurchaseAndSaleReportViewBinding target;

  public PurchaseAndSaleReportViewBinding_ViewBinding(PurchaseAndSaleReportViewBinding target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", AppDateView.class);
    target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseAndSaleReportViewBinding target = this.target;
    // A second call to unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateView = null;
    target.layoutExpandBranch = null;

    super.unbind();
  }
}
