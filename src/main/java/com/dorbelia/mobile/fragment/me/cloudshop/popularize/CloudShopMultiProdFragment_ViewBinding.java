// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop.popularize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ll_service_expire, iv_example, tv_example and the SlideSwitch switch_multi_prod_img, and
 * sends taps on ll_service_expire to onClick.
 */
public class CloudShopMultiProdFragment_ViewBinding implements Unbinder {
  private CloudShopMultiProdFragment target;

  /**
   * Holds ll_service_expire a second time, so unbind can still detach its listener after the
   * fragment's field has been nulled.
   */
  private View view7f0907a4;

  @UiThread
  public CloudShopMultiProdFragment_ViewBinding(final CloudShopMultiProdFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view, or one that is not a
    // LinearLayout, fails with an exception that mentions both.
    view = Utils.findRequiredView(source, R.id.ll_service_expire, "field 'll_service_expire' and method 'onClick'");
    target.ll_service_expire = Utils.castView(view, R.id.ll_service_expire, "field 'll_service_expire'", LinearLayout.class);
    view7f0907a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
    target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    // Only ll_service_expire gets a listener here; this binding does not wire the switch.
    target.switch_multi_prod_img = Utils.findRequiredViewAsType(source, R.id.switch_multi_prod_img, "field 'switch_multi_prod_img'", SlideSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopMultiProdFragment target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_service_expire = null;
    target.iv_example = null;
    target.tv_example = null;
    target.switch_multi_prod_img = null;

    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
  }
}
