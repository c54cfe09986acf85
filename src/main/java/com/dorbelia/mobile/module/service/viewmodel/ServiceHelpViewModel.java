/*
 * Fetches the help manual's menu list through Retrofit and hands it to the screen as LiveData. The
 * request runs on an io thread and its result comes back on the main thread, where setValue has to
 * be called. The subscription is handed to BasePresenter's addDisposable as soon as it starts.
 */
package com.dorbelia.mobile.module.service.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The service page's common problems: the help manual's menu list (menu 2, the one the help
 * screens read). A failure hands on null.
 */
public class ServiceHelpViewModel extends BasePresenter {

    public interface HelpApi {
        @GET
        Observable<HttpResponse<List<HelpHttpResult>>> getMenuList(@Url String url);
    }

    public LiveData<List<HelpHttpResult>> getHelpList() {
        // A new LiveData on each call: it stays empty until the response arrives, and observers of
        // one call never see a later call's result.
        final MutableLiveData<List<HelpHttpResult>> result = new MutableLiveData<>();
        ApiClient.getInstance().getService(HelpApi.class)
                .getMenuList(RequestHelper.getApiUrlWithToken("/sys/help/manual/menu/list/2"))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<HelpHttpResult>>() {
                    @Override
                    public void onSuccess(List<HelpHttpResult> list) {
                        result.setValue(list);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Observers get null on failure, so they must tell it apart from an empty
                        // list on success.
                        result.setValue(null);
                    }
                });
        return result;
    }
}
