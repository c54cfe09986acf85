/*
 * Looks up each view of a bill detail payment section in the given source view by its resource id,
 * stores it into the matching field of a PadBillDetailPaymentViewBinding, and clears all those
 * fields again in unbind. The constructor must run first, on a view tree that holds every listed
 * id. After that, unbind may be called once.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;

public class PadBillDetailPaymentViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailPaymentViewBinding binding;

  /**
   * Each lookup goes through Butterknife's Utils, which throws if the id is missing under source
   * or the view has the wrong class. The quoted field name only feeds that error message. Lookups
   * run in order, so a failure stops binding partway, with the fields before it already set.
   */
  public PadBillDetailPaymentViewBinding_ViewBinding(PadBillDetailPaymentViewBinding binding,
      View source) {
    this.binding = binding;

    binding.rlChargeAgainst = Utils.findRequiredViewAsType(source, R.id.rl_charge_against, "field 'rlChargeAgainst'", LinearLayout.class);
    binding.slideChargeAgainstLable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slideChargeAgainstLable'", TextView.class);
    binding.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    binding.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
    binding.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", ThousandsTextView.class);
    binding.tableTitle = Utils.findRequiredViewAsType(source, R.id.ll_table_title, "field 'tableTitle'", LinearLayout.class);
    binding.pay_content = Utils.findRequiredViewAsType(source, R.id.pay_content, "field 'pay_content'", LinearLayout.class);
    binding.paymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'paymentTitle'", TextView.class);
    binding.collectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'collectDate'", TextView.class);
    binding.collectAmt = Utils.findRequiredViewAsType(source, R.id.tv_collect_amt, "field 'collectAmt'", TextView.class);
    binding.payWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'payWay'", TextView.class);
    binding.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    binding.receiveNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'receiveNum'", TextView.class);
    // Taken as a plain View with no cast, so any view class under this id is accepted.
    binding.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is set to null before the view fields are
    // cleared. A second call then sees null and throws instead of clearing twice.
    PadBillDetailPaymentViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.binding = null;

    // Nulling every view field stops the binding object from holding on to the layout's views once
    // it is unbound.
    binding.rlChargeAgainst = null;
    binding.slideChargeAgainstLable = null;
    binding.slideChargeAgainst = null;
    binding.rlShareMoney = null;
    binding.tvShareMoney = null;
    binding.tableTitle = null;
    binding.pay_content = null;
    binding.paymentTitle = null;
    binding.collectDate = null;
    binding.collectAmt = null;
    binding.payWay = null;
    binding.remark = null;
    binding.receiveNum = null;
    binding.id_payment_view = null;
  }
}
