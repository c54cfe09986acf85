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
 * Binds two list views by id, adds no listeners, and releases both in unbind.
 */
public class VersionUpdateFragment_ViewBinding implements Unbinder {
  private VersionUpdateFragment target;

  @UiThread
  public VersionUpdateFragment_ViewBinding(VersionUpdateFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must hold both ids as ListViews or the constructor
    // throws IllegalStateException.
    target.lv_version_code = Utils.findRequiredViewAsType(source, R.id.lv_version_code, "field 'lv_version_code'", ListView.class);
    target.lv_version_details = Utils.findRequiredViewAsType(source, R.id.lv_version_details, "field 'lv_version_details'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared so the fragment can outlive its view without holding it.
    target.lv_version_code = null;
    target.lv_version_details = null;
  }
}
