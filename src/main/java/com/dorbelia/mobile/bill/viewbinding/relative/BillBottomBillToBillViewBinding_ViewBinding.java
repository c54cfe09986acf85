/*
 * Binds the views of an inflated layout to the fields of a BillBottomBillToBillViewBinding and
 * routes their clicks to its handlers, using ButterKnife's runtime helpers. The constructor looks
 * up every id in the source view, casts it to the declared widget type and attaches a debouncing
 * click listener to seven of them. It keeps its own reference to each clickable view so that
 * unbind can later detach those listeners. unbind reverses the constructor: it nulls every field
 * on the target, then clears each listener, and it may run only once per binding.
 */
package com.dorbelia.mobile.bill.viewbinding.relative;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

/**
 * Each instance serves one target and one source view; there is no way to rebind after unbind, so
 * a new instance is needed for a new layout.
 */
public class BillBottomBillToBillViewBinding_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or unbound flag: unbind sets it to null, and a later unbind call sees
   * null and throws.
   */
  private BillBottomBillToBillViewBinding target;

  /**
   * The seven private View fields exist only so unbind can remove the listeners; the target's own
   * fields are nulled before the listeners are detached, so they cannot be used for that.
   */
  private View viewAssociateProcess;

  private View viewSalesToPurchase;

  private View viewSalesToPurchaseApply;

  private View viewAssociateReturn;

  private View viewAssociateReceive;

  private View viewBillToBill;

  private View viewIncludeCloudState;

  /**
   * Every id here is required: a missing id makes findRequiredView throw IllegalStateException
   * from this constructor, and views bound before that point keep the listeners already attached
   * to them.
   */
  public BillBottomBillToBillViewBinding_ViewBinding(final BillBottomBillToBillViewBinding target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, which names both the field and
    // the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.bill_to_bill, "field 'bill_to_bill' and method 'onBillToBillClicked'");
    // castView throws IllegalStateException if the view at bill_to_bill is not a LinearLayout, so
    // a layout change of widget type fails here rather than at first use.
    target.bill_to_bill = Utils.castView(view, R.id.bill_to_bill, "field 'bill_to_bill'", LinearLayout.class);
    viewBillToBill = view;
    // The debouncing listener drops further clicks until the one in progress has been handled, so
    // rapid double taps reach the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only handler that takes no argument; the clicked view is not passed on.
        target.onBillToBillClicked();
      }
    });
    // Six views share baseSalePurchaseBillDetailActivityClick and each passes the clicked view, so
    // the target must tell them apart by the view it receives, typically its id.
    view = Utils.findRequiredView(source, R.id.rl_sales_to_purchase, "field 'rl_sales_to_purchase' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.rl_sales_to_purchase = Utils.castView(view, R.id.rl_sales_to_purchase, "field 'rl_sales_to_purchase'", RelativeLayout.class);
    viewSalesToPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    // Label TextViews are bound without a listener; they are display-only here.
    target.tv_sales_to_purchase_label = Utils.findRequiredViewAsType(source, R.id.tv_sales_to_purchase_label, "field 'tv_sales_to_purchase_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sales_to_purchase_apply, "field 'rl_sales_to_purchase_apply' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.rl_sales_to_purchase_apply = Utils.castView(view, R.id.rl_sales_to_purchase_apply, "field 'rl_sales_to_purchase_apply'", RelativeLayout.class);
    viewSalesToPurchaseApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    target.tv_sales_to_purchase_apply_label = Utils.findRequiredViewAsType(source, R.id.tv_sales_to_purchase_apply_label, "field 'tv_sales_to_purchase_apply_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_associate_process, "field 'rl_associate_process' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.rl_associate_process = Utils.castView(view, R.id.rl_associate_process, "field 'rl_associate_process'", RelativeLayout.class);
    viewAssociateProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_associate_return, "field 'rl_associate_return' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.rl_associate_return = Utils.castView(view, R.id.rl_associate_return, "field 'rl_associate_return'", RelativeLayout.class);
    viewAssociateReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_associate_receive, "field 'rl_associate_receive' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.rl_associate_receive = Utils.castView(view, R.id.rl_associate_receive, "field 'rl_associate_receive'", RelativeLayout.class);
    viewAssociateReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    // These views are bound with a type check but no click handling, so taps on them reach no
    // handler here.
    target.tv_associate_receive = Utils.findRequiredViewAsType(source, R.id.tv_associate_receive, "field 'tv_associate_receive'", TextView.class);
    target.rl_reject = Utils.findRequiredViewAsType(source, R.id.rl_reject, "field 'rl_reject'", RelativeLayout.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    // include_cloud_state is stored as a plain View with no cast, so whatever widget type sits at
    // that id is accepted.
    view = Utils.findRequiredView(source, R.id.include_cloud_state, "field 'include_cloud_state' and method 'baseSalePurchaseBillDetailActivityClick'");
    target.include_cloud_state = view;
    viewIncludeCloudState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    target.tv_cloud_state = Utils.findRequiredViewAsType(source, R.id.tv_cloud_state, "field 'tv_cloud_state'", TextView.class);
    // The divider lines are also stored as plain Views without a type check; only their presence
    // is required.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.purchase_apply_line2 = Utils.findRequiredView(source, R.id.purchase_apply_line2, "field 'purchase_apply_line2'");
    target.tv_process_tip = Utils.findRequiredViewAsType(source, R.id.tv_process_tip, "field 'tv_process_tip'", TextView.class);
    target.line_bill_to_bill_top = Utils.findRequiredView(source, R.id.line_bill_to_bill_top, "field 'line_bill_to_bill_top'");
  }

  /**
   * Nulls the target's fields and detaches every listener; calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BillBottomBillToBillViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first means a second call fails at the check above.
    this.target = null;

    target.bill_to_bill = null;
    target.rl_sales_to_purchase = null;
    target.tv_sales_to_purchase_label = null;
    target.rl_sales_to_purchase_apply = null;
    target.tv_sales_to_purchase_apply_label = null;
    target.rl_associate_process = null;
    target.rl_associate_return = null;
    target.rl_associate_receive = null;
    target.tv_associate_receive = null;
    target.rl_reject = null;
    target.slide_reject = null;
    target.include_cloud_state = null;
    target.tv_cloud_state = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.purchase_apply_line2 = null;
    target.tv_process_tip = null;
    target.line_bill_to_bill_top = null;

    // No null checks are needed because the constructor only completes once all seven clickable
    // views were found; detaching the listeners drops the anonymous classes that captured target.
    viewBillToBill.setOnClickListener(null);
    viewBillToBill = null;
    viewSalesToPurchase.setOnClickListener(null);
    viewSalesToPurchase = null;
    viewSalesToPurchaseApply.setOnClickListener(null);
    viewSalesToPurchaseApply = null;
    viewAssociateProcess.setOnClickListener(null);
    viewAssociateProcess = null;
    viewAssociateReturn.setOnClickListener(null);
    viewAssociateReturn = null;
    viewAssociateReceive.setOnClickListener(null);
    viewAssociateReceive = null;
    viewIncludeCloudState.setOnClickListener(null);
    viewIncludeCloudState = null;
  }
}
