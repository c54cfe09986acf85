/*
 * Attaches the R.id.toolbar view from the source layout to MessageHistoryActivity's toolbar field
 * and detaches it again. unbind clears the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.activity.notify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class MessageHistoryActivity_ViewBinding implements Unbinder {
  private MessageHistoryActivity target;

  public MessageHistoryActivity_ViewBinding(MessageHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a BaseToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    MessageHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
