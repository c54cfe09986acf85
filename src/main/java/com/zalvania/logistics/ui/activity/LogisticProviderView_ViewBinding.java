// Generated code from Butter Knife. Do not modify!
package com.zalvania.logistics.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.logistics.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the five views of a provider row to the fields of LogisticProviderView and clears them
 * again in unbind. The target is kept only so unbind can reach it.
 */
public class LogisticProviderView_ViewBinding implements Unbinder {
  private LogisticProviderView target;

  @UiThread
  public LogisticProviderView_ViewBinding(LogisticProviderView target) {
    // With one argument, the target itself is the root searched for the ids, so it must be a View
    // that contains those children.
    this(target, target);
  }

  @UiThread
  public LogisticProviderView_ViewBinding(LogisticProviderView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.tv_logistics_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_name, "field 'tv_logistics_dealer_name'", TextView.class);
    target.iv_select_logistics_dealer = Utils.findRequiredViewAsType(source, R.id.iv_select_logistics_dealer, "field 'iv_select_logistics_dealer'", ImageView.class);
    target.tv_logistics_dealer_address = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_address, "field 'tv_logistics_dealer_address'", TextView.class);
    target.tv_logistics_dealer_distance = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_distance, "field 'tv_logistics_dealer_distance'", TextView.class);
    target.tv_logistics_dealer_time = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_time, "field 'tv_logistics_dealer_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticProviderView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logistics_dealer_name = null;
    target.iv_select_logistics_dealer = null;
    target.tv_logistics_dealer_address = null;
    target.tv_logistics_dealer_distance = null;
    target.tv_logistics_dealer_time = null;
  }
}
