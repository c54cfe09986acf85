// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms.common.related.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WmsRelatedBottomChooseController_ViewBinding implements Unbinder {
  private WmsRelatedBottomChooseController target;

  /**
   * Kept so that unbind can remove the checkbox's click listener after the target's fields are
   * nulled.
   */
  private View view7f0901c7;

  /**
   * Kept for the same reason, for the sure button.
   */
  private View view7f090156;

  @UiThread
  public WmsRelatedBottomChooseController_ViewBinding(final WmsRelatedBottomChooseController target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and it is the text of the
    // exception if R.id.chk_choose is missing; castView then checks that the view is an
    // AppCompatCheckBox.
    view = Utils.findRequiredView(source, R.id.chk_choose, "field 'chkChoose' and method 'onClick'");
    target.chkChoose = Utils.castView(view, R.id.chk_choose, "field 'chkChoose'", AppCompatCheckBox.class);
    view7f0901c7 = view;
    // The checkbox and the sure button both call the same target.onClick, and only the clicked
    // view passed in tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txvTitle is bound as a field only and gets no click listener, so unbind has nothing to
    // detach for it.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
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
    WmsRelatedBottomChooseController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.chkChoose = null;
    target.txvTitle = null;
    target.btnSure = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // controller reachable once it is unbound.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
