/*
 * Connects a SelectPayAccountDialog to its inflated layout. The constructor looks up each required
 * view by id in source and assigns it to the dialog's fields. It also attaches listeners that send
 * taps to the dialog's onClick and check changes to its onClickChecked. Views that carry a
 * listener are kept in private fields here so that unbind can detach them later. unbind may run at
 * most once after construction; it nulls the dialog's view fields, removes every listener and
 * drops this object's references.
 */
package com.zalvania.logistics.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class SelectPayAccountDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views and callbacks. unbind sets it to null, which is how a second
   * unbind call is detected and rejected.
   */
  private SelectPayAccountDialog target;

  /**
   * Views with listeners are held here separately because unbind clears the dialog's fields first.
   * The cancel and confirm buttons have no field on the dialog at all.
   */
  private View availableCouponsView;

  private View accountBalanceCheckedView;

  private View alipayCheckedView;

  private View wechatPayCheckedView;

  private View walletCheckedView;

  private View cancelView;

  private View sureView;

  /**
   * findRequiredView throws, naming the field description, if an id is missing from source.
   * castView throws in the same way if a view is not of the expected class, so a layout without
   * any of these ids fails at once.
   */
  public SelectPayAccountDialog_ViewBinding(final SelectPayAccountDialog target, View source) {
    this.target = target;

    View view;
    target.txvTotalAmount = Utils.findRequiredViewAsType(source, R.id.dialog_select_pay_account_total_amount, "field 'txvTotalAmount'", AppCompatTextView.class);
    // The coupons text is both a field and a click target. It is fetched as a plain View, then
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.dialog_select_pay_account_available_coupons, "field 'txvAvailableCoupons' and method 'onClick'");
    target.txvAvailableCoupons = Utils.castView(view, R.id.dialog_select_pay_account_available_coupons, "field 'txvAvailableCoupons'", AppCompatTextView.class);
    availableCouponsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvNoAvailableCoupons = Utils.findRequiredViewAsType(source, R.id.dialog_select_pay_account_no_available_coupons, "field 'txvNoAvailableCoupons'", AppCompatTextView.class);
    target.txvAccountBalance = Utils.findRequiredViewAsType(source, R.id.dialog_select_pay_account_account_balance, "field 'txvAccountBalance'", AppCompatTextView.class);
    // The balance checkbox reports its new checked state through onCheckedChanged. This fires on
    // programmatic setChecked calls as well as on taps.
    view = Utils.findRequiredView(source, R.id.ic_dialog_select_pay_account_account_balance_checked, "field 'txvAccountBalanceChecked' and method 'onClickChecked'");
    target.txvAccountBalanceChecked = Utils.castView(view, R.id.ic_dialog_select_pay_account_account_balance_checked, "field 'txvAccountBalanceChecked'", AppCompatCheckBox.class);
    accountBalanceCheckedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    target.txvActually = Utils.findRequiredViewAsType(source, R.id.dialog_select_pay_account_actually, "field 'txvActually'", AppCompatTextView.class);
    target.layPay = Utils.findRequiredViewAsType(source, R.id.lay_dialog_select_pay, "field 'layPay'", LinearLayout.class);
    // The Alipay, WeChat Pay and wallet buttons all go to the same onClickChecked as the balance
    // box. The dialog tells them apart by the CompoundButton passed in.
    view = Utils.findRequiredView(source, R.id.ic_dialog_select_pay_account_alipay_checked, "field 'chkAlipay' and method 'onClickChecked'");
    target.chkAlipay = Utils.castView(view, R.id.ic_dialog_select_pay_account_alipay_checked, "field 'chkAlipay'", AppCompatRadioButton.class);
    alipayCheckedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_select_pay_account_wechat_pay_checked, "field 'chkWechatPay' and method 'onClickChecked'");
    target.chkWechatPay = Utils.castView(view, R.id.ic_dialog_select_pay_account_wechat_pay_checked, "field 'chkWechatPay'", AppCompatRadioButton.class);
    wechatPayCheckedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_select_pay_account_account_wallet_checked, "field 'chkWallet' and method 'onClickChecked'");
    target.chkWallet = Utils.castView(view, R.id.ic_dialog_select_pay_account_account_wallet_checked, "field 'chkWallet'", AppCompatRadioButton.class);
    walletCheckedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    // Cancel and confirm are bound for clicks only and have no dialog field. Both reach onClick,
    // so that method has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.dialog_select_pay_account_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_pay_account_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayAccountDialog target = this.target;
    // Copying target into a local before clearing the field lets the rest of the method null the
    // dialog's fields after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTotalAmount = null;
    target.txvAvailableCoupons = null;
    target.txvNoAvailableCoupons = null;
    target.txvAccountBalance = null;
    target.txvAccountBalanceChecked = null;
    target.txvActually = null;
    target.layPay = null;
    target.chkAlipay = null;
    target.chkWechatPay = null;
    target.chkWallet = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous listener classes.
    availableCouponsView.setOnClickListener(null);
    availableCouponsView = null;
    ((CompoundButton) accountBalanceCheckedView).setOnCheckedChangeListener(null);
    accountBalanceCheckedView = null;
    ((CompoundButton) alipayCheckedView).setOnCheckedChangeListener(null);
    alipayCheckedView = null;
    ((CompoundButton) wechatPayCheckedView).setOnCheckedChangeListener(null);
    wechatPayCheckedView = null;
    ((CompoundButton) walletCheckedView).setOnCheckedChangeListener(null);
    walletCheckedView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
