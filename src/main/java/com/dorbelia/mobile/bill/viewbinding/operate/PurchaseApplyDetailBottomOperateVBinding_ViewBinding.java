/*
 * Connects the purchase-apply bottom bar to its layout. The constructor finds each required view
 * under source, casts it and stores it into the matching field of the target. For the seven
 * tappable views it also attaches a click listener that forwards to target.onViewClicked. It keeps
 * those seven views in its own fields so unbind can detach their listeners, and unbind nulls every
 * target field set here. unbind works once; a second call throws IllegalStateException because
 * target is already cleared.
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

public class PurchaseApplyDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private PurchaseApplyDetailBottomOperateVBinding target;

  /**
   * This and the six fields below are kept only so unbind can remove the listener attached to each
   * view.
   */
  private View cancelClickView;
  private View saveClickView;
  private View copyAddClickView;
  private View overGetPutClickView;
  private View switchTextClickView;
  private View saleSaveClickView;
  private View deleteClickView;

  public PurchaseApplyDetailBottomOperateVBinding_ViewBinding(PurchaseApplyDetailBottomOperateVBinding target,
      View source) {
    this.target = target;


    // The findRequiredView variants throw when the id is absent under source, naming the field
    // from the description string, so a layout missing any of these views fails here instead of
    // leaving a null field.
    target.ll_common_operate = Utils.findRequiredViewAsType(source, R.id.ll_common_operate, "field 'll_common_operate'", LinearLayout.class);
    // One lookup serves both the field and the listener; the same pattern repeats for save, copy,
    // over-get-put, switch text, draft save and delete.
    View view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tv_common_cancel' and method 'onViewClicked'");
    target.tv_common_cancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tv_common_cancel'", TextView.class);
    cancelClickView = view;
    // ButterKnife's debouncing listener ignores a further click until its posted re-enable has
    // run; onViewClicked then applies its own guards on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onViewClicked'");
    target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    target.ll_normal  = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copyadd, "field 'ivCopyAdd' and method 'onViewClicked'");
    target.ivCopyAdd = Utils.castView(view, R.id.copyadd, "field 'ivCopyAdd'", ImageView.class);
    copyAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.overgetput, "field 'ivOverGetPut' and method 'onViewClicked'");
    target.ivOverGetPut = Utils.castView(view, R.id.overgetput, "field 'ivOverGetPut'", ImageView.class);
    overGetPutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchText, "field 'tvSwitchText' and method 'onViewClicked'");
    target.tvSwitchText = Utils.castView(view, R.id.switchText, "field 'tvSwitchText'", TextView.class);
    switchTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_save, "field 'sale_save' and method 'onViewClicked'");
    target.sale_save = Utils.castView(view, R.id.sale_save, "field 'sale_save'", TextView.class);
    saleSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // These views are only stored, with no listeners; the two divider lines stay typed as plain
    // View.
    target.view_delete_line = Utils.findRequiredView(source, R.id.view_delete_line, "field 'view_delete_line'");
    target.view_copy_line = Utils.findRequiredView(source, R.id.view_copy_line, "field 'view_copy_line'");
    target.tv_create_return = Utils.findRequiredViewAsType(source, R.id.tv_create_return, "field 'tv_create_return'", TextView.class);
    target.tv_create_process = Utils.findRequiredViewAsType(source, R.id.tv_create_process, "field 'tv_create_process'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);


  }

  @Override
  public void unbind() {
    PurchaseApplyDetailBottomOperateVBinding target = this.target;
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing fields makes a repeat call fail at the check above instead of
    // clearing twice.
    this.target = null;


    target.ll_common_operate = null;
    target.tv_common_cancel = null;
    target.tv_common_save = null;

    target.ll_normal = null;
    target.ivCopyAdd = null;
    target.ivOverGetPut = null;
    target.tvSwitchText = null;
    target.sale_save = null;
    target.delete = null;

    target.view_delete_line = null;
    target.view_copy_line = null;
    target.tv_create_return = null;
    target.tv_create_process = null;
    target.ll_delete = null;
    target.ll_copy = null;


    // The listeners capture target, so removing them stops the views from routing taps to a
    // released binding.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    copyAddClickView.setOnClickListener(null);
    copyAddClickView = null;
    overGetPutClickView.setOnClickListener(null);
    overGetPutClickView = null;
    switchTextClickView.setOnClickListener(null);
    switchTextClickView = null;
    saleSaveClickView.setOnClickListener(null);
    saleSaveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;


  }
}
