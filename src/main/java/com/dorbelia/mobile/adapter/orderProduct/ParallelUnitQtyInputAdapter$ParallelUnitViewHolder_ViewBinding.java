// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties ParallelUnitQtyInputAdapter.ParallelUnitViewHolder's unit name label and quantity input to
 * its row, and clears both on unbind.
 */
public class ParallelUnitQtyInputAdapter$ParallelUnitViewHolder_ViewBinding implements Unbinder {
  private ParallelUnitQtyInputAdapter.ParallelUnitViewHolder target;

  @UiThread
  public ParallelUnitQtyInputAdapter$ParallelUnitViewHolder_ViewBinding(
      ParallelUnitQtyInputAdapter.ParallelUnitViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the view to the given class and fails, naming the field, if the view is
    // missing or of another type.
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    // The quantity field must be an EditText in the layout.
    target.etUnitQty = Utils.findRequiredViewAsType(source, R.id.et_unit_qty, "field 'etUnitQty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParallelUnitQtyInputAdapter.ParallelUnitViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.tvUnitName = null;
    target.etUnitQty = null;
  }
}
