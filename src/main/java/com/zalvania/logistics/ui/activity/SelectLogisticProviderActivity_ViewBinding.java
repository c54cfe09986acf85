// Generated code from Butter Knife (the class names its views by the numbers 3396, 3511 and 3650: they are these ids)
package com.zalvania.logistics.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.logistics.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the provider list and the toolbar, and sends save taps to logisticProviderClick. The save
 * view is the only one kept for unbind.
 */
public class SelectLogisticProviderActivity_ViewBinding implements Unbinder {
  private SelectLogisticProviderActivity target;

  private View viewe42;

  @UiThread
  public SelectLogisticProviderActivity_ViewBinding(SelectLogisticProviderActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLogisticProviderActivity_ViewBinding(final SelectLogisticProviderActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_logistics_container = Utils.findRequiredViewAsType(source, R.id.rv_logistics_container, "field 'rv_logistics_container'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The message names the method, so a layout without tv_save fails with a clear cause.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'logisticProviderClick'");
    viewe42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logisticProviderClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLogisticProviderActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_logistics_container = null;
    target.toolbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewe42.setOnClickListener(null);
    viewe42 = null;
  }
}
