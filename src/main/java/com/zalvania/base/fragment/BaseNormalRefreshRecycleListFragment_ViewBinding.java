/*
 * ButterKnife binding for the list fragment's three views. The constructor finds each view in
 * source by id and casts it, and the required lookup fails at once if a view is missing or of
 * another type. unbind nulls the three fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.zalvania.base.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeRefreshRecycleView;

public class BaseNormalRefreshRecycleListFragment_ViewBinding implements Unbinder {
  private BaseNormalRefreshRecycleListFragment target;

  @UiThread
  public BaseNormalRefreshRecycleListFragment_ViewBinding(BaseNormalRefreshRecycleListFragment target,
      View source) {
    this.target = target;

    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshRecycleView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", SwipeMenuRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNormalRefreshRecycleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
