/*
 * Binds AppChooseAddressDialog's toolbar and confirm button from the inflated view, and sends
 * debounced button clicks to the dialog's onClick.
 */
package com.zalvania.base.widget.dialog.app;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class AppChooseAddressDialog_ViewBinding implements Unbinder {
  private AppChooseAddressDialog target;

  private View viewBtnSure;

  public AppChooseAddressDialog_ViewBinding(final AppChooseAddressDialog target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppChooseAddressDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnSure = null;

    // Removing the listener drops the button's reference back to the dialog.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
