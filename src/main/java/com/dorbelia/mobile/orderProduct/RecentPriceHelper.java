/*
 * Filters, normalises and fetches the recent sales and purchase prices shown for an order line.
 * filterRecentPrices uses order and price-view permissions to decide which of the two price sets
 * go on to discount processing. It then hands each remaining set to resetRecentPriceDiscount,
 * which clears discounts record by record and calls restoreUnitPrice to put back the undiscounted
 * price where the discount cannot be edited. The two query methods post a query object through the
 * activity's HTTP container and report to a ResultCallback. Both merge with, or fall back to, the
 * caller-supplied list ll, so local prices still reach the callback when the server returns
 * nothing or the request fails; otherwise non-pad devices get a no-data toast.
 */
package com.dorbelia.mobile.orderProduct;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceQueryVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 最近单价助手
 * <p>
 */

public class RecentPriceHelper {

    /**
     * dataSet1 is handled as the sales price set and dataSet2 as the purchase set. For a
     * sales-side order the sales set needs only the price-view permission, while the purchase set
     * also needs permission to view purchase orders; purchase-side orders mirror this. Order types
     * other than the four named here keep both sets.
     */
    public static void filterRecentPrices(Activity activity,
                                          String orderType,
                                          OrderProductFlags orderProductFlags,
                                          OrderDetailVO product,
                                          List<OrderRecentPriceVO> dataSet1,
                                          List<OrderRecentPriceVO> dataSet2) {


        // An empty order mode is passed to both order view checks, and the purchase check uses the
        // "purchase" function name.
        String orderMode = "";
        String orderFunc = "purchase";
        //查看'进出价'最近订单的权限
        boolean hasSalesPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, orderMode, "sales", false);
        boolean hasPurchasePermission = OrderPermissionManager.getInstance().hasViewPermission(activity, orderMode, orderFunc, false);
        //查看'进出价'的价格权限
        boolean hasSalesViewPermission = OrderProductUtil.canViewSalesPrice(activity);
        boolean hasPurchaseViewPermission = OrderProductUtil.canViewPurchasePrice(activity);


        if ("sales".equals(orderType) || "salesRefund".equals(orderType)) {

            if (!hasSalesViewPermission) {
                // Nulling the local reference makes the matching resetRecentPriceDiscount call
                // below return at once for this set; the same holds for the other null
                // assignments.
                dataSet1 = null;
            }
            //没有'进价格'权限、不能显示'进价'的'最近价格'
            if (!hasPurchasePermission || !hasPurchaseViewPermission) {
                dataSet2 = null;
            }

        }


