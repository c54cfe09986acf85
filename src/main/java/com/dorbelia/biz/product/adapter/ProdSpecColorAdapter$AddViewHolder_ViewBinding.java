// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.RoundAngleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the add cell of ProdSpecColorAdapter.AddViewHolder from the row view the caller passes as
 * source.
 */
public class ProdSpecColorAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ProdSpecColorAdapter.AddViewHolder target;

  @UiThread
  public ProdSpecColorAdapter$AddViewHolder_ViewBinding(ProdSpecColorAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    // rlColorAddWithPic is bound to the iv_prod_photo image view, the same id that
    // ContentViewHolder binds as colorPhotoView.
    target.rlColorAddWithPic = Utils.findRequiredViewAsType(source, R.id.iv_prod_photo, "field 'rlColorAddWithPic'", RoundAngleImageView.class);
    target.ivProdColorAdd = Utils.findRequiredViewAsType(source, R.id.ivProdColorAdd, "field 'ivProdColorAdd'", ImageView.class);
    // tv_prod_spec_color_add is also the id that ContentViewHolder binds as specColorNameView.
    target.tvProdSpecColorAdd = Utils.findRequiredViewAsType(source, R.id.tv_prod_spec_color_add, "field 'tvProdSpecColorAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdSpecColorAdapter.AddViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.rlColorAddWithPic = null;
    target.ivProdColorAdd = null;
    target.tvProdSpecColorAdd = null;
  }
}
