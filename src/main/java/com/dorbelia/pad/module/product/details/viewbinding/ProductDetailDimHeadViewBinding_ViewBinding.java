/*
 * Butter Knife binder for the header binding. Its constructor looks up every annotated view in the
 * inflated source and assigns it to the target's fields. It also routes the four clickable views
 * to the target's onClick through debouncing listeners. unbind reverses this by clearing the
 * target's view fields and the click listeners, and it may be called only once.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeItemLayout;

public class ProductDetailDimHeadViewBinding_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A second unbind sees null and throws.
     */
    private ProductDetailDimHeadViewBinding target;
    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View viewProdAddDim;
    private View viewOperateType;

    private View viewResetButton;

    private View viewDeleteButton;

    /**
     * findRequiredViewAsType throws if a view is missing or has another type. The quoted text
     * names the field in that error.
     */
    public ProductDetailDimHeadViewBinding_ViewBinding(final ProductDetailDimHeadViewBinding target, View source) {
        this.target = target;
        target.forbiddenFrameView = Utils.findRequiredViewAsType(source, R.id.forbiddenFrameView, "field 'forbiddenFrameView'", ForbiddenFrameView.class);
        target.dimHeadLayout = Utils.findRequiredViewAsType(source, R.id.dim_head_layout, "field 'dimHeadLayout'", LinearLayout.class);
        target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestHorizontalScrollView.class);
        target.dimContentLayout = Utils.findRequiredViewAsType(source, R.id.dim_content_layout, "field 'dimContentLayout'", LinearLayout.class);
        target.swipeItemLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'swipeItemLayout'", SwipeItemLayout.class);
        target.operateContent = Utils.findRequiredViewAsType(source, R.id.operate_content, "field 'operateContent'", TextView.class);
        target.prodDimSwitch = Utils.findRequiredViewAsType(source, R.id.prod_dim_switch, "field 'prodDimSwitch'", SlideSwitch.class);
        target.deleteRelateView = Utils.findRequiredView(source, R.id.relateView, "field 'deleteRelateView'");
        // The add view is both a field and a click target, so the one lookup is shared by the
        // field, the stored reference and the listener.
        View prodAddDim = Utils.findRequiredView(source, R.id.prod_add_dim_view, "field 'prodAddDimView' and method 'onClick'");
        target.prodAddDimView = prodAddDim;
        this.viewProdAddDim = prodAddDim;
        // DebouncingOnClickListener drops a click that arrives right after another one, and it
        // passes the clicked view on so that onClick can switch on its id.
        prodAddDim.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The operate, reset and delete views are click targets only and are not assigned to any
        // target field.
        View operateType = Utils.findRequiredView(source, R.id.operate_type, "method 'onClick'");
        this.viewOperateType = operateType;
        operateType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View resetButton = Utils.findRequiredView(source, R.id.reset_button, "method 'onClick'");
        this.viewResetButton = resetButton;
        resetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View deleteButton = Utils.findRequiredView(source, R.id.delete_button, "method 'onClick'");
        this.viewDeleteButton = deleteButton;
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailDimHeadViewBinding productDetailDimHeadViewBinding = this.target;
        if (productDetailDimHeadViewBinding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        productDetailDimHeadViewBinding.forbiddenFrameView = null;
        productDetailDimHeadViewBinding.dimHeadLayout = null;
        productDetailDimHeadViewBinding.netScrollView = null;
        productDetailDimHeadViewBinding.dimContentLayout = null;
        productDetailDimHeadViewBinding.swipeItemLayout = null;
        productDetailDimHeadViewBinding.operateContent = null;
        productDetailDimHeadViewBinding.prodDimSwitch = null;
        productDetailDimHeadViewBinding.deleteRelateView = null;
        productDetailDimHeadViewBinding.prodAddDimView = null;
        this.viewProdAddDim.setOnClickListener(null);
        this.viewProdAddDim = null;
        this.viewOperateType.setOnClickListener(null);
        this.viewOperateType = null;
        this.viewResetButton.setOnClickListener(null);
        this.viewResetButton = null;
        this.viewDeleteButton.setOnClickListener(null);
        this.viewDeleteButton = null;
    }
}
