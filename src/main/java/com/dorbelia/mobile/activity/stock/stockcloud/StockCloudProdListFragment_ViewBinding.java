/*
 * Binds the slide title view, the totals container and the totals view of
 * StockCloudProdListFragment after the base binding, and clears them again on unbind. Each lookup
 * goes through ButterKnife's findRequiredViewAsType, which fails when the layout has no view with
 * that id or the view is of another type. The binding keeps its target so unbind can clear the
 * same fields.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoStockView;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import com.zalvania.base.view.slideview.SlideTitleView;

public class StockCloudProdListFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
    private StockCloudProdListFragment fragment;

    public StockCloudProdListFragment_ViewBinding(StockCloudProdListFragment target, View source) {
        super(target, source);
        this.fragment = target;
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.rl_sum = Utils.findRequiredViewAsType(source, R.id.rl_sum, "field 'rl_sum'", RelativeLayout.class);
        target.totalInfoView = Utils.findRequiredViewAsType(source, R.id.layout_total_info, "field 'totalInfoView'", TotalInfoStockView.class);
    }

    @Override
    public void unbind() {
        StockCloudProdListFragment target = this.fragment;
        if (target == null) {
            // A second unbind throws, because the first one already cleared the target reference.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.slideTitleView = null;

            target.rl_sum = null;
            target.totalInfoView = null;
            // The base bindings are cleared only after this class's own fields are set to null.
            super.unbind();
        }
    }
}
