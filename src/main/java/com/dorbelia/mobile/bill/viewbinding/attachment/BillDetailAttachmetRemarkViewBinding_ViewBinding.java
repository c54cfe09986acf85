/*
 * Connects BillDetailAttachmetRemarkViewBinding to its layout. The constructor finds each view in
 * source and stores it in the target's fields, and unbind clears those fields again. Most views
 * are required lookups that fail with the quoted field description when missing. The expense row,
 * its text and its arrow are optional and may end up null. When the expense row exists, it gets a
 * debouncing click listener that calls baseRemarkDetailActivityClick.
 */
package com.dorbelia.mobile.bill.viewbinding.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;

public class BillDetailAttachmetRemarkViewBinding_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the binding as already cleared.
   */
  private BillDetailAttachmetRemarkViewBinding target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View expenseView;

  public BillDetailAttachmetRemarkViewBinding_ViewBinding(
      final BillDetailAttachmetRemarkViewBinding target, View source) {
    this.target = target;

    View view;
    target.mzav_attachment =
        Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.fileView =
            Utils.findRequiredViewAsType(source, R.id.file_view, "field 'fileView'", MZFileView.class);
    target.ll_file_picture_wms =
        Utils.findRequiredViewAsType(source, R.id.ll_file_picture_wms, "field 'll_file_picture_wms'", LinearLayout.class);
    target.ll_picture_top_wms =
        Utils.findRequiredViewAsType(source, R.id.ll_picture_top_wms, "field 'll_picture_top_wms'", LinearLayout.class);
    target.mzav_attachment_wms =
        Utils.findRequiredViewAsType(source, R.id.mzav_attachment_wms, "field 'mzav_attachment_wms'", MZAttachmentView.class);
    target.fileView_wms =
            Utils.findRequiredViewAsType(source, R.id.file_view_wms, "field 'fileView_wms'", MZFileView.class);
    target.tv_file_top_wms =
        Utils.findRequiredViewAsType(source, R.id.tv_file_top_wms, "field 'tv_file_top_wms'", TextView.class);
    target.et_remark =
        Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    target.et_cloud_remark =
        Utils.findRequiredViewAsType(source, R.id.et_cloud_remark, "field 'et_cloud_remark'", CursorLocationEdit.class);
    target.rl_wms_remark =
        Utils.findRequiredViewAsType(source, R.id.rl_wms_remark, "field 'rl_wms_remark'", RelativeLayout.class);
    // Uses a plain findViewById instead of a required lookup, so a layout without the expense row
    // binds without error and no listener is attached.
    view = source.findViewById(R.id.rl_expense_2);
    target.rl_expense_2 = Utils.castView(view, R.id.rl_expense_2, "field 'rl_expense_2'", RelativeLayout.class);
    if (view != null) {
      expenseView = view;
      // The debouncing listener drops clicks that come too close together, before the target's own
      // fast-click check runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.baseRemarkDetailActivityClick(clicked);
        }
      });
    }
    target.tv_expense_2 = Utils.findOptionalViewAsType(source, R.id.tv_expense_2, "field 'tv_expense_2'", TextView.class);
    target.iv_expense_arrow_2 = Utils.findOptionalViewAsType(source, R.id.iv_expense_arrow_2, "field 'iv_expense_arrow_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillDetailAttachmetRemarkViewBinding target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzav_attachment = null;
    target.fileView = null;
    target.ll_file_picture_wms = null;
    target.ll_picture_top_wms = null;
    target.mzav_attachment_wms = null;
    target.fileView_wms = null;
    target.tv_file_top_wms = null;
    target.et_remark = null;
    target.et_cloud_remark = null;
    target.rl_wms_remark = null;
    target.rl_expense_2 = null;
    target.tv_expense_2 = null;
    target.iv_expense_arrow_2 = null;

    // Removing the listener stops the view from keeping the target reachable through the listener,
    // which captures it.
    if (expenseView != null) {
      expenseView.setOnClickListener(null);
      expenseView = null;
    }
  }
}
