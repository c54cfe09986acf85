/*
 * Binds the add tile's three views for PadAddViewHolder. The constructor finds each required view
 * by id in source and stores it on the holder; findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind clears those fields and drops the target.
 */
package com.dorbelia.pad.module.common.spec_color.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.RoundAngleImageView;

public class PadProdSpecColorAdapter$PadAddViewHolder_ViewBinding implements Unbinder {
  private PadProdSpecColorAdapter.PadAddViewHolder target;

  @UiThread
  public PadProdSpecColorAdapter$PadAddViewHolder_ViewBinding(
      PadProdSpecColorAdapter.PadAddViewHolder target, View source) {
    this.target = target;

    target.rlColorAddWithPic = Utils.findRequiredViewAsType(source, R.id.rl_color_add_with_pic, "field 'rlColorAddWithPic'", RoundAngleImageView.class);
    target.ivProdColorAdd = Utils.findRequiredViewAsType(source, R.id.iv_prod_color_add, "field 'ivProdColorAdd'", ImageView.class);
    target.tvProdSpecColorAdd = Utils.findRequiredViewAsType(source, R.id.tv_prod_spec_color_add, "field 'tvProdSpecColorAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadProdSpecColorAdapter.PadAddViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlColorAddWithPic = null;
    target.ivProdColorAdd = null;
    target.tvProdSpecColorAdd = null;
  }
}
