/*
 * Binds DeliveryReceivingDetailsHead the ButterKnife way. The constructor looks up each header
 * view under the source view, checks its type and assigns it to the target's field. It also wires
 * two clickable views to the target's onClick through debouncing listeners. unbind reverses all of
 * this once, nulling every field and detaching both listeners; a second call throws.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.view.DateView;

public class DeliveryReceivingDetailsHead_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private DeliveryReceivingDetailsHead target;

  /**
   * Kept so unbind can remove this view's click listener after the target's field has been nulled.
   */
  private View viewAssociateBusiness;

  private View viewOneKeyDeliveryReceive;

  public DeliveryReceivingDetailsHead_ViewBinding(final DeliveryReceivingDetailsHead target ,
      View source) {
    this.target = target;

    View view;
    target.txt_associateLogistics = Utils.findRequiredViewAsType(source, R.id.txt_associate_logistics_number, "field 'txt_associateLogistics'", TextView.class);
    // The view is first found untyped so the same reference can be both cast into the field and
    // given a listener. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_associate_business, "field 'rl_associate_business' and method 'onClick'");
    target.rl_associate_business = Utils.castView(view, R.id.rl_associate_business, "field 'rl_associate_business'", RelativeLayout.class);
    viewAssociateBusiness = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery_receiving_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_ordernumber, "field 'tv_delivery_receiving_ordernumber'", TextView.class);
    target.txt_planDate = Utils.findRequiredViewAsType(source, R.id.txt_planDate, "field 'txt_planDate'", TextView.class);
    target.tv_planDates = Utils.findRequiredViewAsType(source, R.id.tv_planDates, "field 'tv_planDates'", DateView.class);
    target.txt_actualDate = Utils.findRequiredViewAsType(source, R.id.txt_actualDate, "field 'txt_actualDate'", TextView.class);
    target.tv_actualDates = Utils.findRequiredViewAsType(source, R.id.tv_actualDates, "field 'tv_actualDates'", DateView.class);
    target.tv_clientname = Utils.findRequiredViewAsType(source, R.id.tv_clientname, "field 'tv_clientname'", TextView.class);
    // Bound as a plain View with no type check.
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
    target.txt_delivery_receive_list = Utils.findRequiredViewAsType(source, R.id.txt_delivery_receive_list, "field 'txt_delivery_receive_list'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'llBranchName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryReceivingDetailsHead target = this.target;
    // Binding is single use. After this, the target's fields stay null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.txt_delivery_receive_list = null;
    target.tvBranchName = null;
    target.llBranchName = null;

    // Listeners are detached through the stored views, because the target fields are already null
    // by this point.
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewOneKeyDeliveryReceive.setOnClickListener(null);
    viewOneKeyDeliveryReceive = null;
  }
}
