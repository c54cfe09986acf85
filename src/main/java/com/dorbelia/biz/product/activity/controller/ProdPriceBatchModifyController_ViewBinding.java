// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.view.BatchModifyPriceView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the two batch price views into ProdPriceBatchModifyController. It has no base binding and
 * no window-based constructor, so the caller must pass a view that contains both ids.
 */
public class ProdPriceBatchModifyController_ViewBinding implements Unbinder {
  private ProdPriceBatchModifyController target;

  @UiThread
  public ProdPriceBatchModifyController_ViewBinding(ProdPriceBatchModifyController target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.multiSalePrice = Utils.findRequiredViewAsType(source, R.id.multi_sale_price, "field 'multiSalePrice'", BatchModifyPriceView.class);
    target.multiPurchasePrice = Utils.findRequiredViewAsType(source, R.id.multi_purchase_price, "field 'multiPurchasePrice'", BatchModifyPriceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdPriceBatchModifyController target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiSalePrice = null;
    target.multiPurchasePrice = null;
  }
}
