/*
 * ButterKnife-style binder that looks up every statement view by resource id and assigns it to the
 * matching field of BaseAccountViewBinding2. The base class binds its own fields first, then this
 * class binds its fields and wires the account-type row's click to the target's onClick. It also
 * loads one string resource. unbind reverses this: it clears the target reference, nulls every
 * field, removes the click listener, then lets the base class unbind. A binding can be unbound
 * only once.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseAccountViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  /**
   * Held until unbind, where it is set to null to mark the binding as cleared.
   */
  private BaseAccountViewBinding2 target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field is nulled.
   */
  private View accountTypeView;

  public BaseAccountViewBinding2_ViewBinding(BaseAccountViewBinding2 target, View source) {
    // The superclass binds the shared report fields before the fields below are assigned.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // stated class, so a layout change that drops one of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", ThousandsTextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", ThousandsTextView.class);
    target.tv_grossProfit = Utils.findRequiredViewAsType(source, R.id.tv_grossProfit, "field 'tv_grossProfit'", ThousandsTextView.class);
    target.ll_otherAmt = Utils.findRequiredViewAsType(source, R.id.ll_otherAmt, "field 'll_otherAmt'", LinearLayout.class);
    target.tv_otherAmt = Utils.findRequiredViewAsType(source, R.id.tv_otherAmt, "field 'tv_otherAmt'", ThousandsTextView.class);
    target.tv_unReceivable_reduce = Utils.findRequiredViewAsType(source, R.id.tv_unReceivable_reduce, "field 'tv_unReceivable_reduce'", ThousandsTextView.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    target.rl_showDetail = Utils.findRequiredViewAsType(source, R.id.rl_showDetail, "field 'rl_showDetail'", RelativeLayout.class);
    // Found as a plain View first because the same view is needed both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.rl_accountType, "field 'rl_accountType' and method 'onClick'");
    target.rl_accountType = Utils.castView(view, R.id.rl_accountType, "field 'rl_accountType'", RelativeLayout.class);
    accountTypeView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the target's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_accountType = Utils.findRequiredViewAsType(source, R.id.tv_accountType, "field 'tv_accountType'", TextView.class);
    target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
    target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
    // The layout ids use delivery_receiving and pay_received spellings that differ from the field
    // names, so renaming either side must keep this pairing.
    target.tv_deliveryReceivingAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deliveryReceivingAmt_cn'", TextView.class);
    target.tv_deliveryReceivingAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deliveryReceivingAmt'", TextView.class);
    target.tv_payReceivedAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_payReceivedAmt_cn'", TextView.class);
    target.tv_payReceivedAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_payReceivedAmt'", TextView.class);
    target.tv_debtDueAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_debtDueAmt_cn'", TextView.class);
    target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
    target.tv_debtDueAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_debtDueAmt'", TextView.class);
    target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);
    target.ll_total_account = Utils.findRequiredViewAsType(source, R.id.ll_total_account, "field 'll_total_account'", LinearLayout.class);
    target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);

    Context context = source.getContext();
    // The text is read once from the source view's context at bind time; a later configuration
    // change does not update it.
    target.str_total_count_0 = context.getResources().getString(R.string.str_total_count_0);
  }

  @Override
  public void unbind() {
    BaseAccountViewBinding2 target = this.target;
    // A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above fails on any later call.
    this.target = null;

    target.toolbar = null;
    target.dateRangeView = null;
    target.tv_totalQty = null;
    target.tv_totalCartons = null;
    target.tv_totalAmt = null;
    target.tv_grossProfit = null;
    target.ll_otherAmt = null;
    target.tv_otherAmt = null;
    target.tv_unReceivable_reduce = null;
    target.slideSwitch = null;
    target.rl_showDetail = null;
    target.rl_accountType = null;
    target.tv_accountType = null;
    target.tv_contractAmt_cn = null;
    target.tv_contractAmt = null;
    target.tv_deliveryReceivingAmt_cn = null;
    target.tv_deliveryReceivingAmt = null;
    target.tv_payReceivedAmt_cn = null;
    target.tv_payReceivedAmt = null;
    target.tv_debtDueAmt_cn = null;
    target.tv_partnerExpensesAmt = null;
    target.tv_debtDueAmt = null;
    target.ll_accountDetail = null;
    target.ll_total_account = null;
    target.layoutExpandBranch = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    accountTypeView.setOnClickListener(null);
    accountTypeView = null;

    // The superclass is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
