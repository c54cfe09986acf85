// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a row holder with a DateView and a nested CustomListView found under the row's root view.
 * unbind sets both fields to null. Both lookups are required and typed, so a layout change that
 * drops or retypes either view makes the constructor throw. Each binding object can unbind only
 * once.
 */
public class DeliveryReceivingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryReceivingAdapter.ViewHolder target;

  @UiThread
  public DeliveryReceivingAdapter$ViewHolder_ViewBinding(DeliveryReceivingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", DateView.class);
    // The field is named itemListView but is found by the id itemList. Renaming either side means
    // changing this lookup, and the quoted description is what appears in the error message.
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryReceivingAdapter.ViewHolder target = this.target;
    // Repeated unbind calls throw, because this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.itemListView = null;
  }
}
