// Generated code from Butter Knife. Do not modify!
package com.zalvania.pay;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up each of the dialog's fourteen bound views in the source view and stores them in the
 * dialog's fields. It attaches five listeners that forward to onClick or onClickChecked, and
 * unbind reverses both steps.
 */
public class PayWithWriteoffAmtDialog_ViewBinding implements Unbinder {
  private PayWithWriteoffAmtDialog target;

  /**
   * Each of these five fields keeps a view that was given a listener, and is set in the
   * constructor next to its dialog field, so unbind can detach the listener after the dialog's
   * fields are nulled.
   */
  private View view7f090122;

  private View view7f0917c4;

  private View view7f090ce4;

  private View view7f090cef;

  private View view7f090141;

  @UiThread
  public PayWithWriteoffAmtDialog_ViewBinding(final PayWithWriteoffAmtDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the raw view can be stored and given a listener.
    // The description names both the field and the method for the error thrown when the id is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatImageButton.class);
    view7f090122 = view;
    // The debouncing listener drops further clicks until the main thread runs a posted re-enable,
    // so a quick double tap calls onClick once. Cancel and confirm share onClick and differ only
    // in the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as plain View, so no type check applies to these.
    target.ll_write_off_total = Utils.findRequiredView(source, R.id.ll_write_off_total, "field 'll_write_off_total'");
    target.ll_write_off = Utils.findRequiredView(source, R.id.ll_write_off, "field 'll_write_off'");
    target.tv_writeoff_amt_total = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_amt_total, "field 'tv_writeoff_amt_total'", TextView.class);
    // The checkbox and both radio buttons share onClickChecked, which gets the button and its new
    // checked state. CompoundButton also calls it when the state is changed in code with
    // setChecked.
    view = Utils.findRequiredView(source, R.id.w_checkbox, "field 'wCheckbox' and method 'onClickChecked'");
    target.wCheckbox = Utils.castView(view, R.id.w_checkbox, "field 'wCheckbox'", AppCompatCheckBox.class);
    view7f0917c4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    // These three must be ThousandsTextView, or the lookup throws.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", ThousandsTextView.class);
    target.tvPayAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tvPayAmt'", ThousandsTextView.class);
    target.tvWriteoffAmt = Utils.findRequiredViewAsType(source, R.id.tv_writeoff_amt, "field 'tvWriteoffAmt'", ThousandsTextView.class);
    target.rl_left_pay = Utils.findRequiredView(source, R.id.rl_left_pay, "field 'rl_left_pay'");
    target.lay_dialog_select_pay = Utils.findRequiredView(source, R.id.lay_dialog_select_pay, "field 'lay_dialog_select_pay'");
    // Each radio button reports its own changes; the p1 flag tells onClickChecked whether it was
    // checked or unchecked.
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onClickChecked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", AppCompatRadioButton.class);
    view7f090ce4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wechat_pay, "field 'rbWechatPay' and method 'onClickChecked'");
    target.rbWechatPay = Utils.castView(view, R.id.rb_wechat_pay, "field 'rbWechatPay'", AppCompatRadioButton.class);
    view7f090cef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_confirm, "field 'btnPayConfirm' and method 'onClick'");
    target.btnPayConfirm = Utils.castView(view, R.id.btn_pay_confirm, "field 'btnPayConfirm'", AppCompatButton.class);
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWithWriteoffAmtDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail at the check above.
    this.target = null;

    target.btnCancel = null;
    target.ll_write_off_total = null;
    target.ll_write_off = null;
    target.tv_writeoff_amt_total = null;
    target.wCheckbox = null;
    target.tvTotalAmount = null;
    target.tvPayAmt = null;
    target.tvWriteoffAmt = null;
    target.rl_left_pay = null;
    target.lay_dialog_select_pay = null;
    target.rbAlipay = null;
    target.rbWechatPay = null;
    target.tv_notice = null;
    target.btnPayConfirm = null;

    // Detaching uses this binding's own view fields, which still hold the views after the dialog's
    // fields were nulled; the three checked-change views are cast back from View.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    ((CompoundButton) view7f0917c4).setOnCheckedChangeListener(null);
    view7f0917c4 = null;
    ((CompoundButton) view7f090ce4).setOnCheckedChangeListener(null);
    view7f090ce4 = null;
    ((CompoundButton) view7f090cef).setOnCheckedChangeListener(null);
    view7f090cef = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
