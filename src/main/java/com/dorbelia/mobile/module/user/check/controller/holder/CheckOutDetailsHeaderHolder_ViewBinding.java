// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.check.controller.holder;

import com.dorbelia.mobile.R;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the header's message text and routes clicks on the check-rule view to the holder's
 * onClick; unbind removes both so those views stop reaching the holder.
 */
public class CheckOutDetailsHeaderHolder_ViewBinding implements Unbinder {
  private CheckOutDetailsHeaderHolder target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view227a;

  @UiThread
  public CheckOutDetailsHeaderHolder_ViewBinding(final CheckOutDetailsHeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvCheckMessage = Utils.findRequiredViewAsType(source, R.id.txv_check_message, "field 'txvCheckMessage'", AppCompatTextView.class);
    // This view gets no field on the holder; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.txv_checkRule, "method 'onClick'");
    view227a = view;
    // The debouncing listener drops extra taps that arrive before it re-enables itself, so a fast
    // double tap calls onClick once.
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
    CheckOutDetailsHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCheckMessage = null;

    // Removing the listener ends the anonymous listener's hold on target.
    view227a.setOnClickListener(null);
    view227a = null;
  }
}
