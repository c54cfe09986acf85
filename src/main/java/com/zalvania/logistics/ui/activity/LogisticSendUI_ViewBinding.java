/*
 * Binding class for LogisticSendUI. The constructor looks up the required send-address TextView in
 * the source view by id. unbind begins by throwing IllegalStateException with "Bindings already
 * cleared." whenever target is null.
 */
package com.zalvania.logistics.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class LogisticSendUI_ViewBinding implements Unbinder {
  private LogisticSendUI target;

  public LogisticSendUI_ViewBinding(LogisticSendUI target, View source) {
    TextView sendAddressView = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
    // LogisticSendUI declares no field to receive this view
    throw null;
  }

  @Override
  public void unbind() {
    LogisticSendUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
