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

public class AppDateView_ViewBinding implements Unbinder {
  /**
   * Holds the view until unbind, which nulls it before touching any field, so a repeated call
   * throws rather than clearing twice.
   */
  private AppDateView target;

  @UiThread
  public AppDateView_ViewBinding(AppDateView target) {
    // Passes the view itself as the lookup root, so both children must sit in its own subtree.
    this(target, target);
  }

  @UiThread
  public AppDateView_ViewBinding(AppDateView target, View source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed dateview or txvTitle throws
    // IllegalStateException during construction.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'dateView'", DateView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.txvTitle = null;
  }
}
