/*
 * Looks up the amount-section views of a return order detail layout by id under a given root view
 * and stores them on the fields of a ProDetailOrderReturnAmtVBinding. Every lookup is required and
 * fails when a view is absent or of the wrong type. Ten of those views also get a debouncing click
 * listener that forwards the clicked view to the target's baseReturnBillDetailActivityClick, and
 * their raw View references are kept in this class's own fields. unbind reverses both steps once:
 * it nulls every bound field on the target, then removes the ten listeners, and a second call
 * throws.
 */
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProDetailOrderReturnAmtVBinding_ViewBinding implements Unbinder {
  /**
   * Object whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private ProDetailOrderReturnAmtVBinding target;

  /**
   * Raw references to the ten clickable views are kept only so unbind can remove their listeners;
   * each listener captures target, so a view left holding its listener would keep the target
   * reachable.
   */
  private View tvCheapView;

  private View tvThisRefundView;

  private View tvRefundAmtLabelView;

  private View tvForAgainstView;

  private View tvForPayreceiveView;

  private View tvOrderRefundDiscountView;

  private View rlReceiveMethodView;

  private View ivRefundClearView;

  private View rlOtherAmt2View;

  private View rlExpenseView;

  /**
   * Binding happens entirely in the constructor, so the target's fields are usable as soon as it
   * returns; target is final because each anonymous listener captures it.
   */
  public ProDetailOrderReturnAmtVBinding_ViewBinding(final ProDetailOrderReturnAmtVBinding target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast View between the lookup, the cast into
    // the target field, the copy kept here and the listener registration.
    View view;
    // A required lookup throws IllegalStateException when the id is not found under source, with
    // the quoted description used in the message, so a layout missing any of these views fails at
    // bind time rather than later at a null field.
    target.tv_return_amt = Utils.findRequiredViewAsType(source, R.id.tv_return_amt, "field 'tv_return_amt'", TextView.class);
    target.rl_cheap_return = Utils.findRequiredViewAsType(source, R.id.rl_cheap_return, "field 'rl_cheap_return'", RelativeLayout.class);
    target.rl_return_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_return_order_amt, "field 'rl_return_order_amt'", RelativeLayout.class);
    target.rl_return_actual_amt = Utils.findRequiredViewAsType(source, R.id.rl_return_actual_amt, "field 'rl_return_actual_amt'", RelativeLayout.class);
    // Clickable views are found and cast in two steps because the plain View is also needed for
    // the listener; the description names both the field and the click method so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_cheap, "field 'tv_cheap' and method 'baseReturnBillDetailActivityClick'");
    target.tv_cheap = Utils.castView(view, R.id.tv_cheap, "field 'tv_cheap'", TextView.class);
    tvCheapView = view;
    // The debouncing listener can drop a click that follows right after another, so a quick double
    // tap does not run the handler twice; the handler receives the clicked view v, which is what
    // distinguishes the ten sources that share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_actual_return = Utils.findRequiredViewAsType(source, R.id.tv_actual_return, "field 'tv_actual_return'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_this_refund, "field 'tv_this_refund' and method 'baseReturnBillDetailActivityClick'");
    target.tv_this_refund = Utils.castView(view, R.id.tv_this_refund, "field 'tv_this_refund'", TextView.class);
    tvThisRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_amt_label, "field 'tv_refund_amt_label' and method 'baseReturnBillDetailActivityClick'");
    target.tv_refund_amt_label = Utils.castView(view, R.id.tv_refund_amt_label, "field 'tv_refund_amt_label'", TextView.class);
    tvRefundAmtLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_against, "field 'tv_for_against' and method 'baseReturnBillDetailActivityClick'");
    target.tv_for_against = Utils.castView(view, R.id.tv_for_against, "field 'tv_for_against'", TextView.class);
    tvForAgainstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_payreceive, "field 'tv_for_payreceive' and method 'baseReturnBillDetailActivityClick'");
    target.tv_for_payreceive = Utils.castView(view, R.id.tv_for_payreceive, "field 'tv_for_payreceive'", TextView.class);
    tvForPayreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_refund_discount, "field 'tv_order_refund_discount' and method 'baseReturnBillDetailActivityClick'");
    target.tv_order_refund_discount = Utils.castView(view, R.id.tv_order_refund_discount, "field 'tv_order_refund_discount'", TextView.class);
    tvOrderRefundDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_method, "field 'rl_receive_method' and method 'baseReturnBillDetailActivityClick'");
    target.rl_receive_method = Utils.castView(view, R.id.rl_receive_method, "field 'rl_receive_method'", RelativeLayout.class);
    rlReceiveMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    // Display-only views like this one are bound without a listener and have no field in this
    // class, so unbind only nulls them on the target.
    target.tv_receive_method = Utils.findRequiredViewAsType(source, R.id.tv_receive_method, "field 'tv_receive_method'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refund_clear, "field 'iv_refund_clear' and method 'baseReturnBillDetailActivityClick'");
    target.iv_refund_clear = Utils.castView(view, R.id.iv_refund_clear, "field 'iv_refund_clear'", ImageView.class);
    ivRefundClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.rl_order_refund_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_discount, "field 'rl_order_refund_discount'", RelativeLayout.class);
    target.tv_other_way = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'tv_other_way'", TextView.class);
    target.tv_other_amt_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_amt_2, "field 'tv_other_amt_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_amt2, "field 'rl_other_amt2' and method 'baseReturnBillDetailActivityClick'");
    target.rl_other_amt2 = Utils.castView(view, R.id.rl_other_amt2, "field 'rl_other_amt2'", RelativeLayout.class);
    rlOtherAmt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    target.tv_online_mark = Utils.findRequiredViewAsType(source, R.id.tv_online_mark, "field 'tv_online_mark'", TextView.class);
    target.tv_wait_pay_mark = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_mark, "field 'tv_wait_pay_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expense, "field 'rl_expense' and method 'baseReturnBillDetailActivityClick'");
    target.rl_expense = Utils.castView(view, R.id.rl_expense, "field 'rl_expense'", RelativeLayout.class);
    rlExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.iv_expense_arrow = Utils.findRequiredViewAsType(source, R.id.iv_expense_arrow, "field 'iv_expense_arrow'", ImageView.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeat call
    // finds null and throws instead of running twice.
    ProDetailOrderReturnAmtVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the target outlive the layout without holding its views.
    target.tv_return_amt = null;
    target.rl_cheap_return = null;
    target.rl_return_order_amt = null;
    target.rl_return_actual_amt = null;
    target.tv_cheap = null;
    target.tv_actual_return = null;
    target.tv_this_refund = null;
    target.tv_refund_amt_label = null;
    target.tv_for_against = null;
    target.tv_for_payreceive = null;
    target.tv_order_refund_discount = null;
    target.rl_receive_method = null;
    target.tv_receive_method = null;
    target.iv_refund_clear = null;
    target.rl_order_refund_discount = null;
    target.tv_other_way = null;
    target.tv_other_amt_2 = null;
    target.rl_other_amt2 = null;
    target.tv_pay_way_mark = null;
    target.tv_online_mark = null;
    target.tv_wait_pay_mark = null;
    target.rl_expense = null;
    target.tv_expense = null;
    target.iv_expense_arrow = null;

    // Listeners are removed before each reference is dropped; these calls rely on all ten fields
    // being non-null, which holds because a constructor that returned has assigned every one.
    tvCheapView.setOnClickListener(null);
    tvCheapView = null;
    tvThisRefundView.setOnClickListener(null);
    tvThisRefundView = null;
    tvRefundAmtLabelView.setOnClickListener(null);
    tvRefundAmtLabelView = null;
    tvForAgainstView.setOnClickListener(null);
    tvForAgainstView = null;
    tvForPayreceiveView.setOnClickListener(null);
    tvForPayreceiveView = null;
    tvOrderRefundDiscountView.setOnClickListener(null);
    tvOrderRefundDiscountView = null;
    rlReceiveMethodView.setOnClickListener(null);
    rlReceiveMethodView = null;
    ivRefundClearView.setOnClickListener(null);
    ivRefundClearView = null;
    rlOtherAmt2View.setOnClickListener(null);
    rlOtherAmt2View = null;
    rlExpenseView.setOnClickListener(null);
    rlExpenseView = null;
  }
}
