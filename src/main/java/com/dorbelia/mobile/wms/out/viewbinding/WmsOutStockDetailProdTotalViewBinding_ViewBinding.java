/*
 * Connects the product-total header views to their holder and sends header clicks to its handlers.
 * The sort row calls onIvProductListSortClicked(), the add icon calls onAddProductClicked() and
 * the arrow row calls onIvUpdownClicked(), each through a debounced listener. The three clickable
 * views are kept so that unbind() can detach their listeners after clearing the holder's fields.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WmsOutStockDetailProdTotalViewBinding_ViewBinding implements Unbinder {
  private WmsOutStockDetailProdTotalViewBinding target;

  private View addProductView;

  private View sortLayoutView;

  private View updownLayoutView;

  /**
   * Each required lookup throws if the header layout lacks the id or the view has an unexpected
   * class. So a layout mismatch surfaces when the header is bound, not on first use.
   */
  public WmsOutStockDetailProdTotalViewBinding_ViewBinding(
      final WmsOutStockDetailProdTotalViewBinding target, View source) {
    this.target = target;

    View view;
    target.iv_product_list_sort =
        Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
    target.tv_product_list =
        Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    target.tv_product_count =
        Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    // The sort row is both stored in a typed field and given a listener, so the single found view
    // is cast and then kept for unbind().
    view =
        Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'll_product_list_sort' and method 'onIvProductListSortClicked'");
    target.ll_product_list_sort =
        Utils.castView(view, R.id.ll_product_list_sort, "field 'll_product_list_sort'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvProductListSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'iv_add_product' and method 'onAddProductClicked'");
    target.iv_add_product =
        Utils.castView(view, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductClicked();
      }
    });
    target.iv_updown =
        Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    // The arrow row ll_updown only gets a listener. Its arrow image iv_updown is bound separately
    // above, and that is the view the holder updates.
    view = Utils.findRequiredView(source, R.id.ll_updown, "method 'onIvUpdownClicked'");
    updownLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvUpdownClicked();
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because the target is nulled on the first
   * call.
   */
  @Override
  public void unbind() {
    WmsOutStockDetailProdTotalViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_list_sort = null;
    target.tv_product_list = null;
    target.tv_product_count = null;
    target.ll_product_list_sort = null;
    target.iv_add_product = null;
    target.iv_updown = null;

    // Removing the listeners releases the anonymous listeners, which hold the holder, from the
    // header views.
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    addProductView.setOnClickListener(null);
    addProductView = null;
    updownLayoutView.setOnClickListener(null);
    updownLayoutView = null;
  }
}
