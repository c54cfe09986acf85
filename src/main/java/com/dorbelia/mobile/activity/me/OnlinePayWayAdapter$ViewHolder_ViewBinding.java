// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the account and remark text views of one OnlinePayWayAdapter.ViewHolder. It has no
 * one-argument constructor, so the caller passes the item view to search.
 */
public class OnlinePayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlinePayWayAdapter.ViewHolder target;

  /**
   * Each lookup searches only source, and throws if the id is missing or the view is not a
   * TextView.
   */
  @UiThread
  public OnlinePayWayAdapter$ViewHolder_ViewBinding(OnlinePayWayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_online_remark = Utils.findRequiredViewAsType(source, R.id.tv_online_remark, "field 'tv_online_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayWayAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; after the first call this object no longer holds the view holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_online_remark = null;
  }
}
