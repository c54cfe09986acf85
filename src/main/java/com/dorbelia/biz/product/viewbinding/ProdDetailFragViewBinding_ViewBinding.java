/*
 * Wires a product-detail screen's layout to a holder object. The constructor looks up each view by
 * resource id inside a given root, stores it in a field on the holder, and attaches click
 * listeners to some of them; unbind reverses this. Seventeen of the views forward their clicks to
 * the holder's single productClick method. Each of those seventeen is also kept in a field here so
 * that unbind can detach its listener. Any required view that is missing or of the wrong class
 * makes the constructor throw, so the layout and the holder's fields must stay in step. unbind may
 * run only once.
 */
package com.dorbelia.biz.product.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.view.BaseMultiPriceView;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.view.ThousandsTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object should keep it and call unbind
 * once the bound views are no longer used.
 */
public class ProdDetailFragViewBinding_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and whose productClick receives taps; unbind sets this to null,
   * and that null is the only marker that the bindings are already cleared.
   */
  private ProdDetailFragViewBinding target;

  /**
   * Views that get a click listener are also kept in these fields, separate from the holder's own
   * fields, because unbind needs them to detach listeners after it has already nulled the holder's
   * references.
   */
  private View productNameNoView;

  private View productPhotoView;

  private View childPhoto1View;

  private View childPhoto2View;

  private View productXhView;

  private View productPropertyXhView;

  private View productPriceView;

  private View productUnitView;

  private View productColorView;

  private View productClassifyView;

  private View productWarehouseRowView;

  private View forbidView;

  private View saleDiscountView;

  private View purchaseDiscountView;

  private View branchStoreView;

  private View productZxing2View;

  /**
   * The only reference kept to the iv_product_zxing view, which gets a listener but is not stored
   * on the holder.
   */
  private View productZxingView;

  /**
   * target receives the views and the click calls, and source is the root searched for every id;
   * target is final so the anonymous listeners can capture it. Lookups run in a fixed order, and
   * the first missing or mistyped view stops construction with an exception, leaving the fields
   * assigned before it already set on target.
   */
  public ProdDetailFragViewBinding_ViewBinding(final ProdDetailFragViewBinding target, View source) {
    this.target = target;

    // Reused for each view that needs both a holder field and a listener, so the one found
    // instance is cast into the holder and given the listener without a second lookup.
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent under source; the
    // description string only feeds that error message, naming the field and the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_product_name_no, "field 'tv_product_name_no' and method 'productClick'");
    // castView checks the found view against TextView and throws if it is not one; subclasses
    // pass, so the layout may place any TextView subclass under this id.
    target.tv_product_name_no = Utils.castView(view, R.id.tv_product_name_no, "field 'tv_product_name_no'", TextView.class);
    // Kept so unbind can clear this view's listener even after the holder's own field has been
    // nulled.
    productNameNoView = view;
    // DebouncingOnClickListener calls doClick only while its enabled flag is set, clears the flag,
    // and posts a task that sets it again; the flag is shared by every such listener, so a second
    // tap on any debounced view before that task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards the clicked view to this same method, so
        // productClick has only the passed view to tell which row was tapped.
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_photo, "field 'iv_product_photo' and method 'productClick'");
    target.iv_product_photo = Utils.castView(view, R.id.iv_product_photo, "field 'iv_product_photo'", ImageView.class);
    productPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; the lookup and the type check
    // happen in one call, and the result goes straight to the holder.
    target.ll_child_photo = Utils.findRequiredViewAsType(source, R.id.ll_child_photo, "field 'll_child_photo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_product_child_photo1, "field 'iv_product_child_photo1' and method 'productClick'");
    target.iv_product_child_photo1 = Utils.castView(view, R.id.iv_product_child_photo1, "field 'iv_product_child_photo1'", ImageView.class);
    childPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_child_photo2, "field 'iv_product_child_photo2' and method 'productClick'");
    target.iv_product_child_photo2 = Utils.castView(view, R.id.iv_product_child_photo2, "field 'iv_product_child_photo2'", ImageView.class);
    childPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // These two fields, like et_remark and et_product_suk below, require ProdRemarkEditTextCompat
    // or a subclass under their ids; a view of any other class there fails the cast and stops
    // construction.
    target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", ProdRemarkEditTextCompat.class);
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", ProdRemarkEditTextCompat.class);
    target.tv_product_zxing = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing, "field 'tv_product_zxing'", TextView.class);
    target.rl_product_name = Utils.findRequiredViewAsType(source, R.id.rl_product_name, "field 'rl_product_name'", RelativeLayout.class);
    target.rl_product_barcode = Utils.findRequiredViewAsType(source, R.id.rl_product_barcode, "field 'rl_product_barcode'", RelativeLayout.class);
    // From here the pattern repeats: rows that react to taps go through findRequiredView plus
    // castView and get a listener, and all the others go only through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_product_xh, "field 'rl_product_xh' and method 'productClick'");
    target.rl_product_xh = Utils.castView(view, R.id.rl_product_xh, "field 'rl_product_xh'", RelativeLayout.class);
    productXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Bound for display only; no listener is attached here, so taps on this text reach
    // productClick only if they land inside a clickable parent row.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tag_product_label = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tag_product_label'", TagsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ProdRemarkEditTextCompat.class);
    target.rl_product_sku = Utils.findRequiredViewAsType(source, R.id.rl_product_sku, "field 'rl_product_sku'", RelativeLayout.class);
    target.et_product_suk = Utils.findRequiredViewAsType(source, R.id.et_product_suk, "field 'et_product_suk'", ProdRemarkEditTextCompat.class);
    // The description names the holder field rlProductPropertyXh rather than the id because the
    // two are spelled differently; the error message therefore reports the field name.
    view = Utils.findRequiredView(source, R.id.rl_product_property_xh, "field 'rlProductPropertyXh' and method 'productClick'");
    target.rlProductPropertyXh = Utils.castView(view, R.id.rl_product_property_xh, "field 'rlProductPropertyXh'", RelativeLayout.class);
    productPropertyXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_price, "field 'rl_product_price' and method 'productClick'");
    target.rl_product_price = Utils.castView(view, R.id.rl_product_price, "field 'rl_product_price'", RelativeLayout.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The three size fields below come from ids spelled differently from the fields (long_edit
    // into longEdit and so on), so renaming needs both the layout and the holder changed together.
    target.outerSize = Utils.findRequiredViewAsType(source, R.id.outerSize, "field 'outerSize'", RelativeLayout.class);
    target.longEdit = Utils.findRequiredViewAsType(source, R.id.long_edit, "field 'longEdit'", TextView.class);
    target.widthEdit = Utils.findRequiredViewAsType(source, R.id.width_edit, "field 'widthEdit'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'heightEdit'", TextView.class);
    // Both price rows must be BaseMultiPriceView or a subclass in the layout; they get no listener
    // from this class.
    target.multi_purchase_price = Utils.findRequiredViewAsType(source, R.id.multi_purchase_price, "field 'multi_purchase_price'", BaseMultiPriceView.class);
    target.multi_sale_price = Utils.findRequiredViewAsType(source, R.id.multi_sale_price, "field 'multi_sale_price'", BaseMultiPriceView.class);
    target.rl_product_every_box = Utils.findRequiredViewAsType(source, R.id.rl_product_every_box, "field 'rl_product_every_box'", RelativeLayout.class);
    target.et_product_every_box = Utils.findRequiredViewAsType(source, R.id.et_product_every_box, "field 'et_product_every_box'", TextView.class);
    target.tv_product_every_box = Utils.findRequiredViewAsType(source, R.id.tv_product_every_box, "field 'tv_product_every_box'", TextView.class);
    target.rl_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_high, "field 'rl_stock_limit_high'", RelativeLayout.class);
    target.et_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_high, "field 'et_stock_limit_high'", TextView.class);
    target.rl_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_low, "field 'rl_stock_limit_low'", RelativeLayout.class);
    target.et_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_low, "field 'et_stock_limit_low'", TextView.class);
    target.rl_product_qty = Utils.findRequiredViewAsType(source, R.id.rl_product_qty, "field 'rl_product_qty'", RelativeLayout.class);
    target.et_product_qty = Utils.findRequiredViewAsType(source, R.id.et_product_qty, "field 'et_product_qty'", TextView.class);
    // Detail text and the quantity arrow are bound without listeners, so any tap handling for the
    // quantity row is not set up by this class.
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    target.iv_product_qty_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_qty_arrow, "field 'iv_product_qty_arrow'", ImageView.class);
    target.rl_product_unit_manage = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_manage, "field 'rl_product_unit_manage'", RelativeLayout.class);
    // SlideSwitch fields here, at the discount switches and at the cloud-store switch get no
    // listener from this class, so any toggle handling has to be attached by the holder itself.
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.rl_product_unit, "field 'rl_product_unit' and method 'productClick'");
    target.rl_product_unit = Utils.castView(view, R.id.rl_product_unit, "field 'rl_product_unit'", RelativeLayout.class);
    productUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tv_unit_title = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tv_unit_title'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_color, "field 'rl_product_color' and method 'productClick'");
    target.rl_product_color = Utils.castView(view, R.id.rl_product_color, "field 'rl_product_color'", RelativeLayout.class);
    productColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_product_volume = Utils.findRequiredViewAsType(source, R.id.rl_product_volume, "field 'rl_product_volume'", RelativeLayout.class);
    target.et_product_volume = Utils.findRequiredViewAsType(source, R.id.et_product_volume, "field 'et_product_volume'", TextView.class);
    target.rl_product_weight = Utils.findRequiredViewAsType(source, R.id.rl_product_weight, "field 'rl_product_weight'", RelativeLayout.class);
    target.tv_product_weight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tv_product_weight'", TextView.class);
    target.tv_product_weight_label = Utils.findRequiredViewAsType(source, R.id.tv_product_weight_label, "field 'tv_product_weight_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_classify, "field 'rl_product_classify' and method 'productClick'");
    target.rl_product_classify = Utils.castView(view, R.id.rl_product_classify, "field 'rl_product_classify'", RelativeLayout.class);
    productClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_warehouse, "field 'rl_product_warehouse' and method 'productClick'");
    target.rl_product_warehouse = Utils.castView(view, R.id.rl_product_warehouse, "field 'rl_product_warehouse'", RelativeLayout.class);
    productWarehouseRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tv_product_classify = Utils.findRequiredViewAsType(source, R.id.tv_product_classify, "field 'tv_product_classify'", TextView.class);
    // The holder field productWarehouseView is the text under tv_product_warehouse, while this
    // class's productWarehouseRowView holds the tappable row rl_product_warehouse; they are
    // different views despite the similar names.
    target.productWarehouseView = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse, "field 'productWarehouseView'", TextView.class);
    // Here the clickable view is the TextView itself; the rl_forbid row bound just below gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.tv_forbid, "field 'tv_forbid' and method 'productClick'");
    target.tv_forbid = Utils.castView(view, R.id.tv_forbid, "field 'tv_forbid'", TextView.class);
    forbidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_forbid = Utils.findRequiredViewAsType(source, R.id.rl_forbid, "field 'rl_forbid'", RelativeLayout.class);
    target.rl_product_batch = Utils.findRequiredViewAsType(source, R.id.rl_product_batch, "field 'rl_product_batch'", RelativeLayout.class);
    target.et_product_batch = Utils.findRequiredViewAsType(source, R.id.et_product_batch, "field 'et_product_batch'", TextView.class);
    target.iv_product_batch_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_batch_arrow, "field 'iv_product_batch_arrow'", ImageView.class);
    // Discount switches, their containers, titles and arrows are bound without listeners; only the
    // two discount rows further down forward taps.
    target.switchDiscountsSale = Utils.findRequiredViewAsType(source, R.id.switch_discounts_sale, "field 'switchDiscountsSale'", SlideSwitch.class);
    target.switchDiscountsPurchase = Utils.findRequiredViewAsType(source, R.id.switch_discounts_purchase, "field 'switchDiscountsPurchase'", SlideSwitch.class);
    target.ll_switch_sale_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_sale_discount, "field 'll_switch_sale_discount'", LinearLayout.class);
    target.ll_switch_purchase_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_purchase_discount, "field 'll_switch_purchase_discount'", LinearLayout.class);
    target.rlDiscountSwitchContainer = Utils.findRequiredViewAsType(source, R.id.rl_discount_switch_container, "field 'rlDiscountSwitchContainer'", LinearLayout.class);
    target.ivSaleDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_sale_discount_right, "field 'ivSaleDiscountRight'", ImageView.class);
    target.saleDiscountTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sale_discount, "field 'saleDiscountTitleView'", TextView.class);
    target.purchaseDiscountTitleView = Utils.findRequiredViewAsType(source, R.id.tv_purchase_discount, "field 'purchaseDiscountTitleView'", TextView.class);
    target.etProductSaleDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_sale_discount, "field 'etProductSaleDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount' and method 'productClick'");
    target.rlProductSaleDiscount = Utils.castView(view, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount'", RelativeLayout.class);
    saleDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.ivPurchaseDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_purchase_discount_right, "field 'ivPurchaseDiscountRight'", ImageView.class);
    target.etProductPurchaseDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_purchase_discount, "field 'etProductPurchaseDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount' and method 'productClick'");
    target.rlProductPurchaseDiscount = Utils.castView(view, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount'", RelativeLayout.class);
    purchaseDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Both expiry-day fields require ThousandsTextView or a subclass under their ids; the rows
    // holding them get no listener here.
    target.etProductExpireDay = Utils.findRequiredViewAsType(source, R.id.et_product_expire_day, "field 'etProductExpireDay'", ThousandsTextView.class);
    target.rlProductExpireDay = Utils.findRequiredViewAsType(source, R.id.rl_product_expire_day, "field 'rlProductExpireDay'", RelativeLayout.class);
    target.etProductExpireAdvanceDay = Utils.findRequiredViewAsType(source, R.id.et_product_expire_advance_day, "field 'etProductExpireAdvanceDay'", ThousandsTextView.class);
    target.rlProductExpireAdvanceDay = Utils.findRequiredViewAsType(source, R.id.rl_product_expire_advance_day, "field 'rlProductExpireAdvanceDay'", RelativeLayout.class);
    target.tvVendorSku = Utils.findRequiredViewAsType(source, R.id.tv_vendor_sku, "field 'tvVendorSku'", TextView.class);
    target.rlProductVendorSku = Utils.findRequiredViewAsType(source, R.id.rl_product_vendor_sku, "field 'rlProductVendorSku'", RelativeLayout.class);
    target.tvClientSku = Utils.findRequiredViewAsType(source, R.id.tv_client_sku, "field 'tvClientSku'", TextView.class);
    target.rlProductClientSku = Utils.findRequiredViewAsType(source, R.id.rl_product_client_sku, "field 'rlProductClientSku'", RelativeLayout.class);
    target.ivVendorSkuArrow = Utils.findRequiredViewAsType(source, R.id.iv_vendor_sku_arrow, "field 'ivVendorSkuArrow'", ImageView.class);
    target.ivClientSkuArrow = Utils.findRequiredViewAsType(source, R.id.iv_client_sku_arrow, "field 'ivClientSkuArrow'", ImageView.class);
    target.ivProductBranchStoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_product_branch_store_arrow, "field 'ivProductBranchStoreArrow'", ImageView.class);
    target.tvProductBranchStore = Utils.findRequiredViewAsType(source, R.id.tv_product_branch_store, "field 'tvProductBranchStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_branch_store, "field 'rlProductBranchStore' and method 'productClick'");
    target.rlProductBranchStore = Utils.castView(view, R.id.rl_product_branch_store, "field 'rlProductBranchStore'", RelativeLayout.class);
    branchStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // This image gets both a holder field and a listener, unlike iv_product_zxing at the end,
    // which gets only the listener.
    view = Utils.findRequiredView(source, R.id.iv_product_zxing2, "field 'ivProductZxing2' and method 'productClick'");
    target.ivProductZxing2 = Utils.castView(view, R.id.iv_product_zxing2, "field 'ivProductZxing2'", ImageView.class);
    productZxing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tvProductZxing2 = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing2, "field 'tvProductZxing2'", TextView.class);
    target.rlProductBarcode2 = Utils.findRequiredViewAsType(source, R.id.rl_product_barcode2, "field 'rlProductBarcode2'", RelativeLayout.class);
    target.rlBranchStoreInfo = Utils.findRequiredViewAsType(source, R.id.rl_branch_store_info, "field 'rlBranchStoreInfo'", RelativeLayout.class);
    target.slideProdCloudStore = Utils.findRequiredViewAsType(source, R.id.slide_prod_cloud_store, "field 'slideProdCloudStore'", SlideSwitch.class);
    target.rlProdCloudStoreSwitch = Utils.findRequiredViewAsType(source, R.id.rl_prod_cloud_store_switch, "field 'rlProdCloudStoreSwitch'", RelativeLayout.class);
    // The description names only the method because no holder field receives this view;
    // productZxingView is its only reference and exists solely so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_product_zxing, "method 'productClick'");
    productZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
  }

  /**
   * Undoes the constructor, so that the holder no longer points at views and the views' listeners
   * no longer point at the holder.
   */
  @Override
  public void unbind() {
    // Copied to a local so the nulling below can still reach the holder after this.target is
    // cleared.
    ProdDetailFragViewBinding target = this.target;
    // A second call finds target already null and throws, so each instance can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, another call reports the
    // bindings as cleared instead of running the teardown twice.
    this.target = null;

    // Each holder field that the constructor set is nulled, including those of the clickable
    // views, so the holder stops referencing views even if it lives on after them.
    target.tv_product_name_no = null;
    target.iv_product_photo = null;
    target.ll_child_photo = null;
    target.iv_product_child_photo1 = null;
    target.iv_product_child_photo2 = null;
    target.et_product_no = null;
    target.et_product_name = null;
    target.tv_product_zxing = null;
    target.rl_product_name = null;
    target.rl_product_barcode = null;
    target.rl_product_xh = null;
    target.tv_price = null;
    target.tag_product_label = null;
    target.et_remark = null;
    target.rl_product_sku = null;
    target.et_product_suk = null;
    target.rlProductPropertyXh = null;
    target.rl_product_price = null;
    target.outerSize = null;
    target.longEdit = null;
    target.widthEdit = null;
    target.heightEdit = null;
    target.multi_purchase_price = null;
    target.multi_sale_price = null;
    target.rl_product_every_box = null;
    target.et_product_every_box = null;
    target.tv_product_every_box = null;
    target.rl_stock_limit_high = null;
    target.et_stock_limit_high = null;
    target.rl_stock_limit_low = null;
    target.et_stock_limit_low = null;
    target.rl_product_qty = null;
    target.et_product_qty = null;
    target.tv_product_detail = null;
    target.iv_product_qty_arrow = null;
    target.rl_product_unit_manage = null;
    target.slide_reject = null;
    target.rl_product_unit = null;
    target.tv_unit_title = null;
    target.tv_unit = null;
    target.rl_product_color = null;
    target.rl_product_volume = null;
    target.et_product_volume = null;
    target.rl_product_weight = null;
    target.tv_product_weight = null;
    target.tv_product_weight_label = null;
    target.rl_product_classify = null;
    target.rl_product_warehouse = null;
    target.tv_product_classify = null;
    target.productWarehouseView = null;
    target.tv_forbid = null;
    target.rl_forbid = null;
    target.rl_product_batch = null;
    target.et_product_batch = null;
    target.iv_product_batch_arrow = null;
    target.switchDiscountsSale = null;
    target.switchDiscountsPurchase = null;
    target.ll_switch_sale_discount = null;
    target.ll_switch_purchase_discount = null;
    target.rlDiscountSwitchContainer = null;
    target.ivSaleDiscountRight = null;
    target.saleDiscountTitleView = null;
    target.purchaseDiscountTitleView = null;
    target.etProductSaleDiscount = null;
    target.rlProductSaleDiscount = null;
    target.ivPurchaseDiscountRight = null;
    target.etProductPurchaseDiscount = null;
    target.rlProductPurchaseDiscount = null;
    target.etProductExpireDay = null;
    target.rlProductExpireDay = null;
    target.etProductExpireAdvanceDay = null;
    target.rlProductExpireAdvanceDay = null;
    target.tvVendorSku = null;
    target.rlProductVendorSku = null;
    target.tvClientSku = null;
    target.rlProductClientSku = null;
    target.ivVendorSkuArrow = null;
    target.ivClientSkuArrow = null;
    target.ivProductBranchStoreArrow = null;
    target.tvProductBranchStore = null;
    target.rlProductBranchStore = null;
    target.ivProductZxing2 = null;
    target.tvProductZxing2 = null;
    target.rlProductBarcode2 = null;
    target.rlBranchStoreInfo = null;
    target.slideProdCloudStore = null;
    target.rlProdCloudStoreSwitch = null;

    // Listeners are removed because each anonymous listener captured the holder; a view that
    // outlives the binding would otherwise keep calling productClick and keep the holder
    // reachable. Each field is then nulled so this binding drops its references too.
    productNameNoView.setOnClickListener(null);
    productNameNoView = null;
    productPhotoView.setOnClickListener(null);
    productPhotoView = null;
    childPhoto1View.setOnClickListener(null);
    childPhoto1View = null;
    childPhoto2View.setOnClickListener(null);
    childPhoto2View = null;
    productXhView.setOnClickListener(null);
    productXhView = null;
    productPropertyXhView.setOnClickListener(null);
    productPropertyXhView = null;
    productPriceView.setOnClickListener(null);
    productPriceView = null;
    productUnitView.setOnClickListener(null);
    productUnitView = null;
    productColorView.setOnClickListener(null);
    productColorView = null;
    productClassifyView.setOnClickListener(null);
    productClassifyView = null;
    productWarehouseRowView.setOnClickListener(null);
    productWarehouseRowView = null;
    forbidView.setOnClickListener(null);
    forbidView = null;
    saleDiscountView.setOnClickListener(null);
    saleDiscountView = null;
    purchaseDiscountView.setOnClickListener(null);
    purchaseDiscountView = null;
    branchStoreView.setOnClickListener(null);
    branchStoreView = null;
    productZxing2View.setOnClickListener(null);
    productZxing2View = null;
    // Last of the seventeen clickable views; a clickable view added to the constructor needs a
    // matching field and a pair of lines here, or its listener stays attached after unbind.
    productZxingView.setOnClickListener(null);
    productZxingView = null;
  }
}
