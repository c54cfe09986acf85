// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.warehouse;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WarehouseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, so a second unbind throws.
   */
  private WarehouseListActivity target;

  @UiThread
  public WarehouseListActivity_ViewBinding(WarehouseListActivity target) {
    // Uses the decor view as the search root; all three ids must be in the layout set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseListActivity_ViewBinding(WarehouseListActivity target, View source) {
    this.target = target;

    // Each lookup is required; the first failure throws IllegalStateException naming its field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The view with slide_title_view must be a SlideTitleView.
    target.slide_title_view = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
    // The divider is bound as a plain View, so any view type with this id is accepted.
    target.ll_top_divider = Utils.findRequiredView(source, R.id.ll_top_divider, "field 'll_top_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the binding single-use.
    this.target = null;

    target.toolbar = null;
    target.slide_title_view = null;
    target.ll_top_divider = null;
  }
}
