// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the invoicing-date dialog's toolbar, two tab rows, day wheel and time container. It sets
 * no listeners, so unbind has only fields to clear.
 */
public class AppChooseDateOfInvoicingDialog_ViewBinding implements Unbinder {
  private AppChooseDateOfInvoicingDialog target;

  @UiThread
  public AppChooseDateOfInvoicingDialog_ViewBinding(AppChooseDateOfInvoicingDialog target) {
    // Uses the window's decor view as the lookup root, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChooseDateOfInvoicingDialog_ViewBinding(AppChooseDateOfInvoicingDialog target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.tabLayoutRange = Utils.findRequiredViewAsType(source, R.id.tabLayoutRange, "field 'tabLayoutRange'", TabLayout.class);
    // layTime is taken as a plain View with no cast, so any view type with that id is accepted.
    target.layTime = Utils.findRequiredView(source, R.id.lay_time, "field 'layTime'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChooseDateOfInvoicingDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.day = null;
    target.tabLayoutRange = null;
    target.layTime = null;
  }
}
