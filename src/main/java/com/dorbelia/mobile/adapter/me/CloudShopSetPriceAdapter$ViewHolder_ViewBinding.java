// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a client price level row holder with a selection ImageView, its container and a level
 * TextView. unbind clears all three fields. Each id is required with the class given, or the
 * constructor throws. Each binding object can unbind only once.
 */
public class CloudShopSetPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudShopSetPriceAdapter.ViewHolder target;

  @UiThread
  public CloudShopSetPriceAdapter$ViewHolder_ViewBinding(CloudShopSetPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    // The field is named rl_select, but the view must be a LinearLayout or a subclass of it. A
    // RelativeLayout at this id fails the cast and throws IllegalStateException.
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", LinearLayout.class);
    target.clientLevel = Utils.findRequiredViewAsType(source, R.id.clientLevel, "field 'clientLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopSetPriceAdapter.ViewHolder target = this.target;
    // Once the first unbind has set this.target to null, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.rl_select = null;
    target.clientLevel = null;
  }
}
