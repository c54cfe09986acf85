/*
 * Binds the seven views of a per-date sales row into a holder: the date, amount, carton counts,
 * quantity, price and the carton section layout. Each id must exist with the given class. unbind
 * clears every bound field and the holder reference, and works one time only.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

public class ClientSalesDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientSalesDateAdapter.ViewHolder target;

  public ClientSalesDateAdapter$ViewHolder_ViewBinding(ClientSalesDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_totalCarton = Utils.findRequiredViewAsType(source, R.id.tv_totalCarton, "field 'tv_totalCarton'", TextView.class);
    target.tv_eachCarton = Utils.findRequiredViewAsType(source, R.id.tv_eachCarton, "field 'tv_eachCarton'", TextView.class);
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Bound as a LinearLayout, unlike the text fields beside it; a view of another class under
    // this id fails the type check.
    target.ll_carton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'll_carton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClientSalesDateAdapter.ViewHolder target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_amt = null;
    target.tv_totalCarton = null;
    target.tv_eachCarton = null;
    target.tv_totalQty = null;
    target.tv_price = null;
    target.ll_carton = null;
  }
}
