/*
 * Connects a ReportBatchPayActivity layout to the activity's view fields and its onClick handler.
 * The constructor looks up every required view under the source view. The pay-way row, the
 * order-date row, the amount text and the submit view are each stored in a field and also given a
 * debouncing listener that forwards to target.onClick. The remaining views are only assigned to
 * fields. unbind clears target first, so a second call throws, then nulls every field and removes
 * all four listeners. The four clickable views are kept here only for that cleanup.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;

public class ReportBatchPayActivity_ViewBinding implements Unbinder {
  private ReportBatchPayActivity target;

  /**
   * This and the next three fields are kept only so unbind can remove the listeners set on their
   * views.
   */
  private View payWayView;

  private View orderDateView;

  private View amtView;

  private View submitView;

  public ReportBatchPayActivity_ViewBinding(final ReportBatchPayActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onClick'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    payWayView = view;
    // Clicks that come right after another click are dropped by DebouncingOnClickListener before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_date, "field 'rl_order_date' and method 'onClick'");
    target.rl_order_date = Utils.castView(view, R.id.rl_order_date, "field 'rl_order_date'", RelativeLayout.class);
    orderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", DateView.class);
    view = Utils.findRequiredView(source, R.id.tv_amt, "field 'tv_amt' and method 'onClick'");
    target.tv_amt = Utils.castView(view, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    amtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    target.orderAmt_text = Utils.findRequiredViewAsType(source, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    // payWayArr is stored as a plain View, so no type check is needed.
    target.payWayArr = Utils.findRequiredView(source, R.id.path2, "field 'payWayArr'");
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    // ll_submit is declared as a View, so the found view is assigned without castView.
    target.ll_submit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportBatchPayActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_pay_way = null;
    target.payway_text = null;
    target.tv_pay_way_mark = null;
    target.tv_payway = null;
    target.rl_order_date = null;
    target.tv_orderDate = null;
    target.tv_amt = null;
    target.edit_remark = null;
    target.order_date_text = null;
    target.orderAmt_text = null;
    target.payWayArr = null;
    target.ll_submit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    payWayView.setOnClickListener(null);
    payWayView = null;
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    amtView.setOnClickListener(null);
    amtView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
