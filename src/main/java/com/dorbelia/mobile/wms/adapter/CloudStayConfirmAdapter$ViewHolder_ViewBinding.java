// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.fill.CustomFillLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CloudStayConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The row holder being bound; unbind nulls it first so a repeated call throws
   * IllegalStateException.
   */
  private CloudStayConfirmAdapter.ViewHolder target;

  /**
   * There is only this two-argument constructor, so the caller supplies the row's root view as
   * source and every lookup searches that row.
   */
  @UiThread
  public CloudStayConfirmAdapter$ViewHolder_ViewBinding(CloudStayConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each of the five lookups is required: a row layout lacking any of these ids, or holding one
    // of another type, makes construction throw IllegalStateException.
    target.cfv_top = Utils.findRequiredViewAsType(source, R.id.cfv_top, "field 'cfv_top'", CustomFillLayout.class);
    target.cfv_bottom = Utils.findRequiredViewAsType(source, R.id.cfv_bottom, "field 'cfv_bottom'", CustomFillLayout.class);
    target.tv_product_name_top = Utils.findRequiredViewAsType(source, R.id.tv_product_name_top, "field 'tv_product_name_top'", TextView.class);
    target.tv_product_name_bottom = Utils.findRequiredViewAsType(source, R.id.tv_product_name_bottom, "field 'tv_product_name_bottom'", TextView.class);
    target.iv_stay_select = Utils.findRequiredViewAsType(source, R.id.iv_stay_select, "field 'iv_stay_select'", SelectRadio.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStayConfirmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five view fields so the holder stops referencing the row's views once it is
    // unbound.
    target.cfv_top = null;
    target.cfv_bottom = null;
    target.tv_product_name_top = null;
    target.tv_product_name_bottom = null;
    target.iv_stay_select = null;
  }
}
