package com.dorbelia.mobile.utility.orderProduct;

import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the rows of the product screen from its column map: the visible columns, in the order of
 * ProductViewType, less the ones the bill type does not have.
 */
public class OrderProductListFiller {

    private static final Set<ProductViewType> PROCESS_IN_ROWS = EnumSet.of(ProductViewType.PROCESS_IN_COUNT,
            ProductViewType.PROCESS_RECEIVER_COUNT, ProductViewType.PROCESS_IN_LOSS_COUNT);
    private static final Set<ProductViewType> OUT_ROWS = EnumSet.of(ProductViewType.PROCESS_OUT_COUNT,
            ProductViewType.REQUISITION_COUNT);
    private static final Set<ProductViewType> DELIVERY_ROWS = EnumSet.of(ProductViewType.DELIVERY_QTY,
            ProductViewType.DELIVERY_QTY_NOW);

    /** Sales, purchase, their refunds and outsourcing. */
    public static void fillOrderItems(List<OrderProductAdapterVO> list, Map<ProductViewType, OrderProductAdapterVO> map,
                                      boolean readOnly, boolean yardsEnabled, Boolean thousandsFlag) {
        Set<ProductViewType> skipped = EnumSet.copyOf(PROCESS_IN_ROWS);
        skipped.addAll(OUT_ROWS);
        fill(list, map, readOnly, yardsEnabled, skipped);
    }

    /** Delivery and receive bills. */
    public static void fillDeliveryItems(List<OrderProductAdapterVO> list, Map<ProductViewType, OrderProductAdapterVO> map,
                                         boolean readOnly, boolean yardsEnabled) {
        Set<ProductViewType> skipped = EnumSet.copyOf(PROCESS_IN_ROWS);
        skipped.addAll(OUT_ROWS);
        fill(list, map, readOnly, yardsEnabled, skipped);
    }

    /** Transfer and outsourcing in/out: each keeps only its own count rows. */
    public static void fillOtherItems(List<OrderProductAdapterVO> list, Map<ProductViewType, OrderProductAdapterVO> map,
                                      boolean readOnly, boolean yardsEnabled, boolean isOutOrTransfer, boolean isProcessIn) {
        Set<ProductViewType> skipped = EnumSet.copyOf(DELIVERY_ROWS);
        if (!isProcessIn) {
            skipped.addAll(PROCESS_IN_ROWS);
        }
        if (!isOutOrTransfer) {
            skipped.addAll(OUT_ROWS);
        }
        fill(list, map, readOnly, yardsEnabled, skipped);
    }

    /**
     * Read-only (shoes) screens have no search row (their spec and color rows are the shoes matrix); the yard row needs
     * yards enabled.
     */
    private static void fill(List<OrderProductAdapterVO> list, Map<ProductViewType, OrderProductAdapterVO> map,
                             boolean readOnly, boolean yardsEnabled, Set<ProductViewType> skipped) {
        if (readOnly) {
            skipped.add(ProductViewType.SEARCH);
        }
        if (!yardsEnabled) {
            skipped.add(ProductViewType.YARD);
        }
        for (ProductViewType type : ProductViewType.values()) {
            OrderProductAdapterVO vo = map.get(type);
            if (vo != null && vo.isVisible() && !skipped.contains(type)) {
                list.add(vo);
            }
        }
    }
}
