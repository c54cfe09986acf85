// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me.prefersetting;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the four quantity-calculation radios and the submit layout of
 * PurchaseQtyCalculationActivity. Clicks are bound on the four row containers, not on the radios,
 * and each passes the clicked row to onViewClicked, so the handler tells the rows apart by view
 * id.
 */
public class PurchaseQtyCalculationActivity_ViewBinding implements Unbinder {
  private PurchaseQtyCalculationActivity target;

  /**
   * There is one field per clickable row, kept only so unbind can remove its listener.
   */
  private View view7f090af1;

  private View view7f090aef;

  private View view7f090af0;

  private View view7f090aee;

  @UiThread
  public PurchaseQtyCalculationActivity_ViewBinding(PurchaseQtyCalculationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseQtyCalculationActivity_ViewBinding(final PurchaseQtyCalculationActivity target,
      View source) {
    this.target = target;

    View view;
    // The radios are bound as fields with no listener; selection is driven through the row clicks.
    target.radioSubInvQty = Utils.findRequiredViewAsType(source, R.id.radio_sub_inv_qty, "field 'radioSubInvQty'", SelectRadio.class);
    target.radioSubAvaInvQty = Utils.findRequiredViewAsType(source, R.id.radio_sub_ava_inv_qty, "field 'radioSubAvaInvQty'", SelectRadio.class);
    target.radioSubInvAndAddRoad = Utils.findRequiredViewAsType(source, R.id.radio_sub_inv_and_add_road, "field 'radioSubInvAndAddRoad'", SelectRadio.class);
    target.radioSubAvaInvAndAddRoad = Utils.findRequiredViewAsType(source, R.id.radio_sub_ava_inv_and_add_road, "field 'radioSubAvaInvAndAddRoad'", SelectRadio.class);
    // ll_submit is only assigned here; no click is bound to it in this class.
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    // A "method"-only description means the row gets a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.rl_subInvQty, "method 'onViewClicked'");
    view7f090af1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subAvaInvQty, "method 'onViewClicked'");
    view7f090aef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subInvAndAddRoad, "method 'onViewClicked'");
    view7f090af0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subAvaInvAndAddRoad, "method 'onViewClicked'");
    view7f090aee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before anything else, so a repeated unbind throws instead of
    // clearing twice.
    PurchaseQtyCalculationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioSubInvQty = null;
    target.radioSubAvaInvQty = null;
    target.radioSubInvAndAddRoad = null;
    target.radioSubAvaInvAndAddRoad = null;
    target.ll_submit = null;

    // All four row listeners are removed so the rows stop referencing the activity.
    view7f090af1.setOnClickListener(null);
    view7f090af1 = null;
    view7f090aef.setOnClickListener(null);
    view7f090aef = null;
    view7f090af0.setOnClickListener(null);
    view7f090af0 = null;
    view7f090aee.setOnClickListener(null);
    view7f090aee = null;
  }
}
