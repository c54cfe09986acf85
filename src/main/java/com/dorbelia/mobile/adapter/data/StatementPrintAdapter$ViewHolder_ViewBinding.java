// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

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
 * Fills a print model row holder with a status ImageView and a model name TextView found under the
 * row's root view. unbind nulls both fields. Both ids must be present with compatible classes, or
 * the constructor throws. Each binding object can unbind only once.
 */
public class StatementPrintAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatementPrintAdapter.ViewHolder target;

  @UiThread
  public StatementPrintAdapter$ViewHolder_ViewBinding(StatementPrintAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field ivModelStatus reads the id iv_model_status, and tvModelName reads tv_model_name.
    // The camel-case fields map to snake-case ids.
    target.ivModelStatus = Utils.findRequiredViewAsType(source, R.id.iv_model_status, "field 'ivModelStatus'", ImageView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementPrintAdapter.ViewHolder target = this.target;
    // After the first unbind this.target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModelStatus = null;
    target.tvModelName = null;
  }
}
