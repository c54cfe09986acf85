package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;

/**
 * Binds BaseSelectProductActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class BaseSelectProductActivity_ViewBinding extends BaseProductListActivity_ViewBinding {
  private BaseSelectProductActivity target;
  private View viewll_cart_money;
  private View viewproductSubmit;

  public BaseSelectProductActivity_ViewBinding(final BaseSelectProductActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.pop_main_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'pop_main_view'", RelativeLayout.class);
    target.ll_chart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ll_chart_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_cart_money, "field 'll_chart_money'", LinearLayout.class);
    target.amt_log = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    target.productSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productSubmit, "field 'productSubmit'", TextView.class);
    target.totalPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.select_product_je = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_cart_money, "method 'productListClickExtend'");
    viewll_cart_money = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.productSubmit, "method 'productListClickExtend'");
    viewproductSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSelectProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.pop_main_view = null;
    target.ll_chart = null;
    target.ll_chart_money = null;
    target.amt_log = null;
    target.productSubmit = null;
    target.totalPriceTv = null;
    target.select_product_je = null;
    viewll_cart_money.setOnClickListener(null);
    viewll_cart_money = null;
    viewproductSubmit.setOnClickListener(null);
    viewproductSubmit = null;
    super.unbind();
  }
}
