// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires btn_next to onClick and collects eleven cloud_edit views into the views list.
 */
public class CloudShopPayMaterialStep1Fragment_ViewBinding implements Unbinder {
  private CloudShopPayMaterialStep1Fragment target;

  /**
   * The only handle on btn_next, since the fragment gets no field for it; unbind uses it to detach
   * the listener.
   */
  private View view7f090107;

  @UiThread
  public CloudShopPayMaterialStep1Fragment_ViewBinding(
      final CloudShopPayMaterialStep1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f090107 = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // dispatched, so a quick double tap on btn_next runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup is required and throws on a missing id, so no null reaches listFilteringNull.
    // The list holds the views in argument order, with cloud_edit_1 at index 0 and cloud_edit_11
    // at index 10, and code that indexes views depends on that order.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.cloud_edit_1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_4, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_5, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_6, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_7, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_8, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_9, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_10, "field 'views'"), 
        Utils.findRequiredView(source, R.id.cloud_edit_11, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopPayMaterialStep1Fragment target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.views = null;

    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
