// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's single list view and sets no click handlers.
 */
public class OperatingManualFragment_ViewBinding implements Unbinder {
  private OperatingManualFragment target;

  @UiThread
  public OperatingManualFragment_ViewBinding(OperatingManualFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no ListView under this id.
    target.lv_version_details = Utils.findRequiredViewAsType(source, R.id.lv_version_details, "field 'lv_version_details'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingManualFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the list so the fragment no longer holds the old view.
    target.lv_version_details = null;
  }
}
