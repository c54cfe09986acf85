// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.view;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AppDateRangeView_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call finds null and throws.
   */
  private AppDateRangeView target;

  @UiThread
  public AppDateRangeView_ViewBinding(AppDateRangeView target) {
    // A custom view is its own root, so the four lookups below search this view's own subtree.
    this(target, target);
  }

  @UiThread
  public AppDateRangeView_ViewBinding(AppDateRangeView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or of another type, so the
    // layout must contain the title, both DateView widgets and the spacer; for example, a layout
    // without view_end_date fails here after the first three fields are already set.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    target.viewStartDate = Utils.findRequiredViewAsType(source, R.id.view_start_date, "field 'viewStartDate'", DateView.class);
    target.txvSpacer = Utils.findRequiredViewAsType(source, R.id.txv_spacer, "field 'txvSpacer'", AppCompatTextView.class);
    target.viewEndDate = Utils.findRequiredViewAsType(source, R.id.view_end_date, "field 'viewEndDate'", DateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDateRangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.viewStartDate = null;
    target.txvSpacer = null;
    target.viewEndDate = null;
  }
}
