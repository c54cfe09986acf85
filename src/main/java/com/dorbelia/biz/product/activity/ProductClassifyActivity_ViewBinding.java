// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds only two fields for the classify activity. It sets no click handlers, so unbind just nulls
 * them.
 */
public class ProductClassifyActivity_ViewBinding implements Unbinder {
  private ProductClassifyActivity target;

  @UiThread
  public ProductClassifyActivity_ViewBinding(ProductClassifyActivity target) {
    // The decor view is searched, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductClassifyActivity_ViewBinding(ProductClassifyActivity target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException if the id is absent or the view has the wrong type.
    target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.productTypeIndicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductClassifyActivity target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity release the views after unbind.
    target.productTypeIndicator = null;
    target.toolbar = null;
  }
}
