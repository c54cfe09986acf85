// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.stock;

import com.dorbelia.mobile.R;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class StockCloseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose toolbar is bound; unbind sets it to null, so a later unbind throws.
   */
  private StockCloseHistoryActivity target;

  @UiThread
  public StockCloseHistoryActivity_ViewBinding(StockCloseHistoryActivity target) {
    // Binds from the window's decor view; the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockCloseHistoryActivity_ViewBinding(StockCloseHistoryActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'toolbar' when the id is missing or the view is not a
    // BaseToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCloseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any repeated unbind into an error at the check above.
    this.target = null;

    target.toolbar = null;
  }
}