        if ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) {

            if (!hasPurchaseViewPermission) {
                dataSet2 = null;
            }
            //没有'卖价格'权限、不能显示'卖价'的'最近价格'
            if (!hasSalesPermission || !hasSalesViewPermission) {
                dataSet1 = null;
            }

        }

        //重新设置折扣
        resetRecentPriceDiscount(product, orderType, orderProductFlags, dataSet1);
        // Each call does nothing for a set that is null or empty.
        resetRecentPriceDiscount(product, orderType, orderProductFlags, dataSet2);

    }

    public static void resetRecentPriceDiscount(OrderDetailVO product,
                                                String orderType,
                                                OrderProductFlags orderProductFlags,
                                                List<OrderRecentPriceVO> dataSet) {

        // With a null or empty list there is nothing to reset, so restoreUnitPrice is never
        // reached.
        if (!CollectionUtils.isNotEmpty(dataSet)) return;

        boolean isRefund = orderType.endsWith("Refund");
        //商品是否参与折扣
        boolean prodPermission = orderProductFlags != null && orderProductFlags.isDiscountFlag();


        //设置单价折扣
        for (OrderRecentPriceVO data : dataSet) {
            // A record keeps its discount only when its own discount flag is set and the product
            // takes part in discounts. Every other combination sets the discount to 1 and copies
            // the unit price into the original price; for example, unit price 80 with discount 0.8
            // becomes discount 1 and original price 80.
            if (prodPermission) {
                if (!data.isDiscountFlag()) {
                    data.setDiscount(BigDecimal.ONE);
                    data.setOriginalPrice(data.getUnitPrice());
                }
            } else {
                if (data.isDiscountFlag()) {
                    data.setDiscount(BigDecimal.ONE);
                    data.setOriginalPrice(data.getUnitPrice());
                } else {
                    data.setDiscount(BigDecimal.ONE);
                    data.setOriginalPrice(data.getUnitPrice());
                }
            }
            // The product line's id decides the first argument: a line whose id unboxes to 0 is
            // handled as a new line by restoreUnitPrice.
            restoreUnitPrice(ParseUtils.unboxLong(product.getId()) == 0, orderType, data, orderProductFlags);
        }


    }


    /**
     * 还原单价
     *
     * @param isOrderIdZero
     * @param orderType
     * @param discountData
     * @param orderProductFlags
     */
    public static void restoreUnitPrice(boolean isOrderIdZero,
                                        String orderType,
                                        OrderRecentPriceVO discountData,
                                        OrderProductFlags orderProductFlags) {


        // Acts only on a line with a zero id whose discount the order type and flags do not allow
        // editing. Example for a sales order: original price 100, unit price 90 and discount 0.9
        // become unit price 100 and discount 1.
        if (isOrderIdZero && !OrderProductUtil.canEditDiscountFor(orderType, orderProductFlags)) {
            discountData.setDiscount(BigDecimal.ONE);
            // For any other order type only the discount is cleared and the unit price is left as
            // it is. Records already reset in the loop above have an original price equal to their
            // unit price, so this step only changes records that kept their discount.
            if ("sales".equals(orderType) || "purchase".equals(orderType)
                    || "salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
                discountData.setUnitPrice(discountData.getOriginalPrice());
            }
        }
    }


    /**
     * Reports the server's recent orders, or null when the server sends none, whenever either
     * server list or ll has entries. Otherwise the callback is not called at all.
     */
    public static void queryRecentOrders(final Activity activity,
                                         OrderRecentPriceQueryVO param,
                                         final List<ProdMultiPriceVOSubmit> ll,
                                         final ResultCallback<OrderRecentPriceResultVO> callback) {

        HttpTask<OrderRecentPriceQueryVO> task = new HttpTask<>();
        // The query object is sent as the request body, and the reply is parsed as an HttpResult
        // wrapping OrderRecentPriceResultVO.
        task.withUrl("/order/recentOrder/list")
                .withResponseType(new TypeToken<HttpResult<OrderRecentPriceResultVO>>() {
                }.getType())
                .withBody(param);

        // The container is tied to the activity, and the loading indicator is shown only on
        // non-pad devices.
        HttpContainerFactory.getActivityContainer(activity, false)
                .setShowLoading(!DeviceInfoUtils.isPad())
                .addTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {

                        boolean hasData = false;
                        // The data is passed on unchanged, so the callback can receive null or
                        // empty lists when ll alone is non-empty.
                        OrderRecentPriceResultVO data = (OrderRecentPriceResultVO) result.getData();
                        if (data != null && (CollectionUtils.isNotEmpty(data.getSalesPriceList())
                                || CollectionUtils.isNotEmpty(data.getPurchasePriceList()))) {
                            hasData = true;
                        }

                        // A non-empty ll counts as having something to show, so the callback still
                        // fires when both server lists are empty.
                        if (hasData || CollectionUtils.isNotEmpty(ll)) {
                            if (callback != null) {
                                callback.call(data);
                            }
                        } else {
                            if (!DeviceInfoUtils.isPad()) {
                                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_data_now));
                            }
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // On failure the callback gets null, and only when ll has entries;
                        // otherwise non-pad devices get the no-data toast and the callback is not
                        // called.
                        if (CollectionUtils.isNotEmpty(ll)) {
                            if (callback != null) {
                                callback.call(null);
                            }
                        } else {
                            if (!DeviceInfoUtils.isPad()) {
                                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_data_now));
                            }
                        }
                    }
                });

    }


    /**
     * Fetches server prices, rounds them with decimalFormat and splices them together with the
     * caller's list ll before reporting the merged list.
     */
    public static void queryRecentPrices(final Activity activity,
                                         OrderRecentPriceQueryVO param,
                                         final YCDecimalFormat decimalFormat,
                                         final List<ProdMultiPriceVOSubmit> ll,
                                         final ResultCallback<List<ProdMultiPriceVOSubmit>> callback) {

        HttpTask<OrderRecentPriceQueryVO> task = new HttpTask<>();
        task.withUrl("/order/recentPrice/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdMultiPriceVOSubmit>>>() {
                }.getType())
                .withBody(param);

        HttpContainerFactory.getActivityContainer(activity, false)
                .setShowLoading(!DeviceInfoUtils.isPad())
                .addTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        List<ProdMultiPriceVOSubmit> data = (List<ProdMultiPriceVOSubmit>) result.getData();
                        // A null server list is treated as empty, so the merge below falls back to
                        // ll alone.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        List<ProdMultiPriceVOSubmit> svoList = new ArrayList<ProdMultiPriceVOSubmit>();
                        for (ProdMultiPriceVOSubmit vo : data) {
                            // Formats the price through decimalFormat and parses it back, so the
                            // stored BigDecimal carries the display precision. This changes the
                            // server object before it is copied.
                            vo.setPrice(new BigDecimal(decimalFormat.format(vo.getPrice())));
                            // The Gson round trip puts a separate copy of each record into
                            // svoList.
                            svoList.add(GsonUtils.fromJson2(GsonUtils.toJson2(vo), ProdMultiPriceVOSubmit.class));
                        }
                        List<ProdMultiPriceVOSubmit> resertList = new ArrayList<ProdMultiPriceVOSubmit>();
                        if (svoList.isEmpty()) {
                            resertList.addAll(ll);
                        } else {
                            // The merged list is the first server record, then all of ll, then the
                            // remaining server records; for example, server [A, B, C] with ll [X,
                            // Y] gives [A, X, Y, B, C].
                            for (int i = 0; i < svoList.size(); i++) {
                                ProdMultiPriceVOSubmit svo = svoList.get(i);
                                if (i == 0) {
                                    resertList.add(svo);
                                    resertList.addAll(ll);
                                } else {
                                    resertList.add(svo);
                                }
                            }
                        }

                        // On a pad the callback fires even with an empty list; on other devices an
                        // empty list shows the toast instead.
                        if (!CollectionUtils.isListNullOrEmpty(resertList) || DeviceInfoUtils.isPad()) {
                            if (callback != null) {
                                callback.call(resertList);
                            }
                        } else {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_data_now));
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failure hands back ll itself, under the same pad rule as an empty
                        // successful result.
                        if (!CollectionUtils.isListNullOrEmpty(ll) || DeviceInfoUtils.isPad()) {

                            if (callback != null) {
                                callback.call(ll);
                            }
                        } else {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_data_now));
                        }
                    }
                });

    }

}
