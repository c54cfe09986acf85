/*
 * Copies order number, id, warehouse and order type from a bill detail's orderDetailVo into a new
 * stock-in or stock-out create request; the two methods differ only in the request class they
 * fill. The order type string is converted by OrderTypeUtils and is set only when it maps to a
 * known code, so an unknown type leaves the request's own default.
 */
package com.dorbelia.mobile.wms.stock;

import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.bean.wms.in.WmsOrderStockInCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutCreateVO;

public class LoadingCallback {
    public static WmsOrderStockInCreateVO toStockInVO(BillDetailModel billDetailModel) {
        WmsOrderStockInCreateVO wmsInCreateVO = new WmsOrderStockInCreateVO();
        wmsInCreateVO.setOrderNumber(billDetailModel.orderDetailVo.getOrderNumber());
        wmsInCreateVO.setXsOrderId(billDetailModel.orderDetailVo.getId());
        // The code is looked up twice; -1 means unmapped and is never stored. orderDetailVo and
        // its order type must be non-null.
        if (OrderTypeUtils.toOrderTypeCode(billDetailModel.orderDetailVo.getOrderType()) != -1) {
            wmsInCreateVO.setXsOrderType(OrderTypeUtils.toOrderTypeCode(billDetailModel.orderDetailVo.getOrderType()));
        }
        wmsInCreateVO.setWarehouseId(billDetailModel.orderDetailVo.getProdWHId());
        return wmsInCreateVO;
    }

    public static WmsOrderStockOutCreateVO toStockOutVO(BillDetailModel billDetailModel) {
        WmsOrderStockOutCreateVO wmsOutCreateVO = new WmsOrderStockOutCreateVO();
        wmsOutCreateVO.setOrderNumber(billDetailModel.orderDetailVo.getOrderNumber());
        wmsOutCreateVO.setXsOrderId(billDetailModel.orderDetailVo.getId());
        if (OrderTypeUtils.toOrderTypeCode(billDetailModel.orderDetailVo.getOrderType()) != -1) {
            wmsOutCreateVO.setXsOrderType(OrderTypeUtils.toOrderTypeCode(billDetailModel.orderDetailVo.getOrderType()));
        }
        wmsOutCreateVO.setWarehouseId(billDetailModel.orderDetailVo.getProdWHId());
        return wmsOutCreateVO;
    }
}
