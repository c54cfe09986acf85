/*
 * Decides which delivery-related columns of an order product screen accept input, which warehouse
 * columns show, and whether the commit button appears. The inputs are the warehouse delivery mode,
 * the order's id, its delivery and apply statuses, and the line's displayed delivery quantity.
 * refreshFieldVisibility runs the steps in a fixed order: warehouse columns, delivery locks,
 * header quantity, then the commit button.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class OrderProductDeliveryBinding extends BaseOrderProductInfoViewBinding<OrderProductActionView> {

  private void updateCommitVisibility() {
    // Commit is hidden in delivery mode, and also for a saved order past unDelivered. For example,
    // id 12 with another status hides it, while id 0 shows it.
    if (WarehouseFilter.isDeliveryModeOn())
      tv_commit.setVisibility(View.GONE);
    else if ((ParseUtils.unboxLong(orderPresenter.getOrder().getId()) > 0) && (!"unDelivered".equals(orderPresenter.getOrder().getDeliveryStatus())))
      tv_commit.setVisibility(View.GONE);
    else
      tv_commit.setVisibility(View.VISIBLE);

  }

  private void updateDeliveryFields() {

    if (WarehouseFilter.isDeliveryModeOn()) {
      // Delivery mode locks every column first; only an order whose apply status is checkSuccess
      // gets three quantity or warehouse columns passed false again.
      lockAllColumns();
      if ("checkSuccess".equals(orderPresenter.getOrder().getOrderApplyStatus())) {
        setUnClickableByType(ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE,false);
        setUnClickableByType(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY,false);
        setUnClickableByType(ProductViewType.DELIVERY_QTY_NOW, false);
        adapter.notifyDataSetChanged();
      }
    } else {
      setUnClickableByType(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY,true);

      // compareTo is used so a quantity of 0.00 still counts as zero. A saved, delivered order
      // with a nonzero quantity keeps only the delivery quantities, warehouse and remark open.
      if ((ParseUtils.unboxLong(orderPresenter.getOrder().getId()) > 0) &&
        (!"unDelivered".equals(orderPresenter.getOrder().getDeliveryStatus())) &&
        !(orderPresenter.getOrderDetail().getDeliveryDisplayQty().compareTo(BigDecimal.ZERO) == 0)) {
        lockAllColumns();
        setUnClickableByType(ProductViewType.DELIVERY_QTY, false);
        setUnClickableByType(ProductViewType.DELIVERY_QTY_NOW, false);
        setUnClickableByType(ProductViewType.WAREHOUSE, false);
        setRemarkEnable(true);
      } else {
        setUnClickableByType(ProductViewType.DELIVERY_QTY, true);
        setUnClickableByType(ProductViewType.DELIVERY_QTY_NOW, true);

      }
      adapter.notifyDataSetChanged();
    }

  }

  private void updateWarehouseFields() {
    // With the flag off, nothing is changed here. The apply-warehouse column also needs delivery
    // mode.
    if (orderFlags.isWareHouseFlag()) {
      if (WarehouseFilter.isDeliveryModeOn()) {
        setColumnVisible(true, BaseOrderProductViewBinding.PURCHASE_APPLY_WAREHOUSE_CODE);
      }
      setColumnVisible(true, BaseOrderProductViewBinding.WAREHOUSE_CODE);
      setTitleText2(getString3(R.string.receive_warehouse), BaseOrderProductViewBinding.WAREHOUSE_CODE);
    }
  }

  public void refreshFieldVisibility() {
    updateWarehouseFields();
    updateDeliveryFields();
    refreshHeaderQty();
    updateCommitVisibility();
  }

}
