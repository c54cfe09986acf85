/*
 * Connects AppBottomMenuDialog to its inflated views: it fills the recyclerView field and routes
 * debounced clicks on btn_sure to the dialog's onClick, then undoes both in unbind.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppBottomMenuDialog_ViewBinding implements Unbinder {
  private AppBottomMenuDialog target;

  private View viewBtnSure;

  public AppBottomMenuDialog_ViewBinding(final AppBottomMenuDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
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
    AppBottomMenuDialog target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
