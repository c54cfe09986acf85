// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the views of a BaseAccountItemActivity by id, stores them in its fields and sends
 * clicks on the associate-business row and the back arrow to the activity's onClick; unbind undoes
 * both. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another class there, fails with an IllegalStateException that names the field rather than
 * leaving it null.
 */
public class BaseAccountItemActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BaseAccountItemActivity target;

  /**
   * Kept so unbind can remove the click listener from the ll_account_associate_business view after
   * the activity field is cleared.
   */
  private View view7f090551;

  /**
   * Kept so unbind can remove the back arrow's listener; the activity has no field for that view,
   * so this is the only reference.
   */
  private View view7f091066;

  /**
   * Searches the activity's whole window, so it must run after setContentView has inflated the
   * layout.
   */
  @UiThread
  public BaseAccountItemActivity_ViewBinding(BaseAccountItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is searched in the subtree of source.
   */
  @UiThread
  public BaseAccountItemActivity_ViewBinding(final BaseAccountItemActivity target, View source) {
    this.target = target;

    // Reused for the two views that need a listener, so each is looked up only once.
    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.llBranchName, "field 'llBranchName'", LinearLayout.class);
    target.contractAmt = Utils.findRequiredViewAsType(source, R.id.contractAmt, "field 'contractAmt'", TextView.class);
    target.deliveryReceivingAmt = Utils.findRequiredViewAsType(source, R.id.deliveryReceivingAmt, "field 'deliveryReceivingAmt'", TextView.class);
    target.payReceivedAmt = Utils.findRequiredViewAsType(source, R.id.payReceivedAmt, "field 'payReceivedAmt'", TextView.class);
    target.debtDueAmt = Utils.findRequiredViewAsType(source, R.id.debtDueAmt, "field 'debtDueAmt'", TextView.class);
    target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
    target.deliveryReceivingAmt_cn = Utils.findRequiredViewAsType(source, R.id.deliveryReceivingAmt_cn, "field 'deliveryReceivingAmt_cn'", TextView.class);
    target.payReceivedAmt_cn = Utils.findRequiredViewAsType(source, R.id.payReceivedAmt_cn, "field 'payReceivedAmt_cn'", TextView.class);
    target.debtDueAmt_cn = Utils.findRequiredViewAsType(source, R.id.debtDueAmt_cn, "field 'debtDueAmt_cn'", TextView.class);
    target.im_orderStatusImg = Utils.findRequiredViewAsType(source, R.id.im_orderStatusImg, "field 'im_orderStatusImg'", ImageView.class);
    // v_3 and v_4 are taken as plain View, so any view class is accepted for these ids.
    target.v_3 = Utils.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.v_4 = Utils.findRequiredView(source, R.id.v_4, "field 'v_4'");
    target.tv_accountDate_cn = Utils.findRequiredViewAsType(source, R.id.tv_accountDate_cn, "field 'tv_accountDate_cn'", TextView.class);
    target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
    // The description names both the field and the method, so a failure message says which binding
    // lacked the view.
    view = Utils.findRequiredView(source, R.id.ll_account_associate_business, "field 'll_account_associate_business' and method 'onClick'");
    // castView checks the class of the view already found instead of searching again.
    target.ll_account_associate_business = Utils.castView(view, R.id.ll_account_associate_business, "field 'll_account_associate_business'", LinearLayout.class);
    view7f090551 = view;
    // Butter Knife's debouncing listener drops further clicks until its re-enable runnable posted
    // to the view has run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views reach the same onClick; the clicked view passed in is the only
        // thing that tells them apart.
        target.onClick(p0);
      }
    });
    target.ll_account_detail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_account_detail'", LinearLayout.class);
    target.tv_associateBusiness_cn = Utils.findRequiredViewAsType(source, R.id.tv_associateBusiness_cn, "field 'tv_associateBusiness_cn'", TextView.class);
    target.tv_accountDate = Utils.findRequiredViewAsType(source, R.id.tv_accountDate, "field 'tv_accountDate'", DateView.class);
    target.tv_associateBusinessNumber = Utils.findRequiredViewAsType(source, R.id.tv_associateBusinessNumber, "field 'tv_associateBusinessNumber'", TextView.class);
    target.tv_refundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refundStatus, "field 'tv_refundStatus'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // The back arrow only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's view references and detaches the listeners; it may run only once per
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be reset
    // afterwards.
    BaseAccountItemActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.lv_data = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.ll_data = null;
    target.cfv_total = null;
    target.rl_remark = null;
    target.tv_remark = null;
    target.title_txt = null;
    target.tvBranchName = null;
    target.llBranchName = null;
    target.contractAmt = null;
    target.deliveryReceivingAmt = null;
    target.payReceivedAmt = null;
    target.debtDueAmt = null;
    target.tv_contractAmt_cn = null;
    target.deliveryReceivingAmt_cn = null;
    target.payReceivedAmt_cn = null;
    target.debtDueAmt_cn = null;
    target.im_orderStatusImg = null;
    target.v_3 = null;
    target.v_4 = null;
    target.tv_accountDate_cn = null;
    target.tv_partnerExpensesAmt = null;
    target.ll_account_associate_business = null;
    target.ll_account_detail = null;
    target.tv_associateBusiness_cn = null;
    target.tv_accountDate = null;
    target.tv_associateBusinessNumber = null;
    target.tv_refundStatus = null;
    target.rl_no_data = null;

    // Each anonymous listener holds the activity, so removing it keeps the views from keeping the
    // activity alive.
    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
