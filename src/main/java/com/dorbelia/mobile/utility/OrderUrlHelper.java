/*
 * Maps an API order type to the server endpoints for creating, deleting, reading and updating that
 * kind of order. Any type not listed returns an OrderUrlBean with no URLs set.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderUrlBean;

public class OrderUrlHelper {
  public static OrderUrlBean getOrderUrl(String orderTypeInApi) {
    OrderUrlBean urlBean = new OrderUrlBean();

    // The paths contain an {orderId} placeholder that has to be replaced with the order's id
    // before the request is sent.
    if ("sales".equals(orderTypeInApi)) {
      urlBean.setCreateOrder("/order/sales/create");
      urlBean.setDeleteOrder("/order/sales/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/sales/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/sales/update");

    } else if ("purchase".equals(orderTypeInApi)) {
      urlBean.setCreateOrder("/order/purchase/create");
      urlBean.setDeleteOrder("/order/purchase/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/purchase/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/purchase/update");

    } else if ("salesRefund".equals(orderTypeInApi)) {
      urlBean.setCreateOrder("/order/refund/sales/create");
      urlBean.setDeleteOrder("/order/refund/sales/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/refund/sales/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/refund/sales/update");
      // Only the two refund types get a write-off maximum-amount URL.
      urlBean.setWriteOffAmt("/order/refund/sales/writeoff/maxAmt/get");

    } else if ("purchaseRefund".equals(orderTypeInApi)) {
      urlBean.setCreateOrder("/order/refund/purchase/create");
      urlBean.setDeleteOrder("/order/refund/purchase/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/refund/purchase/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/refund/purchase/update");
      urlBean.setWriteOffAmt("/order/refund/purchase/writeoff/maxAmt/get");

    } else if ("delivery".equals(orderTypeInApi)) {
      // Delivery and receive orders get no create URL, so their create field stays unset.
      urlBean.setDeleteOrder("/order/delivery/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/delivery/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/delivery/update");

    } else if ("receive".equals(orderTypeInApi)) {
      urlBean.setDeleteOrder("/order/receive/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/receive/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/receive/update");

    } else if ("transfer".equals(orderTypeInApi)) {
      urlBean.setDeleteOrder("/order/transfer/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/transfer/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/transfer/update");
      urlBean.setCreateOrder("/order/transfer/create");
    } else if ("process".equals(orderTypeInApi)) {
      urlBean.setDeleteOrder("/order/process/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/process/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/process/update");
      urlBean.setCreateOrder("/order/process/create");
    } else if ("purchaseApply".equals(orderTypeInApi)) {
      urlBean.setDeleteOrder("/order/purchaseApply/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/purchaseApply/{orderId}/get");
      // The purchaseApply update path also has a {type} placeholder besides the id ones.
      urlBean.setUpdateOrderDetail("/order/purchaseApply/{type}/update");
      urlBean.setCreateOrder("/order/purchaseApply/create");
    } else if ("wms_bill".equals(orderTypeInApi)) {
      // wms_bill reuses the sales order endpoints.
      urlBean.setCreateOrder("/order/sales/create");
      urlBean.setDeleteOrder("/order/sales/{orderId}/delete");
      urlBean.setGetOrderDetail("/order/sales/{orderId}/get");
      urlBean.setUpdateOrderDetail("/order/sales/update");
    }

    return urlBean;
  }
}
