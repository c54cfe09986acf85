/*
 * Binds CloudShopCarouselFragment's view fields to the views under a given root and wires two of
 * them to its onClick. The constructor finds each view by id and casts it; for the expiry banner
 * and the example text it also sets a debouncing click listener that forwards to target.onClick
 * and keeps the view here. unbind undoes all of this, and only once.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.popularize;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

/*************************************************************************
 * <pre>
 * Description:云店推广 轮播广告 视图绑定
 * </pre>
 **************************************************************************/
public class CloudShopCarouselFragment_ViewBinding implements Unbinder {
    private CloudShopCarouselFragment target;

    private View serviceExpireView;
    private View exampleView;

    public CloudShopCarouselFragment_ViewBinding(final CloudShopCarouselFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_service_expire, "field 'rl_service_expire' and method 'onClick'");
        target.rl_service_expire = Utils.castView(view, R.id.rl_service_expire, "field 'rl_service_expire'", RelativeLayout.class);
        serviceExpireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rl_loop_switch = Utils.findRequiredViewAsType(source, R.id.rl_loop_switch, "field 'rl_loop_switch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_example, "field 'tv_example' and method 'onClick'");
        target.tv_example = Utils.castView(view, R.id.tv_example, "field 'tv_example'", TextView.class);
        exampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_loop_tip = Utils.findRequiredViewAsType(source, R.id.tv_loop_tip, "field 'tv_loop_tip'", TextView.class);
        target.rv_update_img = Utils.findRequiredViewAsType(source, R.id.rv_upload_cloud_shop_img, "field 'rv_update_img'", RecyclerView.class);
        target.switch_loop_img = Utils.findRequiredViewAsType(source, R.id.switch_loop_img, "field 'switch_loop_img'", SlideSwitch.class);
    }

    @Override
    public void unbind() {
        CloudShopCarouselFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_service_expire = null;
        target.rl_loop_switch = null;
        target.tv_example = null;
        target.tv_loop_tip = null;
        target.rv_update_img = null;
        target.switch_loop_img = null;

        // Listeners are removed from the kept views so later clicks no longer reach the fragment.
        serviceExpireView.setOnClickListener(null);
        serviceExpireView = null;
        exampleView.setOnClickListener(null);
        exampleView = null;
    }
}
