// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills three TextView fields of a monthly income and expense row from the row's root view: a
 * mark, a payment way and an amount. unbind nulls all three. Every lookup is required and typed as
 * TextView, so the layout must keep these ids. Each binding object can unbind only once.
 */
public class InOutMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InOutMonthAdapter.ViewHolder target;

  @UiThread
  public InOutMonthAdapter$ViewHolder_ViewBinding(InOutMonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id throws IllegalStateException, and so does a view at the id that is not a
    // TextView. The quoted field description is used in that exception's message.
    target.mark_tai_long = Utils.findRequiredViewAsType(source, R.id.mark_tai_long, "field 'mark_tai_long'", TextView.class);
    target.tv_payWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tv_payWay'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutMonthAdapter.ViewHolder target = this.target;
    // After the first unbind this.target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mark_tai_long = null;
    target.tv_payWay = null;
    target.tv_amt = null;
  }
}
