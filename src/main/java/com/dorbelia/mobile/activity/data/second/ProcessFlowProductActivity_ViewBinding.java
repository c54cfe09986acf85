/*
 * Connects a ProcessFlowProductActivity layout to the activity's view fields and click handler.
 * The constructor looks up each required view under the given source view and stores it in the
 * matching field on the target. It also attaches a debouncing click listener to the back image and
 * to the associate-process-order row, and both listeners forward to target.onClick. unbind
 * reverses the constructor: it clears target, nulls every bound field and removes both listeners.
 * Because target is cleared, a second unbind call throws. The two clickable views are kept in
 * fields only so that unbind can detach their listeners.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProcessFlowProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private ProcessFlowProductActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on this view.
   */
  private View titleBackView;

  private View associateProcessOrderView;

  public ProcessFlowProductActivity_ViewBinding(final ProcessFlowProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, Utils fails and
    // uses the quoted description in its message.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_process_no = Utils.findRequiredViewAsType(source, R.id.tv_process_no, "field 'tv_process_no'", TextView.class);
    target.ll_account_detail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_account_detail'", LinearLayout.class);
    target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
    target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
    // Field names and layout ids differ from here on: tv_deldAmt comes from the delivery_receiving
    // ids, tv_paidAmt from pay_received, and tv_unpaidAmt from debt_due.
    target.tv_deldAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deldAmt_cn'", TextView.class);
    target.tv_deldAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deldAmt'", TextView.class);
    target.tv_paidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_paidAmt_cn'", TextView.class);
    target.tv_paidAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_paidAmt'", TextView.class);
    target.tv_unpaidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_unpaidAmt_cn'", TextView.class);
    target.tv_unpaidAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_unpaidAmt'", TextView.class);
    target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_associate_processOrder, "method 'onClick'");
    associateProcessOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessFlowProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.tv_process_no = null;
    target.ll_account_detail = null;
    target.tv_contractAmt_cn = null;
    target.tv_contractAmt = null;
    target.tv_deldAmt_cn = null;
    target.tv_deldAmt = null;
    target.tv_paidAmt_cn = null;
    target.tv_paidAmt = null;
    target.tv_unpaidAmt_cn = null;
    target.tv_unpaidAmt = null;
    target.tv_partnerExpensesAmt = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    associateProcessOrderView.setOnClickListener(null);
    associateProcessOrderView = null;
  }
}
