/*
 * Binder for WmsOutStockDetailBottomOperateViewBinding. It finds the cancel and save views by id,
 * casts them to TextView and stores them in the target. It routes both clicks to the one method
 * onViewClicked, which tells them apart by view id. unbind clears the fields and listeners.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WmsOutStockDetailBottomOperateViewBinding_ViewBinding implements Unbinder {
  private WmsOutStockDetailBottomOperateViewBinding target;

  private View cancelView;

  private View saveView;

  public WmsOutStockDetailBottomOperateViewBinding_ViewBinding(
      final WmsOutStockDetailBottomOperateViewBinding target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both as the field and as the click source. castView fails if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tvCommonCancel' and method 'onViewClicked'");
    target.tvCommonCancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tvCommonCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can compare its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onViewClicked'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WmsOutStockDetailBottomOperateViewBinding target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonCancel = null;
    target.tvCommonSave = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
