// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms.common.choose.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WmsChooseGoodsBottomController_ViewBinding implements Unbinder {
  private WmsChooseGoodsBottomController target;

  /**
   * The sure button itself, kept so unbind can detach its listener after btnSure on the controller
   * is nulled.
   */
  private View view7f090156;

  /**
   * Only the two-argument form exists, so the caller passes the root view that holds btn_sure and
   * img_shop_cart.
   */
  @UiThread
  public WmsChooseGoodsBottomController_ViewBinding(final WmsChooseGoodsBottomController target,
      View source) {
    this.target = target;

    View view;
    // Looked up once, then cast into btnSure and given the click listener; a missing id or a view
    // that is not an AppCompatButton throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    view7f090156 = view;
    // Debounced, so a repeat tap before the reset on the main thread does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgShopCart = Utils.findRequiredViewAsType(source, R.id.img_shop_cart, "field 'imgShopCart'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WmsChooseGoodsBottomController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.imgShopCart = null;

    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
