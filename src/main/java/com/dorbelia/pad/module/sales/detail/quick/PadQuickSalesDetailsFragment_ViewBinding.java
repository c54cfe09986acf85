/*
 * Looks up the quick sales details fragment's toolbar, list, sticky amount row and amount mark
 * view by id in the source view, casts each to its field's type and assigns it to the fragment.
 * The lookup helper is given the field name so it can report which view was missing or of the
 * wrong type. unbind later nulls those same four fields.
 */
package com.dorbelia.pad.module.sales.detail.quick;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadAmountMarkView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadQuickSalesDetailsFragment_ViewBinding implements Unbinder {
  private PadQuickSalesDetailsFragment fragment;

  public PadQuickSalesDetailsFragment_ViewBinding(PadQuickSalesDetailsFragment fragment, View source) {
    this.fragment = fragment;
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.amountSticky = Utils.findRequiredViewAsType(source, R.id.amount_sticky, "field 'amountSticky'", LinearLayout.class);
    fragment.padAmountMarkView = Utils.findRequiredViewAsType(source, R.id.package_view, "field 'padAmountMarkView'", PadAmountMarkView.class);
  }

  @Override
  public void unbind() {
    PadQuickSalesDetailsFragment fragment = this.fragment;
    // The fragment reference is cleared before the fields are nulled, so a second unbind call
    // fails here instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.toolbar = null;
    fragment.recyclerView = null;
    fragment.amountSticky = null;
    fragment.padAmountMarkView = null;
  }
}
