// Generated code from Butter Knife. Do not modify!
package com.zalvania.logistics.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvania.logistics.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the coupon list and sends taps on the back arrow and the submit button to the activity's
 * onClick. Both views are kept so unbind can detach their listeners.
 */
public class LogisticsCouponActivity_ViewBinding implements Unbinder {
  private LogisticsCouponActivity target;

  private View view7f091066;

  private View view7f090a64;

  @UiThread
  public LogisticsCouponActivity_ViewBinding(LogisticsCouponActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsCouponActivity_ViewBinding(final LogisticsCouponActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick with the tapped view, so that method has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    view7f090a64 = view;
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
    LogisticsCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the anonymous classes that point back
    // at the activity.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
  }
}
