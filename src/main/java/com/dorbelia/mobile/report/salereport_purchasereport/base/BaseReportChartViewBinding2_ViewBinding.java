// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the chart report's date range, money view pager, selection row and toolbar for the same
 * target, beside the views the report base binding finds.
 */
public class BaseReportChartViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseReportChartViewBinding2 target;

  @UiThread
  public BaseReportChartViewBinding2_ViewBinding(BaseReportChartViewBinding2 target, View source) {
    super(target, source);

    this.target = target;

    // dateRangeView is found under id date_range_v, so layouts for this binding must use that id.
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.date_range_v, "field 'dateRangeView'", AppDateRangeView.class);
    target.money_viewpager = Utils.findRequiredViewAsType(source, R.id.money_viewpager, "field 'money_viewpager'", CustomViewPager.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    // Once-only: a second call finds target null and throws before touching any field.
    BaseReportChartViewBinding2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeView = null;
    target.money_viewpager = null;
    target.ll_select = null;
    target.toolbar = null;

    // The base classes clear their own views after these, each through its own once-only check.
    super.unbind();
  }
}
