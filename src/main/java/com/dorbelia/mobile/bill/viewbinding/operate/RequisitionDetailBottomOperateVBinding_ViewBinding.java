// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds the requisition detail bottom bar: eight target fields, five of whose views also send
 * clicks to onViewClicked(View).
 */
public class RequisitionDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses a null here to detect a second call.
   */
  private RequisitionDetailBottomOperateVBinding target;

  private View view7f091157;

  private View view7f0914e2;

  private View view7f0906ea;

  private View view7f0906e8;

  private View view7f090fc9;

  @UiThread
  public RequisitionDetailBottomOperateVBinding_ViewBinding(
      final RequisitionDetailBottomOperateVBinding target, View source) {
    // The anonymous listeners capture the final parameter, not this field, so they keep reaching
    // the target until unbind removes them.
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method when tv_cancel is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView throws when the view is not a TextView; the string is only used in that message.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f091157 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0914e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete and copy-add controls are ImageViews; a layout that declares another type fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_sales_return_delete, "field 'ivSalesReturnDelete' and method 'onViewClicked'");
    target.ivSalesReturnDelete = Utils.castView(view, R.id.iv_sales_return_delete, "field 'ivSalesReturnDelete'", ImageView.class);
    view7f0906ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sale_return_coppyadd, "field 'ivSaleReturnCoppyadd' and method 'onViewClicked'");
    target.ivSaleReturnCoppyadd = Utils.castView(view, R.id.iv_sale_return_coppyadd, "field 'ivSaleReturnCoppyadd'", ImageView.class);
    view7f0906e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and both bottom layouts are type-checked but get no listener, so they are
    // plain references for the target.
    target.requisitionDetailBottomOperate = Utils.findRequiredViewAsType(source, R.id.request_detail_bottom_operate, "field 'requisitionDetailBottomOperate'", RelativeLayout.class);
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llEditBottom'", LinearLayout.class);
    target.llNormalBottom = Utils.findRequiredViewAsType(source, R.id.ll_normal_bottom, "field 'llNormalBottom'", LinearLayout.class);
    // tv_save_2 is both the tvSave2 field and a click source sharing onViewClicked with tvSave, so
    // the target must check the view to tell the two save buttons apart.
    view = Utils.findRequiredView(source, R.id.tv_save_2, "field 'tvSave2' and method 'onViewClicked'");
    target.tvSave2 = Utils.castView(view, R.id.tv_save_2, "field 'tvSave2'", TextView.class);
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
    RequisitionDetailBottomOperateVBinding target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to the views.
    target.tvCancel = null;
    target.tvSave = null;
    target.ivSalesReturnDelete = null;
    target.ivSaleReturnCoppyadd = null;
    target.requisitionDetailBottomOperate = null;
    target.llEditBottom = null;
    target.llNormalBottom = null;
    target.tvSave2 = null;

    // Each listener is detached before its kept reference is dropped, so the views stop calling
    // into the target.
    view7f091157.setOnClickListener(null);
    view7f091157 = null;
    view7f0914e2.setOnClickListener(null);
    view7f0914e2 = null;
    view7f0906ea.setOnClickListener(null);
    view7f0906ea = null;
    view7f0906e8.setOnClickListener(null);
    view7f0906e8 = null;
    view7f090fc9.setOnClickListener(null);
    view7f090fc9 = null;
  }
}
