// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.business.approval.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the chkCount checkbox and layBottomBar, and sends taps on chk_count and btn_sure to a
 * single onClick.
 */
public class ApprovalManagerController_ViewBinding implements Unbinder {
  private ApprovalManagerController target;

  private View view7f0901c8;

  private View view7f090156;

  @UiThread
  public ApprovalManagerController_ViewBinding(final ApprovalManagerController target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chk_count, "field 'chkCount' and method 'onClick'");
    target.chkCount = Utils.castView(view, R.id.chk_count, "field 'chkCount'", AppCompatCheckBox.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layBottomBar is bound as plain View, so no type check is made.
    target.layBottomBar = Utils.findRequiredView(source, R.id.lay_bottom_bar, "field 'layBottomBar'");
    // btn_sure has no controller field, so view7f090156 is its only reference and is needed to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalManagerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind throw.
    this.target = null;

    target.chkCount = null;
    target.layBottomBar = null;

    // Listeners are removed after the fields, so the views stop holding the controller through the
    // anonymous listeners.
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
