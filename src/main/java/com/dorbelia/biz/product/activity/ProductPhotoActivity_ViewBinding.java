/*
 * Butter Knife binding for ProductPhotoActivity: the constructor looks up the four views by id in
 * source and assigns them to the activity's @BindView fields, and unbind clears them again.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.imagepicker.view.ViewPagerFixed;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.indicator.CirclePageIndicator;

public class ProductPhotoActivity_ViewBinding implements Unbinder {
  private ProductPhotoActivity target;

  public ProductPhotoActivity_ViewBinding(ProductPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type; the quoted field name
    // is used in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'mDeleteBtn'", TextView.class);
    target.mUpdateBtn = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mUpdateBtn'", TextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.view_page_indicator, "field 'indicatorView'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    ProductPhotoActivity target = this.target;
    // A second unbind call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDeleteBtn = null;
    target.mUpdateBtn = null;
    target.indicatorView = null;
  }
}
