/*
 * Butter Knife view binding. After the base binding runs, it looks up the toolbar, date range
 * view, totals layout and branch container by id in the source view and assigns them to the
 * target's fields, failing if any is missing. unbind clears those fields before running the base
 * unbind.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseRefundViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private BaseRefundViewBinding2 target;

    public BaseRefundViewBinding2_ViewBinding(BaseRefundViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name is
        // used in the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseRefundViewBinding2 target = this.target;
        // A second unbind throws, because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.dateRangeView = null;
        target.cfv_total = null;
        target.layoutExpandBranch = null;

        super.unbind();
    }
}
