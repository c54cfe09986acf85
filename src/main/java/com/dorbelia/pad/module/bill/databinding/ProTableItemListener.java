/*
 * Listener for product table rows that adds named row updates and a product-set-changed notice to
 * ProDetailView.
 */
package com.dorbelia.pad.module.bill.databinding;

import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.pad.module.bill.bean.ProTableItem;

public interface ProTableItemListener extends ProDetailView{

    void updateTableItem(ProTableItem item, String name);

    void onProductsChanged();
}
