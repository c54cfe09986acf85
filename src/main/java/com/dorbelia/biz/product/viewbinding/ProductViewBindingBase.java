/*
 * Base for product view delegates, resolving string resource ids through the activity's resources.
 */
package com.dorbelia.biz.product.viewbinding;

import com.zalvania.base.delegate.BaseViewDelegate;

public class ProductViewBindingBase extends BaseViewDelegate {

    public String getString4(int redId) {
        return activity.getResources().getString(redId);
    }

}
