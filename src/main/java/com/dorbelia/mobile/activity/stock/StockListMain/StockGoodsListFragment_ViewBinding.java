/*
 * Binds the fragment's annotated views by id and sends clicks on four views to target.onClick
 * through debouncing listeners. The base binding handles the inherited views first. unbind
 * detaches everything and may run only once.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.slideview.SlideTitleView;

/**
 * The four view fields keep the click sources so unbind can remove their listeners.
 */
public class StockGoodsListFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
    private StockGoodsListFragment target;

    private View view5654;
    private View view6436;
    private View view7666;
    private View view4335;

    /**
     * Required lookups throw when an id is missing from the layout. ll_chart and productSubmit are
     * both fields and click sources, while tv_content1 and dateView are click sources only.
     */
    public StockGoodsListFragment_ViewBinding(final StockGoodsListFragment target, View source) {
        super(target, source);

        this.target = target;

        // The string argument names the field in the error raised when the view is missing or has
        // the wrong type.
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.rl_select_bottom_bar = Utils.findRequiredViewAsType(source,
                R.id.rl_select_bottom_bar, "field 'rl_select_bottom_bar'", RelativeLayout.class);
        target.select_product_money = Utils.findRequiredViewAsType(source,
                R.id.select_product_money, "field 'select_product_money'", ThousandsTextView.class);
        target.select_product_je = Utils.findRequiredViewAsType(source,
                R.id.select_product_je, "field 'select_product_je'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_chart, "field 'll_chart' and method 'onClick'");
        target.ll_chart = Utils.castView(view, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
        view5654 = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.productSubmit, "field 'productSubmit' and method 'onClick'");
        target.productSubmit = Utils.castView(view, R.id.productSubmit, "field 'productSubmit'", TextView.class);
        view6436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_chart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'iv_chart'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_content1, "method 'onClick'");
        view7666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dateView, "method 'onClick'");
        view4335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clearing target first makes a second call fail with IllegalStateException. Fields and
     * listeners are cleared before the base binding is released.
     */
    @Override
    public void unbind() {
        StockGoodsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.slideTitleView = null;
        target.rl_select_bottom_bar = null;
        target.select_product_money = null;
        target.select_product_je = null;

        target.ll_chart = null;
        target.productSubmit = null;
        target.iv_chart = null;

        // Removing each listener lets the views stop holding the fragment.
        view5654.setOnClickListener(null);
        view5654 = null;
        view6436.setOnClickListener(null);
        view6436 = null;
        view7666.setOnClickListener(null);
        view7666 = null;
        view4335.setOnClickListener(null);
        view4335 = null;

        super.unbind();
    }
}
