/*
 * Turns the editable BillDetailModel of a quick sales order into a QuickSalePostOrderVO and saves
 * it through SalesOrderApi, and also fetches or deletes orders and submits, cancels or lists their
 * OCR requests. Each request method returns a new MutableLiveData that is set on the main thread
 * when the call ends: the response value on success and null on failure. fetchOrder differs: it
 * hands results to the caller's observer instead. Every subscription is registered with
 * addDisposable from BasePresenter. Most calls invoke the view's onBackPressed2 when they start
 * and onFinishRequested when they end. The save methods first write an order status into the
 * model, then saveOrder chooses between create and update.
 */
package com.dorbelia.pad.module.sales.detail.quick.order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.pad.module.sales.detail.quick.api.SalesOrderApi;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.OcrCancel;
import com.zalvania.base.bean.OcrSubmit;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SalesOrderRepository extends BasePresenter {

    /**
     * Copies fields from model.orderDetailVo into a new post object and fills in defaults. It also
     * changes the model itself: deleted addresses are removed from model.addresses, every
     * payment's oneKeyPay flag is cleared, and for new orders ownerVO's clientSkuFlag is set to
     * null. It runs inside saveOrder's map step on an io thread.
     */
    private QuickSalePostOrderVO buildPostOrder(BillDetailModel model) {
        QuickSalePostOrderVO postSalesOrderVO = new QuickSalePostOrderVO();
        Long billId = model.orderDetailVo.getId();
        // A null id and a zero id both mean a new order and leave the id unset. saveOrder uses the
        // same test to choose create, so a create payload never carries an id.
        if (billId != null && billId != 0) {
            postSalesOrderVO.setId(billId);
        }

        // 设置客户id
        postSalesOrderVO.setClientId(model.orderDetailVo.getClientId());

        // 设置地址列表
        List<Long> addressIds = new ArrayList<>();
        // Only the ids of addresses not marked deleted are sent. For example, [A not deleted, B
        // deleted] sends [A.id] and leaves the model holding only A. The id list is sent even when
        // it is empty.
        if (model.addresses != null && model.addresses.size() != 0){
            for (AddressVO addressVO : model.addresses) {
                if (!addressVO.isDel()){
                    addressIds.add(addressVO.getId());
                }
            }
            // 删除设置为删除状态的
            Iterator<AddressVO> it = model.addresses.iterator();
            while (it.hasNext()) {
                AddressVO add = it.next();
                if (add.isDel()) {
                    it.remove();
                }
            }
        }
        postSalesOrderVO.setClientAddrIdList(addressIds);

        // 设置合同金额
        postSalesOrderVO.setContractAmt(model.orderDetailVo.getContractAmt() != null ? model.orderDetailVo.getContractAmt() : BigDecimal.ZERO);

        // 单据日期
        postSalesOrderVO.setOrderDate(model.orderDetailVo.getOrderDate());

        // 计划日期
        postSalesOrderVO.setPlanCashDate(model.orderDetailVo.getPlanCashDate());

        // 交货日期
        if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())) {
            // A seconds field is appended to the delivery date; a null or empty date leaves it
            // unset.
            postSalesOrderVO.setDelyDate(model.orderDetailVo.getDelyDate() + ":00");
        }

        // 单据编号
        postSalesOrderVO.setOrderNumber(model.orderDetailVo.getOrderNumber());

        // 客户订单号
        postSalesOrderVO.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());

        // 销售员
        postSalesOrderVO.setOwnBy(model.orderDetailVo.getOwnBy());

        // 成本
        postSalesOrderVO.setCost(model.orderDetailVo.getCost());

        // 附件
        postSalesOrderVO.setFileInfoIds(model.orderDetailVo.getFileInfoIds());

        // 按交货状态设置已交货金额
        BigDecimal deldAmt = BigDecimal.ZERO;
        String deliveredStatus = model.orderDetailVo.getDeliveredStatus();
        // deliveredStatus must not be null, since a switch on a null String throws
        // NullPointerException. A value other than the three cases keeps the delivered amount at
        // zero.
        switch (deliveredStatus) {
            case "unDelivered":
                deldAmt = BigDecimal.ZERO;
                break;
            case "allDelivered":
                deldAmt = model.orderDetailVo.getContractAmt();
                break;
            case "partialDelivered":
                deldAmt = model.orderDetailVo.getDeldAmt();
                break;
        }
        // A "wait" order always sends zero delivered amount, whatever the switch chose;
        // getOrderStatus must be non-null here.
        if (model.orderDetailVo.getOrderStatus().equals("wait")) {
            deldAmt = BigDecimal.ZERO;
        }
        postSalesOrderVO.setDeldAmt(deldAmt);

        // 设置收款金额
        postSalesOrderVO.setPaidAmt(model.orderDetailVo.getPaidAmt() != null ? model.orderDetailVo.getPaidAmt() : BigDecimal.ZERO);

        // 设置核销
        BigDecimal writeoffPrepaidAmt = BigDecimal.ZERO;
        // The write-off amount is sent only when the flag is set, otherwise zero; the flag itself
        // is copied either way.
        if (model.orderDetailVo.getWriteoffPrepaidFlag()) {
            writeoffPrepaidAmt = model.orderDetailVo.getWriteoffPrepaidAmt();
        }
        postSalesOrderVO.setWriteoffPrepaidAmt(writeoffPrepaidAmt);
        postSalesOrderVO.setWriteoffPrepaidFlag(model.orderDetailVo.getWriteoffPrepaidFlag());

        // 设置付款单列表
        if (model.orderDetailVo.getPaymentSaveList() != null && !ParseUtils.isEmptyList(model.orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList())) {
            PaymentProxyListVO paymentProxyListVO = new PaymentProxyListVO();
            for (PaymentProxyVO p : model.orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList()) {
                p.setOneKeyPay(false);
                if (p.getId() != null && p.getId() != 0) {
                    paymentProxyListVO.getPaymentOrderVOEditList().add(p);
                } else {
                    if (!BigDecimalUtils.isZero(p.getAmt())){
                        paymentProxyListVO.getPaymentOrderVOAddList().add(p);
                    }
                }
            }
            paymentProxyListVO.setPaymentOrderVODelList(model.orderDetailVo.getPaymentSaveList().getPaymentOrderVODelList());
            postSalesOrderVO.setPaymentSaveList(paymentProxyListVO);
        }

        // Only "wait" orders get the paid status "waitSalesPaid"; other statuses leave it unset.
        if (model.orderDetailVo.getOrderStatus().equals("wait")) {
            postSalesOrderVO.setOrderPaidStatus("waitSalesPaid");
        }

        // 设置备注
        postSalesOrderVO.setRemark(model.orderDetailVo.getRemark());
        postSalesOrderVO.setWmsRemark("");

        // 设置订单状态
        postSalesOrderVO.setOrderStatus(model.orderDetailVo.getOrderStatus());

        // 设置单据类型
        if (model.isNewOrder){
            // New orders always get type "enclosure". Existing orders keep their stored type and
            // fall back to the same value when it is null.
            postSalesOrderVO.setType("enclosure");
        }else {
            if (model.orderDetailVo.getType() != null){
                postSalesOrderVO.setType(model.orderDetailVo.getType());
            }else {
                postSalesOrderVO.setType("enclosure");
            }
        }

        postSalesOrderVO.setPrint(model.orderDetailVo.getPrint());
        postSalesOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());

        // 设置公司偏好
        if (model.isNewOrder) {
            // For a new order the owner settings come from model.ownerVO, with clientSkuFlag
            // cleared on the model's object before it is copied. An existing order copies the
            // settings stored on the order.
            model.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            postSalesOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.ownerVO));
        } else {
            postSalesOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
        }
        postSalesOrderVO.setDelyWay("selfLogistic");

        // Logs the full payload as JSON under the createSales tag, for updates as well as creates.
        LogUtils.logTaggedEvent("createSales", "createSales " + GsonUtils.toJson2(postSalesOrderVO));

        return postSalesOrderVO;
    }

    /**
     * 保存订单，订单状态设为 wait
     */
    public MutableLiveData<OrderVO> saveOrderAsWait(Message message, BillDetailModel model) {
        // The status is written into the model before building the payload, so buildPostOrder's
        // "wait" branches zero the delivered amount and set the paid status. The change stays on
        // the model even if the request fails.
        model.orderDetailVo.setOrderStatus("wait");
        return saveOrder(message, model);
    }

    /**
     * 保存订单，订单状态取交货状态
     */
    public MutableLiveData<OrderVO> saveOrderDelivered(Message message, BillDetailModel model) {
        // The order status takes the delivered status, for example "partialDelivered". Any value
        // other than "wait" sends the delivered amount chosen by buildPostOrder's switch.
        model.orderDetailVo.setOrderStatus(model.orderDetailVo.getDeliveredStatus());
        return saveOrder(message, model);
    }

    /**
     * 取消OCR识别请求
     */
    public MutableLiveData<Boolean> cancelOcrRequest(Message message, Long orderId, String backRemark) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        // Threading works like this. The upstream subscribeOn(io) runs the body setup and the API
        // call setup on an io thread. subscribeOn(mainThread) below doOnSubscribe makes its view
        // call run on the main thread. observeOn(mainThread) delivers the result and runs
        // doFinally there. The same chain shape is used by the other request methods.
        Observable.just(new OcrCancel()).map(new Function<OcrCancel, OcrCancel>() {
            @Override
            public OcrCancel apply(OcrCancel ocrCancel) throws Exception {
                ocrCancel.setId(orderId);
                ocrCancel.setBackRemark(backRemark);
                return ocrCancel;
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<OcrCancel, ObservableSource<HttpResponse<Boolean>>>() {
            @Override
            public ObservableSource<HttpResponse<Boolean>> apply(OcrCancel ocrCancel) throws Exception {
                return ApiClient.getInstance().getService(SalesOrderApi.class).cancelOcr(RequestHelper.getApiUrlWithToken("/order/ocr/cancel"), ocrCancel);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().onBackPressed2();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                message.getView().onFinishRequested();
            }
        }).subscribe(new HttpResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // Any non-null body posts TRUE, so a server value of false also yields TRUE; a
                // null body posts null.
                result.setValue(o != null ? Boolean.TRUE : null);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                // The error text is shown to the user before null is posted, so observers see the
                // failure after the message.
                message.getView().showMessage(Message.obtain(e.getMessage()));
                result.setValue(null);
            }
        });

        return result;
    }

    /**
     * 获取ocr日志
     */
    public MutableLiveData<List<OCRLogVO>> getOcrLogs(String id) {
        MutableLiveData<List<OCRLogVO>> result = new MutableLiveData<>();
        // The id replaces {salesOrderId} in the path. This call makes no view calls, which is why
        // it takes no Message, and it posts whatever list comes back, possibly null.
        Observable.just(id).flatMap(new Function<String, ObservableSource<HttpResponse<List<OCRLogVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<OCRLogVO>>> apply(String id) throws Exception {
                return ApiClient.getInstance().getService(SalesOrderApi.class).getOcrLogs(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", id)));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).subscribe(new HttpResponseObserver<List<OCRLogVO>>() {
            @Override
            public void onSuccess(List<OCRLogVO> o) {
                result.setValue(o);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                result.setValue(null);
            }
        });
        return result;
    }

    /**
     * 提交OCR识别
     */
    public MutableLiveData<Boolean> submitOcrRequest(Message message, Long orderId, String serviceType) {
        // Follows the same chain as cancelOcrRequest, but sends an OcrSubmit carrying the order id
        // and service type.
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        Observable.just(new OcrSubmit()).map(new Function<OcrSubmit, OcrSubmit>() {
            @Override
            public OcrSubmit apply(OcrSubmit ocrSubmit) throws Exception {
                ocrSubmit.setId(orderId);
                ocrSubmit.setServiceType(serviceType);
                return ocrSubmit;
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<OcrSubmit, ObservableSource<HttpResponse<Boolean>>>() {
            @Override
            public ObservableSource<HttpResponse<Boolean>> apply(OcrSubmit ocrSubmit) throws Exception {
                return ApiClient.getInstance().getService(SalesOrderApi.class).submitOcr(RequestHelper.getApiUrlWithToken("/order/ocr/submit"), ocrSubmit);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().onBackPressed2();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                message.getView().onFinishRequested();
            }
        }).subscribe(new HttpResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // A null body leaves the LiveData unset, so observers get nothing at all, unlike
                // cancelOcrRequest, which posts null.
                if (o != null) {
                    result.setValue(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                result.setValue(null);
                message.getView().showMessage(Message.obtain(e.getMessage()));
            }
        });

        return result;
    }

    /**
     * 删除订单
     */
    public MutableLiveData<Boolean> deleteOrderById(Message message, String id) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        final Message finalMessage = message;
        // The id replaces {orderId} in the path and is sent with DELETE. A non-null body posts
        // TRUE, a null body posts null, and a failure shows the error and posts null.
        Observable.just(id).flatMap(new Function<String, ObservableSource<HttpResponse<Boolean>>>() {
            @Override
            public ObservableSource<HttpResponse<Boolean>> apply(String id) throws Exception {
                return ApiClient.getInstance().getService(SalesOrderApi.class).deleteOrder(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/order/sales/{orderId}/delete/false", id)));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().onBackPressed2();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                message.getView().onFinishRequested();
            }
        }).subscribe(new HttpResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                result.setValue(o != null ? Boolean.TRUE : null);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                finalMessage.getView().showMessage(Message.obtain(e.getMessage()));
                result.setValue(null);
            }
        });
        return result;
    }

    /**
     * 获取订单，结果交给传入的 responseObserver
     */
    public MutableLiveData<OrderVO> fetchOrder(Message message, String id, HttpResponseObserver<OrderVO> responseObserver) {
        // The returned LiveData is never set. Success and failure both go only to
        // responseObserver, which runs on the main thread.
        MutableLiveData<OrderVO> result = new MutableLiveData<>();
        Observable.just(id).flatMap(new Function<String, ObservableSource<HttpResponse<OrderVO>>>() {
            @Override
            public ObservableSource<HttpResponse<OrderVO>> apply(String id) throws Exception {
                return ApiClient.getInstance().getService(SalesOrderApi.class).getOrder(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/order/sales/{orderId}/get", id)));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().onBackPressed2();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                message.getView().onFinishRequested();
            }
        }).subscribe(responseObserver);
        return result;
    }

    /**
     * 保存订单，订单状态设为 wait
     */
    public MutableLiveData<OrderVO> resaveOrderAsWait(Message message, BillDetailModel model) {
        // Same steps as saveOrderAsWait: the status becomes "wait" in the model, then the order is
        // saved.
        model.orderDetailVo.setOrderStatus("wait");
        return saveOrder(message, model);
    }

    /**
     * 保存订单，订单状态取交货状态
     */
    public MutableLiveData<OrderVO> resaveOrderDelivered(Message message, BillDetailModel model) {
        // Same steps as saveOrderDelivered.
        model.orderDetailVo.setOrderStatus(model.orderDetailVo.getDeliveredStatus());
        return saveOrder(message, model);
    }

    /**
     * 保存订单
     */
    private MutableLiveData<OrderVO> saveOrder(Message message, BillDetailModel model) {
        MutableLiveData<OrderVO> result = new MutableLiveData<>();
        // buildPostOrder runs in this map on an io thread, so its changes to the model, such as
        // address removal and cleared flags, happen off the main thread.
        Observable.just(model).map(new Function<BillDetailModel, QuickSalePostOrderVO>() {
            @Override
            public QuickSalePostOrderVO apply(BillDetailModel billDetailModel) throws Exception {
                return buildPostOrder(billDetailModel);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<QuickSalePostOrderVO, ObservableSource<HttpResponse<OrderVO>>>() {
            @Override
            public ObservableSource<HttpResponse<OrderVO>> apply(QuickSalePostOrderVO quickSalePostOrderVO) throws Exception {
                // Reads the id from the captured model, which is the same object passed into map.
                // A null or zero id creates the order; any other id updates it.
                Long billId = model.orderDetailVo.getId();
                if (billId == null || billId == 0) {  // 新建单据
                    return ApiClient.getInstance().getService(SalesOrderApi.class).createOrder(RequestHelper.getApiUrlWithToken("/order/sales/create"), quickSalePostOrderVO);
                } else {  // 修改单据
                    return ApiClient.getInstance().getService(SalesOrderApi.class).updateOrder(RequestHelper.getApiUrlWithToken("/order/sales/update"), quickSalePostOrderVO);
                }
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().onBackPressed2();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                message.getView().onFinishRequested();
            }
        }).subscribe(new HttpResponseObserver<OrderVO>() {
            @Override
            public void onSuccess(OrderVO o) {
                // Posts the returned order as is, which may be null if the response carried no
                // data.
                result.setValue(o);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                // Shows the error text, then posts null so observers can tell the save failed.
                message.getView().showMessage(Message.obtain(e.getMessage()));
                result.setValue(null);
            }
        });
        return result;
    }

}
