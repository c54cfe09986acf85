// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.service;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CustomerServiceDetailActivity_ViewBinding implements Unbinder {
  private CustomerServiceDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view, and
   * neither for the one below.
   */
  private View view7f0906fc;

  private View view7f0907c6;

  @UiThread
  public CustomerServiceDetailActivity_ViewBinding(CustomerServiceDetailActivity target) {
    // Uses the decor view, so call this only after the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceDetailActivity_ViewBinding(final CustomerServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // Both ll_nosolve and ll_solved send their clicks to the same onClick, which gets the clicked
    // view as p0 to tell them apart; a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_nosolve, "method 'onClick'");
    view7f0906fc = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before its reset is
    // posted back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_solved, "method 'onClick'");
    view7f0907c6 = view;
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
    CustomerServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing each listener also drops the final target the anonymous listener captured, so the
    // view no longer keeps the activity reachable.
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
  }
}
