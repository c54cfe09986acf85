/*
 * Connects AgainstRefundView to the views of its inflated layout. The constructor finds each
 * required id in source, casts it and stores it in the matching package-visible field. Clicks on
 * the three text fields go to onViewClicked. unbind reverses this once, nulling the fields and
 * detaching the listeners.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AgainstRefundView_ViewBinding implements Unbinder {
  private AgainstRefundView target;

  /**
   * The click views are held here so unbind can still detach their listeners after it has nulled
   * the target's fields.
   */
  private View payreceiveMoneyView;

  private View forAgainstView;

  private View forPayreceiveView;

  public AgainstRefundView_ViewBinding(final AgainstRefundView target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException, quoting the description string,
    // when the id is absent or the view has another type, so a layout change fails at bind time
    // and not later.
    view = Utils.findRequiredView(source, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney' and method 'onViewClicked'");
    target.tvPayreceiveMoney = Utils.castView(view, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney'", TextView.class);
    payreceiveMoneyView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_against, "field 'tvForAgainst' and method 'onViewClicked'");
    target.tvForAgainst = Utils.castView(view, R.id.tv_for_against, "field 'tvForAgainst'", TextView.class);
    forAgainstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_payreceive, "field 'tvForPayreceive' and method 'onViewClicked'");
    target.tvForPayreceive = Utils.castView(view, R.id.tv_for_payreceive, "field 'tvForPayreceive'", TextView.class);
    forPayreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener and are only stored in the target.
    target.llReturnBillOtherSetting = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_other_setting, "field 'llReturnBillOtherSetting'", LinearLayout.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
  }

  @Override
  public void unbind() {
    AgainstRefundView target = this.target;
    // target is nulled on the first call, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayreceiveMoney = null;
    target.tvForAgainst = null;
    target.tvForPayreceive = null;
    target.llReturnBillOtherSetting = null;
    target.tvMoneySymbol = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured as a
    // final parameter.
    payreceiveMoneyView.setOnClickListener(null);
    payreceiveMoneyView = null;
    forAgainstView.setOnClickListener(null);
    forAgainstView = null;
    forPayreceiveView.setOnClickListener(null);
    forPayreceiveView = null;
  }
}
