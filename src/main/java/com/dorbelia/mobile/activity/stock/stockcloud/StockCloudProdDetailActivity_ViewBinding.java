/*
 * Butter Knife view binding for the product detail screen. The constructor looks up the two
 * toolbars by id and assigns them to the activity's fields. unbind clears those fields and allows
 * only one call.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class StockCloudProdDetailActivity_ViewBinding implements Unbinder {
  private StockCloudProdDetailActivity target;

  public StockCloudProdDetailActivity_ViewBinding(StockCloudProdDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or of another type, and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tab_toolbar = Utils.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tab_toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    StockCloudProdDetailActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab_toolbar = null;
  }
}
