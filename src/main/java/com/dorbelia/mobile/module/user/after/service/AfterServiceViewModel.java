/*
 * Loads after-sales data for the user screens: a VIP list delivered through LiveData and a paged
 * list of records delivered through an HttpCallback. Both loads create their Retrofit call inside
 * flatMap so that it runs on an io thread. Both register their subscription with the presenter's
 * addDisposable and deliver results on the main thread. The paged load reuses one query object
 * across calls, advancing its page number before each request and stepping it back when a
 * load-more fails, with page changes guarded by this object's monitor.
 */
package com.dorbelia.mobile.module.user.after.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.module.user.after.api.AfterServiceApi;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class AfterServiceViewModel extends BasePresenter {

    /**
     * One instance is reused for every page request and handed out by getQueryVO, so its page
     * number carries over between calls and records the page last requested.
     */
    private AfterServiceQueryVO queryParams;

    public AfterServiceViewModel() {
        queryParams = new AfterServiceQueryVO();
    }

    // 刷新时页码归零，加载更多时页码加一
    private synchronized void updatePageParams(boolean refresh, boolean loadMore) {
        // Refresh wins when both flags are set. When neither is set, the page number is left as is
        // and the same page is requested again. Example: page 2 with loadMore gives 3.
        if (refresh) {
            queryParams.setPageNum(0);
        } else if (loadMore) {
            queryParams.setPageNum(queryParams.getPageNum() + 1);
        }

        // Page size is reset to 20 on every load, overriding any value set through getQueryVO.
        queryParams.setPageSize(20);
    }

    /**
     * Returns the live instance, not a copy, so changes made through it apply to the next
     * loadAfterServices request.
     */
    public AfterServiceQueryVO getQueryVO() {
        return queryParams;
    }

    /**
     * Returns the LiveData at once, still empty. It later receives the list, or null on failure,
     * on the main thread, so observers must treat null as a failed load.
     */
    public LiveData<List<VipVO>> loadVipInfo(Message message) {
        MutableLiveData<List<VipVO>> liveData = new MutableLiveData<>();
        // The dummy item only defers creating the request into flatMap, which then runs on the io
        // thread chosen by the first subscribeOn.
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<HttpResponse<List<VipVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<VipVO>>> apply(Integer integer) throws Exception {
                        return ApiClient.getInstance()
                                .getService(AfterServiceApi.class)
                                .getVipList(RequestHelper.getApiUrlWithToken("/afterSalesService/getVipInfo"));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // The later subscribeOn(mainThread) makes this registration run on the
                        // main thread. The request itself still runs on io, because the
                        // subscribeOn nearest the source decides where it is made.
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
                .subscribe(new HttpResponseObserver<List<VipVO>>() {

                    @Override
                    public void onFailure(Throwable throwable, int i) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<VipVO> list) {
                        liveData.setValue(list);
                    }
                });
        return liveData;
    }

    public void loadAfterServices(final HttpCallback<PageVO<AfterServiceVO>> callback,
                         final boolean refresh,
                         final boolean loadMore) {
        Observable.just(queryParams)
                // 组装参数
                .map(new Function<AfterServiceQueryVO, AfterServiceQueryVO>() {
                    @Override
                    public AfterServiceQueryVO apply(AfterServiceQueryVO params) throws Exception {
                        // Runs on the io thread at subscription time, not when loadAfterServices
                        // is called. That is why page changes are synchronized against the
                        // rollback in onFailure.
                        updatePageParams(refresh, loadMore);
                        return params;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 发起请求
                .flatMap(new Function<AfterServiceQueryVO, ObservableSource<HttpResponse<PageVO<AfterServiceVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<AfterServiceVO>>> apply(AfterServiceQueryVO queryVO) throws Exception {
                        // queryVO is queryParams itself, so the request carries the page number
                        // just set.
                        return ApiClient.getInstance()
                                .getService(AfterServiceApi.class)
                                .queryPage(RequestHelper.getApiUrlWithToken("/afterSalesService/pageList"), queryVO);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 注入管理
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<PageVO<AfterServiceVO>>() {
                    @Override
                    public void onSuccess(PageVO<AfterServiceVO> afterServiceVOPageVO) {
                        if (callback != null) {
                            callback.onNext(afterServiceVOPageVO);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code) {
                        // 加载更多失败时页码回退
                        if (loadMore && !refresh) {
                            // Undoes the increment from updatePageParams so the next load-more
                            // retries the same page, e.g. 3 back to 2. A failed refresh needs no
                            // rollback since its page is already 0.
                            synchronized (AfterServiceViewModel.this) {
                                queryParams.setPageNum(queryParams.getPageNum() - 1);
                            }
                        }
                        if (callback != null) {
                            // Failure reaches the callback as onComplete, not as an error, and
                            // without any onNext, so the caller only learns that the load ended.
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Keeps the base observer's completion handling before also signalling
                        // completion to the callback.
                        super.onComplete();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

}
