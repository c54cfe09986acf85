/*
 * Binds each view field of a logistics order row holder to its view in an inflated row, and clears
 * those fields again. The constructor looks up every id in the source view with ButterKnife's
 * Utils.findRequiredViewAsType, which casts to the given class and throws if the view is missing.
 * Each result is written straight into the holder's package-visible fields. unbind drops the
 * holder reference first and then nulls every field, so a second call fails.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

public class LogisticsListOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and cleared by unbind, which treats null as
   * "already unbound".
   */
  private LogisticsListOrderAdapter.ViewHolder target;

  public LogisticsListOrderAdapter$ViewHolder_ViewBinding(LogisticsListOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the holder field for the error raised when the id is absent or
    // the view has another type, and it can differ from the id, as with mDriverInfo bound to
    // tv_logistic_driver_info.
    target.tv_logistic_takeorder_date_title = Utils.findRequiredViewAsType(source, R.id.tv_logistic_takeorder_date_title, "field 'tv_logistic_takeorder_date_title'", TextView.class);
    target.tv_logistic_takeorder_date = Utils.findRequiredViewAsType(source, R.id.tv_logistic_takeorder_date, "field 'tv_logistic_takeorder_date'", DateView.class);
    target.tv_logisticName = Utils.findRequiredViewAsType(source, R.id.tv_logisticName, "field 'tv_logisticName'", TextView.class);
    target.tv_logistic_order_number = Utils.findRequiredViewAsType(source, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number'", TextView.class);
    target.tv_logistic_trans_number = Utils.findRequiredViewAsType(source, R.id.tv_logistic_trans_number, "field 'tv_logistic_trans_number'", TextView.class);
    target.logistics_right_icon = Utils.findRequiredViewAsType(source, R.id.logistics_right_icon, "field 'logistics_right_icon'", ImageView.class);
    target.iv_logistic_cloud_shop = Utils.findRequiredViewAsType(source, R.id.iv_logistic_cloud_shop, "field 'iv_logistic_cloud_shop'", ImageView.class);
    target.tv_logistic_trans_consignee = Utils.findRequiredViewAsType(source, R.id.tv_logistic_trans_consignee, "field 'tv_logistic_trans_consignee'", TextView.class);
    target.ll_logistic_balance = Utils.findRequiredViewAsType(source, R.id.ll_logistic_balance, "field 'll_logistic_balance'", LinearLayout.class);
    // The amount fields bind as ThousandsTextView so the adapter can call setFormattedText on
    // them; a layout that puts a plain TextView at these ids fails the type check here.
    target.tv_logistic_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_logistic_pay_amt, "field 'tv_logistic_pay_amt'", ThousandsTextView.class);
    target.tv_logistic_actual_amt = Utils.findRequiredViewAsType(source, R.id.tv_logistic_actual_amt, "field 'tv_logistic_actual_amt'", ThousandsTextView.class);
    target.tv_logistic_file = Utils.findRequiredViewAsType(source, R.id.tv_logistic_file, "field 'tv_logistic_file'", TextView.class);
    target.tv_logistic_balance_amt = Utils.findRequiredViewAsType(source, R.id.tv_logistic_balance_amt, "field 'tv_logistic_balance_amt'", ThousandsTextView.class);
    target.mDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistic_driver_info, "field 'mDriverInfo'", TextView.class);
    target.layLogisticItem = Utils.findRequiredViewAsType(source, R.id.lay_logistic_item, "field 'layLogisticItem'", RelativeLayout.class);
    target.logisticItemConvertSalesChecked = Utils.findRequiredViewAsType(source, R.id.logistic_item_convert_sales_checked, "field 'logisticItemConvertSalesChecked'", AppCompatImageButton.class);
    target.logisticItemConvertSales = Utils.findRequiredViewAsType(source, R.id.logistic_item_convert_sales, "field 'logisticItemConvertSales'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is reset, so the nulling below still reaches the holder.
    LogisticsListOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder is still
    // referenced; this list has to match the constructor's, field for field.
    target.tv_logistic_takeorder_date_title = null;
    target.tv_logistic_takeorder_date = null;
    target.tv_logisticName = null;
    target.tv_logistic_order_number = null;
    target.tv_logistic_trans_number = null;
    target.logistics_right_icon = null;
    target.iv_logistic_cloud_shop = null;
    target.tv_logistic_trans_consignee = null;
    target.ll_logistic_balance = null;
    target.tv_logistic_pay_amt = null;
    target.tv_logistic_actual_amt = null;
    target.tv_logistic_file = null;
    target.tv_logistic_balance_amt = null;
    target.mDriverInfo = null;
    target.layLogisticItem = null;
    target.logisticItemConvertSalesChecked = null;
    target.logisticItemConvertSales = null;
  }
}
