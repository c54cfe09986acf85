/*
 * Finds the shared report views under a given view and stores them into the target's fields: the
 * title bar, empty-data panel, swipe refresh container, totals view and list. unbind clears them
 * again. BaseReportViewBinding_ViewBinding calls this constructor before binding its own fields
 * and calls this unbind after clearing them, so these views are bound first and released last.
 * Each binding can be unbound only once.
 */
package com.dorbelia.mobile.report.base2;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideTitleView;

/**
 * Binds the @BindView fields of BaseHelperFuncViewBinding (the title bar, list, refresh container,
 * empty view and totals); the report bindings extend it.
 */
public class BaseHelperFuncViewBinding_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null once unbind has run.
   */
  private BaseHelperFuncViewBinding target;

  /**
   * Every view is required: a missing id or a view of another class makes findRequiredViewAsType
   * throw IllegalStateException naming the field.
   */
  @UiThread
  public BaseHelperFuncViewBinding_ViewBinding(BaseHelperFuncViewBinding target, View source) {
    this.target = target;

    target.slide_title_view = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.total_info = Utils.findRequiredViewAsType(source, R.id.total_info, "field 'total_info'", TotalInfoView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, so a subclass's unbind must reach super.unbind only once.
    BaseHelperFuncViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_title_view = null;
    target.rl_no_data = null;
    target.srv_list_container = null;
    target.total_info = null;
    target.lv_data = null;
  }
}
