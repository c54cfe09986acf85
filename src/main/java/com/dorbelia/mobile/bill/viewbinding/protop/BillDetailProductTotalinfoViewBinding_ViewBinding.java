/*
 * Connects a BillDetailProductTotalinfoViewBinding holder to the views under a root view. It uses
 * the same find, cast, store and listen sequence as the purchase-apply binding, but with ten
 * clickable views: the VAT, sort, add, scan and list-toggle views plus three one-key action
 * buttons. Several holder fields use camelCase names while the layout ids stay snake_case. Each
 * clickable view is also saved here so unbind can remove its listener. unbind may run only once;
 * it nulls every holder field the constructor set and then detaches all ten listeners.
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

public class BillDetailProductTotalinfoViewBinding_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees the null and throws.
   */
  private BillDetailProductTotalinfoViewBinding target;

  private View viewTvVat;

  private View viewTvVatAmt;

  private View viewProductListSort;

  private View viewAddProduct;

  private View viewScanProduct;

  private View viewUpdown;

  private View viewHiddenListView;

  /**
   * The three saved views for the one-key process, assemble and disassemble buttons; unbind
   * releases them last.
   */
  private View viewOnekeyProcess;

  private View viewOnekeyAssemble;

  private View viewOnekeyDisassemble;

  /**
   * Binding stops at the first id missing from source, because findRequiredView throws
   * IllegalStateException. Any holder fields after that point stay unset.
   */
  public BillDetailProductTotalinfoViewBinding_ViewBinding(final BillDetailProductTotalinfoViewBinding target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_vat, "field 'tv_vat' and method 'onTvVatClicked'");
    target.tv_vat = Utils.castView(view, R.id.tv_vat, "field 'tv_vat'", TextView.class);
    viewTvVat = view;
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
    target.rl_vat = Utils.findRequiredViewAsType(source, R.id.rl_vat, "field 'rl_vat'", RelativeLayout.class);
    // The holder field is ivProductListSort while the id is iv_product_list_sort. The description
    // string carries the field name, so a missing-view error points at the Java field.
    target.ivProductListSort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'ivProductListSort'", ImageView.class);
    target.tvProductList = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'llProductListSort' and method 'onIvProductListSortClicked'");
    target.llProductListSort = Utils.castView(view, R.id.ll_product_list_sort, "field 'llProductListSort'", LinearLayout.class);
    viewProductListSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvProductListSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onAddProductClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_scan_product, "field 'v_scan_product' and method 'onScanProductClicked'");
    // Stored without a cast, so the holder gets a plain View for the scan area.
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
    view = Utils.findRequiredView(source, R.id.iv_updown, "field 'ivUpdown' and method 'onIvUpdownClicked'");
    target.ivUpdown = Utils.castView(view, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    viewUpdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'llHiddenListView' and method 'onIvUpdownClicked'");
    // llHiddenListView is kept as a plain View here, whereas the purchase-apply holder casts the
    // same id to LinearLayout.
    target.llHiddenListView = view;
    viewHiddenListView = view;
    // Like iv_updown above, this view calls onIvUpdownClicked, so both areas trigger the same list
    // toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    // rlScan, rlAddProduct and llSelectProduct are only looked up and typed. They get no listener,
    // so unbind only nulls their fields.
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.rlAddProduct = Utils.findRequiredViewAsType(source, R.id.rl_add_product, "field 'rlAddProduct'", RelativeLayout.class);
    target.llSelectProduct = Utils.findRequiredViewAsType(source, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
    // Each one-key text view follows the find, cast, save and listen sequence, so all three appear
    // in unbind's listener-removal list.
    view = Utils.findRequiredView(source, R.id.tv_onekey_process, "field 'tvOnekeyProcess' and method 'onTvOnekeyProcessClicked'");
    target.tvOnekeyProcess = Utils.castView(view, R.id.tv_onekey_process, "field 'tvOnekeyProcess'", TextView.class);
    viewOnekeyProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOnekeyProcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble' and method 'onTvOnekeyAssembleClicked'");
    target.tvOnekeyAssemble = Utils.castView(view, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble'", TextView.class);
    viewOnekeyAssemble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOnekeyAssembleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble' and method 'onTvOnekeyDisassembleClicked'");
    target.tvOnekeyDisassemble = Utils.castView(view, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble'", TextView.class);
    viewOnekeyDisassemble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOnekeyDisassembleClicked();
      }
    });
    target.llOnekey = Utils.findRequiredViewAsType(source, R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    // tv_product_count is bound after the one-key views. The order only decides which missing view
    // is reported first.
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    // This holder receives its TotalInfoView under view_process_total_info rather than
    // view_total_info.
    target.view_process_total_info = Utils.findRequiredViewAsType(source, R.id.view_process_total_info, "field 'view_process_total_info'", TotalInfoView.class);
    target.view_total_edit_info = Utils.findRequiredViewAsType(source, R.id.view_total_edit_info, "field 'view_total_edit_info'", TotalInfoEditView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of touching nulled state.
    BillDetailProductTotalinfoViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vat = null;
    target.tv_vat_amt = null;
    target.rl_vat = null;
    target.ivProductListSort = null;
    target.tvProductList = null;
    target.llProductListSort = null;
    target.ivAddProduct = null;
    target.v_scan_product = null;
    target.tv_total_amt_label = null;
    target.tv_total_amt = null;
    target.ivUpdown = null;
    target.llHiddenListView = null;
    target.rlScan = null;
    target.rlAddProduct = null;
    target.llSelectProduct = null;
    target.tvOnekeyProcess = null;
    target.tvOnekeyAssemble = null;
    target.tvOnekeyDisassemble = null;
    target.llOnekey = null;
    target.tv_product_count = null;
    target.view_process_total_info = null;
    target.view_total_edit_info = null;

    // Listeners are detached through the views saved in the constructor, since the holder fields
    // are already null.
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
    // The three one-key buttons are released last, in the same order they were bound.
    viewOnekeyProcess.setOnClickListener(null);
    viewOnekeyProcess = null;
    viewOnekeyAssemble.setOnClickListener(null);
    viewOnekeyAssemble = null;
    viewOnekeyDisassemble.setOnClickListener(null);
    viewOnekeyDisassemble = null;
  }
}
