// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.setting.print.controller.holder;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppSwitchView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the print-management header's colour printing row, queue and colour switches, and routes
 * clicks on the colour help icon to onClick.
 */
public class CloudPrintManagementHeaderHolder_ViewBinding implements Unbinder {
  private CloudPrintManagementHeaderHolder target;

  /**
   * The help icon has no field on the holder, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View view7f0903d1;

  @UiThread
  public CloudPrintManagementHeaderHolder_ViewBinding(final CloudPrintManagementHeaderHolder target,
      View source) {
    // Called with the header's item view, since a holder has no window to search from.
    this.target = target;

    View view;
    // A plain View lookup: the row is used as a view, with no type check.
    target.layColorPrinting = Utils.findRequiredView(source, R.id.lay_colorPrinting, "field 'layColorPrinting'");
    // Both switches must be AppSwitchView, or binding fails with the field's name.
    target.switchPrintQueue = Utils.findRequiredViewAsType(source, R.id.switch_queue, "field 'switchPrintQueue'", AppSwitchView.class);
    target.switchColorPrinting = Utils.findRequiredViewAsType(source, R.id.switch_colorPrinting, "field 'switchColorPrinting'", AppSwitchView.class);
    // The message mentions only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.imv_colorPrintingHelp, "method 'onClick'");
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The icon is passed on so onClick can tell this view apart from others it handles.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPrintManagementHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layColorPrinting = null;
    target.switchPrintQueue = null;
    target.switchColorPrinting = null;

    // Detaching the listener ends the view's reference to the holder through the anonymous class.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
