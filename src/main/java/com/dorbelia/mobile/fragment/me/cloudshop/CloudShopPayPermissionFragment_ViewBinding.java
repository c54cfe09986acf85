/*
 * Looks up each view the fragment needs by id inside the given source view and stores it in the
 * matching fragment field. It also attaches debounced click handlers to three of them (the
 * pay-node row, the pay-account row and the write-now text), and all three call the fragment's
 * single onClick. Those three views are also kept in fields here so that unbind can detach their
 * listeners later. unbind reverses the whole setup and can run only once per binding.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

public class CloudShopPayPermissionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private CloudShopPayPermissionFragment target;

  /**
   * Kept only so unbind can remove the listener, because the listener holds a reference to the
   * fragment.
   */
  private View rlPayNodeSelectView;
  private View rlPayAccountSelectView;
  private View tvWriteNowView;

  public CloudShopPayPermissionFragment_ViewBinding(final CloudShopPayPermissionFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which are fetched untyped first so the same
    // object can take both the typed field and the listener.
    View view;
    target.switch_wechat = Utils.findRequiredViewAsType(source, R.id.switch_wechat, "field 'switch_wechat'", SlideSwitch.class);
    // The field named tv_verify_status is filled from the id tv_wechat_verify_status. The quoted
    // string appears only in the exception thrown when the view is missing or of the wrong type.
    target.tv_verify_status = Utils.findRequiredViewAsType(source, R.id.tv_wechat_verify_status, "field 'tv_verify_status'", TextView.class);
    target.tv_reject_reason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tv_reject_reason'", TextView.class);
    target.ll_open_wechat_pay = Utils.findRequiredViewAsType(source, R.id.ll_open_wechat_pay, "field 'll_open_wechat_pay'", LinearLayout.class);
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings in the error.
    view = Utils.findRequiredView(source, R.id.rl_pay_node_select, "field 'rl_pay_node_select' and method 'onClick'");
    target.rl_pay_node_select = Utils.castView(view, R.id.rl_pay_node_select, "field 'rl_pay_node_select'", RelativeLayout.class);
    rlPayNodeSelectView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the previous one has been
    // handled on the main thread. All three listeners forward to the same onClick, so the fragment
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_node = Utils.findRequiredViewAsType(source, R.id.tv_pay_node, "field 'tv_pay_node'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_account_select, "field 'rl_pay_account_select' and method 'onClick'");
    target.rl_pay_account_select = Utils.castView(view, R.id.rl_pay_account_select, "field 'rl_pay_account_select'", RelativeLayout.class);
    rlPayAccountSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tv_pay_account'", TextView.class);
    target.tv_write_apply_data = Utils.findRequiredViewAsType(source, R.id.tv_write_apply_data, "field 'tv_write_apply_data'", TextView.class);
    target.ll_verify_pass_tip = Utils.findRequiredViewAsType(source, R.id.ll_verify_pass_tip, "field 'll_verify_pass_tip'", LinearLayout.class);
    target.tv_verify_pass_tip = Utils.findRequiredViewAsType(source, R.id.tv_verify_pass_tip, "field 'tv_verify_pass_tip'", TextView.class);
    target.tv_wechat_pay_rules = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay_rules, "field 'tv_wechat_pay_rules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_now, "field 'tv_write_now' and method 'onClick'");
    target.tv_write_now = Utils.castView(view, R.id.tv_write_now, "field 'tv_write_now'", TextView.class);
    tvWriteNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switch_use_main_store = Utils.findRequiredViewAsType(source, R.id.switch_use_main_store, "field 'switch_use_main_store'", SlideSwitch.class);
    target.ll_pay_apply = Utils.findRequiredViewAsType(source, R.id.ll_pay_apply, "field 'll_pay_apply'", LinearLayout.class);
    target.rl_use_main_store = Utils.findRequiredViewAsType(source, R.id.rl_use_main_store, "field 'rl_use_main_store'", RelativeLayout.class);
    // This field requires an AppCompatTextView; a plain TextView at this id would fail the type
    // check.
    target.txvRequisitionNumber = Utils.findRequiredViewAsType(source, R.id.txv_requisitionNumber, "field 'txvRequisitionNumber'", AppCompatTextView.class);
    target.fl_tip = Utils.findRequiredViewAsType(source, R.id.fl_tip, "field 'fl_tip'", FrameLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudShopPayPermissionFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so later calls hit the guard above.
    this.target = null;

    target.switch_wechat = null;
    target.tv_verify_status = null;
    target.tv_reject_reason = null;
    target.ll_open_wechat_pay = null;
    target.rl_pay_node_select = null;
    target.tv_pay_node = null;
    target.rl_pay_account_select = null;
    target.tv_pay_account = null;
    target.tv_write_apply_data = null;
    target.ll_verify_pass_tip = null;
    target.tv_verify_pass_tip = null;
    target.tv_wechat_pay_rules = null;
    target.tv_write_now = null;
    target.switch_use_main_store = null;
    target.ll_pay_apply = null;
    target.rl_use_main_store = null;
    target.txvRequisitionNumber = null;
    target.fl_tip = null;
    target.tv_tip = null;

    // The anonymous listeners capture the fragment. Clearing them stops views that outlive this
    // binding from keeping the fragment reachable.
    rlPayNodeSelectView.setOnClickListener(null);
    rlPayNodeSelectView = null;
    rlPayAccountSelectView.setOnClickListener(null);
    rlPayAccountSelectView = null;
    tvWriteNowView.setOnClickListener(null);
    tvWriteNowView = null;
  }
}
