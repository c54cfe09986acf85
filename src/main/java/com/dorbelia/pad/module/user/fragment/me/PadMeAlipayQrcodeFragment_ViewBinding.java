/*
 * Butter Knife view binding for the QR fragment: the constructor finds three required views in
 * source and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadMeAlipayQrcodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private PadMeAlipayQrcodeFragment target;

  public PadMeAlipayQrcodeFragment_ViewBinding(PadMeAlipayQrcodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of the wrong
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.img_alipay_qrcode = Utils.findRequiredViewAsType(source, R.id.img_alipay_qrcode, "field 'img_alipay_qrcode'", ImageView.class);
    target.tv_save_alipay_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_save_alipay_qrcode, "field 'tv_save_alipay_qrcode'", TextView.class);
  }

  @Override
  public void unbind() {
    PadMeAlipayQrcodeFragment target = this.target;
    // A second unbind call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.img_alipay_qrcode = null;
    target.tv_save_alipay_qrcode = null;
  }
}
