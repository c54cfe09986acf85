/*
 * Connects a DeliveryRemindBranchTotalAdapter.ViewHolder to its row view. The constructor finds
 * the three quantity views and the branch name view by id and stores them in the holder's fields,
 * and unbind clears those fields again.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class DeliveryRemindBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryRemindBranchTotalAdapter.ViewHolder target;

  public DeliveryRemindBranchTotalAdapter$ViewHolder_ViewBinding(DeliveryRemindBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing or isn't of the
    // given type.
    target.saleQty = Utils.findRequiredViewAsType(source, R.id.sale_purchase_qty, "field 'saleQty'", ThousandsTextView.class);
    target.deliveriedQty = Utils.findRequiredViewAsType(source, R.id.deliveried_receivied_qty, "field 'deliveriedQty'", ThousandsTextView.class);
    target.noDeliveriedQty = Utils.findRequiredViewAsType(source, R.id.no_deliveried_receivied_qty, "field 'noDeliveriedQty'", ThousandsTextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryRemindBranchTotalAdapter.ViewHolder target = this.target;
    // unbind can run only once; on a second call target is already null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleQty = null;
    target.deliveriedQty = null;
    target.noDeliveriedQty = null;
    target.branchName = null;
  }
}
