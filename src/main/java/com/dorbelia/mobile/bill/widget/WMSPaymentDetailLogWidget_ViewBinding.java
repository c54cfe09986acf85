// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.widget;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the payment log widget: the container and the arrow become fields, and rl_log_history is
 * used only as a click source that calls onViewClicked(View).
 */
public class WMSPaymentDetailLogWidget_ViewBinding implements Unbinder {
  private WMSPaymentDetailLogWidget target;

  /**
   * The only reference to rl_log_history, kept so unbind can remove its listener.
   */
  private View view1a61;

  @UiThread
  public WMSPaymentDetailLogWidget_ViewBinding(WMSPaymentDetailLogWidget target) {
    // Uses the widget itself as the root, so its view tree must already contain every id below.
    this(target, target);
  }

  @UiThread
  public WMSPaymentDetailLogWidget_ViewBinding(final WMSPaymentDetailLogWidget target,
      View source) {
    this.target = target;

    View view;
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_updown_log = Utils.findRequiredViewAsType(source, R.id.iv_updown_log, "field 'iv_updown_log'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_log_history, "method 'onViewClicked'");
    view1a61 = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WMSPaymentDetailLogWidget target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.iv_updown_log = null;

    view1a61.setOnClickListener(null);
    view1a61 = null;
  }
}
