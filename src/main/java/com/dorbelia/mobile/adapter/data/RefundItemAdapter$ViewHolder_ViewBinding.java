// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills six fields of a refund item row holder from the row's root view. Two are detail and total
 * TextViews, then a CustomFillLayout, an ImageView icon, and a RelativeLayout with a serial
 * TextView. unbind nulls all six in the same order. Each lookup is required and typed, so the
 * layout must keep every id with a compatible class. Each binding object can unbind only once.
 */
public class RefundItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundItemAdapter.ViewHolder target;

  @UiThread
  public RefundItemAdapter$ViewHolder_ViewBinding(RefundItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field and id are spelled tv_productDetails and tv_deliveiedAmt_total exactly as they
    // stand. Correcting the spelling on only one side makes the lookup throw.
    target.tv_productDetails = Utils.findRequiredViewAsType(source, R.id.tv_productDetails, "field 'tv_productDetails'", TextView.class);
    target.tv_deliveiedAmt_total = Utils.findRequiredViewAsType(source, R.id.tv_deliveiedAmt_total, "field 'tv_deliveiedAmt_total'", TextView.class);
    // CustomFillLayout comes from com.zalvania.base.view.fill. The view at cfv_total must be that
    // class or a subclass, or the cast throws IllegalStateException.
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    // rl_sn must be a RelativeLayout or a subclass of it. Changing it in the layout to another
    // container type breaks this cast.
    target.rl_sn = Utils.findRequiredViewAsType(source, R.id.rl_sn, "field 'rl_sn'", RelativeLayout.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundItemAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_productDetails = null;
    target.tv_deliveiedAmt_total = null;
    target.cfv_total = null;
    target.iv_right_icon = null;
    target.rl_sn = null;
    target.tv_sn = null;
  }
}
