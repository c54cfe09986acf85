/*
 * Butter Knife binding that finds the description field and the attachment view in a source view
 * and assigns them to a ProductCloudController; unbind clears both and works only once.
 */
package com.dorbelia.biz.product.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.MZAttachmentView;

public class ProductCloudController_ViewBinding implements Unbinder {
    private ProductCloudController target;

    public ProductCloudController_ViewBinding(ProductCloudController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in its message.
        target.et_prod_description = Utils.findRequiredViewAsType(source, R.id.et_prod_description, "field 'et_prod_description'", EditText.class);
        target.prod_image = Utils.findRequiredViewAsType(source, R.id.prod_image, "field 'prod_image'", MZAttachmentView.class);
    }

    @Override
    public void unbind() {
        ProductCloudController target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_prod_description = null;
        target.prod_image = null;
    }
}
