/*
 * Binds the header controller's views by id, using Butterknife. Each required view is looked up
 * and cast into the matching field of the target. The five clickable views get debouncing
 * listeners, all of which forward to the target's single onClick. unbind reverses all of this: it
 * nulls the fields and listeners, and it throws IllegalStateException if called a second time.
 */
package com.dorbelia.pad.module.purchase.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.dorbelia.pad.widget.view.PadSearchBar;

public class PurchaseHeaderController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private PurchaseHeaderController target;

  /**
   * Kept apart from the target's fields so that unbind can still detach listeners after it nulls
   * the fields.
   */
  private View btnFilterView;
  private View txvBatchView;
  private View txvCancelView;
  private View txvConfirmView;
  private View layCreateView;

  public PurchaseHeaderController_ViewBinding(final PurchaseHeaderController target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, during construction, instead of later when the
    // field is used.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", PadSearchBar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, 2131296851, "field 'dateRangeView'", PadDateRangeView.class);
    view = Utils.findRequiredView(source, 2131296560, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, 2131296560, "field 'btnFilter'", PadButtonArrowView.class);
    btnFilterView = view;
    // The debouncing listener passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131301991, "field 'txvBatch' and method 'onClick'");
    target.txvBatch = Utils.castView(view, 2131301991, "field 'txvBatch'", AppCompatTextView.class);
    txvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131301998, "field 'txvCancel' and method 'onClick'");
    target.txvCancel = Utils.castView(view, 2131301998, "field 'txvCancel'", AppCompatTextView.class);
    txvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131302004, "field 'txvConfirm' and method 'onClick'");
    target.txvConfirm = Utils.castView(view, 2131302004, "field 'txvConfirm'", AppCompatTextView.class);
    txvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298211, "field 'layCreate' and method 'onClick'");
    // The create layout is stored as a plain View, so no cast is needed.
    target.layCreate = view;
    layCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseHeaderController target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.dateRangeView = null;
    target.btnFilter = null;
    target.txvBatch = null;
    target.txvCancel = null;
    target.txvConfirm = null;
    target.layCreate = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the controller.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    txvBatchView.setOnClickListener(null);
    txvBatchView = null;
    txvCancelView.setOnClickListener(null);
    txvCancelView = null;
    txvConfirmView.setOnClickListener(null);
    txvConfirmView = null;
    layCreateView.setOnClickListener(null);
    layCreateView = null;
  }
}
