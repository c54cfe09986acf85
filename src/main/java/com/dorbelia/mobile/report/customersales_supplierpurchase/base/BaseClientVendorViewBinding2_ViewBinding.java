/*
 * Binds the report screen's views into a BaseClientVendorViewBinding2 in ButterKnife's binder
 * pattern. The constructor first lets the parent binder bind the shared views and keeps the
 * target. It then looks up the toolbar, date range, three total views and branch layout by id, and
 * Utils.findRequiredViewAsType fails if a view is missing or of another type. unbind clears those
 * same fields, drops the target so a second call throws IllegalStateException, and only then lets
 * the parent clear its own bindings.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseClientVendorViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private BaseClientVendorViewBinding2 target;

    public BaseClientVendorViewBinding2_ViewBinding(BaseClientVendorViewBinding2 target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);

        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);

        target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
        target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", ThousandsTextView.class);
        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);

        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BaseClientVendorViewBinding2 target = this.target;
        // target doubles as the bound marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        target.dateRangeView = null;

        target.tv_totalQty = null;
        target.tv_totalCartons = null;
        target.tv_totalAmt = null;

        target.layoutExpandBranch = null;

        super.unbind();
    }
}
