// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the printer-model search dialog's search field, clear button and list. Only the close text
 * view gets a click handler.
 */
public class AppSearchPrinterModelDialog_ViewBinding implements Unbinder {
  private AppSearchPrinterModelDialog target;

  /**
   * Holds the close view so unbind can clear its listener.
   */
  private View view7f0910e6;

  @UiThread
  public AppSearchPrinterModelDialog_ViewBinding(AppSearchPrinterModelDialog target) {
    // Uses the decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSearchPrinterModelDialog_ViewBinding(final AppSearchPrinterModelDialog target,
      View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    // btnClear is only bound here, with no click handler; any behavior for it lives in the dialog.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", AppCompatImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_close, "method 'onClick'");
    view7f0910e6 = view;
    // The debouncing listener ignores a close click that arrives before the main thread re-enables
    // it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchPrinterModelDialog target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.btnClear = null;
    target.recyclerView = null;

    // Clearing the listener removes the close view's reference to the dialog.
    view7f0910e6.setOnClickListener(null);
    view7f0910e6 = null;
  }
}
