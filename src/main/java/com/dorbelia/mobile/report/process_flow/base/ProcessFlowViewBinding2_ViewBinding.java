/*
 * Binds ProcessFlowViewBinding2's view fields to views found in the inflated layout, using Butter
 * Knife's internal Utils helpers. The constructor first lets the base binding do its work, then
 * looks up each required view by resource id, casts it and stores it on the target. unbind
 * reverses this by nulling the same fields and then calling the base unbind; a second call throws.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProcessFlowViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private ProcessFlowViewBinding2 viewBinding;
    public ProcessFlowViewBinding2_ViewBinding(ProcessFlowViewBinding2 target, View source) {
        super(target, source);
        // The target is kept so that unbind can clear its fields later. Setting it to null in
        // unbind is also what marks the binding as cleared.
        this.viewBinding = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is of a
        // different type. The quoted string is the field description used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
        target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
        // The field names do not match the ids here: tv_deldAmt_cn is bound to the
        // delivery/receiving id, and the lines below do the same for the paid and unpaid fields.
        target.tv_deldAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deldAmt_cn'", TextView.class);
        target.tv_deldAmt =  Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deldAmt'", TextView.class);
        target.tv_paidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_paidAmt_cn'", TextView.class);
        target.tv_paidAmt =  Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_paidAmt'", TextView.class);
        target.tv_unpaidAmt_cn =  Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_unpaidAmt_cn'", TextView.class);
        target.tv_unpaidAmt =  Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_unpaidAmt'", TextView.class);
        target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
        // rl_showDetail is bound through findRequiredView without a type cast, so it is held as a
        // plain View.
        target.rl_showDetail = Utils.findRequiredView(source, R.id.rl_showDetail, "field 'rl_showDetail'");
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
        target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);
        target.tiv_total = Utils.findRequiredViewAsType(source, R.id.tiv_total, "field 'tiv_total'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProcessFlowViewBinding2 target = this.viewBinding;
        // A null target means unbind has already run once, so a repeated call fails instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewBinding = null;
            target.toolbar = null;
            target.dateRangeView = null;
            target.tv_contractAmt_cn = null;
            target.tv_contractAmt = null;
            target.tv_deldAmt_cn = null;
            target.tv_deldAmt = null;
            target.tv_paidAmt_cn = null;
            target.tv_paidAmt = null;
            target.tv_unpaidAmt_cn = null;
            target.tv_unpaidAmt = null;
            target.tv_partnerExpensesAmt = null;
            target.rl_showDetail = null;
            target.slideSwitch = null;
            target.ll_accountDetail = null;
            target.tiv_total = null;
            // The base unbind runs only after this class's fields are cleared, which mirrors the
            // constructor, where super ran first.
            super.unbind();
        }
    }

}
