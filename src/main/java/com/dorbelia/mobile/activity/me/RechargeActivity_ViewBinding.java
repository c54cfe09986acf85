/*
 * Binds RechargeActivity's view fields to views found by id under a source view, and sends clicks
 * on eleven of those views to the activity's single rechargeClick method. The constructor looks up
 * each required view, casts it to the field's type and stores it on the target. Views that get a
 * click listener are also kept in private fields here, so unbind can remove the listeners even for
 * views that have no field on the activity. unbind clears the activity's fields and the listeners.
 * A second call throws, because the first call sets target to null.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Each of these fields holds a clicked view only so unbind can detach its listener; for
   * method-only bindings such as rl_pay_weixin they are the sole reference this class keeps.
   */
  private View viewRlAlipayScan;

  private View viewTvRecharge;

  private View viewEtRechargeCustom;

  private View viewRlPayWeixin;

  private View viewRlPayZhifubao;

  private View viewTvRecharge50;

  private View viewTvRecharge100;

  private View viewTvRecharge200;

  private View viewTvRecharge300;

  private View viewTvRecharge500;

  private View viewAgreementAccountRecharge;

  /**
   * source is the root that every id is searched under; a required lookup throws when the id is
   * absent, and the quoted description goes into that error message.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // A view bound to both a field and a method is looked up once and cast, so the field and the
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.rl_alipay_scan, "field 'rl_alipay_scan' and method 'rechargeClick'");
    target.rl_alipay_scan = Utils.castView(view, R.id.rl_alipay_scan, "field 'rl_alipay_scan'", RelativeLayout.class);
    viewRlAlipayScan = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches rechargeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same rechargeClick with the clicked view,
        // so rechargeClick must tell the source apart by v, for example by its id.
        target.rechargeClick(v);
      }
    });
    target.tv_recharge_account = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tv_recharge_account'", TextView.class);
    target.tv_recharge_yue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_yue, "field 'tv_recharge_yue'", ThousandsTextView.class);
    target.iv_weixin_selected = Utils.findRequiredViewAsType(source, R.id.iv_weixin_selected, "field 'iv_weixin_selected'", SelectRadio.class);
    target.iv_zhifubao_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selected, "field 'iv_zhifubao_selected'", SelectRadio.class);
    target.iv_alipay_scan_selected = Utils.findRequiredViewAsType(source, R.id.iv_alipay_scan_selected, "field 'iv_alipay_scan_selected'", SelectRadio.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'rechargeClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.ll_container_shue = Utils.findRequiredViewAsType(source, R.id.ll_container_shue, "field 'll_container_shue'", LinearLayout.class);
    // The custom amount field gets a click listener as well as a field, so tapping it also goes
    // through rechargeClick.
    view = Utils.findRequiredView(source, R.id.et_recharge_custom, "field 'et_recharge_custom' and method 'rechargeClick'");
    target.et_recharge_custom = Utils.castView(view, R.id.et_recharge_custom, "field 'et_recharge_custom'", ThousandEditText.class);
    viewEtRechargeCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    target.agreementAccountRechargeCheck = Utils.findRequiredViewAsType(source, R.id.agreement_account_recharge_check, "field 'agreementAccountRechargeCheck'", AppCompatCheckBox.class);
    // Method-only binding: the activity gets no field for this view, only the click routing.
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'rechargeClick'");
    viewRlPayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "method 'rechargeClick'");
    viewRlPayZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    // Each preset amount view is bound here for clicks and again below as a member of
    // rechargeMoneyTextView.
    view = Utils.findRequiredView(source, R.id.tv_recharge_50, "method 'rechargeClick'");
    viewTvRecharge50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_100, "method 'rechargeClick'");
    viewTvRecharge100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_200, "method 'rechargeClick'");
    viewTvRecharge200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_300, "method 'rechargeClick'");
    viewTvRecharge300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_500, "method 'rechargeClick'");
    viewTvRecharge500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_account_recharge, "method 'rechargeClick'");
    viewAgreementAccountRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    // The five preset amount views are looked up again and put in a list in the order 50, 100,
    // 200, 300, 500. listFilteringNull drops null entries, but every lookup here is required, so
    // the list always has five views.
    target.rechargeMoneyTextView = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.tv_recharge_50,
        "field 'rechargeMoneyTextView'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_recharge_100,
        "field 'rechargeMoneyTextView'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_recharge_200,
        "field 'rechargeMoneyTextView'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_recharge_300,
        "field 'rechargeMoneyTextView'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_recharge_500,
        "field 'rechargeMoneyTextView'", TextView.class));
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so the rest of unbind can still
    // reach the activity.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code must not touch them once
    // unbind has run.
    target.toolbar = null;
    target.rl_alipay_scan = null;
    target.tv_recharge_account = null;
    target.tv_recharge_yue = null;
    target.iv_weixin_selected = null;
    target.iv_zhifubao_selected = null;
    target.iv_alipay_scan_selected = null;
    target.tv_recharge = null;
    target.tv_pay_money = null;
    target.ll_container_shue = null;
    target.et_recharge_custom = null;
    target.agreementAccountRechargeCheck = null;
    target.rechargeMoneyTextView = null;

    // Removing each listener frees the view from its anonymous listener, which holds the activity;
    // the field is then dropped too.
    viewRlAlipayScan.setOnClickListener(null);
    viewRlAlipayScan = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewEtRechargeCustom.setOnClickListener(null);
    viewEtRechargeCustom = null;
    viewRlPayWeixin.setOnClickListener(null);
    viewRlPayWeixin = null;
    viewRlPayZhifubao.setOnClickListener(null);
    viewRlPayZhifubao = null;
    viewTvRecharge50.setOnClickListener(null);
    viewTvRecharge50 = null;
    viewTvRecharge100.setOnClickListener(null);
    viewTvRecharge100 = null;
    viewTvRecharge200.setOnClickListener(null);
    viewTvRecharge200 = null;
    viewTvRecharge300.setOnClickListener(null);
    viewTvRecharge300 = null;
    viewTvRecharge500.setOnClickListener(null);
    viewTvRecharge500 = null;
    viewAgreementAccountRecharge.setOnClickListener(null);
    viewAgreementAccountRecharge = null;
  }
}
