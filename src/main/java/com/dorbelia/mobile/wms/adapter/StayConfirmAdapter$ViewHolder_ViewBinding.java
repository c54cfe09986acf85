// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import java.lang.IllegalStateException;
import java.lang.Override;

public class StayConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it before clearing fields; calling unbind again then throws
   * "Bindings already cleared."
   */
  private StayConfirmAdapter.ViewHolder target;

  /**
   * Takes the row's root as source; every lookup below searches only that row's subtree.
   */
  @UiThread
  public StayConfirmAdapter$ViewHolder_ViewBinding(StayConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Ten required lookups run in order; the first missing or wrongly typed id throws
    // IllegalStateException and leaves the remaining fields unset.
    target.iv_stay_icon = Utils.findRequiredViewAsType(source, R.id.iv_stay_icon, "field 'iv_stay_icon'", ImageView.class);
    // Bound as SelectRadio, so the row's iv_stay_select must be that type or a subclass.
    target.iv_stay_select = Utils.findRequiredViewAsType(source, R.id.iv_stay_select, "field 'iv_stay_select'", SelectRadio.class);
    target.tv_stay_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_stay_warehouse, "field 'tv_stay_warehouse'", TextView.class);
    // The seven editable fields are bound as EditText, so the row layout must use EditText or a
    // subclass for each of them, or the cast fails.
    target.et_stay_remark = Utils.findRequiredViewAsType(source, R.id.et_stay_remark, "field 'et_stay_remark'", EditText.class);
    target.et_stay_unit = Utils.findRequiredViewAsType(source, R.id.et_stay_unit, "field 'et_stay_unit'", EditText.class);
    target.et_stay_spec = Utils.findRequiredViewAsType(source, R.id.et_stay_spec, "field 'et_stay_spec'", EditText.class);
    target.et_stay_box_num = Utils.findRequiredViewAsType(source, R.id.et_stay_box_num, "field 'et_stay_box_num'", EditText.class);
    target.et_stay_sku = Utils.findRequiredViewAsType(source, R.id.et_stay_sku, "field 'et_stay_sku'", EditText.class);
    target.et_stay_color = Utils.findRequiredViewAsType(source, R.id.et_stay_color, "field 'et_stay_color'", EditText.class);
    target.et_stay_qty = Utils.findRequiredViewAsType(source, R.id.et_stay_qty, "field 'et_stay_qty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayConfirmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field so the holder no longer refers to its row's views after
    // unbind; no listeners were set, so none need removing.
    target.iv_stay_icon = null;
    target.iv_stay_select = null;
    target.tv_stay_warehouse = null;
    target.et_stay_remark = null;
    target.et_stay_unit = null;
    target.et_stay_spec = null;
    target.et_stay_box_num = null;
    target.et_stay_sku = null;
    target.et_stay_color = null;
    target.et_stay_qty = null;
  }
}
