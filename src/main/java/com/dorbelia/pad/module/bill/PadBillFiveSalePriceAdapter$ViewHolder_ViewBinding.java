/*
 * Binds the seven views of one price-table row to the fields of the adapter's holder, and releases
 * them again. The constructor looks up each view by id in the row's root view and stores it on the
 * holder. Every lookup is required and typed, so a row layout that lacks one of these ids, or
 * holds a view of another type under it, fails when the holder is created. unbind may run only
 * once, because it clears the stored holder first.
 */
package com.dorbelia.pad.module.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadBillFiveSalePriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PadBillFiveSalePriceAdapter.ViewHolder target;

  public PadBillFiveSalePriceAdapter$ViewHolder_ViewBinding(PadBillFiveSalePriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkboxSalePrice = Utils.findRequiredViewAsType(source, R.id.checkboxSalePrice, "field 'checkboxSalePrice'", ImageView.class);
    target.tvSaleData = Utils.findRequiredViewAsType(source, R.id.tvSaleData, "field 'tvSaleData'", TextView.class);
    target.tvSaleClient = Utils.findRequiredViewAsType(source, R.id.tvSaleClient, "field 'tvSaleClient'", TextView.class);
    target.tvSaleSku = Utils.findRequiredViewAsType(source, R.id.tvSaleSku, "field 'tvSaleSku'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tvSalePrice, "field 'tvSalePrice'", TextView.class);
    target.tvSaleDiscount = Utils.findRequiredViewAsType(source, R.id.tvSaleDiscount, "field 'tvSaleDiscount'", TextView.class);
    target.tvSaleDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvSaleDiscountPrice, "field 'tvSaleDiscountPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PadBillFiveSalePriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxSalePrice = null;
    target.tvSaleData = null;
    target.tvSaleClient = null;
    target.tvSaleSku = null;
    target.tvSalePrice = null;
    target.tvSaleDiscount = null;
    target.tvSaleDiscountPrice = null;
  }
}
