/*
 * Binds the report's view fields after the base binder has bound its own. The constructor looks up
 * the toolbar, date range view, totals panel and branch layout as required views of their exact
 * types. `unbind` nulls those four fields, forgets the target and then runs the base unbind. A
 * second `unbind` throws, because the target is already cleared.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class FundFlowReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private FundFlowReportViewBinding2 target;

    public FundFlowReportViewBinding2_ViewBinding(FundFlowReportViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id or wrong view type fails here, not later when
        // the field is used.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FundFlowReportViewBinding2 target = this.target;
        // The null target means this binder was already unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.dateRangeView = null;
        target.cfv_total = null;
        target.layoutExpandBranch = null;

        super.unbind();
    }
}
