/*
 * Connects ProductTypeActivity's @BindView fields to views in a layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, failing when a
 * required view is missing or of another type. unbind nulls every field and drops the target, so
 * the activity's views are no longer held here.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;

public class ProductTypeActivity_ViewBinding implements Unbinder {
  private ProductTypeActivity target;

  public ProductTypeActivity_ViewBinding(ProductTypeActivity target, View source) {
    this.target = target;

    // The description strings name the field in failure messages.
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ProdRemarkEditTextCompat.class);
    target.flProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.fl_product_type_container, "field 'flProductTypeContainer'", FrameLayout.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.tvParentProductType = Utils.findRequiredViewAsType(source, R.id.tv_top_product_type, "field 'tvParentProductType'", TextView.class);
    target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.layout_product_type_indicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
  }

  @Override
  public void unbind() {
    ProductTypeActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etRemark = null;
    target.flProductTypeContainer = null;
    target.llSubmit = null;
    target.tvParentProductType = null;
    target.productTypeIndicator = null;
  }
}
