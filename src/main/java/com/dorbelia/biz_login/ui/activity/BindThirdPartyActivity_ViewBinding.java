// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz_login.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.biz_login.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the toolbar, tab layout, pager and hint text of a BindThirdPartyActivity to its views, and
 * clears them again on unbind.
 */
public class BindThirdPartyActivity_ViewBinding implements Unbinder {
  private BindThirdPartyActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity must have set its content
   * view before this runs.
   */
  @UiThread
  public BindThirdPartyActivity_ViewBinding(BindThirdPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindThirdPartyActivity_ViewBinding(BindThirdPartyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; a missing id
    // throws and names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvBindThirdPartyHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_third_party_hint, "field 'tvBindThirdPartyHint'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind hits the
    // null check and throws.
    BindThirdPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvBindThirdPartyHint = null;
  }
}
