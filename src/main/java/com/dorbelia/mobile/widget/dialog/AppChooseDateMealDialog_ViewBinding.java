// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the toolbar and six wheel pickers of the date-and-time dialog. There are no click
 * handlers, so unbinding only clears fields.
 */
public class AppChooseDateMealDialog_ViewBinding implements Unbinder {
  private AppChooseDateMealDialog target;

  @UiThread
  public AppChooseDateMealDialog_ViewBinding(AppChooseDateMealDialog target) {
    // Searches from the window's decor view, so the dialog's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChooseDateMealDialog_ViewBinding(AppChooseDateMealDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // Each wheel is looked up by its own id and type-checked as a WheelView. A layout that omits
    // any one of the six, for example wheelViewSecond, makes the whole binding throw.
    target.wheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'wheelViewYear'", WheelView.class);
    target.wheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelViewMonth, "field 'wheelViewMonth'", WheelView.class);
    target.wheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelViewDay, "field 'wheelViewDay'", WheelView.class);
    target.wheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelViewHour, "field 'wheelViewHour'", WheelView.class);
    target.wheelViewMin = Utils.findRequiredViewAsType(source, R.id.wheelViewMin, "field 'wheelViewMin'", WheelView.class);
    target.wheelViewSecond = Utils.findRequiredViewAsType(source, R.id.wheelViewSecond, "field 'wheelViewSecond'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChooseDateMealDialog target = this.target;
    // Throws on a repeated unbind, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the dialog drop its view references after it is dismissed.
    target.toolbar = null;
    target.wheelViewYear = null;
    target.wheelViewMonth = null;
    target.wheelViewDay = null;
    target.wheelViewHour = null;
    target.wheelViewMin = null;
    target.wheelViewSecond = null;
  }
}
