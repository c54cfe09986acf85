/*
 * Shared view binding for sales and purchase order product screens that adds a cost row and two
 * count labels to the info binding. It colours the unit price column to flag a price and refreshes
 * only the header quantities when an order detail changes.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;

public class SalesPurchaseBaseOrderProductViewBinding extends BaseOrderProductInfoViewBinding<OrderProductActionView> {

    /**
     * Filled by the matching binder constructor and cleared by its unbind.
     */
    @BindView(R.id.rl_cost)
    protected RelativeLayout rl_cost;
    @BindView(R.id.purchase_finish_count)
    protected TextView purchase_finish_count;
    @BindView(R.id.tv_sale_count_label)
    protected TextView tv_sale_count_label;

    /**
     * Sets both title and content of the unit price column to red when highlighted, otherwise to
     * dark grey; the adapter is not notified here.
     */
    @Override
    public void setUnitPriceHighlight(boolean isHighlight) {
        OrderProductAdapterVO.ColumnData priceColumn = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData();
        if (isHighlight) {
            priceColumn.setTitleTextColor(context.getResources().getColor(R.color.color_FB3724));
            priceColumn.setContentTextColor(context.getResources().getColor(R.color.color_FB3724));
        } else {
            priceColumn.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
            priceColumn.setContentTextColor(context.getResources().getColor(R.color.color_333333));

        }
    }

    /**
     * Both arguments are ignored; only the header quantities are recalculated.
     */
    public void refreshOrderDetail(OrderVO orderVO, OrderDetailVO detailVO) {
        refreshHeaderQty();
    }

}
