// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the controller's activated-type text and button from a given source view and routes the
 * button's clicks to target.onClick.
 */
public class ApprovalProcessController_ViewBinding implements Unbinder {
  private ApprovalProcessController target;

  /**
   * Holds the clickable view so unbind can take its listener off again.
   */
  private View view7f0900ee;

  @UiThread
  public ApprovalProcessController_ViewBinding(final ApprovalProcessController target,
      View source) {
    this.target = target;

    View view;
    target.txvActivatedType = Utils.findRequiredViewAsType(source, R.id.txv_activatedType, "field 'txvActivatedType'", AppCompatTextView.class);
    // The message names both the field and the method, because this one view fills
    // btnActivatedType and also feeds onClick.
    view = Utils.findRequiredView(source, R.id.btn_activatedType, "field 'btnActivatedType' and method 'onClick'");
    target.btnActivatedType = view;
    view7f0900ee = view;
    // Butter Knife's debouncing listener lets a quick burst of clicks reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick tell which view fired.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalProcessController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvActivatedType = null;
    target.btnActivatedType = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the controller reachable.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
