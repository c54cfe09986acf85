/*
 * Connects AgainstView to its inflated layout. It stores the label, the SlideSwitch, the amount
 * field and its container in the view's fields, and sends clicks on the amount field to
 * onViewClicked. unbind clears them, and it can run only once.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

public class AgainstView_ViewBinding implements Unbinder {
  private AgainstView target;

  /**
   * Kept so unbind can remove the click listener after tvShareMoney has been nulled.
   */
  private View shareMoneyView;

  public AgainstView_ViewBinding(final AgainstView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is missing or its view has another
    // type, so the layout must contain all four ids.
    target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
    target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    shareMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgainstView target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_charge_against_lable = null;
    target.slideChargeAgainst = null;
    target.tvShareMoney = null;
    target.rlShareMoney = null;

    shareMoneyView.setOnClickListener(null);
    shareMoneyView = null;
  }
}
