/*
 * Binds the views of a flow-report detail screen onto a BaseFlowReportDetailActivity. All five
 * click sources go to its onBaseFlowReportDetailActivityClick(View). The constructor resolves each
 * id under the root view, stores typed views on the activity and keeps private references to the
 * clickable views. unbind() nulls the activity fields, detaches the five listeners and throws if
 * called a second time.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;

/**
 * Returned to the activity as an Unbinder; calling unbind() is the only way the stored view
 * references and listeners are released.
 */
public class BaseFlowReportDetailActivity_ViewBinding implements Unbinder {
  private BaseFlowReportDetailActivity target;

  /**
   * The five private View fields exist solely so unbind() can call setOnClickListener(null) on the
   * exact views wired in the constructor.
   */
  private View deliveryReceivingDetailsView;

  private View simplePayView;

  private View complexPayView;

  private View titleBackView;

  private View detailOrderView;

  /**
   * Each required lookup throws an IllegalStateException if its id is absent or the view has the
   * wrong type. Bindings made before the failing lookup remain on the activity.
   */
  public BaseFlowReportDetailActivity_ViewBinding(final BaseFlowReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.rl_showgrossprofit_purchaseprice = Utils.findRequiredViewAsType(source, R.id.rl_showgrossprofit_purchaseprice, "field 'rl_showgrossprofit_purchaseprice'", LinearLayout.class);
    target.tv_salesPurchaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_sales_purchase_detail, "field 'tv_salesPurchaseDetail'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    // The activity field mlistview is filled from R.id.listview; the description string carries
    // the field name so failures identify it.
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mlistview'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tv_associateDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_associate, "field 'tv_associateDelivery'", TextView.class);
    target.tv_dataText = Utils.findRequiredViewAsType(source, R.id.tv_dataText, "field 'tv_dataText'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    // The description string reproduces the field name exactly as declared on the activity, so it
    // must change together with that field.
    view = Utils.findRequiredView(source, R.id.ll_delivery_receiving_details, "field 'll_deliveryRreceivingDetail' and method 'onBaseFlowReportDetailActivityClick'");
    target.ll_deliveryRreceivingDetail = Utils.castView(view, R.id.ll_delivery_receiving_details, "field 'll_deliveryRreceivingDetail'", LinearLayout.class);
    deliveryReceivingDetailsView = view;
    // The debouncing listener suppresses rapid repeat taps, so a fast double tap triggers
    // onBaseFlowReportDetailActivityClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view so it can distinguish the five sources.
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'llBranchName'", LinearLayout.class);
    target.ll_normal_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_normal_bottom_operate, "field 'll_normal_bottom_operate'", LinearLayout.class);
    // Both pay views follow the same pattern: an untyped lookup for the listener, castView for the
    // TextView field on the activity, and a private copy for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_simple_pay, "field 'tv_simple_pay' and method 'onBaseFlowReportDetailActivityClick'");
    target.tv_simple_pay = Utils.castView(view, R.id.tv_simple_pay, "field 'tv_simple_pay'", TextView.class);
    simplePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complex_pay, "field 'tv_complex_pay' and method 'onBaseFlowReportDetailActivityClick'");
    target.tv_complex_pay = Utils.castView(view, R.id.tv_complex_pay, "field 'tv_complex_pay'", TextView.class);
    complexPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    // The back image and ll_detailOrder are bound for clicks only. The activity holds no field for
    // them, so only titleBackView and detailOrderView reference them.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onBaseFlowReportDetailActivityClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detailOrder, "method 'onBaseFlowReportDetailActivityClick'");
    detailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFlowReportDetailActivityClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before the fields are cleared; a repeated unbind() then
    // fails the null check.
    BaseFlowReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.rl_showgrossprofit_purchaseprice = null;
    target.tv_salesPurchaseDetail = null;
    target.swipeRefresh = null;
    target.mlistview = null;
    target.rl_no_data = null;
    target.tv_associateDelivery = null;
    target.tv_dataText = null;
    target.tv_orderNumber = null;
    target.tv_date = null;
    target.ll_deliveryRreceivingDetail = null;
    target.slideSwitch = null;
    target.cfv_total = null;
    target.tvBranchName = null;
    target.llBranchName = null;
    target.ll_normal_bottom_operate = null;
    target.tv_simple_pay = null;
    target.tv_complex_pay = null;

    // Detaching each listener breaks the chain from the view through the anonymous listener to the
    // captured activity.
    deliveryReceivingDetailsView.setOnClickListener(null);
    deliveryReceivingDetailsView = null;
    simplePayView.setOnClickListener(null);
    simplePayView = null;
    complexPayView.setOnClickListener(null);
    complexPayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    detailOrderView.setOnClickListener(null);
    detailOrderView = null;
  }
}
