package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProductPropertyAddActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductPropertyAddActivity_ViewBinding implements Unbinder {
  private ProductPropertyAddActivity target;
  private View viewiv_color_title_status;
  private View viewll_submit;

  public ProductPropertyAddActivity_ViewBinding(final ProductPropertyAddActivity target, View source) {
    this.target = target;
    View view;
    target.rvProdSpec = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_prod_spec, "field 'rvProdSpec'", RecyclerView.class);
    target.rvProdColor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_prod_color, "field 'rvProdColor'", RecyclerView.class);
    target.llSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.ivColorTitleStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_color_title_status, "field 'ivColorTitleStatus'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_color_title_status, "method 'onViewClicked'");
    viewiv_color_title_status = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
    viewll_submit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductPropertyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvProdSpec = null;
    target.rvProdColor = null;
    target.llSubmit = null;
    target.ivColorTitleStatus = null;
    viewiv_color_title_status.setOnClickListener(null);
    viewiv_color_title_status = null;
    viewll_submit.setOnClickListener(null);
    viewll_submit = null;
  }
}
