/*
 * Connects the activity_batch_payment layout to BatchPaymentActivity's fields and routes taps to
 * its onClick. The constructor finds each view by id in source and casts it to the field's type.
 * For the five clickable views it also installs a listener and keeps the view so that unbind can
 * detach it. unbind clears every field and those listeners, and it can run only once per instance.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

public class BatchPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private BatchPaymentActivity target;

  /**
   * These five views are kept only so unbind can remove the listeners set on them.
   */
  private View payWayView;

  private View orderDateView;

  private View amtView;

  private View moreView;

  private View submitView;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is absent from source. The quoted
   * strings name the field and method for that error message.
   */
  public BatchPaymentActivity_ViewBinding(final BatchPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once and then cast for its field, so the field and the
    // listener share the same object.
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onClick'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    payWayView = view;
    // The debouncing listener filters rapid repeat taps before onClick's own per-view check runs.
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
    // tv_amt is wired to onClick like the other tappable views.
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
    // path2 is bound to payWayArr as a plain View, so no cast is needed.
    target.payWayArr = Utils.findRequiredView(source, R.id.path2, "field 'payWayArr'");
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    // ll_submit is declared as View, so it is assigned without castView.
    target.ll_submit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_payment_tip = Utils.findRequiredViewAsType(source, R.id.tv_payment_tip, "field 'tv_payment_tip'", TextView.class);
    target.tv_client_supplier = Utils.findRequiredViewAsType(source, R.id.tv_client_supplier, "field 'tv_client_supplier'", TextView.class);
    // This is the client or supplier list that onClick wraps or collapses.
    target.tv_order_collection_client_supplier = Utils.findRequiredViewAsType(source, R.id.tv_order_collection_client_supplier, "field 'tv_order_collection_client_supplier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_payment_info = Utils.findRequiredViewAsType(source, R.id.tv_payment_info, "field 'tv_payment_info'", TextView.class);
    target.tv_contract_amt = Utils.findRequiredViewAsType(source, R.id.tv_contract_amt, "field 'tv_contract_amt'", ThousandsTextView.class);
    target.tv_1_amt = Utils.findRequiredViewAsType(source, R.id.tv_1_amt, "field 'tv_1_amt'", ThousandsTextView.class);
    target.tv_2_amt = Utils.findRequiredViewAsType(source, R.id.tv_2_amt, "field 'tv_2_amt'", ThousandsTextView.class);
    target.tv_3_amt = Utils.findRequiredViewAsType(source, R.id.tv_3_amt, "field 'tv_3_amt'", ThousandsTextView.class);
    target.tv_4_amt = Utils.findRequiredViewAsType(source, R.id.tv_4_amt, "field 'tv_4_amt'", ThousandsTextView.class);
    target.tv_5_amt = Utils.findRequiredViewAsType(source, R.id.tv_5_amt, "field 'tv_5_amt'", ThousandsTextView.class);
    target.tv_1_label = Utils.findRequiredViewAsType(source, R.id.tv_1_label, "field 'tv_1_label'", TextView.class);
    target.tv_2_label = Utils.findRequiredViewAsType(source, R.id.tv_2_label, "field 'tv_2_label'", TextView.class);
    target.tv_3_label = Utils.findRequiredViewAsType(source, R.id.tv_3_label, "field 'tv_3_label'", TextView.class);
    target.tv_4_label = Utils.findRequiredViewAsType(source, R.id.tv_4_label, "field 'tv_4_label'", TextView.class);
    target.tv_5_label = Utils.findRequiredViewAsType(source, R.id.tv_5_label, "field 'tv_5_label'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. Fields are cleared
   * first and the listeners after.
   */
  @Override
  public void unbind() {
    BatchPaymentActivity target = this.target;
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
    target.tv_payment_tip = null;
    target.tv_client_supplier = null;
    target.tv_order_collection_client_supplier = null;
    target.rl_more = null;
    target.tv_more = null;
    target.iv_arrow = null;
    target.tv_payment_info = null;
    target.tv_contract_amt = null;
    target.tv_1_amt = null;
    target.tv_2_amt = null;
    target.tv_3_amt = null;
    target.tv_4_amt = null;
    target.tv_5_amt = null;
    target.tv_1_label = null;
    target.tv_2_label = null;
    target.tv_3_label = null;
    target.tv_4_label = null;
    target.tv_5_label = null;

    // Removing the listeners drops their reference to the activity, since each one calls
    // target.onClick.
    payWayView.setOnClickListener(null);
    payWayView = null;
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    amtView.setOnClickListener(null);
    amtView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
