// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PayWayListActivity's total amount and balance text views, the total icon, their row
 * layout, a linear container and the toolbar, and clears all six on unbind.
 */
public class PayWayListActivity_ViewBinding implements Unbinder {
  private PayWayListActivity target;

  @UiThread
  public PayWayListActivity_ViewBinding(PayWayListActivity target) {
    // Searches the window's decor view, so the activity must set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayListActivity_ViewBinding(PayWayListActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the id is absent
    // from source or the view has another type; tv_totalIcon is looked up as an ImageView.
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalBalance, "field 'tv_totalBalance'", TextView.class);
    target.tv_totalIcon = Utils.findRequiredViewAsType(source, R.id.tv_totalIcon, "field 'tv_totalIcon'", ImageView.class);
    target.rl_tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.rl_tv_totalAmt, "field 'rl_tv_totalAmt'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayListActivity target = this.target;
    // Guards against a second unbind, which would otherwise pass silently after the fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalAmt = null;
    target.tv_totalBalance = null;
    target.tv_totalIcon = null;
    target.rl_tv_totalAmt = null;
    target.ll_view = null;
    target.toolbar = null;
  }
}
