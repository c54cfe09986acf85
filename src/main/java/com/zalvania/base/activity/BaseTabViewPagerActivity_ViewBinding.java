/*
 * Finds the pager, tab bar and add button in the given view and writes them into the activity's
 * fields. On unbind it sets those fields back to null, so the activity no longer holds its views.
 */
package com.zalvania.base.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.R;

/**
 * Binds the pager, the tabs and the add button of BaseTabViewPagerActivity, as ButterKnife
 * generates it.
 */
public class BaseTabViewPagerActivity_ViewBinding implements Unbinder {
  private BaseTabViewPagerActivity target;

  @UiThread
  public BaseTabViewPagerActivity_ViewBinding(BaseTabViewPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.vTab, "field 'mTabLayout'", TabLayout.class);
    target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabViewPagerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.ib_add = null;
  }
}
