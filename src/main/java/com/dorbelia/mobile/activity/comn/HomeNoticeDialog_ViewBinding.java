/*
 * Binds HomeNoticeDialog's views: the constructor finds iv_bg and the close button in the source
 * view, then routes close clicks through a debouncing listener to the dialog's onClick. unbind
 * clears the field and the listener.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class HomeNoticeDialog_ViewBinding implements Unbinder {
  private HomeNoticeDialog target;

  private View closeView;

  public HomeNoticeDialog_ViewBinding(final HomeNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNoticeDialog target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
