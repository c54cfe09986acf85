/*
 * Connects a DeliveryReceivingDetailsItemActivity to the views of its layout. The constructor
 * looks up each id under source, casts it to the declared field type and stores it on the
 * activity. The four clickable views (ignore message, associate business, one-key delivery receive
 * and title back) get debouncing listeners that all forward to the activity's single onClick.
 * unbind reverses this exactly once: it nulls the activity's fields, detaches the listeners and
 * drops its own view references.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;

public class DeliveryReceivingDetailsItemActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private DeliveryReceivingDetailsItemActivity target;

  /**
   * Clickable views are kept in these fields only so that unbind can remove the listeners attached
   * to them.
   */
  private View viewIgnoreMessage;

  private View viewTitleBack;

  private View viewAssociateBusiness;

  private View viewOneKeyDeliveryReceive;

  public DeliveryReceivingDetailsItemActivity_ViewBinding(final DeliveryReceivingDetailsItemActivity target,
                                                          View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing under source
    // or has another type, so every listed id must exist in the layout.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view instance is stored
    // on the activity and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'onClick'");
    target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    viewIgnoreMessage = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next main-thread frame,
    // then passes the view to onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.txt_associateLogistics = Utils.findRequiredViewAsType(source, R.id.txt_associate_logistics_number, "field 'txt_associateLogistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_associate_business, "field 'rl_associate_business' and method 'onClick'");
    target.rl_associate_business = Utils.castView(view, R.id.rl_associate_business, "field 'rl_associate_business'", RelativeLayout.class);
    viewAssociateBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery_receiving_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_ordernumber, "field 'tv_delivery_receiving_ordernumber'", TextView.class);
    target.txt_planDate = Utils.findRequiredViewAsType(source, R.id.txt_planDate, "field 'txt_planDate'", TextView.class);
    target.tv_planDates = Utils.findRequiredViewAsType(source, R.id.tv_planDates, "field 'tv_planDates'", TextView.class);
    target.txt_actualDate = Utils.findRequiredViewAsType(source, R.id.txt_actualDate, "field 'txt_actualDate'", TextView.class);
    target.tv_actualDates = Utils.findRequiredViewAsType(source, R.id.tv_actualDates, "field 'tv_actualDates'", TextView.class);
    target.tv_clientname = Utils.findRequiredViewAsType(source, R.id.tv_clientname, "field 'tv_clientname'", TextView.class);
    // This one is bound as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_backTel = Utils.findRequiredViewAsType(source, R.id.tv_backTel, "field 'tv_backTel'", TextView.class);
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.addressList, "field 'addressListView'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.txt_oneKey_delivery_receive, "field 'txt_oneKey_delivery_receive' and method 'onClick'");
    target.txt_oneKey_delivery_receive = Utils.castView(view, R.id.txt_oneKey_delivery_receive, "field 'txt_oneKey_delivery_receive'", TextView.class);
    viewOneKeyDeliveryReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", CustomListView.class);
    target.txt_delivery_receive_list = Utils.findRequiredViewAsType(source, R.id.txt_delivery_receive_list, "field 'txt_delivery_receive_list'", TextView.class);
    // The back image has a click handler but no field on the activity, so only this binding keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryReceivingDetailsItemActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.title_txt = null;
    target.ll_ignore_message = null;
    target.tv_ignore = null;
    target.txt_associateLogistics = null;
    target.rl_associate_business = null;
    target.tv_delivery_receiving_ordernumber = null;
    target.txt_planDate = null;
    target.tv_planDates = null;
    target.txt_actualDate = null;
    target.tv_actualDates = null;
    target.tv_clientname = null;
    target.view = null;
    target.tv_tel = null;
    target.tv_backTel = null;
    target.addressListView = null;
    target.txt_oneKey_delivery_receive = null;
    target.listview = null;
    target.txt_delivery_receive_list = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewIgnoreMessage.setOnClickListener(null);
    viewIgnoreMessage = null;
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewOneKeyDeliveryReceive.setOnClickListener(null);
    viewOneKeyDeliveryReceive = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
