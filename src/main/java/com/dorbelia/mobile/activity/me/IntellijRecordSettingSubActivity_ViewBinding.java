/*
 * Connects the settings sub-screen's layout views to fields of IntellijRecordSettingSubActivity
 * and sends clicks on the back image and three price option images to its subSelectClick method.
 * The constructor looks up each view by id; ButterKnife's required lookup throws if a view is
 * absent from the layout. It then adds debouncing click listeners and groups the three option
 * images into the iv_checks array. unbind undoes all of this and works only once.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordSettingSubActivity_ViewBinding implements Unbinder {

    /**
     * Stays non-null until unbind runs, so a null here means the bindings are already cleared.
     */
    private IntellijRecordSettingSubActivity target;
    /**
     * The clicked views are kept so that unbind can detach their listeners without looking them up
     * again.
     */
    private View titleBackImgView;
    private View followOrderPriceView;
    private View flowProductPriceView;
    private View orderProductNewPriceView;

    public IntellijRecordSettingSubActivity_ViewBinding(IntellijRecordSettingSubActivity target, View source) {
        this.target = target;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_attr_desc =  Utils.findRequiredViewAsType(source, R.id.tv_attr_desc, "field 'tv_attr_desc'", TextView.class);
        target.tv_follow_order_price_desc =  Utils.findRequiredViewAsType(source, R.id.tv_follow_order_price_desc, "field 'tv_follow_order_price_desc'", TextView.class);
        target.tv_order_product_new_price_desc =  Utils.findRequiredViewAsType(source, R.id.tv_order_product_new_price_desc, "field 'tv_order_product_new_price_desc'", TextView.class);


        (titleBackImgView = Utils.findRequiredView(source, R.id.title_back_img, "method 'subSelectClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same handler, so the View passed in is the only
                // thing that tells the taps apart.
                target.subSelectClick(v);
            }
        });
        (followOrderPriceView = Utils.findRequiredView(source, R.id.iv_follow_order_price, "method 'subSelectClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subSelectClick(v);
            }
        });
        (flowProductPriceView = Utils.findRequiredView(source, R.id.iv_flow_product_price, "method 'subSelectClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subSelectClick(v);
            }
        });
        (orderProductNewPriceView = Utils.findRequiredView(source, R.id.iv_order_product_new_price, "method 'subSelectClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subSelectClick(v);
            }
        });

        // The three option images are looked up a second time, as ImageView, in the order
        // follow-order, flow-product, order-product-new, so indexes 0 to 2 match that order.
        // Required lookups never yield null, so the filtered array always holds three entries.
        target.iv_checks = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_follow_order_price, "field 'iv_checks'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_flow_product_price, "field 'iv_checks'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_order_product_new_price, "field 'iv_checks'", ImageView.class));
    }

    @Override
    public void unbind() {
        IntellijRecordSettingSubActivity target = this.target;
        // A second unbind call fails here before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.tv_attr_desc = null;
        target.tv_follow_order_price_desc = null;
        target.tv_order_product_new_price_desc = null;

        target.iv_checks = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        followOrderPriceView.setOnClickListener(null);
        followOrderPriceView = null;
        flowProductPriceView.setOnClickListener(null);
        flowProductPriceView = null;
        orderProductNewPriceView.setOnClickListener(null);
        orderProductNewPriceView = null;
    }
}
