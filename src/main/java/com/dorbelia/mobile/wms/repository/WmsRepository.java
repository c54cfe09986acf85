/*
 * Holds the paged query objects for in-stock orders, out-stock orders and cargo, and runs the
 * warehouse requests built on WmsApi. Screens set filter fields through the getters, then call a
 * fetch method with refresh and load-more flags; when the chain is subscribed the matching paging
 * method moves the page number, and that same query object is sent as the PUT body, with the
 * result going to the caller's HttpCallback. The two create methods send one order each and report
 * through a fresh LiveData that ends up true or null. Every subscription is handed to
 * addDisposable from BasePresenter.
 */
package com.dorbelia.mobile.wms.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.wms.api.WmsApi;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.zalvania.base.bean.wms.in.WmsInStockSubmitVO;
import com.zalvania.base.bean.wms.in.WmsInStockVO;
import com.zalvania.base.bean.wms.in.WmsOrderStockInCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutQueryVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.focus.interceptor.WmsUrlInterceptor;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class WmsRepository extends BasePresenter {
    // WMS模块中的分页查询条件都放在成员变量中进行维护
    private WmsInStockSubmitVO inStockSubmit = new WmsInStockSubmitVO();
    private WmsOrderStockOutQueryVO outStockQuery = new WmsOrderStockOutQueryVO();
    private WmsCargoQueryVO cargoQuery = new WmsCargoQueryVO();

    /**
     * Refresh wins over load-more and resets to page 0; load-more alone adds one, e.g. 2 becomes
     * 3; with both false the page stays, so the same page is asked for again. Page size is always
     * set to 20, the row count the list controllers test against. The read and the bump of the
     * page number happen under the same lock, so two overlapping fetches cannot skip or repeat a
     * step between them.
     */
    private synchronized void applyInStockPaging(boolean refresh, boolean loadMore) {
        if (refresh) {
            inStockSubmit.setPageNum(0);
        } else if (loadMore) {
            inStockSubmit.setPageNum(inStockSubmit.getPageNum() + 1);
        }
        inStockSubmit.setPageSize(20);
    }

    /**
     * Same rules for the out-stock query; e.g. refresh false and loadMore true on page 0 asks for
     * page 1.
     */
    private synchronized void applyOutStockPaging(boolean refresh, boolean loadMore) {
        if (refresh) {
            outStockQuery.setPageNum(0);
        } else if (loadMore) {
            outStockQuery.setPageNum(outStockQuery.getPageNum() + 1);
        }
        outStockQuery.setPageSize(20);
    }

    /**
     * Same rules for the cargo query.
     */
    private synchronized void applyCargoPaging(boolean refresh, boolean loadMore) {
        if (refresh) {
            cargoQuery.setPageNum(0);
        } else if (loadMore) {
            cargoQuery.setPageNum(cargoQuery.getPageNum() + 1);
        }
        cargoQuery.setPageSize(20);
    }

    @SuppressLint("CheckResult")
    public void fetchCargos(HttpCallback<HttpResponse<PageVO<WMSCargoVO>>> callback, boolean refresh, boolean loadMore) {
        // The paging change runs inside map, so it takes effect when the chain is subscribed, not
        // when this method is called, and it edits the very object that is then sent.
        Observable.just(cargoQuery)
                // 在准备执行网络请求之前，依据最新的刷新/翻页，更新查询条件
                .map(new Function<WmsCargoQueryVO, WmsCargoQueryVO>() {
                    @Override
                    public WmsCargoQueryVO apply(WmsCargoQueryVO wmsCargoQueryVO) throws Exception {
                        applyCargoPaging(refresh, loadMore);
                        // The shared object itself is passed on, so any field a screen set
                        // beforehand goes into the request.
                        return wmsCargoQueryVO;
                    }
                })
                // 指定更新查询条件的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                // 发起分页查询请求
                .flatMap(new Function<WmsCargoQueryVO, ObservableSource<HttpResponse<PageVO<WMSCargoVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<WMSCargoVO>>> apply(WmsCargoQueryVO wmsCargoQueryVO) throws Exception {
                        // The endpoint path is fixed per method; the full URL carries the token
                        // and is passed through the interceptor's stripCxfPrefix before it becomes
                        // the @Url argument.
                        String url = WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/cargo/query"));
                        return ApiClient.getInstance().getService(WmsApi.class).queryCargos(url, wmsCargoQueryVO);
                    }
                })
                // 指定发起网络请求的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Each subscription goes to the presenter's addDisposable, where every
                        // request of this class is collected.
                        addDisposable(disposable);
                    }
                })
                // 指定订阅回调运行于UI线程
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 指定网络请求返回的数据处理运行于UI线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 监听网络请求的结果
                .subscribe(callback);
    }

    /**
     * Returns the live object, not a copy; changes made through it are sent with the next
     * fetchInStockOrders.
     */
    public WmsInStockSubmitVO getInStockSubmit() {
        return inStockSubmit;
    }

    /**
     * WmsRelatedOutController writes warehouses, source, related flag and order types here before
     * each fetchOutStockOrders.
     */
    public WmsOrderStockOutQueryVO getOutStockQuery() {
        return outStockQuery;
    }

    /**
     * Changes made through this object are sent with the next fetchCargos.
     */
    public WmsCargoQueryVO getCargoQuery() {
        return cargoQuery;
    }

    @SuppressLint("CheckResult")
    public void fetchInStockOrders(HttpCallback<HttpResponse<PageVO<WmsInStockVO>>> callback, boolean refresh, boolean loadMore) {
        // Same pipeline as fetchCargos, with the in-stock query and endpoint; paging is applied
        // when subscribed.
        Observable.just(inStockSubmit)
                // 在准备执行网络请求之前，依据最新的刷新/翻页，更新查询条件
                .map(new Function<WmsInStockSubmitVO, WmsInStockSubmitVO>() {
                    @Override
                    public WmsInStockSubmitVO apply(WmsInStockSubmitVO wmsInStockSubmitVO) throws Exception {
                        applyInStockPaging(refresh, loadMore);
                        return wmsInStockSubmitVO;
                    }
                })
                // 指定更新查询条件的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                // 发起分页查询请求
                .flatMap(new Function<WmsInStockSubmitVO, ObservableSource<HttpResponse<PageVO<WmsInStockVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<WmsInStockVO>>> apply(WmsInStockSubmitVO wmsInStockSubmitVO) throws Exception {
                        String url = WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/order/in/query"));
                        return ApiClient.getInstance().getService(WmsApi.class).queryInStockOrders(url, wmsInStockSubmitVO);
                    }
                })
                // 指定发起网络请求的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                // 指定订阅回调运行于UI线程
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 指定网络请求返回的数据处理运行于UI线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 监听网络请求的结果
                .subscribe(callback);
    }

    @SuppressLint("CheckResult")
    public void fetchOutStockOrders(HttpCallback<HttpResponse<PageVO<WmsOrderStockOutVO>>> callback, boolean refresh, boolean loadMore) {
        // Same pipeline for out-stock orders; WmsRelatedOutController passes as loadMore whether
        // its row count is a multiple of 20.
        Observable.just(outStockQuery)
                // 在准备执行网络请求之前，依据最新的刷新/翻页，更新查询条件
                .map(new Function<WmsOrderStockOutQueryVO, WmsOrderStockOutQueryVO>() {
                    @Override
                    public WmsOrderStockOutQueryVO apply(WmsOrderStockOutQueryVO wmsOrderStockOutQueryVO) throws Exception {
                        applyOutStockPaging(refresh, loadMore);
                        return wmsOrderStockOutQueryVO;
                    }
                })
                // 指定更新查询条件的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                // 发起分页查询请求
                .flatMap(new Function<WmsOrderStockOutQueryVO, ObservableSource<HttpResponse<PageVO<WmsOrderStockOutVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<WmsOrderStockOutVO>>> apply(WmsOrderStockOutQueryVO wmsOrderStockOutVO) throws Exception {
                        String url = WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/order/out/query"));
                        return ApiClient.getInstance().getService(WmsApi.class).queryOutStockOrders(url, wmsOrderStockOutVO);
                    }
                })
                // 指定发起网络请求的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                // 指定订阅回调运行于UI线程
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 指定网络请求返回的数据处理运行于UI线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 监听网络请求的结果
                .subscribe(callback);
    }

    @SuppressLint("CheckResult")
    public LiveData<Boolean> createRelatedInOrderLive(final Message message, WmsOrderStockInCreateVO inCreateVO) {
        // A new LiveData per call, returned at once while still empty; the result is set later on
        // the main thread, as setValue requires.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // No paging here: the given object is sent as it is, once.
        Observable.just(inCreateVO)
                .flatMap(new Function<WmsOrderStockInCreateVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(WmsOrderStockInCreateVO vo) throws Exception {
                        String url = WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/related/wms/order/in"));
                        return ApiClient.getInstance().getService(WmsApi.class).createRelatedInOrder(url, vo);
                    }
                })
                // 指定发起网络请求的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                // 指定订阅回调运行于UI线程
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 指定网络请求返回的数据处理运行于UI线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 监听网络请求的结果
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // Only an exact true is published; false and a null body both become null,
                        // so observers see either true or null, never false.
                        if (success != null && success) {
                            liveData.setValue(success);
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    // The error text is shown through the message's host before null is published,
                    // so the caller only has to react to the null.
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // 请求失败，提示错误信息
                        message.getHost().showMessage(Message.create(e.getMessage()));
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

    @SuppressLint("CheckResult")
    public LiveData<Boolean> createRelatedOutOrderLive(final Message message, WmsOrderStockOutCreateVO outCreateVO) {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Observable.just(outCreateVO)
                .flatMap(new Function<WmsOrderStockOutCreateVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(WmsOrderStockOutCreateVO vo) throws Exception {
                        String url = WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/related/wms/order/out"));
                        return ApiClient.getInstance().getService(WmsApi.class).createRelatedOutOrder(url, vo);
                    }
                })
                // 指定发起网络请求的操作运行于后台线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                // 指定订阅回调运行于UI线程
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 指定网络请求返回的数据处理运行于UI线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 监听网络请求的结果
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // As on the in-stock side, a false from the server is reported as null.
                        if (success != null && success) {
                            liveData.setValue(success);
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // 请求失败，提示错误信息
                        message.getHost().showMessage(Message.create(e.getMessage()));
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

}
