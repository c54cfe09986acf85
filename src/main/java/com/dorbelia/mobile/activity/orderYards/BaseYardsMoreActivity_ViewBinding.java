// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.orderYards;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Base binding for the yards "more" screens: it binds a right-side TextView, the right button and
 * a right-text view, and subclasses add their own fields on top of these.
 */
public class BaseYardsMoreActivity_ViewBinding implements Unbinder {
  private BaseYardsMoreActivity target;

  @UiThread
  public BaseYardsMoreActivity_ViewBinding(BaseYardsMoreActivity target) {
    // Uses the activity's decor view as the default root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseYardsMoreActivity_ViewBinding(BaseYardsMoreActivity target, View source) {
    this.target = target;

    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    // vRightButton is filled from the ll_submit id, so the field name and the layout id differ; a
    // rename on either side must keep this pairing.
    target.vRightButton = Utils.findRequiredView(source, R.id.ll_submit, "field 'vRightButton'");
    target.vRightText = Utils.findRequiredView(source, R.id.vRightText, "field 'vRightText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseYardsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    target.tvRightText = null;
    target.vRightButton = null;
    target.vRightText = null;
  }
}
