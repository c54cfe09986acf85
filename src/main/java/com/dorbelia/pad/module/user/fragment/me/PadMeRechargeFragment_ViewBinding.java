/*
 * Wires PadMeRechargeFragment's annotated fields and click handler to its layout, using
 * ButterKnife's runtime helpers. The constructor looks up each bound id in the source view, casts
 * it and assigns it to the fragment; a lookup throws when an id is missing. Every view listed
 * under onViewClicked gets a DebouncingOnClickListener that forwards to that method, and the view
 * is kept in a field so unbind can detach it. The constructor must run once the layout is
 * inflated; unbind nulls the fragment's fields, removes every listener and then refuses a second
 * call.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadMeRechargeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private PadMeRechargeFragment target;

    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind can
     * remove that listener.
     */
    private View viewRecharge;

    private View viewRechargeCustom;

    private View viewWeixin;

    private View viewZhifubao;

    private View viewRecharge50;

    private View viewRecharge100;

    private View viewRecharge200;

    private View viewRecharge500;

    private View viewRechargeOther;

    private View viewAgreementPrint;

    public PadMeRechargeFragment_ViewBinding(final PadMeRechargeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, because the view is needed both for the cast and for
        // attaching the listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tv_recharge_account = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tv_recharge_account'", TextView.class);
        target.tv_recharge_yue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_yue, "field 'tv_recharge_yue'", ThousandsTextView.class);
        target.iv_weixin_selected = Utils.findRequiredViewAsType(source, R.id.iv_weixin_selected, "field 'iv_weixin_selected'", SelectRadio.class);
        target.iv_zhifubao_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selected, "field 'iv_zhifubao_selected'", SelectRadio.class);
        // tv_recharge is both a field and a click source, so it is found once, cast for the field
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        viewRecharge = view;
        // ButterKnife's debouncing listener ignores further clicks on any of these views until the
        // main thread runs the reset it posts, on top of the fragment's own clickGuard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", ThousandsTextView.class);
        target.ll_container_shue = Utils.findRequiredViewAsType(source, R.id.ll_container_shue, "field 'll_container_shue'", LinearLayout.class);
        // The custom input is bound the same way, so a click on it reaches onViewClicked as index
        // 5.
        view = Utils.findRequiredView(source, R.id.et_recharge_custom, "field 'et_recharge_custom' and method 'onViewClicked'");
        target.et_recharge_custom = Utils.castView(view, R.id.et_recharge_custom, "field 'et_recharge_custom'", ThousandEditText.class);
        viewRechargeCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.agreementAccountRechargeCheck = Utils.findRequiredViewAsType(source, R.id.agreement_account_recharge_check, "field 'agreementAccountRechargeCheck'", AppCompatCheckBox.class);
        // The channel views have no field in the fragment; only their click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhifubao, "method 'onViewClicked'");
        viewZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_50, "method 'onViewClicked'");
        viewRecharge50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_100, "method 'onViewClicked'");
        viewRecharge100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_200, "method 'onViewClicked'");
        viewRecharge200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_500, "method 'onViewClicked'");
        viewRecharge500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_other, "method 'onViewClicked'");
        viewRechargeOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The agreement print link is click-only as well and opens the PDF preview through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.agreement_print, "method 'onViewClicked'");
        viewAgreementPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Builds the preset list in the order 50, 100, 200, 500, other, which fixes the indices
        // used by rechargeMoneySetter. Each lookup throws when its id is absent, so the null
        // filtering never shortens this list.
        target.rechargeMoneyTextView = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_recharge_50, "field 'rechargeMoneyTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_recharge_100, "field 'rechargeMoneyTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_recharge_200, "field 'rechargeMoneyTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_recharge_500, "field 'rechargeMoneyTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_recharge_other, "field 'rechargeMoneyTextView'", TextView.class));
    }

    @Override
    public void unbind() {
        PadMeRechargeFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_recharge_account = null;
        target.tv_recharge_yue = null;
        target.iv_weixin_selected = null;
        target.iv_zhifubao_selected = null;
        target.tv_recharge = null;
        target.tv_pay_money = null;
        target.ll_container_shue = null;
        target.et_recharge_custom = null;
        target.agreementAccountRechargeCheck = null;
        target.rechargeMoneyTextView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewRechargeCustom.setOnClickListener(null);
        viewRechargeCustom = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewZhifubao.setOnClickListener(null);
        viewZhifubao = null;
        viewRecharge50.setOnClickListener(null);
        viewRecharge50 = null;
        viewRecharge100.setOnClickListener(null);
        viewRecharge100 = null;
        viewRecharge200.setOnClickListener(null);
        viewRecharge200 = null;
        viewRecharge500.setOnClickListener(null);
        viewRecharge500 = null;
        viewRechargeOther.setOnClickListener(null);
        viewRechargeOther = null;
        viewAgreementPrint.setOnClickListener(null);
        viewAgreementPrint = null;
    }
}
