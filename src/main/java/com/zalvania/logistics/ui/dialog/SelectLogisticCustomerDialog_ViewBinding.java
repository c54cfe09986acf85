/*
 * Connects SelectLogisticCustomerDialog's annotated fields and click handler to the views under a
 * given root. The title and list are looked up by id, and each of the cancel, new and confirm
 * buttons is both stored in its field and routed to the dialog's onClick. unbind clears every
 * field and then detaches the three click listeners.
 */
package com.zalvania.logistics.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class SelectLogisticCustomerDialog_ViewBinding implements Unbinder {
  private SelectLogisticCustomerDialog target;

  /**
   * Kept apart from the dialog's fields so unbind can still reach these views to remove their
   * listeners after those fields are cleared.
   */
  private View cancelView;

  private View newView;

  private View sureView;

  public SelectLogisticCustomerDialog_ViewBinding(final SelectLogisticCustomerDialog target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_select_logistic_customer_title, "field 'title'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_select_logistic_customer_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding; castView then checks the button type
    // and throws, naming the field, if it differs.
    view = Utils.findRequiredView(source, R.id.dialog_select_logistic_customer_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.dialog_select_logistic_customer_cancel, "field 'btnCancel'", AppCompatButton.class);
    cancelView = view;
    // The debouncing listener ignores further clicks until the main thread next processes its
    // queue, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_logistic_customer_new, "field 'btnNew' and method 'onClick'");
    target.btnNew = Utils.castView(view, R.id.dialog_select_logistic_customer_new, "field 'btnNew'", AppCompatButton.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_logistic_customer_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.dialog_select_logistic_customer_sure, "field 'btnSure'", AppCompatButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLogisticCustomerDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting on a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnNew = null;
    target.btnSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    newView.setOnClickListener(null);
    newView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
