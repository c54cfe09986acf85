// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.adapter;

import android.view.View;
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
 * Binds the four views of ProdSpecColorAdapter.ContentViewHolder from the row view the caller
 * passes as source.
 */
public class ProdSpecColorAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProdSpecColorAdapter.ContentViewHolder target;

  @UiThread
  public ProdSpecColorAdapter$ContentViewHolder_ViewBinding(
      ProdSpecColorAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    // The name comes from tv_prod_spec_color_add, the id that the add cell binds as
    // tvProdSpecColorAdd.
    target.specColorNameView = Utils.findRequiredViewAsType(source, R.id.tv_prod_spec_color_add, "field 'specColorNameView'", TextView.class);
    target.seqNumberView = Utils.findRequiredViewAsType(source, R.id.seqNumber, "field 'seqNumberView'", TextView.class);
    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.colorPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_prod_photo, "field 'colorPhotoView'", RoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdSpecColorAdapter.ContentViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.specColorNameView = null;
    target.seqNumberView = null;
    target.colorPhotoView = null;
  }
}
