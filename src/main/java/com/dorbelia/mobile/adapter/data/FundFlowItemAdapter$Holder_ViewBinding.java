/*
 * Connects a FundFlowItemAdapter.Holder to its row view. The constructor looks up five text views
 * and the dot image by id and assigns them to the holder's fields, and unbind sets them all back
 * to null.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;

public class FundFlowItemAdapter$Holder_ViewBinding implements Unbinder {
  private FundFlowItemAdapter.Holder target;

  public FundFlowItemAdapter$Holder_ViewBinding(FundFlowItemAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id isn't in the row or the view there is of
    // another type.
    target.tv_payName = Utils.findRequiredViewAsType(source, R.id.tv_payName, "field 'tv_payName'", TextView.class);
    target.tv_details_category = Utils.findRequiredViewAsType(source, R.id.tv_details_category, "field 'tv_details_category'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.text_express_income_amt = Utils.findRequiredViewAsType(source, R.id.text_express_income_amt, "field 'text_express_income_amt'", TextView.class);
    target.text_balance_amt = Utils.findRequiredViewAsType(source, R.id.text_balance_amt, "field 'text_balance_amt'", TextView.class);
    // The dot must be assigned here before the Holder constructor goes on to read its background.
    target.im_flow_dot = Utils.findRequiredViewAsType(source, R.id.im_flow_dot, "field 'im_flow_dot'", RoundAngleImageView.class);
  }

  @Override
  public void unbind() {
    FundFlowItemAdapter.Holder target = this.target;
    // A second call to unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_payName = null;
    target.tv_details_category = null;
    target.tv_orderNumber = null;
    target.text_express_income_amt = null;
    target.text_balance_amt = null;
    target.im_flow_dot = null;
  }
}
