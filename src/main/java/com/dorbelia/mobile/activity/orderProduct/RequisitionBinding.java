/*
 * After the base load, reshapes the order product screen for a requisition. It shows both headers
 * and the requisition count, and hides the price, delivery and warehouse columns and the amount.
 * The edited column map then goes to the adapter.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;

import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.zalvania.base.widget.utils.LocaleUtils;

public class RequisitionBinding extends BaseOrderProductInfoViewBinding<OrderProductActionView> {
  @Override public void loadData() {
    super.loadData();

    view_header_old.setVisibility(View.VISIBLE);
    view_header_new.setVisibility(View.VISIBLE);
    view_header_old.refresh();

    columnMap.get(ProductViewType.UNIT_PRICE).setVisible(false);
    columnMap.get(ProductViewType.DELIVERY_COUNT).setVisible(false);
    columnMap.get(ProductViewType.DELIVERY_QTY).setVisible(false);
    columnMap.get(ProductViewType.DELIVERY_QTY_NOW).setVisible(false);
    columnMap.get(ProductViewType.REQUISITION_COUNT).setVisible(true);
    tv_amt.setVisibility(View.GONE);
    tv_amt_label.setVisibility(View.GONE);
    columnMap.get(ProductViewType.WAREHOUSE).setVisible(false);
    // Sent after every visibility change, so the adapter gets them all at once.
    adapter.updateData(columnMap);
    // Only non-Chinese locales get the English label; others keep the existing text.
    if (LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
      tv_continue_add.setText("Complete");
    }
    view_header_new.setRequisitionPriceLocation(orderFlags.isImgFlag());
  }
}
