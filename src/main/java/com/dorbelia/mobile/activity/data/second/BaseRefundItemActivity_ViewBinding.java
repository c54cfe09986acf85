/*
 * Connects BaseRefundItemActivity's view fields and its onClick handler to a view tree. The
 * constructor looks up each view by id in source and stores it in the target's fields; a required
 * view that is missing or of the wrong type makes it fail. The linked-business row and the back
 * button get listeners that forward to target.onClick. unbind undoes this: it nulls every field,
 * removes both listeners and drops the target, and it may be called only once.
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

public class BaseRefundItemActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private BaseRefundItemActivity target;

  /**
   * Views that got click listeners are kept so unbind can detach them.
   */
  private View viewAssociateBusiness;

  private View viewTitleBack;

  public BaseRefundItemActivity_ViewBinding(final BaseRefundItemActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title_txt'", TextView.class);
    target.rl_showgrossprofit_purchaseprice = Utils.findRequiredViewAsType(source, R.id.rl_showgrossprofit_purchaseprice, "field 'rl_showgrossprofit_purchaseprice'", LinearLayout.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    // This view is both a field and a click source, so it is first looked up untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_account_associate_business, "field 'll_account_associate_business' and method 'onClick'");
    target.ll_account_associate_business = Utils.castView(view, R.id.ll_account_associate_business, "field 'll_account_associate_business'", LinearLayout.class);
    viewAssociateBusiness = view;
    // The debouncing listener holds back rapid repeated clicks before passing the view to
    // target.onClick, which applies its own throttle as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_associate_business_cn = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_cn, "field 'tv_associate_business_cn'", TextView.class);
    target.tv_associate_business_number = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_number, "field 'tv_associate_business_number'", TextView.class);
    target.tv_accountDate_cn = Utils.findRequiredViewAsType(source, R.id.tv_accountDate_cn, "field 'tv_accountDate_cn'", TextView.class);
    target.tv_accountDate = Utils.findRequiredViewAsType(source, R.id.tv_accountDate, "field 'tv_accountDate'", DateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'llBranchName'", LinearLayout.class);
    // The back button has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseRefundItemActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_txt = null;
    target.rl_showgrossprofit_purchaseprice = null;
    target.slideSwitch = null;
    target.ll_account_associate_business = null;
    target.tv_associate_business_cn = null;
    target.tv_associate_business_number = null;
    target.tv_accountDate_cn = null;
    target.tv_accountDate = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.rl_remark = null;
    target.ll_data = null;
    target.cfv_total = null;
    target.tvBranchName = null;
    target.llBranchName = null;

    // The listeners are removed so the views stop pointing at the activity after unbind.
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
