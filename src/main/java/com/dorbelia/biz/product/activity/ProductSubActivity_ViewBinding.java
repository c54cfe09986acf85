package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;

/**
 * Binds ProductSubActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductSubActivity_ViewBinding extends BaseProductListActivity_ViewBinding {
  private ProductSubActivity target;
  private View viewproductSubmit;
  private View viewleft_cart;

  public ProductSubActivity_ViewBinding(final ProductSubActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.ll_chart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.select_product_je = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
    target.amt_log = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    target.productSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productSubmit, "field 'productSubmit'", TextView.class);
    target.totalPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.productSubmit, "method 'productListClickExtend'");
    viewproductSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.left_cart, "method 'productListClickExtend'");
    viewleft_cart = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_chart = null;
    target.select_product_je = null;
    target.amt_log = null;
    target.productSubmit = null;
    target.totalPriceTv = null;
    viewproductSubmit.setOnClickListener(null);
    viewproductSubmit = null;
    viewleft_cart.setOnClickListener(null);
    viewleft_cart = null;
    super.unbind();
  }
}
