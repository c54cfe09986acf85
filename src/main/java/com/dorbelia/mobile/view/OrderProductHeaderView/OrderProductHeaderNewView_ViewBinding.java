// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.OrderProductHeaderView;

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
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the child views of an OrderProductHeaderNewView to its fields by resource id, and clears
 * those fields again on unbind.
 */
public class OrderProductHeaderNewView_ViewBinding implements Unbinder {
  /**
   * The view being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private OrderProductHeaderNewView target;

  @UiThread
  public OrderProductHeaderNewView_ViewBinding(OrderProductHeaderNewView target) {
    // Looks the ids up inside the target itself, so the target must already hold its layout when
    // this runs.
    this(target, target);
  }

  @UiThread
  public OrderProductHeaderNewView_ViewBinding(OrderProductHeaderNewView target, View source) {
    // The target is stored first so that unbind can reach it later.
    this.target = target;

    // Each lookup throws an exception naming the field when source lacks the id or the view found
    // has another type. Every one of these ids is therefore required in the layout.
    target.rl_pop_layout_top = Utils.findRequiredViewAsType(source, R.id.rl_pop_layout_top, "field 'rl_pop_layout_top'", RelativeLayout.class);
    target.ll_product_price = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'll_product_price'", LinearLayout.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.ll_product_purchase = Utils.findRequiredViewAsType(source, R.id.ll_product_purchase, "field 'll_product_purchase'", LinearLayout.class);
    // The purchase and sale numbers must be ThousandsTextView instances rather than plain
    // TextViews, or this lookup fails.
    target.tv_product_purchase_number = Utils.findRequiredViewAsType(source, R.id.tv_product_purchase_number, "field 'tv_product_purchase_number'", ThousandsTextView.class);
    target.rl_product_sale = Utils.findRequiredViewAsType(source, R.id.rl_product_sale, "field 'rl_product_sale'", RelativeLayout.class);
    target.tv_product_sale_number = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_number, "field 'tv_product_sale_number'", ThousandsTextView.class);
    target.ll_product_inventory = Utils.findRequiredViewAsType(source, R.id.ll_product_inventory, "field 'll_product_inventory'", LinearLayout.class);
    target.tv_product_inventory = Utils.findRequiredViewAsType(source, R.id.tv_product_inventory, "field 'tv_product_inventory'", TextView.class);
    target.rl_close_pop = Utils.findRequiredViewAsType(source, R.id.rl_close_pop, "field 'rl_close_pop'", RelativeLayout.class);
    target.rl_header_top = Utils.findRequiredViewAsType(source, R.id.rl_header_top, "field 'rl_header_top'", RelativeLayout.class);
    // Only checked for presence, since it is stored as a plain View.
    target.v_requisition_space = Utils.findRequiredView(source, R.id.v_requisition_space, "field 'v_requisition_space'");
    target.rl_product_inventory_purchase = Utils.findRequiredViewAsType(source, R.id.rl_product_inventory_purchase, "field 'rl_product_inventory_purchase'", RelativeLayout.class);
    target.rl_product_cut = Utils.findRequiredViewAsType(source, R.id.rl_product_cut, "field 'rl_product_cut'", RelativeLayout.class);
    target.cut_select_switch = Utils.findRequiredViewAsType(source, R.id.cut_select_switch, "field 'cut_select_switch'", SlideSwitch.class);
    target.cut_select_switch_text = Utils.findRequiredViewAsType(source, R.id.cut_select_switch_text, "field 'cut_select_switch_text'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderProductHeaderNewView target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the view.
    this.target = null;

    // Every bound field is nulled, so the target's code must not touch these views after unbind.
    target.rl_pop_layout_top = null;
    target.ll_product_price = null;
    target.product_img = null;
    target.tv_product_name = null;
    target.ll_product_purchase = null;
    target.tv_product_purchase_number = null;
    target.rl_product_sale = null;
    target.tv_product_sale_number = null;
    target.ll_product_inventory = null;
    target.tv_product_inventory = null;
    target.rl_close_pop = null;
    target.rl_header_top = null;
    target.v_requisition_space = null;
    target.rl_product_inventory_purchase = null;
    target.rl_product_cut = null;
    target.cut_select_switch = null;
    target.cut_select_switch_text = null;
  }
}
