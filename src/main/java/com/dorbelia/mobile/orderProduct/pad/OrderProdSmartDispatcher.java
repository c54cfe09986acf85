/*
 * Chooses which fields to refresh on an order line after a change and forwards that choice to
 * copySmartFields, inherited from OrderProdSmartHelper. dispatchByStatus maps a status to one
 * apply method. Each apply method builds its SmartType list from the doc type, the order's client
 * and the product flags, then calls applySmart. Only the first-handle path passes force as true
 * and asks for SmartType.all; every other path passes false with a narrower list.
 */
package com.dorbelia.mobile.orderProduct.pad;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;

public class OrderProdSmartDispatcher extends OrderProdSmartHelper {
    /**
     * Pass-through to copySmartFields, keeping the parent's argument order, which takes vo before
     * orderDocType, unlike the apply methods below.
     */
    public static void applySmart(
            OrderVO vo,
            String orderDocType,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f,
            boolean force,
            SmartType... args
    ) {
        copySmartFields(vo, orderDocType, newProduct, oldProduct, f, force, args);
    }

    /**
     * Each status matches at most one branch across the separate if blocks, so one apply method
     * runs per call and statuses not listed do nothing. ChangeUnit and ChangeUnitToSubUnit share
     * the unit-change handling.
     */
    public static void dispatchByStatus(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f,
            OrderProdStatus status
    ) {
        if (status == OrderProdStatus.New_FirstHandle) {
            applyFirstHandleSmart(orderDocType, vo, newProduct, oldProduct, f);
        } else if (status == OrderProdStatus.ChangeSpecColor) {
            applySpecColorSmart(orderDocType, vo, newProduct, oldProduct, f);
        } else if (status == OrderProdStatus.ChangeUnit || status == OrderProdStatus.ChangeUnitToSubUnit) {
            applyUnitChangeSmart(orderDocType, vo, newProduct, oldProduct, f);
        }

        if (status == OrderProdStatus.ChangeProdWH) {
            applyWarehouseSmart(orderDocType, vo, newProduct, oldProduct, f);
        } else if (status == OrderProdStatus.ChangeProdDate) {
            applyProdDateSmart(orderDocType, vo, newProduct, oldProduct, f);
        }

        if (status == OrderProdStatus.ChangeValuationUnit) {
            applyValuationUnitSmart(orderDocType, vo, newProduct, oldProduct, f);
        }

        if (status == OrderProdStatus.ChangeDisplayValuationUnit) {
            applyUnitPriceSmart(orderDocType, vo, newProduct, oldProduct, f);
        }
    }

    /**
     * Used for ChangeDisplayValuationUnit; only the unit price is refreshed.
     */
    public static void applyUnitPriceSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                SmartType.unitPrice
        );
    }

    public static void applyProdDateSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        // A refund order is any doc type ending in "Refund", and a client counts as set when its
        // id is above zero. Only with both is the unit price refreshed too. Example: a refund with
        // client id 12 gets unitPrice and purchasePrice, while a sale, or a refund with id 0, gets
        // only purchasePrice.
        boolean hasClient = vo.getClientId() > 0;
        boolean isRefundOrder = orderDocType.endsWith("Refund");

        if (isRefundOrder && hasClient) {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.unitPrice,
                    SmartType.purchasePrice
            );
        } else {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.purchasePrice
            );
        }
    }

    public static void applyWarehouseSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        boolean hasClient = vo.getClientId() > 0;
        boolean isRefundOrder = orderDocType.endsWith("Refund");

        // Same choice as for a production date change, but the unit price is added only when the
        // product also has the shelf-life flag.
        if (f.isShelfLifeFlag() && isRefundOrder && hasClient) {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.unitPrice,
                    SmartType.purchasePrice
            );
        } else {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.purchasePrice
            );
        }
    }

    public static void applySpecColorSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        // A spec or colour change refreshes the widest fixed list: both prices, outer size,
        // per-carton quantity, weight, volume, supplier and loss rate.
        applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                SmartType.unitPrice,  // 尺码颜色变化
                SmartType.outSize,
                SmartType.eachCarton,
                SmartType.weight,  // 尺码颜色变化
                SmartType.volume,
                SmartType.purchasePrice,  // 尺码颜色变化监视产品供应商是否需要变化
                SmartType.supplierId,
                SmartType.lossRate
        );
    }

    public static void applyUnitChangeSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                SmartType.unitPrice,
                SmartType.purchasePrice,
                SmartType.lossRate
        );
    }

    public static void applyValuationUnitSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        // For yards products a valuation unit change leaves the unit price alone and refreshes
        // only the purchase price.
        if (f.isYards()) {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.purchasePrice
            );
        } else {
            applySmart(vo, orderDocType, newProduct, oldProduct, f, false,
                    SmartType.unitPrice,
                    SmartType.purchasePrice
            );
        }
    }

    public static void applyFirstHandleSmart(
            String orderDocType,
            OrderVO vo,
            OrderDetailVO newProduct,
            OrderDetailVO oldProduct,
            OrderProductFlags f
    ) {
        // First handling of a new line is the only call that sets force to true, and it is paired
        // with SmartType.all.
        applySmart(vo, orderDocType, newProduct, oldProduct, f, true,
                SmartType.all
        );
    }
}
