package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.RoundAngleImageView;
import butterknife.Unbinder;

/**
 * Binds ProdSpecColorAdapter.AddViewHolder's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdSpecColorAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ProdSpecColorAdapter.AddViewHolder target;

  public ProdSpecColorAdapter$AddViewHolder_ViewBinding(final ProdSpecColorAdapter.AddViewHolder target, View source) {
    this.target = target;
    View view;
    target.layoutContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    target.rlColorAddWithPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_prod_photo, "field 'rlColorAddWithPic'", RoundAngleImageView.class);
    target.ivProdColorAdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivProdColorAdd, "field 'ivProdColorAdd'", ImageView.class);
    target.tvProdSpecColorAdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_prod_spec_color_add, "field 'tvProdSpecColorAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ProdSpecColorAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layoutContainer = null;
    target.rlColorAddWithPic = null;
    target.ivProdColorAdd = null;
    target.tvProdSpecColorAdd = null;
  }
}
