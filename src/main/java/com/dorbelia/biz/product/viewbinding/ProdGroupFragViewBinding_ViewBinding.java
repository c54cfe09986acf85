// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.viewbinding;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the ListView field of a ProdGroupFragViewBinding from a given root view and clears it
 * again on unbind.
 */
public class ProdGroupFragViewBinding_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second unbind throws.
   */
  private ProdGroupFragViewBinding target;

  @UiThread
  public ProdGroupFragViewBinding_ViewBinding(ProdGroupFragViewBinding target, View source) {
    this.target = target;

    // Looks up prod_group_listView under source and casts it to ListView; ButterKnife throws when
    // the id is missing, naming the field.
    target.prodGroupListView = Utils.findRequiredViewAsType(source, R.id.prod_group_listView, "field 'prodGroupListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdGroupFragViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prodGroupListView = null;
  }
}
