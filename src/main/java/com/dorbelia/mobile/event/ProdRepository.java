/*
 * Gives screens one shared gateway to the product, label, barcode, sequence and owner endpoints.
 * Most methods build a fresh MutableLiveData and send one request through ProdApiService with a
 * token-bearing URL. Each fills the LiveData on the main thread when the response arrives and, in
 * most cases, posts null and calls showError on failure. Product create and update also start a
 * product cache sync before publishing. getUserToken stores the owner and token in
 * PrintDataManager, and getCommonWarehouse later reads them without a request. getInventoryAttrs
 * sends two requests into one LiveData and merges their rows through mergeAttrs and buildRowMap.
 */
package com.dorbelia.mobile.event;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.biz.product.api.ProdCacheSyncHelper;
import com.dorbelia.biz.product.bean.CheckBarcodeExistVO;
import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdNameVO;
import com.dorbelia.biz.product.bean.ProdPriceTaskVO;
import com.dorbelia.biz.product.bean.ProdPriceUpdateVO;
import com.dorbelia.biz.product.bean.ProdSequenceBean;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTagWithProductVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDeleteOrDisableVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdLableQueryVO;
import com.dorbelia.mobile.http.prod.ProdApiHelper;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.BatchCreateLabelVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.ParseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProdRepository extends BasePresenter {

    /**
     * Shared instance, created on demand by getInstance.
     */
    private static ProdRepository instance;

    /**
     * Indexes rows by their row key for mergeAttrs. When two rows share a key, the later one wins,
     * and an empty list gives an empty map.
     */
    private Map<String, ProdAttrVO> buildRowMap(List<ProdAttrVO> list) {
        Map<String, ProdAttrVO> map = new HashMap<>();
        for (ProdAttrVO vo : list) {
            map.put(vo.getRow(), vo);
        }
        return map;
    }

    /**
     * Creates the repository lazily on first use; later calls return the same instance.
     */
    public static ProdRepository getInstance() {
        if (instance == null) {
            synchronized (ProdRepository.class) {
                instance = new ProdRepository();
            }
        }
        return instance;
    }

    /**
     * Sends all product ids and all label texts in one body, so a single Boolean answers for the
     * whole batch.
     */
    public LiveData<Boolean> createMatrixLabels(List<Long> prodIds, List<String> labels) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        BatchCreateLabelVO body = new BatchCreateLabelVO();
        body.setLables(labels);
        body.setProdIds(prodIds);

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.submitRequest(RequestHelper.getApiUrlWithToken("/prod/label/matrix/create"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                // The error is shown first, and observers receive the null only after showError
                // returns.
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    /**
     * The whole id list goes out in one body; the single Boolean covers every id in it.
     */
    public LiveData<Boolean> deleteOrDisableProds(List<Long> prodIdList) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        ProdDeleteOrDisableVO body = new ProdDeleteOrDisableVO();
        body.setProdIdList(prodIdList);

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.submitChange(RequestHelper.getApiUrlWithToken("/prod/deleteOrDisableBatch"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    /**
     * Posts the server's check result. Null here means the request failed, not that nothing
     * exists.
     */
    public LiveData<ProdAttrExistCheckRes> checkAttrExist(CheckBarcodeExistVO body) {
        MutableLiveData<ProdAttrExistCheckRes> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.checkProdAttrExist(RequestHelper.getApiUrlWithToken("/prod/attr/exist/check"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdAttrExistCheckRes>() {

            @Override
            public void onSuccess(ProdAttrExistCheckRes data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> checkProdUsed(String prodId) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        // A null or empty id returns a LiveData that never receives a value, so its observers are
        // never called.
        if (TextUtils.isEmpty(prodId)) {
            return vo;
        }

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // The id is filled into the path template before the token is added; the request has no
        // body.
        apiService.queryProdEnabled(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/product/{prodId}/used/check", prodId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<ProdVOSubmit> createProd(ProdVOSubmit body) {
        MutableLiveData<ProdVOSubmit> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.updateProd(RequestHelper.getApiUrlWithToken("/prod/create"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdVOSubmit>() {

            @Override
            public void onSuccess(ProdVOSubmit data) {
                // The cache sync is started before setValue, so it is already under way when
                // observers react to the new product.
                ProdCacheSyncHelper.create().syncProductCacheIfEnabled(
                        AppContextHolder.getInstance().getCurrentActivity());
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<ProdVO> createProdByName(ProdNameVO body) {
        MutableLiveData<ProdVO> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchProd(RequestHelper.getApiUrlWithToken("/prod/createByName"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdVO>() {

            @Override
            public void onSuccess(ProdVO data) {
                // As in createProd, the cache sync is started before the created product is
                // posted.
                ProdCacheSyncHelper.create().syncProductCacheIfEnabled(
                        AppContextHolder.getInstance().getCurrentActivity());
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> deleteProd(String prodId) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // The id travels only in the path; no body is sent with this request.
        apiService.checkProdExists(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/{prodId}/delete", prodId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> setProdUsable(String prodId) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // Path-only request: the product id is filled into the template, and the server's Boolean
        // is posted back.
        apiService.verifyProdFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/status/usable/{prodId}/update", prodId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> enableColor(String prodColorId) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        // A null or empty id is replaced by an empty string, so the template is still filled
        // rather than handed null.
        String path = TextUtils.isEmpty(prodColorId) ? "" : prodColorId;
        String url = UrlUtils.fillPathParam("/prod/color/{colorId}/enable", path);
        RequestHelper.getApiUrlWithToken(url);
        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.deleteProd(RequestHelper.getApiUrlWithToken(url))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> enableSpec(String prodSpecId) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        // A null or empty id is replaced by an empty string before the template is filled, as in
        // enableColor.
        String path = TextUtils.isEmpty(prodSpecId) ? "" : prodSpecId;
        String url = UrlUtils.fillPathParam("/prod/spec/{specId}/enable", path);
        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.removeProd(RequestHelper.getApiUrlWithToken(url))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    /**
     * Asks the server for a newly generated barcode string; no body is sent.
     */
    public LiveData<String> generateBarCode() {
        MutableLiveData<String> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchProdText(RequestHelper.getApiUrlWithToken("/crm/owner/barCodeGenerat"))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<String>() {

            @Override
            public void onSuccess(String data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<CloudShopVO> getCloudShop() {
        MutableLiveData<CloudShopVO> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // Fetches the cloud shop record for the current user; failure posts null after showing the
        // error.
        apiService.fetchCloudShop(RequestHelper.getApiUrlWithToken("/crm/cloudshop/get"))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<CloudShopVO>() {

            @Override
            public void onSuccess(CloudShopVO data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<WarehouseListVO> getCommonWarehouse() {
        MutableLiveData<WarehouseListVO> vo = new MutableLiveData<>();

        // Reads the owner cached by getUserToken. No request is made, so any value is set
        // synchronously before the LiveData is returned.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (null != ownerVO) {
            List<WarehouseListVO> warehouseList = ownerVO.getWarehouseList();
            // If the owner, its warehouse list or the user's self business data is missing, the
            // LiveData is returned with no value.
            if (warehouseList != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null) {
                // Every warehouse in the list is checked. If more than one matches the common
                // warehouse id, the last match is the value left behind.
                for (WarehouseListVO commonWarehouse : warehouseList) {
                    if (commonWarehouse.getId() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                        vo.setValue(commonWarehouse);
                    }
                }
            }
        }

        return vo;
    }

    public LiveData<UserTokenVO> getUserToken() {
        MutableLiveData<UserTokenVO> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchUserToken(RequestHelper.getApiUrlWithToken("/crm/owner/get"))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<UserTokenVO>() {

            @Override
            public void onSuccess(UserTokenVO data) {
                // Token and owner are cached only when both are present, yet the data is posted
                // either way. Observers may therefore receive a token that was not stored.
                if (data != null && data.getOwnerVO() != null) {
                    PrintDataManager.getInstance().saveUserToken(MyApplication.getInstance(), data);
                    PrintDataManager.getInstance().saveOwnerInfo(MyApplication.getInstance(), data.getOwnerVO());
                }
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    /**
     * On failure only the error is shown. The LiveData stays without a value, unlike most methods
     * here, which post null.
     */
    public LiveData<List<String>> getLabelCache(Long branchId) {
        MutableLiveData<List<String>> vo = new MutableLiveData<>();

        ProdLableQueryVO body = new ProdLableQueryVO();
        body.setBranchId(branchId);

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // The query object is handed to the service as it is, not passed through buildRequestBody
        // like the other bodies.
        apiService.queryLabelNames(RequestHelper.getApiUrlWithToken("/prod/label/cacheList"), body)
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
            }
        });

        return vo;
    }

    public LiveData<ProdVOSubmit> getProd(String prodId) {
        MutableLiveData<ProdVOSubmit> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchProdSubmit(RequestHelper.getApiUrlWithToken(
                UrlUtils.fillPathParam("/prod/{prodId}/get", prodId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdVOSubmit>() {

            @Override
            public void onSuccess(ProdVOSubmit data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    // Both requests feed the same LiveData: the first answer is posted as is,
    // the second one is merged into it row by row.
    public LiveData<List<ProdAttrVO>> getInventoryAttrs(List<ProdDimForOrderVO> body) {
        // The two requests run independently and either may answer first. Each handler therefore
        // checks what vo.getValue() holds instead of assuming an order.
        MutableLiveData<List<ProdAttrVO>> vo = new MutableLiveData<>();

        // The attribute-list request. When it answers second, the rows are merged with isColor
        // true, which selects the container-attribute copy.
        ProdApiHelper.subscribeWithRetry(
                ProdApiHelper.getProdApi().listProdAttrs(RequestHelper.getApiUrlWithToken("/prod/inventory/attr/list"),
                        buildRequestBody(body)),
                new HttpResponseObserver<List<ProdAttrVO>>() {

                    @Override
                    public void onSuccess(List<ProdAttrVO> data) {
                        // If vo.getValue() holds nothing, or an empty list, this response is passed on
                        // outright. So a non-empty later response replaces an empty earlier one
                        // instead of being merged.
                        if (vo.getValue() == null || vo.getValue().isEmpty()) {
                            vo.setValue(data);
                            return;
                        }
                        // The held list is paired with the new response by row key. Setting the
                        // same list instance again re-notifies observers after the merge.
                        mergeAttrs(vo.getValue(), data, true);
                        vo.setValue(vo.getValue());
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // A failure posts nothing, so whatever the other request delivered stays
                        // as the value.
                        showError(e);
                    }
                });

        // The inventory-list request, sent with the same body. When it answers second, the merge
        // uses isColor false, which selects the quantity copy.
        ProdApiHelper.subscribeWithRetry(
                ProdApiHelper.getProdApi().listProdAttrs(
                        RequestHelper.getApiUrlWithToken("/prod/inventory/list"), buildRequestBody(body)),
                new HttpResponseObserver<List<ProdAttrVO>>() {

                    @Override
                    public void onSuccess(List<ProdAttrVO> data) {
                        if (vo.getValue() == null || vo.getValue().isEmpty()) {
                            vo.setValue(data);
                            return;
                        }
                        mergeAttrs(vo.getValue(), data, false);
                        vo.setValue(vo.getValue());
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // As with the first request, a failure leaves the current value untouched
                        // and only shows the error.
                        showError(e);
                    }
                });

        return vo;
    }

    // Pairs the rows of both lists by their row key and merges each pair.
    private void mergeAttrs(List<ProdAttrVO> src, List<ProdAttrVO> dest, boolean isColor) {
        // src is the list already held and dest the newer response. For example, src rows A and B
        // with dest rows B and C merge only the B pair, while A and C stay untouched.
        Map<String, ProdAttrVO> srcMap = buildRowMap(src);
        Map<String, ProdAttrVO> destMap = buildRowMap(dest);
        for (Map.Entry<String, ProdAttrVO> entry : srcMap.entrySet()) {
            ProdAttrVO s = entry.getValue();
            ProdAttrVO d = destMap.get(entry.getKey());

            // d is null when the response has no row with this key; such rows are skipped.
            if (s == null || d == null) {
                continue;
            }

            // Which copy runs depends on which of the two requests in getInventoryAttrs answered
            // second.
            if (isColor) {
                InventoryUtil.copyContainerAttrsSingle(s, d);
            } else {
                InventoryUtil.copyQtyAttrsSingle(s, d);
            }
        }
    }

    public LiveData<ProdTagWithProductVO> queryProdTagByBarcode(int barcodeType, String barcode, long branchId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("barcode", barcode);
        // Only type 2 adds barcodeSource=snNumber; any other type sends the barcode with no source
        // key.
        if (barcodeType == 2) {
            paramMap.put("barcodeSource", "snNumber");
        }
        // A branchId of 0 or below is left out. For example, type 1 with branch 0 leaves the map
        // holding only the barcode key.
        if (branchId > 0) {
            paramMap.put("branchId", String.valueOf(branchId));
        }
        MutableLiveData<ProdTagWithProductVO> vo = new MutableLiveData<>();

        ApiClient.getInstance().getService(ProdApiService.class).queryProdTagWithProduct(
                RequestHelper.getApiUrlWithToken("/prod/tag/query/prodTagByBarcode"), buildRequestBody(paramMap))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdTagWithProductVO>() {

            @Override
            public void onSuccess(ProdTagWithProductVO data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                vo.setValue(null);
                showError(e);
            }
        });

        return vo;
    }

    public LiveData<String> getSequence() {
        MutableLiveData<String> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // Fetches the sequence string from the server; failure posts null after showing the error.
        apiService.fetchProdString(RequestHelper.getApiUrlWithToken("/prod/sequence/get"))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<String>() {

            @Override
            public void onSuccess(String data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<List<ProdSpecColorVO>> getSpecColors(String prodId) {
        MutableLiveData<List<ProdSpecColorVO>> vo = new MutableLiveData<>();

        ProdSpecVOSubmit body = new ProdSpecVOSubmit();
        // An empty id becomes 0. A non-numeric id makes Long.parseLong throw NumberFormatException
        // here, before any request is sent.
        body.setProdId(TextUtils.isEmpty(prodId) ? 0 : Long.parseLong(prodId));
        // type "both" and available false are fixed options sent with every call.
        body.setType("both");
        body.setAvailable(false);

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.listProdSpecColors(RequestHelper.getApiUrlWithToken("/prod/specColor/list"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<List<ProdSpecColorVO>>() {

            @Override
            public void onSuccess(List<ProdSpecColorVO> data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    /**
     * Unlike the other methods, this call drives a loading indicator on the message's view and
     * reports failure as a message instead of through showError.
     */
    public LiveData<ProdPriceTaskVO> updateProdPrice(Message message, ProdPriceUpdateVO body) {
        MutableLiveData<ProdPriceTaskVO> vo = new MutableLiveData<>();

        // Wrapping the body in Observable.just builds the request inside flatMap. The subscribeOn
        // nearest the source then runs buildRequestBody and the service call on the
        // SchedulerProvider executor.
        Observable.just(body).flatMap(new Function<ProdPriceUpdateVO,
                        ObservableSource<HttpResponse<ProdPriceTaskVO>>>() {

                    @Override
                    public ObservableSource<HttpResponse<ProdPriceTaskVO>> apply(ProdPriceUpdateVO request) throws Exception {
                        return ApiClient.getInstance().getService(ProdApiService.class)
                                .fetchProdPriceTask(RequestHelper.getApiUrlWithToken("/prod/price/update"), buildRequestBody(request));
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {

                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // The later subscribeOn(mainThread) makes doOnSubscribe run on the main
                        // thread, so showLoading touches the view there. addDisposable registers
                        // the subscription with the presenter so it can be disposed later.
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {

                    @Override
                    public void run() throws Exception {
                        // doFinally hides the indicator after success, failure or disposal alike,
                        // and observeOn(mainThread) keeps this on the main thread.
                        message.getView().hideLoading();
                    }
                }).subscribe(new HttpResponseObserver<ProdPriceTaskVO>() {

                    @Override
                    public void onSuccess(ProdPriceTaskVO data) {
                        vo.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // On failure the LiveData receives no value; only the message is shown.
                        message.getView().showMessage(Message.create(e.getMessage()));
                    }
                });

        return vo;
    }

    public LiveData<ProdVOSubmit> updateProd(ProdVOSubmit body) {
        MutableLiveData<ProdVOSubmit> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.saveProd(RequestHelper.getApiUrlWithToken("/prod/update"), buildRequestBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<ProdVOSubmit>() {

            @Override
            public void onSuccess(ProdVOSubmit data) {
                // As in createProd, the cache sync is started before the updated product is
                // posted.
                ProdCacheSyncHelper.create().syncProductCacheIfEnabled(
                        AppContextHolder.getInstance().getCurrentActivity());
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

    public LiveData<Boolean> saveSequence(List<ProdSequenceBean> list) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        // The whole list is sent in one body, in the order the caller gave.
        apiService.enableProd(RequestHelper.getApiUrlWithToken("/prod/sequence"), buildRequestBody(list))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // The answer passes through ParseUtils.unboxBoolean before it is posted; a failure
                // posts null instead.
                vo.setValue(ParseUtils.unboxBoolean(data));
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                vo.setValue(null);
            }
        });

        return vo;
    }

}
