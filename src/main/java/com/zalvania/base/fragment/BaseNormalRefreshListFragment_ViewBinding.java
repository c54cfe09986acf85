/*
 * Finds the fragment's swipe-refresh container, list and empty-state layout in a root view and
 * stores them in the fragment's fields. unbind() releases them again.
 */
package com.zalvania.base.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;
import com.zalvania.base.view.SwipeRefreshView;

/**
 * Binds the three list views of BaseNormalRefreshListFragment, as ButterKnife generates it.
 */
public class BaseNormalRefreshListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private BaseNormalRefreshListFragment target;

  @UiThread
  public BaseNormalRefreshListFragment_ViewBinding(BaseNormalRefreshListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that error.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNormalRefreshListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the views so the fragment holds no views after unbinding.
    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
