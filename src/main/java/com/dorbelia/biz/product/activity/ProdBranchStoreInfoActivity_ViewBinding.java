package com.dorbelia.biz.product.activity;

import android.view.View;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdBranchStoreInfoActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdBranchStoreInfoActivity_ViewBinding implements Unbinder {
  private ProdBranchStoreInfoActivity target;
  private View viewtitle_back_img;

  public ProdBranchStoreInfoActivity_ViewBinding(final ProdBranchStoreInfoActivity target, View source) {
    this.target = target;
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewtitle_back_img = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProdBranchStoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    viewtitle_back_img.setOnClickListener(null);
    viewtitle_back_img = null;
  }
}
