/*
 * Looks up the child views of a PayReceiveSectionView by resource id, stores them in the target's
 * fields, and routes clicks on five of them to the target's single onViewClicked method. The
 * constructor does every lookup in one pass and fails at the first required id that is missing or
 * has the wrong type. unbind reverses the work: it first nulls the target's view fields, then
 * detaches the five click listeners. Each binding instance may be unbound only once.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

public class PayReceiveSectionView_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards; a null value here is how a second
     * unbind call is detected.
     */
    private PayReceiveSectionView target;

    /**
     * The binding keeps its own references to each view that gets a click listener. Two of them,
     * ll_payreceive_money and tv_receive_method, have no field on the target, and unbind clears
     * the target's fields before it removes listeners.
     */
    private View viewLlPayreceiveMoney;
    private View viewTvShareMoney;
    private View viewTvReceiveMethod;
    private View viewTvPayreceiveSwitch;
    private View viewTvNum;

    /**
     * Each findRequired call throws IllegalStateException, quoting its description string, when
     * source has no view with that id or the view is not of the named class. The layout must
     * therefore contain every id below, and fields already assigned before a failing lookup stay
     * set on the target.
     */
    public PayReceiveSectionView_ViewBinding(final PayReceiveSectionView target, View source) {
        this.target = target;

        View view;
        target.tvNumLable = Utils.findRequiredViewAsType(source, R.id.tv_num_lable, "field 'tvNumLable'", TextView.class);
        // The view is found once and then cast separately, so the same view serves both as the
        // tvNum field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
        target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        viewTvNum = view;
        // All five clickable views share onViewClicked, so the target must tell them apart by the
        // view passed in. DebouncingOnClickListener drops a click that arrives while an earlier
        // click's re-enable is still pending on the main thread, and that gate is shared by all
        // such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
        view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
        target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
        viewTvShareMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
        target.tvPayreceiveMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_payreceive_money_label, "field 'tvPayreceiveMoneyLabel'", TextView.class);
        target.tvPayreceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_payreceive_switch, "field 'tvPayreceiveSwitch' and method 'onViewClicked'");
        target.tvPayreceiveSwitch = Utils.castView(view, R.id.tv_payreceive_switch, "field 'tvPayreceiveSwitch'", TextView.class);
        viewTvPayreceiveSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiveMethodLabel = Utils.findRequiredViewAsType(source, R.id.tv_receive_method_label, "field 'tvReceiveMethodLabel'", TextView.class);
        target.yshjineClick2 = Utils.findRequiredViewAsType(source, R.id.yshjine_click2, "field 'yshjineClick2'", ImageView.class);
        target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
        target.rlReceiveMethod = Utils.findRequiredViewAsType(source, R.id.rl_receive_method, "field 'rlReceiveMethod'", RelativeLayout.class);
        // Bound as a plain View with no type check, so any view class is accepted for this id and
        // for icon_yd on the next line.
        target.rl_pay_receive_number = Utils.findRequiredView(source, R.id.rl_pay_receive_number, "field 'rl_pay_receive_number'");
        target.icon_yd = Utils.findRequiredView(source, R.id.icon_yd, "field 'icon_yd'");
        target.llReturnBillOtherSetting = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_other_setting, "field 'llReturnBillOtherSetting'", LinearLayout.class);
        target.tvChargeAgainst = Utils.findRequiredViewAsType(source, R.id.tv_charge_against, "field 'tvChargeAgainst'", TextView.class);
        target.tvNowPreAgainst = Utils.findRequiredViewAsType(source, R.id.tv_now_pre_against, "field 'tvNowPreAgainst'", TextView.class);
        target.tv_money_symbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tv_money_symbol'", TextView.class);
        target.tv_share_money_label = Utils.findRequiredViewAsType(source, R.id.tv_share_money_label, "field 'tv_share_money_label'", TextView.class);
        // Looked up only for its click. Nothing is stored on the target, so viewLlPayreceiveMoney
        // is the only reference to this view that the binding holds.
        view = Utils.findRequiredView(source, R.id.ll_payreceive_money, "method 'onViewClicked'");
        viewLlPayreceiveMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like ll_payreceive_money, this view is bound only for its click and is referenced just
        // through viewTvReceiveMethod.
        view = Utils.findRequiredView(source, R.id.tv_receive_method, "method 'onViewClicked'");
        viewTvReceiveMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayReceiveSectionView target = this.target;
        // The target is copied to a local and the field is cleared before any other work, so a
        // repeated call throws here instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumLable = null;
        target.tvNum = null;
        target.slideChargeAgainst = null;
        target.tvShareMoney = null;
        target.rlShareMoney = null;
        target.tvPayreceiveMoneyLabel = null;
        target.tvPayreceiveMoney = null;
        target.tvPayreceiveSwitch = null;
        target.tvReceiveMethodLabel = null;
        target.yshjineClick2 = null;
        target.slide_charge_against_lable = null;
        target.rlReceiveMethod = null;
        target.rl_pay_receive_number = null;
        target.icon_yd = null;
        target.llReturnBillOtherSetting = null;
        target.tvChargeAgainst = null;
        target.tvNowPreAgainst = null;
        target.tv_money_symbol = null;
        target.tv_share_money_label = null;

        // Listeners are removed through the binding's own references, because the target's fields
        // were cleared above and two clickable views never had a target field. Clearing them
        // releases the anonymous listeners, each of which captures the target.
        viewTvNum.setOnClickListener(null);
        viewTvNum = null;
        viewTvShareMoney.setOnClickListener(null);
        viewTvShareMoney = null;
        viewTvPayreceiveSwitch.setOnClickListener(null);
        viewTvPayreceiveSwitch = null;
        viewLlPayreceiveMoney.setOnClickListener(null);
        viewLlPayreceiveMoney = null;
        viewTvReceiveMethod.setOnClickListener(null);
        viewTvReceiveMethod = null;
    }
}
