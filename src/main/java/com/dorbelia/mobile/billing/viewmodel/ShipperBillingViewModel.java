/*
 * Wraps the two ShipperBillingApi calls in RxJava chains that run the request on the IO scheduler,
 * show a loading indicator for the request's lifetime and deliver the result on the main thread.
 * Each chain registers its Disposable with the BasePresenter through addDisposable. On failure,
 * each chain shows the error text through the Message's view and delivers null. The status fetch
 * returns a fresh LiveData that the caller must observe, while the PDF conversion pushes its
 * result into an Observer that the caller passes in.
 */
package com.dorbelia.mobile.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dorbelia.mobile.module.common.vo.PdfToImageVO;
import com.dorbelia.mobile.module.common.vo.ShipperBillingPeriodStatusVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.billing.api.ShipperBillingApi;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShipperBillingViewModel extends BasePresenter {
    /**
     * 获取账期开通信息
     */
    public LiveData<ShipperBillingPeriodStatusVO> fetchBillingPeriodStatus(Message message, final Long xsOwnerId) {
        // A new LiveData is made for each call; it has no value until the request ends, then holds
        // the status, or null on failure.
        final MutableLiveData<ShipperBillingPeriodStatusVO> liveData = new MutableLiveData<>();

        // The just/flatMap pair defers the service lookup and URL building until subscription, so
        // they run on the IO thread chosen below; a null xsOwnerId makes RxJava 2's just throw
        // before any request.
        Observable
                .just(xsOwnerId)
                .flatMap(new Function<Long, ObservableSource<HttpResponse<ShipperBillingPeriodStatusVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<ShipperBillingPeriodStatusVO>> apply(Long aLong) throws Exception {
                        // Fills {xsOwnerId} with the id (42 gives
                        // xs/shipper/billingPeriodStatus/42), prefixes the CRM base URL and
                        // appends the access token.
                        return ApiClient.getInstance()
                                .getService(ShipperBillingApi.class)
                                .getBillingPeriodStatus(RequestHelper.appendAccessToken(ServerUrls.getWmsCrmUrl() + UrlUtils.fillPathParam("xs/shipper/billingPeriodStatus/{xsOwnerId}", String.valueOf(aLong))));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<ShipperBillingPeriodStatusVO>() {
                    @Override
                    public void onSuccess(ShipperBillingPeriodStatusVO data) {
                        liveData.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType) {
                        // The error text is shown first, then null is set, so observers get a
                        // value on failure as well as on success.
                        message.getView().showMessage(Message.of(e.getMessage()));
                        liveData.setValue(null);
                    }
                });

        // Returned at once, before the request completes; the value arrives later on the main
        // thread.
        return liveData;
    }

    /**
     * PDF转images托管在服务器
     */
    public void convertPdfToImages(Message message, final Observer<List<Long>> liveData, PdfToImageVO request) {
        // Same chain as fetchBillingPeriodStatus, but the result is pushed into the caller's
        // Observer instead of a returned LiveData.
        Observable
                .just(request)
                .flatMap(new Function<PdfToImageVO, ObservableSource<HttpResponse<List<Long>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<Long>>> apply(PdfToImageVO param) throws Exception {
                        // The token is added to the fixed path by getApiUrlWithToken, and the VO
                        // is sent as the JSON body.
                        return ApiClient.getInstance()
                                .getService(ShipperBillingApi.class)
                                .pdfToImage(RequestHelper.getApiUrlWithToken("/image/pdfToImage/"), param);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> data) {
                        // The Observer is called directly on the main thread, not through a
                        // LiveData, so no lifecycle owner gates the delivery.
                        liveData.onChanged(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType) {
                        message.getView().showMessage(Message.of(e.getMessage()));
                        // null tells the caller the conversion failed, after the error message has
                        // been shown.
                        liveData.onChanged(null);
                    }
                });
    }
}
