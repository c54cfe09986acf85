// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.business.approval;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's BaseToolbar and the ViewPager2 under vp_content, and clears both on unbind.
 */
public class ApprovalPagerActivity_ViewBinding implements Unbinder {
  private ApprovalPagerActivity target;

  @UiThread
  public ApprovalPagerActivity_ViewBinding(ApprovalPagerActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalPagerActivity_ViewBinding(ApprovalPagerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The viewPager field is read from id vp_content; the error text names the field, not the id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalPagerActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
