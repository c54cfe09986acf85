/*
 * Links the fragment's view fields to views in its layout and clears them again. The constructor
 * looks up each id in the source view and assigns it to the matching field, failing if a view is
 * missing or of the wrong type. unbind nulls the same fields and may run only once.
 */
package com.dorbelia.pad.module.common.product_classify;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductTypeFragment_ViewBinding implements Unbinder {
    private ProductTypeFragment target;

    public ProductTypeFragment_ViewBinding(ProductTypeFragment target, View source) {
        this.target = target;

        // Each lookup passes the field's name, so a failure message points to the field that could
        // not be bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ProdRemarkEditTextCompat.class);
        target.flProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.fl_product_type_container, "field 'flProductTypeContainer'", FrameLayout.class);
        target.tvParentProductType = Utils.findRequiredViewAsType(source, R.id.tv_parent_product_type, "field 'tvParentProductType'", TextView.class);
        target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.product_type_indicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
        target.classify_bubbleLayout = Utils.findRequiredViewAsType(source, R.id.classify_bubbleLayout, "field 'classify_bubbleLayout'", BubbleLayout.class);
    }

    @Override
    public void unbind() {
        ProductTypeFragment target = this.target;
        // target also serves as the bound flag: it is cleared before the fields, so a second
        // unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etProductName = null;
        target.etRemark = null;
        target.flProductTypeContainer = null;
        target.tvParentProductType = null;
        target.productTypeIndicator = null;
        target.classify_bubbleLayout = null;
    }
}
