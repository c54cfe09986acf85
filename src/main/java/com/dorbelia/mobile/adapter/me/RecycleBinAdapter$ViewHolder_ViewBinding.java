// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties RecycleBinAdapter.ViewHolder's single layout field to its row view, and clears it on
 * unbind.
 */
public class RecycleBinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleBinAdapter.ViewHolder target;

  @UiThread
  public RecycleBinAdapter$ViewHolder_ViewBinding(RecycleBinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming cfl_detail if the row has no CustomFillLayout at that id.
    target.cfl_detail = Utils.findRequiredViewAsType(source, R.id.cfl_detail, "field 'cfl_detail'", CustomFillLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBinAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the row's view.
    target.cfl_detail = null;
  }
}
