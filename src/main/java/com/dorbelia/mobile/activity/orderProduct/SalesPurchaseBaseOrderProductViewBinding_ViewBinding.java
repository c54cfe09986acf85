/*
 * Binds the cost row and the two count labels of the sales and purchase binding after the info
 * binder has wired its fields and clicks. unbind nulls these three fields, then calls the parent
 * unbind, which clears the inherited bindings.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SalesPurchaseBaseOrderProductViewBinding_ViewBinding extends BaseOrderProductInfoViewBinding_ViewBinding {

  private SalesPurchaseBaseOrderProductViewBinding target;

  public SalesPurchaseBaseOrderProductViewBinding_ViewBinding(SalesPurchaseBaseOrderProductViewBinding target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with its field description if the layout lacks the id or the view has the
    // wrong type.
    target.rl_cost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rl_cost'", RelativeLayout.class);
    target.purchase_finish_count = Utils.findRequiredViewAsType(source, R.id.purchase_finish_count, "field 'purchase_finish_count'", TextView.class);
    target.tv_sale_count_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_label, "field 'tv_sale_count_label'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesPurchaseBaseOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled before super.unbind, because the parent unbind only clears the fields it bound
    // itself.
    target.rl_cost = null;
    target.purchase_finish_count = null;
    target.tv_sale_count_label = null;

    super.unbind();
  }
}
