// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills four TextView fields of a delivery receiving item row, one per id under the row's root
 * view. unbind nulls the same four fields. Any missing id or non-TextView at one of these ids
 * makes the constructor throw IllegalStateException. Each binding object can unbind only once.
 */
public class DeliveryReceivingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryReceivingItemAdapter.ViewHolder target;

  @UiThread
  public DeliveryReceivingItemAdapter$ViewHolder_ViewBinding(
      DeliveryReceivingItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is typed as TextView. A subclass of TextView at that id also passes the cast,
    // but any other view class throws.
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.totalAmt, "field 'totalAmt'", TextView.class);
    // Here the field name and the id are the same, delivery_receiving_otherAmt. The quoted
    // description names the field for the error message, not the id.
    target.delivery_receiving_otherAmt = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_otherAmt, "field 'delivery_receiving_otherAmt'", TextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'branchName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryReceivingItemAdapter.ViewHolder target = this.target;
    // The first unbind sets this.target to null, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientName = null;
    target.totalAmt = null;
    target.delivery_receiving_otherAmt = null;
    target.branchName = null;
  }
}
