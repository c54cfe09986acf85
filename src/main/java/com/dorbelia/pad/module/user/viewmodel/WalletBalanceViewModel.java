/*
 * Fetches the account wallet balance into LiveData. getWalletBalance returns a new MutableLiveData
 * at once and fills it when the request ends: with the balance on success or with null on failure.
 * The request is a flatMap from a seed value to the ValueApi call on the tokenized balance URL.
 * Its subscription is handed to addDisposable.
 */
package com.dorbelia.pad.module.user.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.user.api.ValueApi;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class WalletBalanceViewModel extends BasePresenter {

    public MutableLiveData<Double> getWalletBalance(){
        // Every call creates a new holder and starts a new request, so callers must observe the
        // instance this call returns.
        MutableLiveData<Double> o = new MutableLiveData<Double>();
        Observable.just(0.0)
                .flatMap(new Function<Double, ObservableSource<HttpResponse<Double>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Double>> apply(Double o) throws Exception {
                        return ApiClient.getInstance()
                                .getService(ValueApi.class)
                                .queryDouble(RequestHelper.getApiUrlWithToken("/bss/account/wallet/balance/get"));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new HttpResponseObserver<Double>() {
                    @Override
                    public void onFailure(Throwable e, int errCode) {
                        // fail
                        o.setValue(null);
                    }

                    @Override
                    public void onSuccess(Double d) {
                        o.setValue(d);
                    }
                });
        return o;
    }
}
