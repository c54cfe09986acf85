/*
 * Wraps the meal-application HTTP endpoints of MealApi as RxJava chains whose results reach the UI
 * through a fresh LiveData per call or through an HttpCallback. Each chain builds its URL from the
 * CRM base URL plus a path, appends the access token, runs the request on the io scheduler and
 * delivers results on the Android main thread. Every subscription is handed to the inherited
 * addDisposable, and the calls that take a Message show and hide that view's loading indicator
 * around the request. The only shared state is the paging query used by queryApplicationLogs,
 * which updatePaging advances and the failure handler rolls back under the same lock.
 */
package com.dorbelia.mobile.module.user.meal.application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.module.user.meal.vo.ApplicationCreateVO;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationUpdateVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetDetailQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetResultVO;
import com.dorbelia.mobile.module.user.meal.vo.ShipperApplicationLogVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.dorbelia.mobile.module.user.meal.api.MealApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ApplicationRepository extends BasePresenter {

    /**
     * Paging query reused by every queryApplicationLogs call. Its page number is written from the
     * io thread (updatePaging) and from the main thread (failure rollback), so both changes go
     * through the lock on this repository.
     */
    private ApplicationQueryVO query = new ApplicationQueryVO();

    /**
     * Picks the page for the next log request: isFirstPage resets it to 0, loadMore advances it by
     * one, and with neither flag the number stays put so the same page is fetched again. Example:
     * after pages 0 and 1, loadMore makes it 2; isFirstPage wins even when loadMore is also true.
     * The size is fixed at 20, which the change-log controller's modulo-20 checks depend on.
     */
    private synchronized void updatePaging(boolean isFirstPage, boolean loadMore) {
        if (isFirstPage) {
            query.setPageNum(0);
        } else if (loadMore) {
            query.setPageNum(query.getPageNum() + 1);
        }
        query.setPageSize(20);
    }

    /**
     * Posts a new application and exposes the server's Boolean reply. The LiveData is returned
     * empty and is filled later on the main thread, either with the reply or with null on failure,
     * so observers must tell null (failed request) apart from false.
     */
    public LiveData<Boolean> createApplication(Message message, ApplicationCreateVO vo) {
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.just(vo)
                .flatMap(new Function<ApplicationCreateVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(ApplicationCreateVO createVO) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        // The token is appended to the full URL (CRM base plus path) inside
                        // flatMap, so both are read when the request actually runs on the io
                        // thread, not when the method is called.
                        return mealApi.createApplication(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + "xs/client/application/create"), createVO);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn(io) but above
                        // subscribeOn(mainThread), so this callback runs on the main thread at
                        // subscription time while the flatMap request runs on io; that keeps
                        // showLoading on the UI thread.
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally comes after observeOn(mainThread), so the indicator is hidden
                        // on the main thread after success, after failure, or on disposal.
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // LiveData.setValue must be called on the main thread; the
                        // observeOn(mainThread) above is what makes this call valid.
                        data.setValue(aBoolean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        // The error text is shown to the user before null is published, so
                        // observers need not report the failure themselves.
                        message.getView().showMessage(Message.obtain(throwable.getMessage()));
                        data.setValue(null);
                    }
                });
        // Returned before the request finishes; the value arrives asynchronously through setValue.
        return data;
    }

    /**
     * Fetches one page of change logs for the current owner and reports through the callback: on
     * success onNext with the page and then onComplete, on failure only onComplete. The
     * isFirstPage and loadMore flags choose the page as updatePaging describes. The callback may
     * be null, in which case results are dropped.
     */
    public void queryApplicationLogs(final HttpCallback<PageVO<ShipperApplicationLogVO>> callback,
                                     final boolean isFirstPage, final boolean loadMore) {
        // The owner id is written to the shared query on the caller's thread before the chain
        // starts, so every page request carries the current owner.
        query.setXsOwnerId(OwnerVO.getOwnerVO().getOwnerId());
        Observable.just(query)
                .map(new Function<ApplicationQueryVO, ApplicationQueryVO>() {
                    @Override
                    public ApplicationQueryVO apply(ApplicationQueryVO query) throws Exception {
                        // Paging changes inside the chain, on the io scheduler chosen by the
                        // subscribeOn nearest the source, not at call time; the mutated shared
                        // query object itself is what flows into flatMap.
                        updatePaging(isFirstPage, loadMore);
                        return query;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<ApplicationQueryVO, ObservableSource<HttpResponse<PageVO<ShipperApplicationLogVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<ShipperApplicationLogVO>>> apply(ApplicationQueryVO query) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        return mealApi.queryApplicationLogs(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + "xs/client/application/log/pageList"), query);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<PageVO<ShipperApplicationLogVO>>() {
                    @Override
                    public void onSuccess(PageVO<ShipperApplicationLogVO> vo) {
                        if (callback != null) {
                            callback.onNext(vo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The base observer's completion runs first, then the callback is told
                        // that loading has ended.
                        super.onComplete();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    // On failure the page advance is undone and the callback gets onComplete, no onNext.
                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        // Undoes the increment only in the one case where updatePaging applied it,
                        // so a failed load-more retries the same page next time. Example: pageNum
                        // 2 drops back to 1. This handler runs on the main thread, so it takes the
                        // same monitor that updatePaging synchronizes on.
                        if (!isFirstPage && loadMore) {
                            synchronized (ApplicationRepository.this) {
                                query.setPageNum(query.getPageNum() - 1);
                            }
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * Sends the withdraw request through MealApi.updateApplication. It follows the same LiveData
     * contract as createApplication: the Boolean reply, or null after the error message has been
     * shown.
     */
    public LiveData<Boolean> withdrawApplication(Message message, ApplicationUpdateVO vo) {
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.just(vo)
                .flatMap(new Function<ApplicationUpdateVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(ApplicationUpdateVO vo) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        return mealApi.updateApplication(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + "xs/client/application/withdraw"), vo);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        data.setValue(aBoolean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        message.getView().showMessage(Message.obtain(throwable.getMessage()));
                        data.setValue(null);
                    }
                });
        return data;
    }

    /**
     * Asks whether an upgrade set exists for the owner by sending a bodyless request through
     * MealApi.cancelApplication. UrlUtils.fillPathParam puts the id into the {xsOwnerId}
     * placeholder; a null id becomes the text "null" through String.valueOf.
     */
    public LiveData<Boolean> isUpgradeSetExist(Message message, Long xsOwnerId) {
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.just(xsOwnerId)
                .flatMap(new Function<Long, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(Long xsOwnerId) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        return mealApi.cancelApplication(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + UrlUtils.fillPathParam("xs/client/application/exist/upgradeSet/{xsOwnerId}", String.valueOf(xsOwnerId))));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        data.setValue(aBoolean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        message.getView().showMessage(Message.obtain(throwable.getMessage()));
                        data.setValue(null);
                    }
                });
        return data;
    }

    /**
     * Loads set details by id with no loading indicator and no user message; a failure shows up
     * only as a null value in the LiveData.
     */
    public LiveData<BssSetResultVO> getSetDetail(Long setId) {
        MutableLiveData<BssSetResultVO> data = new MutableLiveData<>();
        // The request body is a fresh query object that holds only the set id.
        BssSetDetailQueryVO queryVO = new BssSetDetailQueryVO();
        queryVO.setSetId(setId);
        Observable.just(queryVO)
                .flatMap(new Function<BssSetDetailQueryVO, ObservableSource<HttpResponse<BssSetResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<BssSetResultVO>> apply(BssSetDetailQueryVO setDetailQueryVO) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        return mealApi.queryBssSetDetail(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + "xs/marketing/sales/set/detail"), setDetailQueryVO);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<BssSetResultVO>() {
                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        data.setValue(null);
                    }

                    @Override
                    public void onSuccess(BssSetResultVO resultVO) {
                        data.setValue(resultVO);
                    }
                });
        return data;
    }

    /**
     * Lists subscribe rental sets for the given arguments without any loading indicator. On
     * failure the message view shows the error and the LiveData gets null; a successful empty list
     * remains distinct from that null.
     */
    public LiveData<List<SubscribeRentalSetRstVO>> getRentalSubscribeSets(Message message, String tenantId, Long xsOwnerId) {
        final MutableLiveData<List<SubscribeRentalSetRstVO>> data = new MutableLiveData<>();
        SubscribeRentalSetQueryVO queryVO = new SubscribeRentalSetQueryVO();
        queryVO.setDate(tenantId);
        queryVO.setXsOwnerId(xsOwnerId);
        Observable.just(queryVO)
                .flatMap(new Function<SubscribeRentalSetQueryVO, ObservableSource<HttpResponse<List<SubscribeRentalSetRstVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<SubscribeRentalSetRstVO>>> apply(SubscribeRentalSetQueryVO queryVO) throws Exception {
                        MealApi mealApi = ApiClient.getInstance().getService(MealApi.class);
                        return mealApi.querySubscribeRentalSets(RequestHelper.appendAccessToken(ServerUrls
                                .getWmsCrmUrl() + "xs/client/subscribe/set"), queryVO);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<SubscribeRentalSetRstVO>>() {
                    @Override
                    public void onSuccess(List<SubscribeRentalSetRstVO> list) {
                        data.setValue(list);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int rtnCode) {
                        message.getView().showMessage(Message.obtain(throwable.getMessage()));
                        data.setValue(null);
                    }
                });
        return data;
    }
}
