/*
 * Extends the base order product binder so the delivery binding's own tv_commit field also
 * receives the commit button; unbind clears that field and then defers to the base unbind.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DeliveryOrderProductViewBinding_ViewBinding extends BaseOrderProductViewBinding_ViewBinding {

  private DeliveryOrderProductViewBinding target;

  public DeliveryOrderProductViewBinding_ViewBinding(DeliveryOrderProductViewBinding target, View source) {
    super(target, source);

    this.target = target;

    // The base binder already bound this id into the base class's tv_commit, which this subclass's
    // field hides, so both fields end up holding one view.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind, which then clears the base fields and listeners.
    target.tv_commit = null;

    super.unbind();
  }
}
