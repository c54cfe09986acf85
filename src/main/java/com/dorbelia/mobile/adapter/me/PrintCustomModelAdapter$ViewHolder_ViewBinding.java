// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties PrintCustomModelAdapter.ViewHolder's two fields to views in its row, and clears them again
 * on unbind.
 */
public class PrintCustomModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintCustomModelAdapter.ViewHolder target;

  @UiThread
  public PrintCustomModelAdapter$ViewHolder_ViewBinding(PrintCustomModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    // ivModelStatus is filled from the radio_button id and cast to SelectRadio, so the row must
    // hold a SelectRadio there or this lookup fails.
    target.ivModelStatus = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'ivModelStatus'", SelectRadio.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCustomModelAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.tvModelName = null;
    target.ivModelStatus = null;
  }
}
