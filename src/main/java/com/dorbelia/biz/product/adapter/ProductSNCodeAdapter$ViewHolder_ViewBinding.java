/*
 * Works on one row view at a time. The constructor needs a row in which all six ids exist with the
 * right types, since any lookup failure throws IllegalStateException. unbind must run at most once
 * after it. All four targets share one callback, so onViewClicked receives the clicked view and
 * has to tell the targets apart itself. The debouncing listener drops a repeat click that comes
 * before the previous one was handled.
 */
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.ThousandsTextView;

/**
 * Finds each view of a serial-number row by id, stores it in the matching field of the ViewHolder and
 * sends the clicks on the four targets to onViewClicked; unbind clears the fields and the listeners.
 */
public class ProductSNCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSNCodeAdapter.ViewHolder target;
  /**
   * Records which views got listeners, so that unbind detaches exactly those.
   */
  private View[] clickViews;

  public ProductSNCodeAdapter$ViewHolder_ViewBinding(final ProductSNCodeAdapter.ViewHolder target, View source) {
    this.target = target;
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'tvSnCode'", TextView.class);
    target.rlSnCode = Utils.findRequiredViewAsType(source, R.id.rl_sn_code, "field 'rlSnCode'", RelativeLayout.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", ThousandsTextView.class);
    target.rlInventory = Utils.findRequiredViewAsType(source, R.id.rl_inventory, "field 'rlInventory'", RelativeLayout.class);
    // Built after all six lookups succeed, so every entry is non-null when the listeners are
    // attached.
    clickViews = new View[] {target.ivAdd, target.ivDelete, target.rlSnCode, target.rlInventory};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ProductSNCodeAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.ivAdd = null;
    target.ivDelete = null;
    target.tvSnCode = null;
    target.rlSnCode = null;
    target.tvInventory = null;
    target.rlInventory = null;
  }
}
