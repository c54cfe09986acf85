/*
 * Binds QuickIncludeAgainstActivity's views from a root view into its fields and routes
 * share-amount clicks to onViewClicked. unbind undoes this for these fields, and the superclass
 * constructor and unbind handle the inherited bindings. Every view except the share-amount text is
 * optional and may be left null.
 */
package com.dorbelia.mobile.activity.zxing;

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

public class QuickIncludeAgainstActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
    private QuickIncludeAgainstActivity target;


    private View shareMoneyView;

    public QuickIncludeAgainstActivity_ViewBinding(QuickIncludeAgainstActivity target, View source) {
        super(target, source.getContext());
        this.target = target;

        target.slide_charge_against_lable = Utils.findOptionalViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
        target.slideChargeAgainst = Utils.findOptionalViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);

        // Butter Knife throws if this required view is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_share_money, "method 'onViewClicked'");
        target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
        // The view is kept so unbind can detach its listener.
        shareMoneyView = view;
        // Butter Knife's debouncing listener drops clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlShareMoney = Utils.findOptionalViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
        target.rl_charge_against = Utils.findOptionalViewAsType(source, R.id.rl_charge_against, "field 'rl_charge_against'", RelativeLayout.class);
        target.id_payreceive_btn = Utils.findOptionalViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);
    }

    @Override
    public void unbind() {
        QuickIncludeAgainstActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.slide_charge_against_lable = null;
        target.slideChargeAgainst = null;
        target.tvShareMoney = null;
        target.rlShareMoney = null;
        target.rl_charge_against = null;
        target.id_payreceive_btn = null;


        // Detaching the listener drops the view's reference to the activity through the anonymous
        // listener.
        shareMoneyView.setOnClickListener(null);
        shareMoneyView = null;

        super.unbind();
    }
}
