// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's BaseToolbar and CustomViewPager and clears both on unbind.
 */
public class CloudShopPayMaterialActivity_ViewBinding implements Unbinder {
  private CloudShopPayMaterialActivity target;

  @UiThread
  public CloudShopPayMaterialActivity_ViewBinding(CloudShopPayMaterialActivity target) {
    // With only the activity given, lookups search the window's decor view, so the content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudShopPayMaterialActivity_ViewBinding(CloudShopPayMaterialActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The id is viewPager1 but the field is viewPager; the error text names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopPayMaterialActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
