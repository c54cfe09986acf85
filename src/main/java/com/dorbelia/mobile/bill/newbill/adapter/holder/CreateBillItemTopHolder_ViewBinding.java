// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the top section of the bill-creation item to the holder's fields. No view gets a click
 * listener here, so the holder handles its own taps.
 */
public class CreateBillItemTopHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a second unbind throws.
   */
  private CreateBillItemTopHolder target;

  @UiThread
  public CreateBillItemTopHolder_ViewBinding(CreateBillItemTopHolder target, View source) {
    this.target = target;

    // Every id below is required. The item layout must contain all of them, even rows hidden for
    // some bill types, or binding throws.
    target.rl_client = Utils.findRequiredViewAsType(source, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.rl_batch_shop = Utils.findRequiredViewAsType(source, R.id.rl_batch_shop, "field 'rl_batch_shop'", RelativeLayout.class);
    target.rl_date = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    // The layout must use DateView for this id, since the cast is checked.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    target.ivDateRight = Utils.findRequiredViewAsType(source, R.id.ivDateRight, "field 'ivDateRight'", ImageView.class);
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.rl_condition = Utils.findRequiredViewAsType(source, R.id.rl_condition, "field 'rl_condition'", RelativeLayout.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.ivPerson, "field 'ivPerson'", ImageView.class);
    target.tv_client_label = Utils.findRequiredViewAsType(source, R.id.tv_client_label, "field 'tv_client_label'", TextView.class);
    target.tv_date_label = Utils.findRequiredViewAsType(source, R.id.tv_date_label, "field 'tv_date_label'", TextView.class);
    // rl_sales_man is bound as a LinearLayout despite its prefix. Changing the layout view to
    // another type breaks binding.
    target.rl_sales_man = Utils.findRequiredViewAsType(source, R.id.rl_sales_man, "field 'rl_sales_man'", LinearLayout.class);
    target.tv_sales_man = Utils.findRequiredViewAsType(source, R.id.tv_sales_man, "field 'tv_sales_man'", TextView.class);
    target.tv_client_type = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    // Each warehouse row binds a container, a label, a name, an icon and a right arrow. The out
    // and enter rows below follow the same pattern.
    target.rl_warehouse = Utils.findRequiredViewAsType(source, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    target.tvWarehouseLabel = Utils.findRequiredViewAsType(source, R.id.tvWarehouseLabel, "field 'tvWarehouseLabel'", TextView.class);
    target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
    target.ivWarehouse = Utils.findRequiredViewAsType(source, R.id.ivWarehouse, "field 'ivWarehouse'", ImageView.class);
    target.ivWarehouseRight = Utils.findRequiredViewAsType(source, R.id.ivWarehouseRight, "field 'ivWarehouseRight'", ImageView.class);
    target.rl_warehouse_out = Utils.findRequiredViewAsType(source, R.id.rl_warehouse_out, "field 'rl_warehouse_out'", RelativeLayout.class);
    target.tvWarehouseOutLabel = Utils.findRequiredViewAsType(source, R.id.tvWarehouseOutLabel, "field 'tvWarehouseOutLabel'", TextView.class);
    target.ivWarehouseOut = Utils.findRequiredViewAsType(source, R.id.ivWarehouseOut, "field 'ivWarehouseOut'", ImageView.class);
    target.tv_warehouse_out_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_out_name, "field 'tv_warehouse_out_name'", TextView.class);
    target.ivWarehouseOutRight = Utils.findRequiredViewAsType(source, R.id.ivWarehouseOutRight, "field 'ivWarehouseOutRight'", ImageView.class);
    target.rl_warehouse_enter = Utils.findRequiredViewAsType(source, R.id.rl_warehouse_enter, "field 'rl_warehouse_enter'", RelativeLayout.class);
    target.tvWarehouseEnterLabel = Utils.findRequiredViewAsType(source, R.id.tvWarehouseEnterLabel, "field 'tvWarehouseEnterLabel'", TextView.class);
    target.ivWarehouseEnter = Utils.findRequiredViewAsType(source, R.id.ivWarehouseEnter, "field 'ivWarehouseEnter'", ImageView.class);
    // iv_warehouse_out_import is bound among the enter row's views, though its name refers to the
    // out row.
    target.iv_warehouse_out_import = Utils.findRequiredViewAsType(source, R.id.iv_warehouse_out_import, "field 'iv_warehouse_out_import'", ImageView.class);
    target.tv_warehouse_enter_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_enter_name, "field 'tv_warehouse_enter_name'", TextView.class);
    target.ivWarehouseEnterRight = Utils.findRequiredViewAsType(source, R.id.ivWarehouseEnterRight, "field 'ivWarehouseEnterRight'", ImageView.class);
    target.tv_batch_shop = Utils.findRequiredViewAsType(source, R.id.tv_batch_shop, "field 'tv_batch_shop'", TextView.class);
    target.ivClientRight = Utils.findRequiredViewAsType(source, R.id.ivClientRight, "field 'ivClientRight'", ImageView.class);
    // The process row has the same parts as the warehouse rows.
    target.rl_process = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'rl_process'", RelativeLayout.class);
    target.tvProcessLabel = Utils.findRequiredViewAsType(source, R.id.tvProcessLabel, "field 'tvProcessLabel'", TextView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.ivProcess = Utils.findRequiredViewAsType(source, R.id.ivProcess, "field 'ivProcess'", ImageView.class);
    target.ivProcessRight = Utils.findRequiredViewAsType(source, R.id.ivProcessRight, "field 'ivProcessRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBillItemTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a repeat unbind throw instead of running
    // twice.
    this.target = null;

    // Nulling every field lets the holder's views be released.
    target.rl_client = null;
    target.ivAddress = null;
    target.rl_batch_shop = null;
    target.rl_date = null;
    target.tv_date = null;
    target.ivDateRight = null;
    target.ll_condition = null;
    target.rl_condition = null;
    target.ivPerson = null;
    target.tv_client_label = null;
    target.tv_date_label = null;
    target.rl_sales_man = null;
    target.tv_sales_man = null;
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.rl_warehouse = null;
    target.tvWarehouseLabel = null;
    target.tv_warehouse_name = null;
    target.ivWarehouse = null;
    target.ivWarehouseRight = null;
    target.rl_warehouse_out = null;
    target.tvWarehouseOutLabel = null;
    target.ivWarehouseOut = null;
    target.tv_warehouse_out_name = null;
    target.ivWarehouseOutRight = null;
    target.rl_warehouse_enter = null;
    target.tvWarehouseEnterLabel = null;
    target.ivWarehouseEnter = null;
    target.iv_warehouse_out_import = null;
    target.tv_warehouse_enter_name = null;
    target.ivWarehouseEnterRight = null;
    target.tv_batch_shop = null;
    target.ivClientRight = null;
    target.rl_process = null;
    target.tvProcessLabel = null;
    target.tv_process = null;
    target.ivProcess = null;
    target.ivProcessRight = null;
  }
}
