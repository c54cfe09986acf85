/*
 * Connects a SalesPurchaseDetailBottomOperateVBinding to the views under a source view using
 * ButterKnife's Utils helpers. The constructor assigns 29 target fields, and for the 23 clickable
 * views it also installs a debouncing listener that forwards every click to target.onViewClicked.
 * Each clickable view is kept in a private field, which unbind needs in order to detach its
 * listener. unbind must be called at most once: it clears the target's fields, then removes and
 * forgets every listener, and a second call throws.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SalesPurchaseDetailBottomOperateVBinding_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and nulled by unbind; unbind also reads it to detect a second call.
   */
  private SalesPurchaseDetailBottomOperateVBinding target;

  /**
   * Each private View field holds a view that received a click listener, so unbind can detach it;
   * views that are only assigned, such as ll_common_operate or view_delete_line, are not kept
   * here.
   */
  private View viewCommonCancel;

  private View viewCommonSave;

  private View viewDelete;

  /**
   * The delete layout is clickable separately from the delete icon in viewDelete; both send their
   * own view to onViewClicked, which must tell them apart by id.
   */
  private View viewDeleteLayout;

  private View viewCopyAdd;

  /**
   * Same pairing as delete: the copy layout and the copy icon in viewCopyAdd are both clickable
   * and forward separately.
   */
  private View viewCopyLayout;

  private View viewOverGetPut;

  private View viewCreateProcess;

  private View viewSwitchText;

  private View viewSaleSave;

  private View viewCreateReturn;

  private View viewSavePay;

  private View viewWaitOnlinePay;

  private View viewApprovalPassApplied;

  private View viewApprovalPassReview;

  private View viewApprovalManageRefuse;

  private View viewApprovalManagePass;

  private View viewApprovalApplied;

  private View viewApprovalPass;

  /**
   * The approval-cancel layout is clickable, while the icon inside it, iv_approval_cancel, is only
   * assigned and gets no listener.
   */
  private View viewApprovalCancel;

  private View viewApproveRefuse;

  private View viewApprovePass;

  private View viewApprovalNullify;

  /**
   * Binding order follows the layout fields; any required view missing from source, or of the
   * wrong class, makes the constructor throw before later fields are assigned.
   */
  public SalesPurchaseDetailBottomOperateVBinding_ViewBinding(final SalesPurchaseDetailBottomOperateVBinding target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call; the quoted description names
    // the field in the exception message if the id is absent.
    target.ll_common_operate = Utils.findRequiredViewAsType(source, R.id.ll_common_operate, "field 'll_common_operate'", LinearLayout.class);
    // The description mentions both the field and onViewClicked, so a missing view is reported
    // with both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tvCommonCancel' and method 'onViewClicked'");
    // castView re-checks the already found view against TextView and fails with the field name if
    // the layout uses another class.
    target.tvCommonCancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tvCommonCancel'", TextView.class);
    // Kept so unbind can remove this listener later.
    viewCommonCancel = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself after the previous one, then calls doClick; the anonymous class captures the final
    // target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onViewClicked'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    viewCommonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_normal is assigned but not clickable, so no listener or private field is needed.
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.delete, "field 'iv_delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    viewDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned as a plain View with no cast, because the field only needs View methods.
    target.view_delete_line = Utils.findRequiredView(source, R.id.view_delete_line, "field 'view_delete_line'");
    view = Utils.findRequiredView(source, R.id.copyadd, "field 'ivCopyAdd' and method 'onViewClicked'");
    target.ivCopyAdd = Utils.castView(view, R.id.copyadd, "field 'ivCopyAdd'", ImageView.class);
    viewCopyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'll_copy' and method 'onViewClicked'");
    target.ll_copy = Utils.castView(view, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    viewCopyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overgetput, "field 'ivOverGetPut' and method 'onViewClicked'");
    target.ivOverGetPut = Utils.castView(view, R.id.overgetput, "field 'ivOverGetPut'", ImageView.class);
    viewOverGetPut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_process, "field 'tvCreateProcess' and method 'onViewClicked'");
    target.tvCreateProcess = Utils.castView(view, R.id.tv_create_process, "field 'tvCreateProcess'", TextView.class);
    viewCreateProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named tvSwitchText, but the layout id is switchText; the description strings
    // carry the field name.
    view = Utils.findRequiredView(source, R.id.switchText, "field 'tvSwitchText' and method 'onViewClicked'");
    target.tvSwitchText = Utils.castView(view, R.id.switchText, "field 'tvSwitchText'", TextView.class);
    viewSwitchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_save, "field 'sale_save' and method 'onViewClicked'");
    target.sale_save = Utils.castView(view, R.id.sale_save, "field 'sale_save'", TextView.class);
    viewSaleSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_return, "field 'tv_create_return' and method 'onViewClicked'");
    target.tv_create_return = Utils.castView(view, R.id.tv_create_return, "field 'tv_create_return'", TextView.class);
    viewCreateReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_pay, "field 'tvSavePay' and method 'onViewClicked'");
    target.tvSavePay = Utils.castView(view, R.id.tv_save_pay, "field 'tvSavePay'", TextView.class);
    viewSavePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_online_pay, "field 'tv_wait_online_pay' and method 'onViewClicked'");
    target.tv_wait_online_pay = Utils.castView(view, R.id.tv_wait_online_pay, "field 'tv_wait_online_pay'", TextView.class);
    viewWaitOnlinePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_pass_applied, "field 'tv_approval_pass_applied' and method 'onViewClicked'");
    target.tv_approval_pass_applied = Utils.castView(view, R.id.tv_approval_pass_applied, "field 'tv_approval_pass_applied'", TextView.class);
    viewApprovalPassApplied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_pass_review, "field 'tv_approval_pass_review' and method 'onViewClicked'");
    target.tv_approval_pass_review = Utils.castView(view, R.id.tv_approval_pass_review, "field 'tv_approval_pass_review'", TextView.class);
    viewApprovalPassReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_manage_refuse, "field 'tv_approval_manage_refuse' and method 'onViewClicked'");
    target.tv_approval_manage_refuse = Utils.castView(view, R.id.tv_approval_manage_refuse, "field 'tv_approval_manage_refuse'", TextView.class);
    viewApprovalManageRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_manage_pass, "field 'tv_approval_manage_pass' and method 'onViewClicked'");
    target.tv_approval_manage_pass = Utils.castView(view, R.id.tv_approval_manage_pass, "field 'tv_approval_manage_pass'", TextView.class);
    viewApprovalManagePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_applied, "field 'tv_approval_applied' and method 'onViewClicked'");
    target.tv_approval_applied = Utils.castView(view, R.id.tv_approval_applied, "field 'tv_approval_applied'", TextView.class);
    viewApprovalApplied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_pass, "field 'tv_approval_pass' and method 'onViewClicked'");
    target.tv_approval_pass = Utils.castView(view, R.id.tv_approval_pass, "field 'tv_approval_pass'", TextView.class);
    viewApprovalPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to LinearLayout, so the whole row, not just its text, receives the click.
    view = Utils.findRequiredView(source, R.id.ll_approval_cancel, "field 'll_approval_cancel' and method 'onViewClicked'");
    target.ll_approval_cancel = Utils.castView(view, R.id.ll_approval_cancel, "field 'll_approval_cancel'", LinearLayout.class);
    viewApprovalCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel divider and icon are assigned only; visibility changes are left to the target.
    target.view_cancel_line = Utils.findRequiredView(source, R.id.view_cancel_line, "field 'view_cancel_line'");
    target.iv_approval_cancel = Utils.findRequiredViewAsType(source, R.id.iv_approval_cancel, "field 'iv_approval_cancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_approve_refuse, "field 'tv_approve_refuse' and method 'onViewClicked'");
    target.tv_approve_refuse = Utils.castView(view, R.id.tv_approve_refuse, "field 'tv_approve_refuse'", TextView.class);
    viewApproveRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve_pass, "field 'tv_approve_pass' and method 'onViewClicked'");
    target.tv_approve_pass = Utils.castView(view, R.id.tv_approve_pass, "field 'tv_approve_pass'", TextView.class);
    viewApprovePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approval_nullify, "field 'll_approval_nullify' and method 'onViewClicked'");
    target.ll_approval_nullify = Utils.castView(view, R.id.ll_approval_nullify, "field 'll_approval_nullify'", LinearLayout.class);
    viewApprovalNullify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; after this the target's view fields are non-null unless a lookup threw
    // earlier.
    target.view_nullify_line = Utils.findRequiredView(source, R.id.view_nullify_line, "field 'view_nullify_line'");
  }

  /**
   * Clears the view references first, then detaches the listeners; after it returns the object
   * cannot be reused.
   */
  @Override
  public void unbind() {
    SalesPurchaseDetailBottomOperateVBinding target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so the object counts as unbound even if a later step
    // throws.
    this.target = null;

    // Clears every field the constructor assigned, including the non-clickable ones, so the target
    // holds no view references after unbinding.
    target.ll_common_operate = null;
    target.tvCommonCancel = null;
    target.tvCommonSave = null;
    target.ll_normal = null;
    target.iv_delete = null;
    target.ll_delete = null;
    target.view_delete_line = null;
    target.ivCopyAdd = null;
    target.ll_copy = null;
    target.ivOverGetPut = null;
    target.tvCreateProcess = null;
    target.tvSwitchText = null;
    target.sale_save = null;
    target.tv_create_return = null;
    target.tvSavePay = null;
    target.tv_wait_online_pay = null;
    target.tv_approval_pass_applied = null;
    target.tv_approval_pass_review = null;
    target.tv_approval_manage_refuse = null;
    target.tv_approval_manage_pass = null;
    target.tv_approval_applied = null;
    target.tv_approval_pass = null;
    target.ll_approval_cancel = null;
    target.view_cancel_line = null;
    target.iv_approval_cancel = null;
    target.tv_approve_refuse = null;
    target.tv_approve_pass = null;
    target.ll_approval_nullify = null;
    target.view_nullify_line = null;

    // Removing each listener matters because every anonymous listener holds the target; leaving
    // them attached would keep the target reachable from the views.
    viewCommonCancel.setOnClickListener(null);
    viewCommonCancel = null;
    viewCommonSave.setOnClickListener(null);
    viewCommonSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeleteLayout.setOnClickListener(null);
    viewDeleteLayout = null;
    viewCopyAdd.setOnClickListener(null);
    viewCopyAdd = null;
    viewCopyLayout.setOnClickListener(null);
    viewCopyLayout = null;
    viewOverGetPut.setOnClickListener(null);
    viewOverGetPut = null;
    viewCreateProcess.setOnClickListener(null);
    viewCreateProcess = null;
    viewSwitchText.setOnClickListener(null);
    viewSwitchText = null;
    viewSaleSave.setOnClickListener(null);
    viewSaleSave = null;
    viewCreateReturn.setOnClickListener(null);
    viewCreateReturn = null;
    viewSavePay.setOnClickListener(null);
    viewSavePay = null;
    viewWaitOnlinePay.setOnClickListener(null);
    viewWaitOnlinePay = null;
    viewApprovalPassApplied.setOnClickListener(null);
    viewApprovalPassApplied = null;
    viewApprovalPassReview.setOnClickListener(null);
    viewApprovalPassReview = null;
    viewApprovalManageRefuse.setOnClickListener(null);
    viewApprovalManageRefuse = null;
    viewApprovalManagePass.setOnClickListener(null);
    viewApprovalManagePass = null;
    viewApprovalApplied.setOnClickListener(null);
    viewApprovalApplied = null;
    viewApprovalPass.setOnClickListener(null);
    viewApprovalPass = null;
    viewApprovalCancel.setOnClickListener(null);
    viewApprovalCancel = null;
    viewApproveRefuse.setOnClickListener(null);
    viewApproveRefuse = null;
    viewApprovePass.setOnClickListener(null);
    viewApprovePass = null;
    viewApprovalNullify.setOnClickListener(null);
    // After this last pair all 23 kept views are released; only the local copy of target remains
    // until the method returns.
    viewApprovalNullify = null;
  }
}
