/*
 * Connects an EmailAttachmentAdapter.ViewHolder to its row view. The constructor looks up the kind
 * icon, the file name, the delete icon and the clickable container by id and stores them in the
 * holder, and unbind clears them again. ButterKnife.bind on that holder creates this object, and
 * each lookup throws if its id is missing or the view has another class.
 */
package com.dorbelia.mobile.adapter.email;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class EmailAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmailAttachmentAdapter.ViewHolder target;

  @UiThread
  public EmailAttachmentAdapter$ViewHolder_ViewBinding(EmailAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_kind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'iv_kind'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.rl_click = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailAttachmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_kind = null;
    target.tv_name = null;
    target.iv_del = null;
    target.rl_click = null;
  }
}
