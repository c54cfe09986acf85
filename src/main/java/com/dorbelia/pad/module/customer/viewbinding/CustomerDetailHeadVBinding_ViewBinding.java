/*
 * Assigns CustomerDetailHeadVBinding's view fields from views found under a source view and routes
 * clicks on the phone and edit views to its onClick. unbind clears all of these links again.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class CustomerDetailHeadVBinding_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a second unbind call be detected.
   */
  private CustomerDetailHeadVBinding target;

  private View viewEdit;

  private View viewClientPhone;

  /**
   * Each "Required" lookup fails with an exception naming the field or method when its id is
   * missing from source. The description strings exist only for that message.
   */
  public CustomerDetailHeadVBinding_ViewBinding(final CustomerDetailHeadVBinding target,
      View source) {
    this.target = target;

    View view;
    target.tv_client_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_client_type_tip, "field 'tv_client_type_tip'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    // The phone view is both a field and a click source, so it is looked up once, cast, and also
    // kept in viewClientPhone for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_client_phone, "field 'tv_client_phone' and method 'onClick'");
    target.tv_client_phone = Utils.castView(view, R.id.tv_client_phone, "field 'tv_client_phone'", TextView.class);
    viewClientPhone = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to target.onClick,
    // which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_client_type = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_contract_amt = Utils.findRequiredViewAsType(source, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    target.tv_deliveried_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_deliveried_amt_type, "field 'tv_deliveried_amt_type'", TextView.class);
    target.tv_deliveried_amt = Utils.findRequiredViewAsType(source, R.id.tv_deliveried_amt, "field 'tv_deliveried_amt'", TextView.class);
    target.tv_prereceivables_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_prereceivables_amt_type, "field 'tv_prereceivables_amt_type'", TextView.class);
    target.tv_prereceivables_amt = Utils.findRequiredViewAsType(source, R.id.tv_prereceivables_amt, "field 'tv_prereceivables_amt'", TextView.class);
    target.tv_unreceivables_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_unreceivables_amt_type, "field 'tv_unreceivables_amt_type'", TextView.class);
    target.tv_unreceivables_amt = Utils.findRequiredViewAsType(source, R.id.tv_unreceivables_amt, "field 'tv_unreceivables_amt'", TextView.class);
    target.tv_receivablesed_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_receivablesed_amt_type, "field 'tv_receivablesed_amt_type'", TextView.class);
    target.tv_receivablesed_amt = Utils.findRequiredViewAsType(source, R.id.tv_receivablesed_amt, "field 'tv_receivablesed_amt'", TextView.class);
    // The edit view has no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Calling this twice throws. It nulls the target's views and removes both click listeners so
   * that neither side keeps the other alive.
   */
  @Override
  public void unbind() {
    CustomerDetailHeadVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_client_type_tip = null;
    target.tv_client_name = null;
    target.tv_client_phone = null;
    target.tv_client_type = null;
    target.tv_contract_amt = null;
    target.tv_deliveried_amt_type = null;
    target.tv_deliveried_amt = null;
    target.tv_prereceivables_amt_type = null;
    target.tv_prereceivables_amt = null;
    target.tv_unreceivables_amt_type = null;
    target.tv_unreceivables_amt = null;
    target.tv_receivablesed_amt_type = null;
    target.tv_receivablesed_amt = null;

    viewClientPhone.setOnClickListener(null);
    viewClientPhone = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
