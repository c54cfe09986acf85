/*
 * Attaches the nine views of an AfterServiceListAdapter.ViewHolder by looking each one up by id
 * inside a row's root view, and detaches them again. The constructor fills the holder's fields.
 * unbind drops both the holder reference and each field, so the binding no longer holds the row's
 * views.
 */
package com.dorbelia.mobile.module.user.after.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AfterServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterServiceListAdapter.ViewHolder holder;

  public AfterServiceListAdapter$ViewHolder_ViewBinding(AfterServiceListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has a different type.
    holder.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    holder.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    holder.im_service_status = Utils.findRequiredViewAsType(source, R.id.im_service_status, "field 'im_service_status'", ImageView.class);
    holder.tv_applicant = Utils.findRequiredViewAsType(source, R.id.tv_applicant, "field 'tv_applicant'", TextView.class);
    holder.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    holder.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    holder.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    holder.tv_estimate_time = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time, "field 'tv_estimate_time'", TextView.class);
    holder.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterServiceListAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already cleared and throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_branch = null;
    holder.tv_service_type = null;
    holder.im_service_status = null;
    holder.tv_applicant = null;
    holder.tv_order_no = null;
    holder.tv_apply_time = null;
    holder.tv_service_time = null;
    holder.tv_estimate_time = null;
    holder.tv_paid_amt = null;
  }
}
