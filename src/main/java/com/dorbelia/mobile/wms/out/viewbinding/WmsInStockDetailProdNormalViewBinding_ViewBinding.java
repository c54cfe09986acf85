/*
 * Binder for WmsInStockDetailProdNormalViewBinding. The constructor finds each required view under
 * source by id, stores it in the target's matching field, and routes delete_menu clicks to
 * target.onDelete. unbind reverses this by clearing the fields and the click listener, and can
 * only succeed once.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;

public class WmsInStockDetailProdNormalViewBinding_ViewBinding implements Unbinder {
  private WmsInStockDetailProdNormalViewBinding target;

  private View deleteMenuView;

  public WmsInStockDetailProdNormalViewBinding_ViewBinding(
      final WmsInStockDetailProdNormalViewBinding target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type. The quoted
    // field name is used in that error message.
    target.wms_item_choose_goods_name = Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_name, "field 'wms_item_choose_goods_name'", AppCompatTextView.class);
    target.wms_item_choose_goods_number = Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_number, "field 'wms_item_choose_goods_number'", AppCompatTextView.class);
    target.wms_item_swipe_layout = Utils.findRequiredViewAsType(source, R.id.wms_item_swipe_layout, "field 'wms_item_swipe_layout'", SwipeItemLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", CustomFillLayout.class);
    // The delete view is kept in deleteMenuView only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.delete_menu, "method 'onDelete'");
    deleteMenuView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    WmsInStockDetailProdNormalViewBinding target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wms_item_choose_goods_name = null;
    target.wms_item_choose_goods_number = null;
    target.wms_item_swipe_layout = null;
    target.fl_content = null;

    deleteMenuView.setOnClickListener(null);
    deleteMenuView = null;
  }
}
