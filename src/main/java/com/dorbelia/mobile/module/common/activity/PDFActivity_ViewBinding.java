// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.common.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Keeps the activity it bound to, so unbind can null that activity's fields later; null after
 * unbind.
 */
public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  /**
   * Searches the window's decor view, so the activity must have set its content view first, or
   * both required lookups throw.
   */
  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is absent or the view found is not
    // a PDFView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFActivity target = this.target;
    // Because target is nulled on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.toolbar = null;
  }
}
