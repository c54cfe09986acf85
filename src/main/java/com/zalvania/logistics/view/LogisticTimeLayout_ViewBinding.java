// Generated code from Butter Knife. Do not modify!
package com.zalvania.logistics.view;

import android.view.View;
import android.widget.GridView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.logistics.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the layout's two views by id and stores them in its fields; a constructor has to run
 * before unbind, which clears them again.
 */
public class LogisticTimeLayout_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private LogisticTimeLayout target;

  @UiThread
  public LogisticTimeLayout_ViewBinding(LogisticTimeLayout target) {
    // Passing the target as the view to search means the target itself must contain both ids.
    this(target, target);
  }

  @UiThread
  public LogisticTimeLayout_ViewBinding(LogisticTimeLayout target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view is of another type; the quoted
    // description names the field in that error.
    target.rv_logistic_date = Utils.findRequiredViewAsType(source, R.id.rv_logistic_date, "field 'rv_logistic_date'", RecyclerView.class);
    target.gv_logistic_time = Utils.findRequiredViewAsType(source, R.id.gv_logistic_time, "field 'gv_logistic_time'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticTimeLayout target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the layout from holding on to the views.
    target.rv_logistic_date = null;
    target.gv_logistic_time = null;
  }
}
