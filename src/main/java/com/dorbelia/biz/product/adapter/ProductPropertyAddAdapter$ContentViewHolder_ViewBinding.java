// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single text view of ProductPropertyAddAdapter.ContentViewHolder from the row view the
 * caller passes.
 */
public class ProductPropertyAddAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductPropertyAddAdapter.ContentViewHolder target;

  @UiThread
  public ProductPropertyAddAdapter$ContentViewHolder_ViewBinding(
      ProductPropertyAddAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.specColorNameView = Utils.findRequiredViewAsType(source, R.id.specColorNameView, "field 'specColorNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPropertyAddAdapter.ContentViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specColorNameView = null;
  }
}
