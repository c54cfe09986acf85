/*
 * Binds the views of StockProdsSpecailHorizontalFragment by id, on top of the bindings its base
 * class makes. These cover the slide title view, the bottom selection bar, the totals and chart
 * areas, the negative-stock popup, the second empty-state view and the cached search layout. Each
 * lookup throws if its view is missing, and the typed lookups also check the view's class. unbind
 * clears this target and its fields before handing over to the base unbind.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoStockView;
import com.dorbelia.mobile.view.popupWindow.StockNegativePopup;
import com.zalvania.base.fragment.BaseNormalRefreshRecycleListFragment_ViewBinding;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class StockProdsSpecailHorizontalFragment_ViewBinding extends BaseNormalRefreshRecycleListFragment_ViewBinding {
    private StockProdsSpecailHorizontalFragment target;

    public StockProdsSpecailHorizontalFragment_ViewBinding(StockProdsSpecailHorizontalFragment target, View source) {
        // The base binding runs first, so the base fields are set before these.
        super(target, source);
        this.target = target;

        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.rl_select_bottom_bar = Utils.findRequiredViewAsType(source, R.id.rl_select_bottom_bar, "field 'rl_select_bottom_bar'", RelativeLayout.class);
        // totalInfoView is found under layout_total_info, so renaming either the field or the
        // layout id requires updating the other side here.
        target.totalInfoView = Utils.findRequiredViewAsType(source, R.id.layout_total_info, "field 'totalInfoView'", TotalInfoStockView.class);
        target.select_product_money = Utils.findRequiredViewAsType(source, R.id.select_product_money, "field 'select_product_money'", TextView.class);
        target.select_product_je = Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
        target.productSubmit = Utils.findRequiredViewAsType(source, R.id.productSubmit, "field 'productSubmit'", TextView.class);
        target.iv_chart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'iv_chart'", ImageView.class);
        target.iv_negative = Utils.findRequiredViewAsType(source, R.id.iv_negative, "field 'iv_negative'", ImageView.class);
        target.rl_sum = Utils.findRequiredViewAsType(source, R.id.rl_sum, "field 'rl_sum'", RelativeLayout.class);
        target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
        target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
        // view_outer and rl_no_data2 are looked up without a type check, so any View is accepted
        // for them.
        target.view_outer = Utils.findRequiredView(source, R.id.view_outer, "field 'view_outer'");
        target.stock_negative = Utils.findRequiredViewAsType(source, R.id.stock_negative, "field 'stock_negative'", StockNegativePopup.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
        target.rl_no_data2 = Utils.findRequiredView(source, R.id.rl_no_data2, "field 'rl_no_data2'");
        target.prodCacheSearchLayout = Utils.findRequiredViewAsType(source, R.id.layout_prod_cache_search, "field 'prodCacheSearchLayout'", TitleSimpleSelectView.class);
    }

    @Override
    public void unbind() {
        StockProdsSpecailHorizontalFragment target = this.target;
        // A second call throws, since the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slideTitleView = null;
        target.rl_select_bottom_bar = null;
        target.totalInfoView = null;
        target.select_product_money = null;
        target.select_product_je = null;
        target.productSubmit = null;
        target.iv_chart = null;
        target.iv_negative = null;
        target.rl_sum = null;
        target.ll_chart = null;
        target.ll_total = null;
        target.view_outer = null;
        target.stock_negative = null;
        target.top_view = null;
        target.rl_no_data2 = null;
        target.prodCacheSearchLayout = null;

        // The base unbind comes last, after this class's own fields are released, which reverses
        // the constructor's order.
        super.unbind();
    }
}
