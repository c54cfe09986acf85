/*
 * Connects the views of an EditWarehouseFragment to its fields, and routes clicks on the keeper
 * and address buttons to its onClick. Each lookup is required, so a missing view fails when the
 * binding is built. unbind reverses every assignment and may run only once.
 */
package com.dorbelia.pad.module.common.warehouse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class EditWarehouseFragment_ViewBinding implements Unbinder {
  private EditWarehouseFragment target;

  private View selectWarehouseKeeperView;

  private View addressSelectorView;

  @UiThread
  public EditWarehouseFragment_ViewBinding(final EditWarehouseFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
    target.tv_warehouse_keeper = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_keeper, "field 'tv_warehouse_keeper'", TextView.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    view = Utils.findRequiredView(source, R.id.select_warehouse_keeper, "method 'onClick'");
    selectWarehouseKeeperView = view;
    // A debouncing listener ignores repeated clicks that arrive in quick succession before passing
    // the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_selector, "method 'onClick'");
    addressSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWarehouseFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_warehouse_name = null;
    target.tv_warehouse_keeper = null;
    target.address_detail = null;
    target.et_remark = null;

    // Detaching the listeners means the views stop referring to the fragment through the click
    // callbacks.
    selectWarehouseKeeperView.setOnClickListener(null);
    selectWarehouseKeeperView = null;
    addressSelectorView.setOnClickListener(null);
    addressSelectorView = null;
  }
}
