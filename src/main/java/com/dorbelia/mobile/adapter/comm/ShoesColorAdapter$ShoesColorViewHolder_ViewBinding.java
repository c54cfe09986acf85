// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.comm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up two child views of a row's root view and stores them in the holder's fields. unbind
 * later nulls those fields so the holder no longer keeps the row's views. The constructor must run
 * first, and unbind succeeds only once per binding object.
 */
public class ShoesColorAdapter$ShoesColorViewHolder_ViewBinding implements Unbinder {
  private ShoesColorAdapter.ShoesColorViewHolder target;

  @UiThread
  public ShoesColorAdapter$ShoesColorViewHolder_ViewBinding(
      ShoesColorAdapter.ShoesColorViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if source has no view with this id or
    // the view is not of the given class. The quoted field description is used in that exception's
    // message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoesColorAdapter.ShoesColorViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call sets this.target to null before
    // clearing the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.rl_root = null;
  }
}
