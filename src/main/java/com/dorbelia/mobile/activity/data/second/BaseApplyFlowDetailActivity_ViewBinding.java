/*
 * Connects BaseApplyFlowDetailActivity's @BindView fields and its click handler to the inflated
 * layout. The constructor looks up each view by id in source, and Utils reports the quoted field
 * or method name if a required view is missing. Clicks on the back image and on the order row both
 * go through a DebouncingOnClickListener to onBaseApplyFlowDetailActivityClick. unbind reverses
 * this exactly once.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;

public class BaseApplyFlowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseApplyFlowDetailActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;

  private View detailOrderView;

  public BaseApplyFlowDetailActivity_ViewBinding(final BaseApplyFlowDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout change to a different widget class
    // fails here at bind time.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_salesPurchaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_sales_purchase_detail, "field 'tv_salesPurchaseDetail'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_dataText = Utils.findRequiredViewAsType(source, R.id.tv_dataText, "field 'tv_dataText'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onBaseApplyFlowDetailActivityClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick runs. The activity adds
    // its own throttler check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseApplyFlowDetailActivityClick(v);
      }
    });
    // Same handler as the back image; the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_detailOrder, "method 'onBaseApplyFlowDetailActivityClick'");
    detailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseApplyFlowDetailActivityClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field cleared first, so any later call hits the
    // IllegalStateException.
    BaseApplyFlowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.tv_salesPurchaseDetail = null;
    target.tv_orderNumber = null;
    target.tv_dataText = null;
    target.tv_date = null;
    target.cfv_total = null;
    target.rl_no_data = null;
    target.listview = null;
    target.swipeRefresh = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the finished activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    detailOrderView.setOnClickListener(null);
    detailOrderView = null;
  }
}
