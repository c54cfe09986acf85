/*
 * Attaches the toolbar and iv_no_data views from the source layout to the matching
 * NoticeInfoActivity fields and nulls both on unbind. Because the stored target is cleared first,
 * a second unbind throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.notify;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
  private NoticeInfoActivity target;

  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // Fails with an exception if R.id.iv_no_data is missing or is not an ImageView.
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_no_data = null;
  }
}
