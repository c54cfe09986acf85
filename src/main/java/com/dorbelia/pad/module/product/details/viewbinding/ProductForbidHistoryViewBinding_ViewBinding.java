/*
 * Fills the four view fields of ProductForbidHistoryViewBinding from a source view and clears them
 * again on unbind. Each required lookup fails if its id is missing or the view has another type,
 * so the layout must contain all four views.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductForbidHistoryViewBinding_ViewBinding implements Unbinder {
    private ProductForbidHistoryViewBinding target;

    public ProductForbidHistoryViewBinding_ViewBinding(ProductForbidHistoryViewBinding target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.specGridView = Utils.findRequiredViewAsType(source, R.id.gV_spec, "field 'specGridView'", GridView.class);
        target.colorGridView = Utils.findRequiredViewAsType(source, R.id.gV_color, "field 'colorGridView'", GridView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductForbidHistoryViewBinding target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.specGridView = null;
        target.colorGridView = null;
        target.ll_content = null;
    }
}
