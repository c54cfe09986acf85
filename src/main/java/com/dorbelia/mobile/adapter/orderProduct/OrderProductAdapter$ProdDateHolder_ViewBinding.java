/*
 * Looks up the six views of a production-date row inside the row's root view and stores each one
 * in the matching field of the ProdDateHolder it is given, then clears those fields again when
 * unbind runs. The constructor does every lookup at once. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or the view has another type, so a layout without one of these ids
 * fails when the holder is created rather than later during a bind.
 */
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

public class OrderProductAdapter$ProdDateHolder_ViewBinding implements Unbinder {
    private OrderProductAdapter.ProdDateHolder target;

    public OrderProductAdapter$ProdDateHolder_ViewBinding(OrderProductAdapter.ProdDateHolder target, View source) {
        this.target = target;
        target.llProdDate = Utils.findRequiredViewAsType(source, R.id.ll_prod_date, "field 'llProdDate'", LinearLayout.class);
        target.tvProdDate = Utils.findRequiredViewAsType(source, R.id.tv_prod_date, "field 'tvProdDate'", DateView.class);
        target.ivProdDateRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivProdDateRightArrow'", ImageView.class);
        target.llExpireDay = Utils.findRequiredViewAsType(source, R.id.ll_expire_day, "field 'llExpireDay'", LinearLayout.class);
        target.tvExpireIcon = Utils.findRequiredViewAsType(source, R.id.tv_expire_icon, "field 'tvExpireIcon'", TextView.class);
        target.tvExpireDay = Utils.findRequiredViewAsType(source, R.id.tv_expire_day, "field 'tvExpireDay'", ThousandsTextView.class);
    }

    @Override
    public void unbind() {
        OrderProductAdapter.ProdDateHolder target = this.target;
        // The target is dropped before its fields are cleared, so a second unbind call finds null
        // and throws instead of clearing the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llProdDate = null;
        target.tvProdDate = null;
        target.ivProdDateRightArrow = null;
        target.llExpireDay = null;
        target.tvExpireIcon = null;
        target.tvExpireDay = null;
    }
}
