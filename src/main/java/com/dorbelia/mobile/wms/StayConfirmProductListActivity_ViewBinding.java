// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms;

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
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class StayConfirmProductListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind.
   */
  private StayConfirmProductListActivity target;

  /**
   * Retains the clickable view itself so unbind can detach its listener after the activity's
   * fields are nulled; the other three view fields serve the same purpose.
   */
  private View view7f090456;

  private View view7f091007;

  private View view7f090c98;

  private View view7f090c99;

  @UiThread
  public StayConfirmProductListActivity_ViewBinding(StayConfirmProductListActivity target) {
    // Resolves views from the window's decor view, so the activity must already have its layout
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StayConfirmProductListActivity_ViewBinding(final StayConfirmProductListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type, stopping construction partway.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.stay_list = Utils.findRequiredViewAsType(source, R.id.stay_list, "field 'stay_list'", SwipeMenuListView.class);
    // Found once and used twice, cast into iv_stay_all_select and given a click listener; the same
    // pattern repeats for tv_stay_ok, tv_batch_confirm and tv_batch_delete.
    view = Utils.findRequiredView(source, R.id.iv_stay_all_select, "field 'iv_stay_all_select' and method 'onClick'");
    target.iv_stay_all_select = Utils.castView(view, R.id.iv_stay_all_select, "field 'iv_stay_all_select'", ImageView.class);
    view7f090456 = view;
    // All four listeners forward the clicked view to one onClick; debouncing drops a second tap
    // that arrives before its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_stay_all_select = Utils.findRequiredViewAsType(source, R.id.tv_stay_all_select, "field 'tv_stay_all_select'", TextView.class);
    target.tv_stay_count = Utils.findRequiredViewAsType(source, R.id.tv_stay_count, "field 'tv_stay_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stay_ok, "field 'tv_stay_ok' and method 'onClick'");
    target.tv_stay_ok = Utils.castView(view, R.id.tv_stay_ok, "field 'tv_stay_ok'", TextView.class);
    view7f091007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_confirm, "field 'tv_batch_confirm' and method 'onClick'");
    target.tv_batch_confirm = Utils.castView(view, R.id.tv_batch_confirm, "field 'tv_batch_confirm'", TextView.class);
    view7f090c98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_delete, "field 'tv_batch_delete' and method 'onClick'");
    target.tv_batch_delete = Utils.castView(view, R.id.tv_batch_delete, "field 'tv_batch_delete'", TextView.class);
    view7f090c99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom selection bar is bound last; had any earlier lookup failed, this field would stay
    // unset.
    target.ll_stay_select_bottom = Utils.findRequiredViewAsType(source, R.id.ll_stay_select_bottom, "field 'll_stay_select_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind sees null here and throws "Bindings already cleared." instead of touching
    // the views again.
    StayConfirmProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the nine view fields, then removes the four listeners, which would otherwise keep the
    // activity reachable through the captured constructor argument.
    target.toolbar = null;
    target.stay_list = null;
    target.iv_stay_all_select = null;
    target.tv_stay_all_select = null;
    target.tv_stay_count = null;
    target.tv_stay_ok = null;
    target.tv_batch_confirm = null;
    target.tv_batch_delete = null;
    target.ll_stay_select_bottom = null;

    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f091007.setOnClickListener(null);
    view7f091007 = null;
    view7f090c98.setOnClickListener(null);
    view7f090c98 = null;
    view7f090c99.setOnClickListener(null);
    view7f090c99 = null;
  }
}
