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
import com.zalvania.base.view.fill.CustomFillLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a visitor detail row holder with a time TextView, an arrow ImageView, its RelativeLayout
 * container and a CustomFillLayout record area. unbind nulls all four fields. Each lookup is
 * required with the class given, so the layout must keep these ids and types. Each binding object
 * can unbind only once.
 */
public class CloudVisitorDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudVisitorDetailAdapter.ViewHolder target;

  @UiThread
  public CloudVisitorDetailAdapter$ViewHolder_ViewBinding(
      CloudVisitorDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    // cfv_record must be a CustomFillLayout from com.zalvania.base.view.fill, or a subclass of it.
    // Any other class at this id throws IllegalStateException.
    target.cfv_record = Utils.findRequiredViewAsType(source, R.id.cfv_record, "field 'cfv_record'", CustomFillLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVisitorDetailAdapter.ViewHolder target = this.target;
    // The first unbind sets this.target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_arrow = null;
    target.rl_time = null;
    target.cfv_record = null;
  }
}
