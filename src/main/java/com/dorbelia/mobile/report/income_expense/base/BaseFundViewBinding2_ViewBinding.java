// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.report.income_expense.base;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the fund report's views for the same target: the date range, toolbar, branch list with its
 * expand icon, and total amount label. These sit beside the views the report base binding finds.
 */
public class BaseFundViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseFundViewBinding2 target;

  @UiThread
  public BaseFundViewBinding2_ViewBinding(BaseFundViewBinding2 target, View source) {
    // The base bindings run first, so a missing base view throws before any of these lookups.
    super(target, source);

    this.target = target;

    // The date range uses id dateRangeView, and the branch list and its icon use lv_expand_branch
    // and iv_expand_branch. Each must exist in the layout with the stated class.
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.lvExpandBranch = Utils.findRequiredViewAsType(source, R.id.lv_expand_branch, "field 'lvExpandBranch'", ListView.class);
    target.ivExpandBranch = Utils.findRequiredViewAsType(source, R.id.iv_expand_branch, "field 'ivExpandBranch'", ImageView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws here before it reaches the base classes.
    BaseFundViewBinding2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeView = null;
    target.toolbar = null;
    target.lvExpandBranch = null;
    target.ivExpandBranch = null;
    target.tv_totalAmt = null;

    // Called after this class's fields are cleared, so the base views are released last.
    super.unbind();
  }
}
