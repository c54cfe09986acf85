/*
 * Binds the report screen's toolbar, date range view, total fill layout and branch expand layout
 * onto a DeliveryReceivingReportViewBinding2 through ButterKnife lookups, on top of the base
 * report binding, and clears them again on unbind.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class DeliveryReceivingReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private DeliveryReceivingReportViewBinding2 target;

  public DeliveryReceivingReportViewBinding2_ViewBinding(DeliveryReceivingReportViewBinding2 target,
      View source) {
    // The base binding runs first. Each lookup below throws if its id is absent or the view has
    // another type.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryReceivingReportViewBinding2 target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateRangeView = null;
    target.cfv_total = null;
    target.layoutExpandBranch = null;

    // Base fields are cleared last, after this subclass's own four.
    super.unbind();
  }
}
