/*
 * Connects an AppBlurSearchDialog to its layout by assigning the edit text, scan and clear
 * buttons, hint overlay and hint label to the dialog's fields. The scan, clear, hint and search
 * views get debouncing click listeners that all call the dialog's single onClick. A view that is
 * both a field and a click target is found once and then cast. Every clicked view is kept so
 * unbind can detach its listener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppBlurSearchDialog_ViewBinding implements Unbinder {
  private AppBlurSearchDialog target;

  private View viewSearch;

  private View viewScan;

  private View viewClear;

  private View viewHint;

  public AppBlurSearchDialog_ViewBinding(AppBlurSearchDialog target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    // The description names both the field and the method, so a missing view's error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", AppCompatImageButton.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageButton.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layHint is kept as a plain View, so no cast is done.
    target.layHint = Utils.findRequiredView(source, R.id.lay_hint, "field 'layHint'");
    view = Utils.findRequiredView(source, R.id.txv_hint, "field 'txvHint' and method 'onClick'");
    target.txvHint = Utils.castView(view, R.id.txv_hint, "field 'txvHint'", AppCompatTextView.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search label only takes clicks and has no field on the dialog, so it is held just in
    // viewSearch for unbind.
    view = Utils.findRequiredView(source, R.id.txv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppBlurSearchDialog target = this.target;
    // Unbinding twice throws rather than touching cleared fields. After this the dialog's bound
    // fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.btnScan = null;
    target.btnClear = null;
    target.layHint = null;
    target.txvHint = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
