/*
 * Binds the remark editor and the attachment view of the remark section into the holder's fields.
 * Neither view gets a click listener, so unbind() only nulls the two fields.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.MZAttachmentView;

public class WmsOutStockDetailRemarkViewBinding_ViewBinding implements Unbinder {
  private WmsOutStockDetailRemarkViewBinding target;

  public WmsOutStockDetailRemarkViewBinding_ViewBinding(
      WmsOutStockDetailRemarkViewBinding target, View source) {
    this.target = target;

    target.mzav_attachment =
        Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.et_remark =
        Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the target is cleared on the first.
   */
  @Override
  public void unbind() {
    WmsOutStockDetailRemarkViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzav_attachment = null;
    target.et_remark = null;
  }
}
