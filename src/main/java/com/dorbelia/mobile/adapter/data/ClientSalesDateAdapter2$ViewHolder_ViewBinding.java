// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the two fields of a client sales row holder: a product detail TextView and a nested
 * CustomListView. unbind nulls both fields. Both ids must exist in the row layout with compatible
 * types, or the constructor throws. Each binding object can unbind only once.
 */
public class ClientSalesDateAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ClientSalesDateAdapter2.ViewHolder target;

  @UiThread
  public ClientSalesDateAdapter2$ViewHolder_ViewBinding(ClientSalesDateAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_productDetail = Utils.findRequiredViewAsType(source, R.id.tv_productDetail, "field 'tv_productDetail'", TextView.class);
    // The nested list's class is CustomListView from com.zalvania.base.view. The view under
    // lv_data must be that class or a subclass, or the cast inside the lookup throws
    // IllegalStateException.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSalesDateAdapter2.ViewHolder target = this.target;
    // A second unbind throws here, because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_productDetail = null;
    target.lv_data = null;
  }
}
