package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.RoundAngleImageView;
import butterknife.Unbinder;

/**
 * Binds ProdSpecColorAdapter.ContentViewHolder's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdSpecColorAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProdSpecColorAdapter.ContentViewHolder target;

  public ProdSpecColorAdapter$ContentViewHolder_ViewBinding(final ProdSpecColorAdapter.ContentViewHolder target, View source) {
    this.target = target;
    View view;
    target.layoutContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    target.specColorNameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_prod_spec_color_add, "field 'specColorNameView'", TextView.class);
    target.seqNumberView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.seqNumber, "field 'seqNumberView'", TextView.class);
    target.colorPhotoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_prod_photo, "field 'colorPhotoView'", RoundAngleImageView.class);
  }

  @Override
  public void unbind() {
    ProdSpecColorAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layoutContainer = null;
    target.specColorNameView = null;
    target.seqNumberView = null;
    target.colorPhotoView = null;
  }
}
