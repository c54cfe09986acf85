// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the ViewPager and the toolbar of a CloudShopVisitorAnalyseActivity and clears them on
 * unbind; no clicks are bound.
 */
public class CloudShopVisitorAnalyseActivity_ViewBinding implements Unbinder {
  private CloudShopVisitorAnalyseActivity target;

  @UiThread
  public CloudShopVisitorAnalyseActivity_ViewBinding(CloudShopVisitorAnalyseActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudShopVisitorAnalyseActivity_ViewBinding(CloudShopVisitorAnalyseActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if vp_change is missing or is not an androidx ViewPager.
    target.vp_change = Utils.findRequiredViewAsType(source, R.id.vp_change, "field 'vp_change'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopVisitorAnalyseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_change = null;
    target.toolbar = null;
  }
}
