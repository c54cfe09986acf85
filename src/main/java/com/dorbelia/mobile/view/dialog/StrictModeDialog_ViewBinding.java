/*
 * Connects StrictModeDialog's annotated fields and click handlers to the views of its layout, and
 * undoes that connection on unbind. The constructor looks up each view by id in source, assigns
 * the twelve option icons and the title to the dialog's fields, and attaches a debouncing listener
 * that forwards clicks to the handler for that row. The two bottom buttons get listeners only.
 * Each clickable view is also kept in a field here so unbind can remove its listener later. unbind
 * may run once; a second call throws.
 */
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class StrictModeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are set; unbind clears it, which also marks this binding as used up.
   */
  private StrictModeDialog target;

  /**
   * Kept only so unbind can detach the listeners; the dialog's own fields are nulled separately.
   */
  private View purchaseNewProductNoView;
  private View purchaseNewProductYesView;
  private View purchaseNewSupplierNoView;
  private View purchaseNewSupplierYesView;
  private View saleNewProductNoView;
  private View saleNewProductYesView;
  private View saleNewClientNoView;
  private View saleNewClientYesView;
  private View purchaseNewProductTipView;
  private View purchaseNewSupplierTipView;
  private View saleNewProductTipView;
  private View saleNewClientTipView;
  private View negativeButtonView;
  private View positiveButtonView;

  /**
   * ButterKnife.bind(dialog) finds this class by name and passes the dialog window's decor view as
   * source. Each lookup below throws an exception naming the field or method if its id is missing,
   * so the layout must contain the title and all fourteen clickable ids.
   */
  public StrictModeDialog_ViewBinding(final StrictModeDialog target, View source) {
    this.target = target;

    View view;
    // The title has no click handler, so it is neither kept here nor given a listener.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // The description string appears in the exception when the view is missing from source.
    view = Utils.findRequiredView(source, R.id.purchase_new_product_no, "field 'purchaseNewProductNo' and method 'onPurchaseNewClientClicked'");
    // castView checks that the found view is an ImageView and throws with this description
    // otherwise.
    target.purchaseNewProductNo = Utils.castView(view, R.id.purchase_new_product_no, "field 'purchaseNewProductNo'", ImageView.class);
    purchaseNewProductNoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler once; the handler reads the view id to tell yes, no and
    // tip apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewClientClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_new_product_yes, "field 'purchaseNewProductYes' and method 'onPurchaseNewClientClicked'");
    target.purchaseNewProductYes = Utils.castView(view, R.id.purchase_new_product_yes, "field 'purchaseNewProductYes'", ImageView.class);
    purchaseNewProductYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewClientClicked(v);
      }
    });
    // Same pattern for the supplier row, routed to onPurchaseNewSupplierClicked.
    view = Utils.findRequiredView(source, R.id.purchase_new_supplier_no, "field 'purchaseNewSupplierNo' and method 'onPurchaseNewSupplierClicked'");
    target.purchaseNewSupplierNo = Utils.castView(view, R.id.purchase_new_supplier_no, "field 'purchaseNewSupplierNo'", ImageView.class);
    purchaseNewSupplierNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewSupplierClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_new_supplier_yes, "field 'purchaseNewSupplierYes' and method 'onPurchaseNewSupplierClicked'");
    target.purchaseNewSupplierYes = Utils.castView(view, R.id.purchase_new_supplier_yes, "field 'purchaseNewSupplierYes'", ImageView.class);
    purchaseNewSupplierYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewSupplierClicked(v);
      }
    });
    // The sale product row routes to onSaleNewProductClicked.
    view = Utils.findRequiredView(source, R.id.sale_new_product_no, "field 'saleNewProductNo' and method 'onSaleNewProductClicked'");
    target.saleNewProductNo = Utils.castView(view, R.id.sale_new_product_no, "field 'saleNewProductNo'", ImageView.class);
    saleNewProductNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewProductClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_new_product_yes, "field 'saleNewProductYes' and method 'onSaleNewProductClicked'");
    target.saleNewProductYes = Utils.castView(view, R.id.sale_new_product_yes, "field 'saleNewProductYes'", ImageView.class);
    saleNewProductYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewProductClicked(v);
      }
    });
    // The sale client row routes to onSaleNewClientClicked.
    view = Utils.findRequiredView(source, R.id.sale_new_client_no, "field 'saleNewClientNo' and method 'onSaleNewClientClicked'");
    target.saleNewClientNo = Utils.castView(view, R.id.sale_new_client_no, "field 'saleNewClientNo'", ImageView.class);
    saleNewClientNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewClientClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_new_client_yes, "field 'saleNewClientYes' and method 'onSaleNewClientClicked'");
    target.saleNewClientYes = Utils.castView(view, R.id.sale_new_client_yes, "field 'saleNewClientYes'", ImageView.class);
    saleNewClientYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewClientClicked(v);
      }
    });
    // The tip icons are bound after all yes and no icons but go to the same handlers as their
    // rows, so the binding order does not affect behaviour.
    view = Utils.findRequiredView(source, R.id.purchase_new_product_tip, "field 'purchaseNewProductTip' and method 'onPurchaseNewClientClicked'");
    target.purchaseNewProductTip = Utils.castView(view, R.id.purchase_new_product_tip, "field 'purchaseNewProductTip'", ImageView.class);
    purchaseNewProductTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewClientClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_new_supplier_tip, "field 'purchaseNewSupplierTip' and method 'onPurchaseNewSupplierClicked'");
    target.purchaseNewSupplierTip = Utils.castView(view, R.id.purchase_new_supplier_tip, "field 'purchaseNewSupplierTip'", ImageView.class);
    purchaseNewSupplierTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseNewSupplierClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_new_product_tip, "field 'saleNewProductTip' and method 'onSaleNewProductClicked'");
    target.saleNewProductTip = Utils.castView(view, R.id.sale_new_product_tip, "field 'saleNewProductTip'", ImageView.class);
    saleNewProductTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewProductClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_new_client_tip, "field 'saleNewClientTip' and method 'onSaleNewClientClicked'");
    target.saleNewClientTip = Utils.castView(view, R.id.sale_new_client_tip, "field 'saleNewClientTip'", ImageView.class);
    saleNewClientTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleNewClientClicked(v);
      }
    });
    // The buttons are not fields of the dialog, so only a listener is attached; both route to
    // onViewClicked(View), which tells cancel from confirm by id.
    view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onViewClicked'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onViewClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StrictModeDialog target = this.target;
    // Makes unbind one-shot: target is nulled straight after this check, so a second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets the views be collected even while the dialog object stays
    // alive; the dialog must not use these fields afterwards.
    target.tvDialogTitle = null;
    target.purchaseNewProductNo = null;
    target.purchaseNewProductYes = null;
    target.purchaseNewSupplierNo = null;
    target.purchaseNewSupplierYes = null;
    target.saleNewProductNo = null;
    target.saleNewProductYes = null;
    target.saleNewClientNo = null;
    target.saleNewClientYes = null;
    target.purchaseNewProductTip = null;
    target.purchaseNewSupplierTip = null;
    target.saleNewProductTip = null;
    target.saleNewClientTip = null;

    // Removing each listener stops a late click from reaching the dialog after unbinding and drops
    // the view's reference back to it.
    purchaseNewProductNoView.setOnClickListener(null);
    purchaseNewProductNoView = null;
    purchaseNewProductYesView.setOnClickListener(null);
    purchaseNewProductYesView = null;
    purchaseNewSupplierNoView.setOnClickListener(null);
    purchaseNewSupplierNoView = null;
    purchaseNewSupplierYesView.setOnClickListener(null);
    purchaseNewSupplierYesView = null;
    saleNewProductNoView.setOnClickListener(null);
    saleNewProductNoView = null;
    saleNewProductYesView.setOnClickListener(null);
    saleNewProductYesView = null;
    saleNewClientNoView.setOnClickListener(null);
    saleNewClientNoView = null;
    saleNewClientYesView.setOnClickListener(null);
    saleNewClientYesView = null;
    purchaseNewProductTipView.setOnClickListener(null);
    purchaseNewProductTipView = null;
    purchaseNewSupplierTipView.setOnClickListener(null);
    purchaseNewSupplierTipView = null;
    saleNewProductTipView.setOnClickListener(null);
    saleNewProductTipView = null;
    saleNewClientTipView.setOnClickListener(null);
    saleNewClientTipView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
