// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.yard.YardsSupportView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the yards support view to the fields bound by BaseYardsMoreActivity_ViewBinding, and keeps
 * its own typed target reference alongside the parent's.
 */
public class MultiYardsMoreActivity_ViewBinding extends BaseYardsMoreActivity_ViewBinding {
  private MultiYardsMoreActivity target;

  @UiThread
  public MultiYardsMoreActivity_ViewBinding(MultiYardsMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiYardsMoreActivity_ViewBinding(MultiYardsMoreActivity target, View source) {
    // The parent binds its fields first, from the same root.
    super(target, source);

    this.target = target;

    target.yards_support_view = Utils.findRequiredViewAsType(source, R.id.yards_support_view, "field 'yards_support_view'", YardsSupportView.class);
  }

  @Override
  public void unbind() {
    MultiYardsMoreActivity target = this.target;
    // Checks this class's own target field, which is separate from the parent's copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yards_support_view = null;

    // The parent then clears its own fields and runs its own double-unbind check.
    super.unbind();
  }
}
