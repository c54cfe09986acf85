package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;

import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.pad.OrderProductRequests;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings one row of the pad bill up to date after its product, spec/colour, unit or warehouse changed (the
 * change itself is in the row and in the model's status map): reads the product (for a new product), the
 * row's attributes and stock, and its smart record (prices by the status), writes them into the row through
 * PadOrderProductHelper and hands the row to the callback; when a request fails the fallback runs instead.
 */
public class OrderProdEditor {
    private static final String TAG_PROD = "TAG_QRY_PROD_DETAIL";
    private static final String TAG_ATTR = "TAG_QRY_ATTR_GET";
    private static final String TAG_STOCK = "TAG_QRY_ATTR_LIST";
    private static final String TAG_SMART = "TAG_QRY_INTELLIGENTRECORD";

    protected final Activity activity;
    protected final PadBillBundDataModel model;
    private ProdChangeCallback callback;
    private Runnable fallback;
    private boolean refreshPrice;
    private boolean changeSubUnit;
    private boolean priceOnRequest;

    public OrderProdEditor(Activity activity, PadBillBundDataModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void setCallback(ProdChangeCallback callback) {
        this.callback = callback;
    }

    public void setProdChangeCallback(ProdChangeCallback callback) {
        setCallback(callback);
    }

    /**
     * Runs when the row cannot be brought up to date (a request failed or the row is gone).
     */
    public void setFallback(Runnable fallback) {
        this.fallback = fallback;
    }

    public void setOnFinish(Runnable fallback) {
        setFallback(fallback);
    }

    /**
     * A warehouse change takes the smart prices too.
     */
    public void setRefreshPrice(boolean refreshPrice) {
        this.refreshPrice = refreshPrice;
    }

    /**
     * The row's unit was changed by hand: the attributes read back do not set it again.
     */
    public void setChangeSubUnit(boolean changeSubUnit) {
        this.changeSubUnit = changeSubUnit;
    }

    /**
     * A product was chosen for the row: reads it, fills the row (a new row in full), then updates the rest.
     */
    public void loadProduct(final int position, boolean newProduct) {
        OrderProductRequests.active = true;
        OrderProductRequests.sendRequests(activity, new OrderProductRequests.TagsCallback() {
            @Override
            public void onTagsReady(String... tags) {
                HttpResult result = OrderProductRequests.getResult(TAG_PROD);
                if (result == null || !(result.getData() instanceof ProdVO) || model.getOrderDetail(position) == null) {
                    fail();
                    return;
                }
                PadOrderProductHelper.fillNewProductDetail(position, (ProdVO) result.getData(), model);
                updateItem(position);
            }
        }, OrderProductRequests.prodDetailRequest(position, model));
    }

    public void refreshProd(int position, boolean newProduct) {
        loadProduct(position, newProduct);
    }

    /**
     * Reads the row's attributes, stock and smart record and writes them into it.
     */
    public void updateItem(final int position) {
        if (model.getOrderDetail(position) == null) {
            fail();
            return;
        }
        List<HttpTask> tasks = new ArrayList<>();
        tasks.add(OrderProductRequests.intelligentRecordRequest(position, model));
        tasks.addAll(OrderProductRequests.attrAndInventoryRequests(position, model));
        OrderProductRequests.active = true;
        OrderProductRequests.sendRequestList(activity, new OrderProductRequests.TagsCallback() {
            @Override
            public void onTagsReady(String... tags) {
                apply(position, tags);
            }
        }, tasks);
    }

    public void refreshUnit(int position) {
        updateItem(position);
    }

    public void refreshSubUnit(int position) {
        updateItem(position);
    }

    public void refreshMainUnit(int position) {
        updateItem(position);
    }

    /**
     * The row's warehouse changed: its stock is read again, its prices only with setRefreshPrice(true).
     */
    public void updateWarehouse(int position) {
        priceOnRequest = true;
        updateItem(position);
    }

    @SuppressWarnings("unchecked")
    private void apply(int position, String... tags) {
        OrderDetailVO detail = model.getOrderDetail(position);
        if (detail == null) {
            fail();
            return;
        }
        for (String tag : tags) {
            if (OrderProductRequests.getResult(tag) == null) {
                fail();
                return;
            }
        }
        ProdAttrVO attr = first(OrderProductRequests.getResult(TAG_ATTR));
        if (attr != null) {
            if (changeSubUnit) {
                model.putProdAttr(detail, attr);
            } else {
                PadOrderProductHelper.applyUnitAttrToDetail(attr, detail, model);
            }
        }
        ProdAttrVO stock = first(OrderProductRequests.getResult(TAG_STOCK));
        if (stock != null) {
            ProdDimAttrQueryVO dim = detail.getProdDimUnitVO();
            dim.setQty(stock.getQty());
            dim.setPieceQty(stock.getPieceQty());
            dim.setDestQty(stock.getDestQty());
            dim.setDestPieceQty(stock.getDestPieceQty());
        }
        if (!priceOnRequest || refreshPrice) {
            OrderDetailVO smart = first(OrderProductRequests.getResult(TAG_SMART));
            PadOrderProductHelper.applySmartDataToDetail(smart, detail, model, position);
        }
        priceOnRequest = false;
        if (callback != null) {
            callback.onProdChanged(position, detail);
        }
        onFinished();
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(HttpResult result) {
        if (result == null || !(result.getData() instanceof List)) return null;
        List<T> list = (List<T>) result.getData();
        return list.isEmpty() ? null : list.get(0);
    }

    private void fail() {
        priceOnRequest = false;
        if (fallback != null) {
            fallback.run();
        }
        onFinished();
    }

    /**
     * After the row was handed on or the fallback ran.
     */
    protected void onFinished() {
    }

    public interface ProdChangeCallback {
        void onProdChanged(int position, OrderDetailVO detail);
    }
}
