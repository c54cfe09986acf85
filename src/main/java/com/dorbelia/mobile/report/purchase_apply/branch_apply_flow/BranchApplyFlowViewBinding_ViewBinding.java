/*
 * Binds the views of a BranchApplyFlowViewBinding. The constructor runs the base binding first,
 * then looks up the toolbar, date range view, totals layout and branch panel in source by id and
 * assigns them. unbind clears these fields and then calls the base unbind; a second call throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.report.purchase_apply.branch_apply_flow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BranchApplyFlowViewBinding_ViewBinding extends BaseReportViewBinding_ViewBinding {

    private BranchApplyFlowViewBinding target;

    public BranchApplyFlowViewBinding_ViewBinding(BranchApplyFlowViewBinding target, View source) {
        super(target, source);
        this.target = target;

        // Each view must exist with the given type; the quoted field name is used in the error
        // message if the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView,
                "field 'dateRangeView'", AppDateRangeView.class);
        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total,
                "field 'cfv_total'", CustomFillLayout.class);
        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch,
                "field 'layoutExpandBranch'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BranchApplyFlowViewBinding target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later call fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.dateRangeView = null;
        target.cfv_total = null;
        target.layoutExpandBranch = null;

        super.unbind();
    }
}
