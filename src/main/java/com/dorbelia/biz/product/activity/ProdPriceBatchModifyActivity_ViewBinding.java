package com.dorbelia.biz.product.activity;

import android.view.View;
import com.dorbelia.biz.product.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import butterknife.Unbinder;

/**
 * Binds ProdPriceBatchModifyActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdPriceBatchModifyActivity_ViewBinding implements Unbinder {
  private ProdPriceBatchModifyActivity target;
  private View viewbtn_confirm;

  public ProdPriceBatchModifyActivity_ViewBinding(final ProdPriceBatchModifyActivity target, View source) {
    this.target = target;
    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewbtn_confirm = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProdPriceBatchModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    viewbtn_confirm.setOnClickListener(null);
    viewbtn_confirm = null;
  }
}
