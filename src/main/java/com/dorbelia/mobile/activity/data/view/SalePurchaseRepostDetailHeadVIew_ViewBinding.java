// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SalePurchaseRepostDetailHeadVIew_ViewBinding implements Unbinder {
  private SalePurchaseRepostDetailHeadVIew target;

  @UiThread
  public SalePurchaseRepostDetailHeadVIew_ViewBinding(SalePurchaseRepostDetailHeadVIew target) {
    this(target, target);
  }

  @UiThread
  public SalePurchaseRepostDetailHeadVIew_ViewBinding(SalePurchaseRepostDetailHeadVIew target,
      View source) {
    this.target = target;

    target.rl_no_data = Utils.findRequiredViewAsType(source, 6775, "field 'rl_no_data'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, 7301, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, 5567, "field 'mlistview'", ListView.class);
    target.rl_showgrossprofit_purchaseprice = Utils.findRequiredViewAsType(source, 6930, "field 'rl_showgrossprofit_purchaseprice'", LinearLayout.class);
    target.ll_deliveryRreceivingDetail = Utils.findRequiredViewAsType(source, 5703, "field 'll_deliveryRreceivingDetail'", LinearLayout.class);
    target.tv_salesPurchaseDetail = Utils.findRequiredViewAsType(source, 8448, "field 'tv_salesPurchaseDetail'", TextView.class);
    target.tv_associateDelivery = Utils.findRequiredViewAsType(source, 7729, "field 'tv_associateDelivery'", TextView.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, 7157, "field 'slideSwitch'", SlideSwitch.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, 4175, "field 'cfv_total'", CustomFillLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, 7699, "field 'tv_date'", DateView.class);
    target.tv_dataText = Utils.findRequiredViewAsType(source, 7698, "field 'tv_dataText'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, 7594, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, 5639, "field 'llBranchName'", LinearLayout.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, 8090, "field 'tv_orderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseRepostDetailHeadVIew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.swipeRefresh = null;
    target.mlistview = null;
    target.rl_showgrossprofit_purchaseprice = null;
    target.ll_deliveryRreceivingDetail = null;
    target.tv_salesPurchaseDetail = null;
    target.tv_associateDelivery = null;
    target.slideSwitch = null;
    target.cfv_total = null;
    target.tv_date = null;
    target.tv_dataText = null;
    target.tvBranchName = null;
    target.llBranchName = null;
    target.tv_orderNumber = null;
  }
}
