package com.dorbelia.biz.product.activity.controller;

import android.view.View;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.view.BatchModifyPriceView;
import butterknife.Unbinder;

/**
 * Binds ProdPriceBatchModifyController's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdPriceBatchModifyController_ViewBinding implements Unbinder {
  private ProdPriceBatchModifyController target;

  public ProdPriceBatchModifyController_ViewBinding(final ProdPriceBatchModifyController target, View source) {
    this.target = target;
    View view;
    target.multiSalePrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multi_sale_price, "field 'multiSalePrice'", BatchModifyPriceView.class);
    target.multiPurchasePrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multi_purchase_price, "field 'multiPurchasePrice'", BatchModifyPriceView.class);
  }

  @Override
  public void unbind() {
    ProdPriceBatchModifyController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.multiSalePrice = null;
    target.multiPurchasePrice = null;
  }
}
