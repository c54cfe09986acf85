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
 * Fills a multi-price setting row holder with a title TextView, a note TextView and a right arrow
 * ImageView. unbind clears all three fields in the same order. Each id is required, so the row
 * layout must declare all three with compatible classes. Each binding object can unbind only once.
 */
public class MultiPriceSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiPriceSettingAdapter.ViewHolder target;

  @UiThread
  public MultiPriceSettingAdapter$ViewHolder_ViewBinding(MultiPriceSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The camel-case fields read snake-case ids, so tvMultiPriceTitle reads tv_multi_price_title.
    // A missing or wrongly typed view throws IllegalStateException naming the field.
    target.tvMultiPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_multi_price_title, "field 'tvMultiPriceTitle'", TextView.class);
    target.tvMultiPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_multi_price_note, "field 'tvMultiPriceNote'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPriceSettingAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because this.target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMultiPriceTitle = null;
    target.tvMultiPriceNote = null;
    target.ivRightArrow = null;
  }
}
