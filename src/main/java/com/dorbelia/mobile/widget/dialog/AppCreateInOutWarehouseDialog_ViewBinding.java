// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the in/out warehouse dialog's two buttons, two choice buttons, title and the group around
 * the choices. Close and sure route their clicks to onClick.
 */
public class AppCreateInOutWarehouseDialog_ViewBinding implements Unbinder {
  private AppCreateInOutWarehouseDialog target;

  /**
   * Holds the close button for unbind. The next field does the same for the sure button.
   */
  private View view7f090126;

  private View view7f090156;

  @UiThread
  public AppCreateInOutWarehouseDialog_ViewBinding(AppCreateInOutWarehouseDialog target) {
    // The decor view is the root, so the dialog's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCreateInOutWarehouseDialog_ViewBinding(final AppCreateInOutWarehouseDialog target,
      View source) {
    this.target = target;

    View view;
    // The button is both stored as btnClose and given a click handler, so the same view is kept in
    // the dialog's field and in this binding.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    view7f090126 = view;
    // The debouncing listener drops a click that comes before the main thread re-enables it after
    // the previous one, which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and sure share one onClick and are told apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chkCreate = Utils.findRequiredViewAsType(source, R.id.chk_create, "field 'chkCreate'", AppCompatRadioButton.class);
    target.chkRelated = Utils.findRequiredViewAsType(source, R.id.chk_related, "field 'chkRelated'", AppCompatRadioButton.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    // layCreateWarehouse is checked as a RadioGroup; chkCreate and chkRelated are bound separately
    // as AppCompatRadioButtons.
    target.layCreateWarehouse = Utils.findRequiredViewAsType(source, R.id.lay_create_warehouse, "field 'layCreateWarehouse'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCreateInOutWarehouseDialog target = this.target;
    // Throws if unbind runs a second time, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnSure = null;
    target.chkCreate = null;
    target.chkRelated = null;
    target.txvTitle = null;
    target.layCreateWarehouse = null;

    // Detaching the listeners removes the buttons' references to this binding's anonymous classes,
    // and through them to the dialog.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
