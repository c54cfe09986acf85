/*
 * Copies views from a source layout into the activity's fields and routes clicks on the
 * share-money view to the activity's onViewClicked, then undoes all of it in unbind. Optional
 * lookups leave a field null when the layout lacks that id, while required lookups (share money,
 * amount, order number) fail at bind time. The binding keeps the target and the share-money view
 * so unbind can clear them, and unbind may run only once.
 */
package com.dorbelia.mobile.activity.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.zalvania.base.view.SlideSwitch;

public class QuickIncludeAgainstActivity_N_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
    private QuickIncludeAgainstActivity_N target;

    /**
     * Kept only so unbind can remove the click listener from this same view after the target's
     * fields are nulled.
     */
    private View shareMoneyView;

    public QuickIncludeAgainstActivity_N_ViewBinding(final QuickIncludeAgainstActivity_N target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.slide_charge_against_lable = Utils.findOptionalViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
        target.slideChargeAgainst = Utils.findOptionalViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
        // A required lookup, so a layout without tv_share_money throws here; the description names
        // the click method for that error message.
        View view = Utils.findRequiredView(source, R.id.tv_share_money, "method 'onViewClicked'");
        target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
        shareMoneyView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // posted back, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlShareMoney = Utils.findOptionalViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
        target.rl_charge_against = Utils.findOptionalViewAsType(source, R.id.rl_charge_against, "field 'rl_charge_against'", RelativeLayout.class);
        target.id_payreceive_btn = Utils.findOptionalViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);

        // Required unlike the fields above: every layout bound by this class must contain tv_amt
        // and tv_order_num.
        target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);

    }

    @Override
    public void unbind() {
        QuickIncludeAgainstActivity_N target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slide_charge_against_lable = null;
        target.slideChargeAgainst = null;
        target.tvShareMoney = null;
        target.rlShareMoney = null;
        target.rl_charge_against = null;

        target.id_payreceive_btn = null;
        target.tv_amt = null;
        target.tv_order_num = null;

        // Detaching the listener drops the anonymous class's reference to the activity, so the
        // view no longer keeps it reachable.
        shareMoneyView.setOnClickListener(null);
        shareMoneyView = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
