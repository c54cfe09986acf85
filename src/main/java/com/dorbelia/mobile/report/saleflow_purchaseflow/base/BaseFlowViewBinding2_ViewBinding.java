/*
 * Looks up the extra views of BaseFlowViewBinding2 by resource id in the given source view and
 * assigns them to the target's fields. This builds on the fields the parent binding sets, and
 * unbind clears them all again. The object follows a one-shot life: construct it once, then unbind
 * it once.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseFlowViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    private BaseFlowViewBinding2 target;

    public BaseFlowViewBinding2_ViewBinding(BaseFlowViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source layout or the view
        // has another type, so every one of these ids must exist in the inflated layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);

        // These views belong to the bottom batch-operation bar, with its select-all icon, count,
        // cancel and confirm.
        target.id_bottom_operate = Utils.findRequiredViewAsType(source, R.id.id_bottom_operate, "field 'id_bottom_operate'", LinearLayout.class);
        target.iv_all_select = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFlowViewBinding2 target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the target after this call.
        this.target = null;

        target.toolbar = null;
        target.dateRangeView = null;
        target.cfv_total = null;
        target.layoutExpandBranch = null;
        target.id_bottom_operate = null;
        target.iv_all_select = null;
        target.tv_count = null;
        target.tv_cancel = null;
        target.tv_ok = null;


        // The parent unbind runs last, after this class's own fields, and clears the fields the
        // parent bound.
        super.unbind();
    }
}
