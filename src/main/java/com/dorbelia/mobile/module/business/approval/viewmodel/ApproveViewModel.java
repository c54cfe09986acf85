/*
 * Runs the approval screens' network calls: checking whether approval is enabled, approving or
 * refusing a batch of documents, and paging through the approval list. Each call builds an RxJava
 * chain that runs the Retrofit request on the io scheduler and delivers results on the Android
 * main thread. Each chain registers its Disposable through addDisposable so the BasePresenter can
 * cancel it. The first two calls report through a fresh LiveData and show a loading indicator
 * while the request runs; the list call reports through an HttpCallback instead. The only shared
 * state is exampleQuery, whose page number is moved before each list request and moved back when a
 * load-more fails.
 */
package com.dorbelia.mobile.module.business.approval.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.module.business.approval.api.ApprovalApi;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleQueryVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveVO;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 功能描述：审核
 */
public class ApproveViewModel extends BasePresenter {

    /**
     * This one query object is reused by every loadExamplePage call: callers set filters on it
     * through getExampleQuery, and updatePageState changes its page fields in place, so each
     * request carries the filters set before it.
     */
    private ApproveExampleQueryVO exampleQuery = new ApproveExampleQueryVO();

    /**
     * 校验当前加盟商是否开启审核流程
     *
     * @param message 用于显示加载状态
     * @return 是否开启审核(true 开启, false 未开启, 请求失败时为null)
     */
    public LiveData<Boolean> checkApprovalAuth(final Message message) {
        // A new LiveData is made per call, so each caller observes only its own request; it stays
        // empty until the response arrives, then holds true, false, or null on failure.
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        // The value 1 is only a trigger; flatMap defers the request until subscription, so it runs
        // on the io scheduler chosen below.
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(Integer integer) throws Exception {
                        return ApiClient.getInstance().getService(ApprovalApi.class)
                                .checkApproveAuth(RequestHelper.getApiUrlWithToken("/sys/approveFlow/auth"));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the main thread because the subscribeOn(mainThread) below
                        // is downstream of this step, so showLoading can touch the view here,
                        // while the upstream subscribeOn(io) keeps the request itself off the main
                        // thread.
                        addDisposable(disposable);
                        message.getView().showLoading();// 显示加载中
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, failure or disposal, so the loading
                        // indicator is hidden on every exit path.
                        message.getView().hideLoading();// 隐藏加载中
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        result.setValue(value);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Null is kept apart from false so a caller can tell a failed check from a
                        // disabled approval flow; no error text is shown here.
                        result.setValue(null);
                    }
                });

        return result;
    }

    /**
     * 对指定ID的单据进行审核(同意/拒绝)
     *
     * @param idList 要审核的单据ID
     * @param isApprove 是否审核:true 同意、false 拒绝
     */
    public MutableLiveData<ApproveResultVO> approveOrRefuseExamples(final Message message, final boolean isApprove, List<Long> idList,
                                                      String remark) {
        final MutableLiveData<ApproveResultVO> result = new MutableLiveData<>();
        final ApproveVO approveVO = new ApproveVO();
        approveVO.setExampleIdList(idList);
        // A null or empty remark is left unset rather than sent as an empty string.
        if (!TextUtils.isEmpty(remark)) {
            approveVO.setRemark(remark);
        }
        Observable.just(approveVO)
                .flatMap( new Function< ApproveVO, ObservableSource<HttpResponse<ApproveResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<ApproveResultVO>> apply(ApproveVO request) throws Exception {
                        // Both outcomes send the same ApproveVO body; true posts to the approval
                        // endpoint and false to the refuse endpoint.
                        if (isApprove) {
                            return ApiClient.getInstance().getService(ApprovalApi.class)
                                    .submitApproval(RequestHelper.getApiUrlWithToken("/sys/approve/example/approval"), request);
                        } else {
                            return ApiClient.getInstance().getService(ApprovalApi.class)
                                    .submitApproval(RequestHelper.getApiUrlWithToken("/sys/approve/example/refuse"), request);
                        }
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();// 显示加载中
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();   // 隐藏加载中
                    }
                })
                .subscribe(new HttpResponseObserver< ApproveResultVO>() {
                    @Override
                    public void onSuccess( ApproveResultVO value) {
                        result.setValue(value);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Unlike checkApprovalAuth, a failure here shows the error text to the
                        // user before posting null, so observers only need to handle the null.
                        message.getView().showMessage(Message.create(e.getMessage()));
                        result.setValue(null);
                    }
                });

        return result;
    }
    /**
     * Returns the shared query itself, not a copy, so filter changes made through it apply to the
     * next loadExamplePage call.
     */
    public ApproveExampleQueryVO getExampleQuery() {
        return exampleQuery;
    }

    /**
     * Refresh resets the page to 0; otherwise loadMore advances it by one; with neither flag the
     * page stays as it is; refresh wins if both are true. Example: page 2 with loadMore becomes 3,
     * with refresh becomes 0. The page size is forced to 20 each time. It is synchronized with the
     * rollback in onFailure, because this runs on an io thread and the rollback on the main
     * thread.
     */
    private synchronized void updatePageState(boolean refresh, boolean loadMore) {

        if (refresh) {
            exampleQuery.setPageNum(0);
        } else if (loadMore) {
            exampleQuery.setPageNum(exampleQuery.getPageNum() + 1);
        }

        exampleQuery.setPageSize(20);   // 每页加载数目
    }

    /**
     * Fetches one page of approval documents with exampleQuery and passes the PageVO to
     * callback.onNext; callback may be null, and unlike the other two calls no loading indicator
     * is shown here.
     */
    public void loadExamplePage(final HttpCallback<PageVO<ApproveExampleVO>> callback, final boolean refresh, final boolean loadMore) {

        Observable.just(exampleQuery)
                .map(new Function<ApproveExampleQueryVO, ApproveExampleQueryVO>() {
                    @Override
                    public ApproveExampleQueryVO apply(ApproveExampleQueryVO exampleQueryVO) throws Exception {
                        // Paging is updated inside the chain, on the io thread, just before the
                        // request; the object passed on is the same exampleQuery instance, so the
                        // request carries the new page number.
                        updatePageState(refresh, loadMore);
                        return exampleQueryVO;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<ApproveExampleQueryVO, ObservableSource<HttpResponse<PageVO<ApproveExampleVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<ApproveExampleVO>>> apply(ApproveExampleQueryVO exampleQueryVO) throws Exception {
                        return ApiClient.getInstance().getService(ApprovalApi.class)
                                .queryExamplePage(RequestHelper.getApiUrlWithToken("/sys/approve/example/pageList"), exampleQueryVO);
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
                .subscribe(new HttpResponseObserver<PageVO<ApproveExampleVO>>() {
                    @Override
                    public void onSuccess(PageVO<ApproveExampleVO> value) {
                        if (callback != null) {
                            callback.onNext(value);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // A failed load-more gives its page number back so the next attempt asks
                        // for the same page.
                        if (loadMore && !refresh) {
                            // Example: a load of page 3 fails and drops back to 2, so the next
                            // loadMore asks for 3 again; a failed refresh is not rolled back and
                            // leaves the page at 0.
                            synchronized (ApproveViewModel.this) {
                                exampleQuery.setPageNum(exampleQuery.getPageNum() - 1);
                            }
                        }
                        // The callback's onComplete is used on failure too, since HttpCallback
                        // gets no separate error call here, so the caller can end its loading
                        // state either way.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }
}
