// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.report.saleresultreport.base;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the sale result report's date range view and toolbar for the same target, beside the views
 * the report base binding finds. On unbind it clears these two before the base ones.
 */
public class SaleResultReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private SaleResultReportViewBinding2 target;

  @UiThread
  public SaleResultReportViewBinding2_ViewBinding(SaleResultReportViewBinding2 target,
      View source) {
    // The base bindings look up their views first, so any missing one throws before these two are
    // tried.
    super(target, source);

    this.target = target;

    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call before the base classes are reached.
    SaleResultReportViewBinding2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeView = null;
    target.toolbar = null;

    super.unbind();
  }
}
