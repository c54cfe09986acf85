/*
 * Copies seven row views into the fields of StockCloudLogAdapter.ViewHolder and later clears them.
 * The constructor looks each one up by resource id in the row view. unbind nulls every field and
 * can run only once, because it drops the target reference first and throws if that reference is
 * already gone.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class StockCloudLogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockCloudLogAdapter.ViewHolder target;

    public StockCloudLogAdapter$ViewHolder_ViewBinding(StockCloudLogAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView does no cast, since topStockContainer is declared as a plain View.
        target.topStockContainer = Utils.findRequiredView(source, R.id.ll_top_stock, "field 'topStockContainer'");
        // These lookups also check the view type; a missing id or a wrong type throws, naming the
        // field given in quotes.
        target.cfvContent = Utils.findRequiredViewAsType(source, R.id.cfv_content, "field 'cfvContent'", CustomFillLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_order_number2, "field 'tvOrderNumber2'", TextView.class);
        target.tvOrderNumber2Header = Utils.findRequiredViewAsType(source, R.id.tv_order_number2_header, "field 'tvOrderNumber2Header'", TextView.class);
        target.tvOrderNumber2Footer = Utils.findRequiredViewAsType(source, R.id.tv_order_number2_footer, "field 'tvOrderNumber2Footer'", TextView.class);
        target.orderNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'orderNumberContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockCloudLogAdapter.ViewHolder target = this.target;
        // Guards against a second unbind: the first call nulls target, so a repeat throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the holder no longer refers to the
        // row's views.
        target.topStockContainer = null;
        target.cfvContent = null;
        target.tvOrderNumber = null;
        target.tvOrderNumber2 = null;
        target.tvOrderNumber2Header = null;
        target.tvOrderNumber2Footer = null;
        target.orderNumberContainer = null;
    }
}
