// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the selection image and the reason text of one CancelOcrAdapter row to the holder's
 * fields, and clears them again in unbind.
 */
public class CancelOcrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelOcrAdapter.ViewHolder target;

  @UiThread
  public CancelOcrAdapter$ViewHolder_ViewBinding(CancelOcrAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the row layout has no view
    // with that id, or when the view is of another type.
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOcrAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selected = null;
    target.tv_reason = null;
  }
}
