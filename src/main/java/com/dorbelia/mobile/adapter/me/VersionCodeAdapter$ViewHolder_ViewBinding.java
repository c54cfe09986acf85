// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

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
 * Ties VersionCodeAdapter.ViewHolder's single text field to its row view, and clears it on unbind.
 */
public class VersionCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VersionCodeAdapter.ViewHolder target;

  @UiThread
  public VersionCodeAdapter$ViewHolder_ViewBinding(VersionCodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming tv_version_code if the row lacks that TextView.
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionCodeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the view.
    target.tv_version_code = null;
  }
}
