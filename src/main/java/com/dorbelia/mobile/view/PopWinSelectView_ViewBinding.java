// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a PopWinSelectView's text and image fields by id, and clears them on unbind.
 */
public class PopWinSelectView_ViewBinding implements Unbinder {
  private PopWinSelectView target;

  @UiThread
  public PopWinSelectView_ViewBinding(PopWinSelectView target) {
    // Searches the target's own view tree for both ids.
    this(target, target);
  }

  @UiThread
  public PopWinSelectView_ViewBinding(PopWinSelectView target, View source) {
    this.target = target;

    // Both lookups throw an exception if the id is absent or the view has another type.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWinSelectView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's code must not use these fields.
    target.tv_select = null;
    target.iv_select = null;
  }
}
