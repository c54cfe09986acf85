// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.widget;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the seven text labels of the payment detail top widget; each lookup throws when the id is
 * absent or is not a TextView, so a missing label fails when the widget is bound rather than when
 * text is set.
 */
public class WMSPaymentDetailTopWidget_ViewBinding implements Unbinder {
  private WMSPaymentDetailTopWidget target;

  @UiThread
  public WMSPaymentDetailTopWidget_ViewBinding(WMSPaymentDetailTopWidget target) {
    // Uses the widget itself as the search root, so its own view tree must already contain every
    // label id.
    this(target, target);
  }

  @UiThread
  public WMSPaymentDetailTopWidget_ViewBinding(WMSPaymentDetailTopWidget target, View source) {
    // Stored so unbind can clear the fields and detect a repeated call.
    this.target = target;

    target.tv_goods_owner = Utils.findRequiredViewAsType(source, R.id.tv_goods_owner, "field 'tv_goods_owner'", TextView.class);
    target.tv_warehouse_owner = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_owner, "field 'tv_warehouse_owner'", TextView.class);
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    target.tv_paid_num = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tv_paid_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMSPaymentDetailTopWidget target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the target's label fields are null, so any later use of them throws a
    // NullPointerException.
    target.tv_goods_owner = null;
    target.tv_warehouse_owner = null;
    target.tv_warehouse = null;
    target.tv_pay_date = null;
    target.tv_order_date = null;
    target.tv_paid_amt = null;
    target.tv_paid_num = null;
  }
}
