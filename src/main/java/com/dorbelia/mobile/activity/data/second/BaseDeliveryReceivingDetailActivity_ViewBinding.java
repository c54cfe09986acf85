/*
 * Binds the views of a delivery/receiving detail screen to fields of a
 * BaseDeliveryReceivingDetailActivity and routes three click sources to that activity's
 * onClick(View). The constructor looks up every view by resource id under the given root and
 * assigns it to the activity. It also keeps its own references to the clickable views. unbind()
 * reverses this by nulling every assigned field and detaching the listeners, and it may run only
 * once per binding.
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
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

/**
 * Implements Unbinder, so the activity can hold this object and call unbind() when its views go
 * away.
 */
public class BaseDeliveryReceivingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null state to detect a second
   * call.
   */
  private BaseDeliveryReceivingDetailActivity target;

  /**
   * Kept only so unbind() can remove the listener attached in the constructor; the activity gets
   * the same view as a RelativeLayout field.
   */
  private View associateBusinessView;

  private View associateLogisticsView;

  private View titleBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail with an
   * IllegalStateException from the library, using the quoted description in its message. In that
   * case later fields stay unassigned.
   */
  public BaseDeliveryReceivingDetailActivity_ViewBinding(
      final BaseDeliveryReceivingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_associate_business = Utils.findRequiredViewAsType(source, R.id.tv_associate_business, "field 'tv_associate_business'", TextView.class);
    target.tv_delivery_receiving_client_supplier_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_ordernumber, "field 'tv_delivery_receiving_client_supplier_ordernumber'", TextView.class);
    target.tv_associate_logistics = Utils.findRequiredViewAsType(source, R.id.tv_associate_logistics, "field 'tv_associate_logistics'", TextView.class);
    target.tv_delivery_receiving_client_supplier_logistics_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_logistics_ordernumber, "field 'tv_delivery_receiving_client_supplier_logistics_ordernumber'", TextView.class);
    // The description names the activity field (actualDate), not the resource id, so error
    // messages point at the field.
    target.actualDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_actualDate, "field 'actualDate'", TextView.class);
    target.tv_delivery_receiving_client_supplier_actualDates = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_actualDates, "field 'tv_delivery_receiving_client_supplier_actualDates'", DateView.class);
    target.tv_delivery_receiving_client_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_name, "field 'tv_delivery_receiving_client_supplier_name'", TextView.class);
    target.tv_delivery_receiving_client_supplier_tel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_tel, "field 'tv_delivery_receiving_client_supplier_tel'", TextView.class);
    target.tv_delivery_receiving_client_supplier_backTel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_backTel, "field 'tv_delivery_receiving_client_supplier_backTel'", TextView.class);
    target.tv_delivery_receiving_client_supplier_sumQty = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_sumQty, "field 'tv_delivery_receiving_client_supplier_sumQty'", ThousandsTextView.class);
    target.tv_delivery_receiving_client_supplier_sumAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_client_supplier_sumAmt, "field 'tv_delivery_receiving_client_supplier_sumAmt'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The untyped lookup comes first because the listener is set on the plain View, while castView
    // produces the typed RelativeLayout stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_delivery_receiving_client_supplier_associate_business, "field 'rl_delivery_receiving_client_supplier_associate_business' and method 'onClick'");
    target.rl_delivery_receiving_client_supplier_associate_business = Utils.castView(view, R.id.rl_delivery_receiving_client_supplier_associate_business, "field 'rl_delivery_receiving_client_supplier_associate_business'", RelativeLayout.class);
    associateBusinessView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before the next
    // main-thread pass, so a double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick receives the tapped view and must tell the three sources apart by
        // that view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_receiving_client_supplier_associate_logistics, "field 'rl_delivery_receiving_client_supplier_associate_logistics' and method 'onClick'");
    target.rl_delivery_receiving_client_supplier_associate_logistics = Utils.castView(view, R.id.rl_delivery_receiving_client_supplier_associate_logistics, "field 'rl_delivery_receiving_client_supplier_associate_logistics'", RelativeLayout.class);
    associateLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clistview_addressList = Utils.findRequiredViewAsType(source, R.id.clistview_addressList, "field 'clistview_addressList'", CustomListView.class);
    // Bound as a plain View with no cast, so any view type at R.id.view is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'llBranchName'", LinearLayout.class);
    // Bound only for its click; no activity field receives this view, so titleBackView is the only
    // reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first means a second unbind() hits the null check
    // and throws instead of clearing twice.
    BaseDeliveryReceivingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_associate_business = null;
    target.tv_delivery_receiving_client_supplier_ordernumber = null;
    target.tv_associate_logistics = null;
    target.tv_delivery_receiving_client_supplier_logistics_ordernumber = null;
    target.actualDate = null;
    target.tv_delivery_receiving_client_supplier_actualDates = null;
    target.tv_delivery_receiving_client_supplier_name = null;
    target.tv_delivery_receiving_client_supplier_tel = null;
    target.tv_delivery_receiving_client_supplier_backTel = null;
    target.tv_delivery_receiving_client_supplier_sumQty = null;
    target.tv_delivery_receiving_client_supplier_sumAmt = null;
    target.title_txt = null;
    target.rl_delivery_receiving_client_supplier_associate_business = null;
    target.rl_delivery_receiving_client_supplier_associate_logistics = null;
    target.clistview_addressList = null;
    target.view = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.tvBranchName = null;
    target.llBranchName = null;

    // Removing each listener matters because each anonymous listener captures the activity. A view
    // that outlives the screen would otherwise keep the activity reachable.
    associateBusinessView.setOnClickListener(null);
    associateBusinessView = null;
    associateLogisticsView.setOnClickListener(null);
    associateLogisticsView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
