/*
 * Looks up six optional TextViews in a source view by resource id and assigns them to the matching
 * fields of a WMSBillDetailTopVBinding, then clears those fields again on unbind. Because the
 * lookups are optional, a layout that lacks one of the ids leaves that field null instead of
 * failing the bind, so code that uses the target must allow for null fields.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WMSBillDetailTopVBinding_ViewBinding implements Unbinder {
  private WMSBillDetailTopVBinding target;

  public WMSBillDetailTopVBinding_ViewBinding(WMSBillDetailTopVBinding target, View source) {
    this.target = target;

    target.tv_warehouse_owner = Utils.findOptionalViewAsType(source, R.id.tv_warehouse_owner, "field 'tv_warehouse_owner'", TextView.class);
    target.tv_warehouse = Utils.findOptionalViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.tv_order_date = Utils.findOptionalViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_bill_type = Utils.findOptionalViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_cycle = Utils.findOptionalViewAsType(source, R.id.tv_bill_cycle, "field 'tv_bill_cycle'", TextView.class);
    target.tv_bill_number = Utils.findOptionalViewAsType(source, R.id.tv_bill_number, "field 'tv_bill_number'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling this.target first makes a second unbind throw
    // below instead of clearing the fields again.
    WMSBillDetailTopVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warehouse_owner = null;
    target.tv_warehouse = null;
    target.tv_order_date = null;
    target.tv_bill_type = null;
    target.tv_bill_cycle = null;
    target.tv_bill_number = null;
  }
}
