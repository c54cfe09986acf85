// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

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
 * Ties PrintLikeModelAdapter.ViewHolder's name text and status view to its row, and clears them on
 * unbind.
 */
public class PrintLikeModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintLikeModelAdapter.ViewHolder target;

  @UiThread
  public PrintLikeModelAdapter$ViewHolder_ViewBinding(PrintLikeModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    // Uses the radio_button id but casts to ImageView, so the row layout's view at that id must be
    // an ImageView.
    target.ivModelStatus = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'ivModelStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintLikeModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvModelName = null;
    target.ivModelStatus = null;
  }
}
