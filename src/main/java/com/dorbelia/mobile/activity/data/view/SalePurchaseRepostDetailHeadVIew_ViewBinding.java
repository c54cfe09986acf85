// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data.view;

import com.dorbelia.mobile.R;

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

/**
 * Fills fourteen view fields of a SalePurchaseRepostDetailHeadVIew from its own children and
 * clears them on unbind. No click listeners are attached, so unbind has nothing to detach.
 */
public class SalePurchaseRepostDetailHeadVIew_ViewBinding implements Unbinder {
  private SalePurchaseRepostDetailHeadVIew target;

  /**
   * The target is itself a View and is passed as both target and source, so ids are searched in
   * its own subtree; its children must be inflated before this runs.
   */
  @UiThread
  public SalePurchaseRepostDetailHeadVIew_ViewBinding(SalePurchaseRepostDetailHeadVIew target) {
    this(target, target);
  }

  @UiThread
  public SalePurchaseRepostDetailHeadVIew_ViewBinding(SalePurchaseRepostDetailHeadVIew target,
      View source) {
    // Stored so unbind can tell a first call from a repeat.
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, such as a plain View
    // where SwipeRefreshView is expected, throws IllegalStateException naming the field.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.mlistview, "field 'mlistview'", ListView.class);
    target.rl_showgrossprofit_purchaseprice = Utils.findRequiredViewAsType(source, R.id.rl_showgrossprofit_purchaseprice, "field 'rl_showgrossprofit_purchaseprice'", LinearLayout.class);
    target.ll_deliveryRreceivingDetail = Utils.findRequiredViewAsType(source, R.id.ll_deliveryRreceivingDetail, "field 'll_deliveryRreceivingDetail'", LinearLayout.class);
    target.tv_salesPurchaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_salesPurchaseDetail, "field 'tv_salesPurchaseDetail'", TextView.class);
    target.tv_associateDelivery = Utils.findRequiredViewAsType(source, R.id.tv_associateDelivery, "field 'tv_associateDelivery'", TextView.class);
    // The layout must declare SlideSwitch, or a subclass, for this id, and DateView for tv_date,
    // or the cast check throws.
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    target.tv_dataText = Utils.findRequiredViewAsType(source, R.id.tv_dataText, "field 'tv_dataText'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.llBranchName, "field 'llBranchName'", LinearLayout.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
  }

  /**
   * Clears the held views so the fields no longer reference the children; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be reset after this.target is nulled.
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
