/*
 * Butter Knife binder that finds the three list views in the inflated root, assigns them to the
 * page binding's fields, and sets them back to null on unbind.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;

public class BaseClientSupplierPageViewBinding_ViewBinding implements Unbinder {
  private BaseClientSupplierPageViewBinding target;

  public BaseClientSupplierPageViewBinding_ViewBinding(BaseClientSupplierPageViewBinding target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseClientSupplierPageViewBinding target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
