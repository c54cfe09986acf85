// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * A standalone binding for three views with no click handlers. unbind must be called once, when
 * the fragment's view goes away.
 */
public class SalePurchaseDebtChartFragment_ViewBinding implements Unbinder {
  private SalePurchaseDebtChartFragment target;

  @UiThread
  public SalePurchaseDebtChartFragment_ViewBinding(SalePurchaseDebtChartFragment target,
      View source) {
    // Kept so unbind can reach the fragment. It is set to null there to mark the binding as used
    // up.
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or holds another view type under
    // it.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseDebtChartFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be garbage-collected while the fragment
    // itself lives on.
    target.lv_data = null;
    target.rl_no_data = null;
    target.swipeRefresh = null;
  }
}
