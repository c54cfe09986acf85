/*
 * Wraps product-type HTTP calls for the product module using two request styles. saveProdType and
 * submitProdTypes build an HttpTask and run it through an activity container that shows loading,
 * and they hand the whole HttpResult to the callback. The other methods call ProdApiService
 * through Retrofit and RxJava, composed with RxSchedulers.ioToMainTransformer and bound with
 * RxLifecycle until ON_DESTROY, and they pass only the unwrapped body. No fields are held, so each
 * call is independent, and every result arrives asynchronously on the given RequestCallback.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdTypeCheckResultVO;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.biz.product.service.IProHttpHelpService;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.net.RequestHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.util.RequestCallback;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProHttpHelpService implements IProHttpHelpService {

    @Override
    public void init() {

    }

    @Override
    public void saveProdType(Activity activity,
                             LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                             ProdTypeVOSubmit submit, RequestCallback callback) {
        // Only name, parentId and addFlag are taken from the submit. The request goes to the
        // exist4Head check endpoint, and its result is parsed as ProdTypeCheckResultVO.
        Map<String, Object> params = new HashMap<>();
        params.put("name", submit.getName());
        params.put("parentId", submit.getParentId());
        params.put("addFlag", submit.getAddFlag());
        HttpTask<Map<String, Object>> task = new HttpTask<>();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // HttpResult together with its nested payload type.
        task
                .withUrl("/prod/type/exist4Head/check")
                .withResponseType(new TypeToken<HttpResult<ProdTypeCheckResultVO>>() {
                }.getType())
                .withBody(params);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(task)
                .setShowLoading(true)
                .request(new HttpContainerCallback<ProdTypeCheckResultVO>() {
                    @Override
                    public boolean onResult(HttpResult<ProdTypeCheckResultVO> result, RequestInfo requestInfo) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo ri) {
                        if (callback != null) {
                            callback.onError(new Throwable(ri.eventCode), -1);
                        }
                    }
                });
    }

    @Override
    public void fetchProdType(Activity activity,
                                       LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                                       String typeId, RequestCallback callback) {
        // typeId fills the {prodTypeId} segment of the ancestors path, and RequestHelper adds the
        // token to the URL. The callback must be non-null. Once the lifecycle reaches ON_DESTROY
        // the subscription ends, and neither onSuccess nor onFailure runs after that.
        ApiClient.getInstance().getService(ProdApiService.class)
                .listProdTypes(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/ancestors", typeId)))
                .compose(RxSchedulers.<HttpResponse<List<ProdTypeVO>>>ioToMainTransformer())
                .compose(lifecycleProvider.<HttpResponse<List<ProdTypeVO>>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                        callback.onError(e, errorKind);
                    }

                    @Override
                    public void onSuccess(List<ProdTypeVO> t) {
                        callback.onSuccess(t);
                    }

                });
    }

    @Override
    public void updateProdType(Activity activity,
                               LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                               ProdTypeVOSubmit submit, RequestCallback callback) {
        // The whole submit is serialized with GsonUtils.toJson2 and sent as application/json. The
        // saved type comes back unwrapped as a ProdTypeVO.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(submit));
        ApiClient.getInstance().getService(ProdApiService.class)
                .saveProdType(RequestHelper.getApiUrlWithToken("/prod/type/update"), body)
                .compose(RxSchedulers.<HttpResponse<ProdTypeVO>>ioToMainTransformer())
                .compose(lifecycleProvider.<HttpResponse<ProdTypeVO>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                        callback.onError(e, errorKind);
                    }

                    @Override
                    public void onSuccess(ProdTypeVO t) {
                        callback.onSuccess(t);
                    }

                });
    }

    /**
     * Uses the same ancestors endpoint as fetchProdType, with prodId filled in as the
     * type id.
     */
    @Override
    public void queryProdType(Activity activity,
                              LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                              String prodId, RequestCallback callback) {
        ApiClient.getInstance().getService(ProdApiService.class)
                .listProdTypes(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/ancestors", prodId)))
                .compose(RxSchedulers.<HttpResponse<List<ProdTypeVO>>>ioToMainTransformer())
                .compose(lifecycleProvider.<HttpResponse<List<ProdTypeVO>>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                        callback.onError(e, errorKind);
                    }

                    @Override
                    public void onSuccess(List<ProdTypeVO> t) {
                        callback.onSuccess(t);
                    }

                });
    }

    @Override
    public void moveProdType(Activity activity,
                             LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                             ProdTypeVO typeVO, int parentId, RequestCallback callback) {
        // Only typeVO's id is used. The call asks the hasBizData endpoint about that type and
        // passes its Boolean answer to the callback, so parentId is not sent.
        ApiClient.getInstance().getService(ProdApiService.class)
                .getFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/hasBizData",
                        String.valueOf(typeVO.getId()))))
                .compose(RxSchedulers.<HttpResponse<Boolean>>ioToMainTransformer())
                .compose(lifecycleProvider.<HttpResponse<Boolean>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                        callback.onError(e, errorKind);
                    }

                    @Override
                    public void onSuccess(Boolean hasBiz) {
                        callback.onSuccess(hasBiz);
                    }

                });
    }

    @Override
    public void addProdType(Activity activity,
                            LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                            ProdTypeVOSubmit submit, RequestCallback callback) {
        // Builds the body the same way as updateProdType, but posts it to the create endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(submit));
        ApiClient.getInstance().getService(ProdApiService.class)
                .saveProdType(RequestHelper.getApiUrlWithToken("/prod/type/create"), body)
                .compose(RxSchedulers.<HttpResponse<ProdTypeVO>>ioToMainTransformer())
                .compose(lifecycleProvider.<HttpResponse<ProdTypeVO>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                        callback.onError(e, errorKind);
                    }

                    @Override
                    public void onSuccess(ProdTypeVO t) {
                        callback.onSuccess(t);
                    }

                });
    }

    @Override
    public void submitProdTypes(Activity activity,
                                 LifecycleProvider<Lifecycle.Event> lifecycleProvider,
                                Map<String, Object> params, RequestCallback callback) {
        // params are sent unchanged as the body of the copy4Head call. Result and failure handling
        // match saveProdType, including the -1 error kind.
        HttpTask<Map<String, Object>> task = new HttpTask<>();
        task
                .withUrl("/prod/type/copy4Head")
                .withResponseType(new TypeToken<HttpResult<ProdTypeVO>>() {
                }.getType())
                .withBody(params);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(task)
                .setShowLoading(true)
                .request(new HttpContainerCallback<ProdTypeVO>() {
                    @Override
                    public boolean onResult(HttpResult<ProdTypeVO> result, RequestInfo requestInfo) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo ri) {
                        if (callback != null) {
                            callback.onError(new Throwable(ri.eventCode), -1);
                        }
                    }
                });
    }

}
