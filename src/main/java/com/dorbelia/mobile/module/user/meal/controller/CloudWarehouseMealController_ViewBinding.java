// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.meal.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the log and date text views plus the list, sends clicks on both text views to the
 * controller's single onClick, and undoes all of it on unbind; that onClick tells the two apart by
 * the view it receives.
 */
public class CloudWarehouseMealController_ViewBinding implements Unbinder {
  private CloudWarehouseMealController target;

  /**
   * Both saved views exist only so unbind can remove the listeners set on them.
   */
  private View view7f091123;

  private View view7f090256;

  @UiThread
  public CloudWarehouseMealController_ViewBinding(final CloudWarehouseMealController target,
      View source) {
    this.target = target;

    View view;
    // Found once as a plain View and then cast, because the same view serves as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.txv_log, "field 'txvLog' and method 'onClick'");
    // castView throws IllegalStateException if the view is not an AppCompatTextView.
    target.txvLog = Utils.castView(view, R.id.txv_log, "field 'txvLog'", AppCompatTextView.class);
    view7f091123 = view;
    // Debouncing keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateView, "field 'dateView' and method 'onClick'");
    target.dateView = Utils.castView(view, R.id.dateView, "field 'dateView'", AppCompatTextView.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudWarehouseMealController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLog = null;
    target.dateView = null;
    target.recyclerView = null;

    // Clearing the listeners stops the anonymous listeners, which hold target, from outliving
    // unbind.
    view7f091123.setOnClickListener(null);
    view7f091123 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
