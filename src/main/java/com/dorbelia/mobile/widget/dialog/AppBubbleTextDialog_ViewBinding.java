// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single title view of the bubble dialog. With no one-argument constructor, the caller
 * must supply the root view that contains txv_title.
 */
public class AppBubbleTextDialog_ViewBinding implements Unbinder {
  private AppBubbleTextDialog target;

  @UiThread
  public AppBubbleTextDialog_ViewBinding(AppBubbleTextDialog target, View source) {
    this.target = target;

    // The lookup throws if txv_title is missing or is not an AppCompatTextView, so a mismatched
    // layout fails here rather than later on use.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBubbleTextDialog target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
  }
}
