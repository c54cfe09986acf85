/*
 * Lets callers rename the color and spec entries of the column map, pushing the whole map back to
 * the adapter after each rename; loadData only runs the base load.
 */
package com.dorbelia.mobile.activity.orderProduct;

import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;

public class ColorSpecBinding extends BaseOrderProductInfoViewBinding<OrderProductActionView> {

  public void setColorName(String colorName) {
    ((OrderProductAdapterVO.SpecColorData)columnMap.get(ProductViewType.COLOR).getData()).setName(colorName);
    adapter.updateData(columnMap);
  }

  public void setSpecName(String specName) {
    ((OrderProductAdapterVO.SpecColorData)columnMap.get(ProductViewType.SPEC).getData()).setName(specName);
    adapter.updateData(columnMap);
  }

  @Override public void loadData() {
    super.loadData();
  }
}
