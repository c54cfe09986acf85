/*
 * Connects each view field of a BillGoodsItemViewBinding to its view in the row layout through
 * ButterKnife, and clears those fields again on unbind. The constructor does all the lookups at
 * once, and unbind may run only once per instance. Fields the holder fills itself, such as the
 * badge and the flags, are not touched here.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BillGoodsItemViewBinding_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private BillGoodsItemViewBinding target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. The quoted
   * text names the field in the error ButterKnife raises when the id is missing or the type does
   * not match, so the layout must contain all fifteen ids.
   */
  public BillGoodsItemViewBinding_ViewBinding(BillGoodsItemViewBinding target, View source) {
    this.target = target;

    target.child_product_menu = Utils.findRequiredViewAsType(source, R.id.child_product_menu, "field 'child_product_menu'", TextView.class);
    target.copy_menu = Utils.findRequiredViewAsType(source, R.id.copy_menu, "field 'copy_menu'", TextView.class);
    target.delete_menu = Utils.findRequiredViewAsType(source, R.id.delete_menu, "field 'delete_menu'", TextView.class);
    target.giftProductMenu = Utils.findRequiredViewAsType(source, R.id.gift_product_menu, "field 'giftProductMenu'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.lv_select = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lv_select'", LinearLayout.class);
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", RoundAngleImageView.class);
    target.rl_product_img = Utils.findRequiredViewAsType(source, R.id.rl_product_img, "field 'rl_product_img'", RelativeLayout.class);
    target.tv_product_name_number = Utils.findRequiredViewAsType(source, R.id.tv_product_name_number, "field 'tv_product_name_number'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.cfv_image_right = Utils.findRequiredViewAsType(source, R.id.cfv_image_right, "field 'cfv_image_right'", CustomFillLayout.class);
    target.cfv_image_below = Utils.findRequiredViewAsType(source, R.id.cfv_image_below, "field 'cfv_image_below'", CustomFillLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
    target.ll_SelectRadio = Utils.findRequiredViewAsType(source, R.id.ll_SelectRadio, "field 'll_SelectRadio'", LinearLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", SelectRadio.class);
  }

  @Override
  public void unbind() {
    BillGoodsItemViewBinding target = this.target;
    // A second call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above rejects every later call.
    this.target = null;

    // Setting the fields to null drops the holder's references to the views, so the views can be
    // freed once nothing else holds them.
    target.child_product_menu = null;
    target.copy_menu = null;
    target.delete_menu = null;
    target.giftProductMenu = null;
    target.tv_select = null;
    target.lv_select = null;
    target.iv_product_img = null;
    target.rl_product_img = null;
    target.tv_product_name_number = null;
    target.tv_product_name = null;
    target.cfv_image_right = null;
    target.cfv_image_below = null;
    target.swipe_layout = null;
    target.ll_SelectRadio = null;
    target.iv_select = null;
  }
}
