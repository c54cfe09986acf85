/*
 * Connects the views of a SendEmailActivity layout to that activity's fields, and disconnects them
 * again. The constructor looks up five required views by id in source and assigns each to its
 * field. unbind nulls the same five fields and the target reference.
 */
package com.dorbelia.mobile.activity.email;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ContactsCompletionView;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SendEmailActivity_ViewBinding implements Unbinder {
  private SendEmailActivity target;

  public SendEmailActivity_ViewBinding(SendEmailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view reports which
    // field failed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.ccv_contract = Utils.findRequiredViewAsType(source, R.id.ccv_contract, "field 'ccv_contract'", ContactsCompletionView.class);
    target.tv_email_theme = Utils.findRequiredViewAsType(source, R.id.tv_email_theme, "field 'tv_email_theme'", EditText.class);
    target.clv_attachment = Utils.findRequiredViewAsType(source, R.id.clv_attachment, "field 'clv_attachment'", CustomListView.class);
    target.tv_email_content = Utils.findRequiredViewAsType(source, R.id.tv_email_content, "field 'tv_email_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SendEmailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ccv_contract = null;
    target.tv_email_theme = null;
    target.clv_attachment = null;
    target.tv_email_content = null;
  }
}
