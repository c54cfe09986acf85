/*
 * Binds the fragment's toolbar, type indicator and search box by id once the base binding has run,
 * and clears them on unbind. Utils.findRequiredViewAsType fails when a view is missing or of
 * another type, and unbind may run only once.
 */
package com.dorbelia.pad.module.common.product_classify;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment_ViewBinding;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductClassifyFragment_ViewBinding extends BaseRefreshListFragment_ViewBinding {
    private ProductClassifyFragment target;

    public ProductClassifyFragment_ViewBinding(ProductClassifyFragment target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar=Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.productTypeIndicator= Utils.findRequiredViewAsType(source, R.id.productTypeIndicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
        target.et_search=Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);


    }

    @Override
    public void unbind() {
        ProductClassifyFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar=null;
        target.productTypeIndicator=null;
        target.et_search=null;
        super.unbind();
    }
}
