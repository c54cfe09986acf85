// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the amount section's views into a ProDetailOrderAmtVBinding's fields and sends clicks on
 * twelve of them to its onViewClicked; unbind clears the fields and listeners and may run only
 * once.
 */
public class ProDetailOrderAmtVBinding_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a second call.
   */
  private ProDetailOrderAmtVBinding target;

  /**
   * Each view7f... field holds one clickable view only so unbind can take its listener off; there
   * are twelve, one per listener, filled in the order the constructor binds them.
   */
  private View view7f090a94;

  private View view7f090ff1;

  private View view7f090e70;

  private View view7f0905fc;

  private View view7f090a98;

  private View view7f090e89;

  private View view7f090cec;

  private View view7f090a88;

  private View view7f090cc6;

  private View view7f090c70;

  private View view7f090a4b;

  private View view7f090e85;

  /**
   * Runs on the main thread. Every view here is required: a missing id makes the lookup throw
   * IllegalStateException naming the field from its description string, and a view of the wrong
   * class makes the cast throw, so construction fails instead of leaving a null field.
   */
  @UiThread
  public ProDetailOrderAmtVBinding_ViewBinding(final ProDetailOrderAmtVBinding target,
      View source) {
    this.target = target;

    // Holds the current clickable view from its lookup, through its cast into the target field, to
    // its storage for unbind; it is overwritten for each of the twelve.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_paid_amt, "field 'rlPaidAmt' and method 'onViewClicked'");
    target.rlPaidAmt = Utils.castView(view, R.id.rl_paid_amt, "field 'rlPaidAmt'", RelativeLayout.class);
    view7f090a94 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // released on the main thread, so a double tap reaches onViewClicked once; every handler here
    // passes the clicked view to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order_pay_mark = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_mark, "field 'tv_order_pay_mark'", TextView.class);
    // Field names need not match their ids: yshjineClick comes from img_order_pay_amt, and only
    // the id has to exist in the layout.
    target.yshjineClick = Utils.findRequiredViewAsType(source, R.id.img_order_pay_amt, "field 'yshjineClick'", ImageView.class);
    // Taken as a plain View, so any view class at v_order_pay_amt is accepted.
    target.yshjine_click1 = Utils.findRequiredView(source, R.id.v_order_pay_amt, "field 'yshjine_click1'");
    // rlChargeAgainst is read from id_shouldpay_amt, and the switch and its label from the
    // user_pre_fund ids; only the ids tie these fields to the layout.
    target.rlChargeAgainst = Utils.findRequiredViewAsType(source, R.id.id_shouldpay_amt, "field 'rlChargeAgainst'", RelativeLayout.class);
    // The type check is a class cast, so the view at user_pre_fund_ckb may be a SlideSwitch or any
    // subclass of it.
    target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.user_pre_fund_ckb, "field 'slideChargeAgainst'", SlideSwitch.class);
    target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.user_pre_fund_label, "field 'slide_charge_against_lable'", TextView.class);
    // Typed LinearLayout despite its rl prefix, so the view at ll_share_money must be a
    // LinearLayout.
    target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.ll_share_money, "field 'rlShareMoney'", LinearLayout.class);
    // The share money text is clickable, while its container rlShareMoney above gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    view7f090ff1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_money_show = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_amt, "field 'll_money_show'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_orderAmt_text, "field 'tv_orderAmt_text' and method 'onViewClicked'");
    target.tv_orderAmt_text = Utils.castView(view, R.id.tv_orderAmt_text, "field 'tv_orderAmt_text'", TextView.class);
    view7f090e70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0905fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay way row is clickable; tv_pay_way_mark and tv_payWay below are bound for display
    // only.
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onViewClicked'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    view7f090a98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num' and method 'onViewClicked'");
    target.tv_order_num = Utils.castView(view, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    view7f090e89 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    // Only the contract amount text listens; the sales and contract rows after it are bound with
    // no click handling.
    view = Utils.findRequiredView(source, R.id.tv_contract_amt, "field 'tv_contract_amt' and method 'onViewClicked'");
    target.tv_contract_amt = Utils.castView(view, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    view7f090cec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_sales_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_sales_order_amt, "field 'rl_sales_order_amt'", RelativeLayout.class);
    target.rl_contract_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_contract_order_amt, "field 'rl_contract_order_amt'", RelativeLayout.class);
    // Here the row itself listens, while for the cheap amount below it is the text tv_cheap_2 that
    // listens and not its row rl_cheap_2.
    view = Utils.findRequiredView(source, R.id.rl_other_amt2, "field 'rl_other_amt2' and method 'onViewClicked'");
    target.rl_other_amt2 = Utils.castView(view, R.id.rl_other_amt2, "field 'rl_other_amt2'", RelativeLayout.class);
    view7f090a88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_order_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rl_order_discount'", RelativeLayout.class);
    target.rl_cheap_2 = Utils.findRequiredViewAsType(source, R.id.rl_cheap_2, "field 'rl_cheap_2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cheap_2, "field 'tv_cheap_2' and method 'onViewClicked'");
    target.tv_cheap_2 = Utils.castView(view, R.id.tv_cheap_2, "field 'tv_cheap_2'", TextView.class);
    view7f090cc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_other_amt_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_amt_2, "field 'tv_other_amt_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_amt, "field 'tv_amt' and method 'onViewClicked'");
    target.tv_amt = Utils.castView(view, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    view7f090c70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_other_way = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'tv_other_way'", TextView.class);
    target.tv_other_way_1 = Utils.findRequiredViewAsType(source, R.id.tv_other_way_1, "field 'tv_other_way_1'", TextView.class);
    // Typed FrameLayout though its id begins with rl, so the view at rl_use_pre_fund must be a
    // FrameLayout.
    target.flUsePreFund = Utils.findRequiredViewAsType(source, R.id.rl_use_pre_fund, "field 'flUsePreFund'", FrameLayout.class);
    // Like yshjine_click1, a plain View, so any class at id_action_pay passes.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_action_pay, "field 'id_payment_view'");
    target.proDetailOrderAmtView = Utils.findRequiredViewAsType(source, R.id.proDetailOrderAmtView, "field 'proDetailOrderAmtView'", LinearLayout.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    target.create_order_amt_view = Utils.findRequiredViewAsType(source, R.id.create_order_amt_view, "field 'create_order_amt_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_expense, "field 'rl_expense' and method 'onViewClicked'");
    target.rl_expense = Utils.castView(view, R.id.rl_expense, "field 'rl_expense'", RelativeLayout.class);
    view7f090a4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.iv_expense_arrow = Utils.findRequiredViewAsType(source, R.id.iv_expense_arrow, "field 'iv_expense_arrow'", ImageView.class);
    target.tv_payWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tv_payWay'", TextView.class);
    // The view at tv_order_discount must be a ThousandsTextView or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_order_discount, "field 'tv_order_discount' and method 'onViewClicked'");
    target.tv_order_discount = Utils.castView(view, R.id.tv_order_discount, "field 'tv_order_discount'", ThousandsTextView.class);
    view7f090e85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end, fields bind with no listener, so none gets a view7f... field.
    target.tv_order_discount_label = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_label, "field 'tv_order_discount_label'", TextView.class);
    target.tv_share_money_label = Utils.findRequiredViewAsType(source, R.id.tv_share_money_label, "field 'tv_share_money_label'", TextView.class);
    target.tv_payWay_text = Utils.findRequiredViewAsType(source, R.id.tv_payWay_text, "field 'tv_payWay_text'", TextView.class);
    target.tvYijingAmt = Utils.findRequiredViewAsType(source, R.id.tv_yijing_fukuan, "field 'tvYijingAmt'", TextView.class);
    target.tv_hetongAmt = Utils.findRequiredViewAsType(source, R.id.tv_hetong_fukuan, "field 'tv_hetongAmt'", TextView.class);
    target.tv_otherAmt = Utils.findRequiredViewAsType(source, R.id.tv_otherAmt_text, "field 'tv_otherAmt'", TextView.class);
    target.tv_delAmt = Utils.findRequiredViewAsType(source, R.id.tv_del_pre, "field 'tv_delAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fields are cleared through
    // it.
    ProDetailOrderAmtVBinding target = this.target;
    // Once target is null nothing is left to release, so a second call throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor fills is nulled here; a field added to the constructor needs a
    // matching line, or the target keeps that view.
    target.rlPaidAmt = null;
    target.tv_order_pay_mark = null;
    target.yshjineClick = null;
    target.yshjine_click1 = null;
    target.rlChargeAgainst = null;
    target.slideChargeAgainst = null;
    target.slide_charge_against_lable = null;
    target.rlShareMoney = null;
    target.tvShareMoney = null;
    target.ll_money_show = null;
    target.tv_orderAmt_text = null;
    target.iv_clear = null;
    target.rl_pay_way = null;
    target.tv_pay_way_mark = null;
    target.tv_order_num = null;
    target.tv_order_num_label = null;
    target.tv_order_amt = null;
    target.tv_contract_amt = null;
    target.rl_sales_order_amt = null;
    target.rl_contract_order_amt = null;
    target.rl_other_amt2 = null;
    target.rl_order_discount = null;
    target.rl_cheap_2 = null;
    target.tv_cheap_2 = null;
    target.tv_other_amt_2 = null;
    target.tv_amt = null;
    target.tv_other_way = null;
    target.tv_other_way_1 = null;
    target.flUsePreFund = null;
    target.id_payment_view = null;
    target.proDetailOrderAmtView = null;
    target.tv_paid_amt = null;
    target.create_order_amt_view = null;
    target.rl_expense = null;
    target.tv_expense = null;
    target.iv_expense_arrow = null;
    target.tv_payWay = null;
    target.tv_order_discount = null;
    target.tv_order_discount_label = null;
    target.tv_share_money_label = null;
    target.tv_payWay_text = null;
    target.tvYijingAmt = null;
    target.tv_hetongAmt = null;
    target.tv_otherAmt = null;
    target.tv_delAmt = null;

    // Removing each listener drops the anonymous handler that captured target; the view field is
    // then nulled so this binding keeps no views.
    view7f090a94.setOnClickListener(null);
    view7f090a94 = null;
    view7f090ff1.setOnClickListener(null);
    view7f090ff1 = null;
    view7f090e70.setOnClickListener(null);
    view7f090e70 = null;
    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
    view7f090a98.setOnClickListener(null);
    view7f090a98 = null;
    view7f090e89.setOnClickListener(null);
    view7f090e89 = null;
    view7f090cec.setOnClickListener(null);
    view7f090cec = null;
    view7f090a88.setOnClickListener(null);
    view7f090a88 = null;
    view7f090cc6.setOnClickListener(null);
    view7f090cc6 = null;
    view7f090c70.setOnClickListener(null);
    view7f090c70 = null;
    view7f090a4b.setOnClickListener(null);
    view7f090a4b = null;
    view7f090e85.setOnClickListener(null);
    view7f090e85 = null;
  }
}
