// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the reject dialog's title and message field, and sends close and sure clicks to onClick. A
 * subclass binding reuses it by calling this constructor first.
 */
public class AppInputRejectDialog_ViewBinding implements Unbinder {
  private AppInputRejectDialog target;

  /**
   * Keeps the close button for unbind. The next field keeps the sure button.
   */
  private View view7f090126;

  private View view7f090156;

  @UiThread
  public AppInputRejectDialog_ViewBinding(AppInputRejectDialog target) {
    // Uses the window's decor view as the root, so the dialog content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInputRejectDialog_ViewBinding(final AppInputRejectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an AppCompatTextView.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7f090126 = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables it, so
    // a double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onClick, which tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090156 = view;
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
    AppInputRejectDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.edtMessage = null;

    // Removing the listeners drops the buttons' references back to the dialog.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
