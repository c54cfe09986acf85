package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdStoreDimAdapter.ViewHolder's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdStoreDimAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProdStoreDimAdapter.ViewHolder target;

  public ProdStoreDimAdapter$ViewHolder_ViewBinding(final ProdStoreDimAdapter.ViewHolder target, View source) {
    this.target = target;
    View view;
    target.tvDimName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDimName, "field 'tvDimName'", TextView.class);
    target.fillLayoutContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fillLayoutContent, "field 'fillLayoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProdStoreDimAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvDimName = null;
    target.fillLayoutContent = null;
  }
}
