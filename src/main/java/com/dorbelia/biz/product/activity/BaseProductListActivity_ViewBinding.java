/*
 * Binds the views of BaseProductListActivity's layout to its fields, wires eight clickable views
 * to productListClick, and undoes both in unbind. The constructor looks each view up in source by
 * id, checks its type and stores it in the target. Clickable views are also kept in private fields
 * so unbind can detach their listeners later. unbind may run once: it drops the target first,
 * clears every bound field, then removes each listener and forgets its view.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class BaseProductListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind call is detected.
   */
  private BaseProductListActivity target;

  /**
   * Kept so unbind can remove the click listener set on ll_submit; the seven view fields below
   * hold the other clickable views for the same reason.
   */
  private View viewSubmit;

  private View viewPrint;

  private View viewClassifyPrint;

  private View viewClassifyPrintCancel;

  private View viewNoClassifyPrint;

  private View viewAllSelectPrint;

  private View viewPrintSelectOk;

  private View viewTitleBack;

  /**
   * source is the root view searched; every lookup is required, so a layout missing any of these
   * ids makes ButterKnife throw an IllegalStateException that names the field or method from the
   * given description.
   */
  public BaseProductListActivity_ViewBinding(final BaseProductListActivity target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a click listener.
    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Looked up untyped first so the same View can be cast into the field and also stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'productListClick'");
    // castView throws if the view is not a LinearLayout, again naming the field in the message.
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a quick double tap calls productListClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All bound clicks share one handler, which tells them apart by the view it receives.
        target.productListClick(v);
      }
    });
    // Views without a click handler need only the typed lookup and are not kept for unbind.
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'productListClick'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    // Field names and ids can differ, e.g. productTypeIndicator comes from
    // layout_product_type_indicator; the description string always uses the field name.
    target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.layout_product_type_indicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
    target.ll_have_classify_title = Utils.findRequiredViewAsType(source, R.id.ll_have_classify_title, "field 'll_have_classify_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_classify_print, "field 'iv_classify_print' and method 'productListClick'");
    target.iv_classify_print = Utils.castView(view, R.id.iv_classify_print, "field 'iv_classify_print'", ImageView.class);
    viewClassifyPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify_print_cancel, "field 'tv_classify_print_cancel' and method 'productListClick'");
    target.tv_classify_print_cancel = Utils.castView(view, R.id.tv_classify_print_cancel, "field 'tv_classify_print_cancel'", TextView.class);
    viewClassifyPrintCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    target.prodTypeSlideBar = Utils.findRequiredViewAsType(source, R.id.layout_prod_type_slide_bar, "field 'prodTypeSlideBar'", ProdTypeListSideBar.class);
    target.prodTypeSlideDialog = Utils.findRequiredViewAsType(source, R.id.tv_prod_type_slide_dialog, "field 'prodTypeSlideDialog'", TextView.class);
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
    target.tvProdTypeRecord = Utils.findRequiredViewAsType(source, R.id.tv_prod_type_record, "field 'tvProdTypeRecord'", TextView.class);
    target.rlProdTypeContainer = Utils.findRequiredViewAsType(source, R.id.rl_prod_type_container, "field 'rlProdTypeContainer'", RelativeLayout.class);
    target.ll_barcode_select_bottom = Utils.findRequiredViewAsType(source, R.id.ll_barcode_select_bottom, "field 'll_barcode_select_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_classify_print, "field 'tv_no_classify_print' and method 'productListClick'");
    target.tv_no_classify_print = Utils.castView(view, R.id.tv_no_classify_print, "field 'tv_no_classify_print'", TextView.class);
    viewNoClassifyPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    target.ivBatchArrow = Utils.findRequiredViewAsType(source, R.id.iv_batch_arrow, "field 'ivBatchArrow'", ImageView.class);
    target.scard_view = Utils.findRequiredViewAsType(source, R.id.scard_view, "field 'scard_view'", SCardView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_select_print, "field 'iv_all_select_print' and method 'productListClick'");
    target.iv_all_select_print = Utils.castView(view, R.id.iv_all_select_print, "field 'iv_all_select_print'", ImageView.class);
    viewAllSelectPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    target.tv_print_select_count = Utils.findRequiredViewAsType(source, R.id.tv_print_select_count, "field 'tv_print_select_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print_select_ok, "field 'tv_print_select_ok' and method 'productListClick'");
    target.tv_print_select_ok = Utils.castView(view, R.id.tv_print_select_ok, "field 'tv_print_select_ok'", TextView.class);
    viewPrintSelectOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
    target.prodCacheSearchLayout = Utils.findRequiredViewAsType(source, R.id.layout_prod_cache_search, "field 'prodCacheSearchLayout'", TitleSimpleSelectView.class);
    // title_back_img has no field in the target; it is looked up only to attach the click handler,
    // so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'productListClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of unbind can still reach the
    // activity.
    BaseProductListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes the activity drop its references to the layout's views.
    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.ll_print = null;
    target.iv_print = null;
    target.ll_classify = null;
    target.productTypeIndicator = null;
    target.ll_have_classify_title = null;
    target.iv_classify_print = null;
    target.tv_classify_print_cancel = null;
    target.prodTypeSlideBar = null;
    target.prodTypeSlideDialog = null;
    target.slideTitleView = null;
    target.slideSelectView = null;
    target.tvProdTypeRecord = null;
    target.rlProdTypeContainer = null;
    target.ll_barcode_select_bottom = null;
    target.tv_no_classify_print = null;
    target.ivBatchArrow = null;
    target.scard_view = null;
    target.iv_all_select_print = null;
    target.tv_all_select = null;
    target.tv_print_select_count = null;
    target.tv_print_select_ok = null;
    target.prodCacheSearchLayout = null;

    // Each clickable view loses its listener, which holds the target, and is then forgotten; these
    // are the same eight views wired in the constructor.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewClassifyPrint.setOnClickListener(null);
    viewClassifyPrint = null;
    viewClassifyPrintCancel.setOnClickListener(null);
    viewClassifyPrintCancel = null;
    viewNoClassifyPrint.setOnClickListener(null);
    viewNoClassifyPrint = null;
    viewAllSelectPrint.setOnClickListener(null);
    viewAllSelectPrint = null;
    viewPrintSelectOk.setOnClickListener(null);
    viewPrintSelectOk = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
