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
 * Wires tv_step_last and tv_step_next to onClick and gathers five lay_ views into the views list.
 */
public class CloudShopPayMaterialStep3Fragment_ViewBinding implements Unbinder {
  private CloudShopPayMaterialStep3Fragment target;

  private View view7f09100a;

  /**
   * Neither step view becomes a fragment field, so view7f09100a and view7f09100c are the only
   * handles unbind has for detaching their listeners.
   */
  private View view7f09100c;

  @UiThread
  public CloudShopPayMaterialStep3Fragment_ViewBinding(
      final CloudShopPayMaterialStep3Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_step_last, "method 'onClick'");
    view7f09100a = view;
    // Both views share onClick, which gets the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step_next, "method 'onClick'");
    view7f09100c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Index order follows the arguments: lay_account_type 0, lay_account_name 1, lay_area 2,
    // lay_bank 3, lay_bank_number 4. Each lookup is required, so none is dropped as null.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.lay_account_type, "field 'views'"), 
        Utils.findRequiredView(source, R.id.lay_account_name, "field 'views'"), 
        Utils.findRequiredView(source, R.id.lay_area, "field 'views'"), 
        Utils.findRequiredView(source, R.id.lay_bank, "field 'views'"), 
        Utils.findRequiredView(source, R.id.lay_bank_number, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopPayMaterialStep3Fragment target = this.target;
    // Calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.views = null;

    view7f09100a.setOnClickListener(null);
    view7f09100a = null;
    view7f09100c.setOnClickListener(null);
    view7f09100c = null;
  }
}
