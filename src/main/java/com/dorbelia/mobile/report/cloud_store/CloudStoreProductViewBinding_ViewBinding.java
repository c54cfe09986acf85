/*
 * Connects the five annotated view fields of CloudStoreProductViewBinding to views in the inflated
 * layout through ButterKnife. The constructor lets the base binding fill its own fields first,
 * then looks up each view by id and type, and fails if a view is missing or of another type.
 * unbind clears the same fields and then the base fields.
 */
package com.dorbelia.mobile.report.cloud_store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CloudStoreProductViewBinding_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private CloudStoreProductViewBinding target;

  public CloudStoreProductViewBinding_ViewBinding(CloudStoreProductViewBinding target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);
    target.tv_total_box = Utils.findRequiredViewAsType(source, R.id.tv_total_box, "field 'tv_total_box'", ThousandsTextView.class);
    target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloudStoreProductViewBinding target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateRangeView = null;
    target.tv_totalAmt = null;
    target.tv_total_box = null;
    target.layoutExpandBranch = null;

    super.unbind();
  }
}
