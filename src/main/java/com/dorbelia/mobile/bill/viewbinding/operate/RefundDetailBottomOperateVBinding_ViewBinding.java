// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the views of a refund detail bottom bar onto its RefundDetailBottomOperateVBinding target
 * and sends clicks from six views to the target's single onViewClicked(View), which has to tell
 * them apart by the view it receives.
 */
public class RefundDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private RefundDetailBottomOperateVBinding target;

  /**
   * Each kept view field holds a clickable view only so that unbind can detach its listener later.
   */
  private View view7f090cf7;

  private View view7f090cde;

  private View view7f090cdf;

  private View view7f09091a;

  private View view7f090790;

  private View view7f090fc9;

  @UiThread
  public RefundDetailBottomOperateVBinding_ViewBinding(
      final RefundDetailBottomOperateVBinding target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source, so the layout must contain every id bound here.
    target.ll_return_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_return_bottom_operate, "field 'll_return_bottom_operate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_purchase_return, "field 'tvCreatePurchaseReturn' and method 'onViewClicked'");
    // castView throws when the found view is not a TextView; the description string only feeds
    // that error message.
    target.tvCreatePurchaseReturn = Utils.castView(view, R.id.tv_create_purchase_return, "field 'tvCreatePurchaseReturn'", TextView.class);
    view7f090cf7 = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNormalOperate = Utils.findRequiredViewAsType(source, R.id.ll_common_operate, "field 'llNormalOperate'", LinearLayout.class);
    // Cancel, save, delete, copy-add and the second save get a listener but no target field, so
    // the target sees them only through the View argument.
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "method 'onViewClicked'");
    view7f090cde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "method 'onViewClicked'");
    view7f090cdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    view7f09091a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_return_copyadd, "method 'onViewClicked'");
    view7f090790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_2, "method 'onViewClicked'");
    view7f090fc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailBottomOperateVBinding target = this.target;
    // A second call throws here instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_return_bottom_operate = null;
    target.tvCreatePurchaseReturn = null;
    target.llNormalOperate = null;

    // Listeners are removed so that views which outlive the target no longer reach it through the
    // anonymous listeners.
    view7f090cf7.setOnClickListener(null);
    view7f090cf7 = null;
    view7f090cde.setOnClickListener(null);
    view7f090cde = null;
    view7f090cdf.setOnClickListener(null);
    view7f090cdf = null;
    view7f09091a.setOnClickListener(null);
    view7f09091a = null;
    view7f090790.setOnClickListener(null);
    view7f090790 = null;
    view7f090fc9.setOnClickListener(null);
    view7f090fc9 = null;
  }
}
