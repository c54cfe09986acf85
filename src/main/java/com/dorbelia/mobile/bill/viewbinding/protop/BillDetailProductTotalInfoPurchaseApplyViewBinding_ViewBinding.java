/*
 * Connects a BillDetailProductTotalInfoPurchaseApplyViewBinding holder to the views under a root
 * view. The constructor finds each required view by id and casts it to the field's widget type
 * before storing it in the holder. For seven of those views it also adds a debouncing click
 * listener that calls the holder's handler method. The seven clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind runs once, after the
 * constructor, and cuts every link between the views and the holder.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;

public class BillDetailProductTotalInfoPurchaseApplyViewBinding_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private BillDetailProductTotalInfoPurchaseApplyViewBinding target;

  /**
   * Each of the seven View fields below keeps one clickable view so unbind can remove its listener
   * after the holder's own fields have been nulled.
   */
  private View viewTvVat;

  private View viewTvVatAmt;

  private View viewProductListSort;

  private View viewAddProduct;

  private View viewScanProduct;

  private View viewUpdown;

  private View viewHiddenListView;

  /**
   * Views are looked up in statement order. findRequiredView throws IllegalStateException when an
   * id is absent from source, so a layout missing any one of these ids stops binding at that view
   * and leaves the later holder fields unset.
   */
  public BillDetailProductTotalInfoPurchaseApplyViewBinding_ViewBinding(final BillDetailProductTotalInfoPurchaseApplyViewBinding target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, naming the field and method,
    // when R.id.tv_vat is not found.
    view = Utils.findRequiredView(source, R.id.tv_vat, "field 'tv_vat' and method 'onTvVatClicked'");
    target.tv_vat = Utils.castView(view, R.id.tv_vat, "field 'tv_vat'", TextView.class);
    viewTvVat = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run after the
    // previous one, so a rapid double tap reaches onTvVatClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvVatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vat_amt, "field 'tv_vat_amt' and method 'onTvVatAmtClicked'");
    target.tv_vat_amt = Utils.castView(view, R.id.tv_vat_amt, "field 'tv_vat_amt'", TextView.class);
    viewTvVatAmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvVatAmtClicked();
      }
    });
    // Views without click handlers are found and cast in a single call, so a wrong widget type in
    // the layout throws here rather than failing at a later use.
    target.rl_vat = Utils.findRequiredViewAsType(source, R.id.rl_vat, "field 'rl_vat'", RelativeLayout.class);
    target.iv_product_list_sort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
    target.tv_product_list = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'll_product_list_sort' and method 'onIvProductListSortClicked'");
    target.ll_product_list_sort = Utils.castView(view, R.id.ll_product_list_sort, "field 'll_product_list_sort'", LinearLayout.class);
    viewProductListSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvProductListSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'iv_add_product' and method 'onAddProductClicked'");
    target.iv_add_product = Utils.castView(view, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_scan_product, "field 'v_scan_product' and method 'onScanProductClicked'");
    // v_scan_product is assigned without castView, so the holder sees it only as a plain View.
    target.v_scan_product = view;
    viewScanProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanProductClicked();
      }
    });
    target.tv_total_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_label, "field 'tv_total_amt_label'", TextView.class);
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_updown, "field 'iv_updown' and method 'onIvUpdownClicked'");
    target.iv_updown = Utils.castView(view, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    viewUpdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    // ll_hidden_listView and iv_updown both call onIvUpdownClicked, so tapping either area runs
    // the same toggle.
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'll_hidden_listView' and method 'onIvUpdownClicked'");
    target.ll_hidden_listView = Utils.castView(view, R.id.ll_hidden_listView, "field 'll_hidden_listView'", LinearLayout.class);
    viewHiddenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    target.view_total_info = Utils.findRequiredViewAsType(source, R.id.view_total_info, "field 'view_total_info'", TotalInfoView.class);
    target.view_total_edit_info = Utils.findRequiredViewAsType(source, R.id.view_total_edit_info, "field 'view_total_edit_info'", TotalInfoEditView.class);
    target.pro_detail_products_view = Utils.findRequiredViewAsType(source, R.id.pro_detail_products_view, "field 'pro_detail_products_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and this.target is cleared first, so any second call hits
    // the null check and throws.
    BillDetailProductTotalInfoPurchaseApplyViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vat = null;
    target.tv_vat_amt = null;
    target.rl_vat = null;
    target.iv_product_list_sort = null;
    target.tv_product_list = null;
    target.tv_product_count = null;
    target.ll_product_list_sort = null;
    target.iv_add_product = null;
    target.v_scan_product = null;
    target.tv_total_amt_label = null;
    target.tv_total_amt = null;
    target.iv_updown = null;
    target.ll_hidden_listView = null;
    target.view_total_info = null;
    target.view_total_edit_info = null;
    target.pro_detail_products_view = null;

    // Listeners are removed through the saved references, because the holder fields nulled above
    // can no longer reach these views.
    viewTvVat.setOnClickListener(null);
    viewTvVat = null;
    viewTvVatAmt.setOnClickListener(null);
    viewTvVatAmt = null;
    viewProductListSort.setOnClickListener(null);
    viewProductListSort = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewScanProduct.setOnClickListener(null);
    viewScanProduct = null;
    viewUpdown.setOnClickListener(null);
    viewUpdown = null;
    viewHiddenListView.setOnClickListener(null);
    viewHiddenListView = null;
  }
}
