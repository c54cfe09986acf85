// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a visitor analysis row holder with five TextViews named tv_1 to tv_5, an arrow
 * RelativeLayout and an ImageView. unbind nulls all seven fields in the same order. Every lookup
 * is required and typed, so the row layout must declare all seven ids with compatible classes.
 * Each binding object can unbind only once.
 */
public class CloudShopVisitorAnalyseDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudShopVisitorAnalyseDataAdapter.ViewHolder target;

  @UiThread
  public CloudShopVisitorAnalyseDataAdapter$ViewHolder_ViewBinding(
      CloudShopVisitorAnalyseDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each numbered field reads the id with the same name, so tv_1 reads R.id.tv_1 and so on. A
    // missing id throws IllegalStateException naming the field.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    // rl_arrow must be a RelativeLayout or a subclass. iv_name must be an ImageView or a subclass,
    // or the cast in the lookup throws.
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopVisitorAnalyseDataAdapter.ViewHolder target = this.target;
    // A second unbind throws, because this.target is set to null during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.rl_arrow = null;
    target.iv_name = null;
  }
}
