/*
 * Binds the price fragment's seven views to its fields and clears them on unbind. Each lookup is
 * required and typed, so the fragment layout must contain every id with a matching view type, or
 * construction throws. unbind works only once: it nulls target first and throws on a second call.
 */
package com.dorbelia.pad.module.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadBillFiveSalePriceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, the bindings count as already released, and any further
   * unbind call throws.
   */
  private PadBillFiveSalePriceFragment target;

  public PadBillFiveSalePriceFragment_ViewBinding(PadBillFiveSalePriceFragment target,
      View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSalePriceTitle = Utils.findRequiredViewAsType(source, R.id.tvSalePriceTitle, "field 'tvSalePriceTitle'", TextView.class);
    target.rvSalePrice = Utils.findRequiredViewAsType(source, R.id.rvSalePrice, "field 'rvSalePrice'", RecyclerView.class);
    target.tvPurchasePriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchasePriceTitle, "field 'tvPurchasePriceTitle'", TextView.class);
    target.rvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.rvPurchasePrice, "field 'rvPurchasePrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadBillFiveSalePriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.toolbar = null;
    target.tvProductName = null;
    target.tvSalePriceTitle = null;
    target.rvSalePrice = null;
    target.tvPurchasePriceTitle = null;
    target.rvPurchasePrice = null;
  }
}
