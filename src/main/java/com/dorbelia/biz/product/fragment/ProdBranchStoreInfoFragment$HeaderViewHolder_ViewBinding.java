/*
 * Connects HeaderViewHolder's fields to views in its header layout. The constructor looks up each
 * id in source and assigns the view to the matching holder field; findRequiredViewAsType throws if
 * an id is missing or the view has another type, naming the quoted field in the message.
 * ButterKnife.bind finds this class by adding _ViewBinding to the holder's binary class name, so
 * the name must stay exactly as it is. unbind clears every field and may run only once.
 */
package com.dorbelia.biz.product.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.TagsEditText;

public class ProdBranchStoreInfoFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private ProdBranchStoreInfoFragment.HeaderViewHolder target;

  public ProdBranchStoreInfoFragment$HeaderViewHolder_ViewBinding(ProdBranchStoreInfoFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Writes the holder's fields directly, so they must stay non-private and this class must stay
    // in the same package.
    target.tvProductWarehouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse_title, "field 'tvProductWarehouseTitle'", TextView.class);
    target.tvProductWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse, "field 'tvProductWarehouse'", TextView.class);
    target.rlProductWarehouse = Utils.findRequiredViewAsType(source, R.id.rl_product_warehouse, "field 'rlProductWarehouse'", RelativeLayout.class);
    target.tvProductDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_discount_title, "field 'tvProductDiscountTitle'", TextView.class);
    // Looked up as LinearLayout, so the view with this id must be a LinearLayout or the type check
    // throws.
    target.rlDiscountSwitchContainer = Utils.findRequiredViewAsType(source, R.id.rl_discount_switch_container, "field 'rlDiscountSwitchContainer'", LinearLayout.class);
    target.tvClientSkuTitle = Utils.findRequiredViewAsType(source, R.id.tv_client_sku_title, "field 'tvClientSkuTitle'", TextView.class);
    target.tagClientSku = Utils.findRequiredViewAsType(source, R.id.tag_client_sku, "field 'tagClientSku'", TagsEditText.class);
    target.rlProductClientSku = Utils.findRequiredViewAsType(source, R.id.rl_product_client_sku, "field 'rlProductClientSku'", RelativeLayout.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvProductLabel = Utils.findRequiredViewAsType(source, R.id.tv_product_label, "field 'tvProductLabel'", TextView.class);
    target.tagProductLabel = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tagProductLabel'", TagsEditText.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the field can be cleared before the holder's views are released.
    ProdBranchStoreInfoFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view stops the holder from keeping the header's view tree alive after
    // unbinding.
    target.tvProductWarehouseTitle = null;
    target.tvProductWarehouse = null;
    target.rlProductWarehouse = null;
    target.tvProductDiscountTitle = null;
    target.rlDiscountSwitchContainer = null;
    target.tvClientSkuTitle = null;
    target.tagClientSku = null;
    target.rlProductClientSku = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.tvProductLabel = null;
    target.tagProductLabel = null;
  }
}
