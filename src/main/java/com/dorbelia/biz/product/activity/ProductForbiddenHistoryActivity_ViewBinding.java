/*
 * Connects ProductForbiddenHistoryActivity's seven view fields to the inflated layout. The
 * constructor looks up each view by id and type, and unbind clears the fields again.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;

public class ProductForbiddenHistoryActivity_ViewBinding implements Unbinder {
  private ProductForbiddenHistoryActivity target;

  public ProductForbiddenHistoryActivity_ViewBinding(ProductForbiddenHistoryActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if a view is absent or of another type, so the
    // layout must contain all seven ids.
    target.ll_forbid_spec = Utils.findRequiredViewAsType(source, R.id.ll_forbid_spec, "field 'll_forbid_spec'", LinearLayout.class);
    target.ll_forbid_color = Utils.findRequiredViewAsType(source, R.id.ll_forbid_color, "field 'll_forbid_color'", LinearLayout.class);
    target.lv_spec = Utils.findRequiredViewAsType(source, R.id.lv_spec, "field 'lv_spec'", NoRollSwipeMenuListView.class);
    target.lv_color = Utils.findRequiredViewAsType(source, R.id.lv_color, "field 'lv_color'", NoRollSwipeMenuListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductForbiddenHistoryActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_forbid_spec = null;
    target.ll_forbid_color = null;
    target.lv_spec = null;
    target.lv_color = null;
    target.tv_title = null;
    target.rl_no_data = null;
    target.ll_back = null;
  }
}
