/*
 * Drives the paged list of stock-in and stock-out orders and the warehouse list. One query object
 * lives for the whole instance: callers fill its filters through getQueryVO, and loadStockInOut
 * moves its page counter, sends it to the in or out query path on an io thread, and reports back
 * on the main thread through the caller's HttpCallback. loadWarehouses runs a separate request and
 * publishes its result as LiveData. Each subscription is handed to the inherited addDisposable.
 */
package com.dorbelia.mobile.module.business.stock.cargo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.module.business.stock.cargo.service.InOutStocksApi;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutQueryVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutVOForXS;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.focus.interceptor.WmsUrlInterceptor;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StockInOutViewModel extends BasePresenter {
    /**
     * 入库/出库查询参数
     */
    private OrderStockInOutQueryVO queryVO;

    public StockInOutViewModel() {
        // Created once and reused by every load, so filters and the current page carry over
        // between refresh and load-more calls; getQueryVO returns this same instance, not a copy.
        queryVO = new OrderStockInOutQueryVO();
    }

    /**
     * Refresh wins: with both flags true the page resets to 0 and is not advanced, and with
     * neither flag the same page is fetched again. Page size is set to 20 on every call.
     * Synchronized because this runs on an io thread while the failure rollback runs on the main
     * thread.
     */
    private synchronized void updatePageParams(boolean isOnRefresh, boolean isOnLoadMore) {
        if (isOnRefresh) {
            queryVO.setPageNum(0);
        } else if (isOnLoadMore) {
            queryVO.setPageNum(queryVO.getPageNum() + 1);
        }
        queryVO.setPageSize(20);
    }

    /**
     * 获取查询参数
     */
    public OrderStockInOutQueryVO getQueryVO() {
        return queryVO;
    }

    /**
     * 加载入库/出库列表
     *
     * @param isIn      true:加载入库列表
     * @param callback  回调
     * @param isRefresh 是否刷新
     * @param isLoad    是否加载
     */
    public void loadStockInOut(
            boolean isIn,
            HttpCallback<com.zalvania.base.bean.PageVO<OrderStockInOutVOForXS>> callback,
            boolean isRefresh, boolean isLoad) {
        // The page change sits inside map, so it happens only when the chain is subscribed, on the
        // io thread, just before the request is built; for example, page 2 with isLoad true sends
        // page 3.
        Observable.just(queryVO)
                .map((Function<OrderStockInOutQueryVO, OrderStockInOutQueryVO>) orderStockInOutQueryVO -> {
                    updatePageParams(isRefresh, isLoad);
                    return orderStockInOutQueryVO;
                })
                .subscribeOn(Schedulers.io())
                .flatMap((Function<OrderStockInOutQueryVO, ObservableSource<HttpResponse<com.zalvania.base.bean.PageVO<OrderStockInOutVOForXS>>>>) reqVO -> {
                    // Both branches call the same service method and differ only in the path,
                    // which goes through getApiUrlWithToken and then stripCxfPrefix.
                    if (isIn) {
                        return ApiClient.getInstance().getService(InOutStocksApi.class).queryStockInOut(WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/order/in/query")), reqVO);
                    } else {
                        return ApiClient.getInstance().getService(InOutStocksApi.class).queryStockInOut(WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/order/out/query")), reqVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<com.zalvania.base.bean.PageVO<OrderStockInOutVOForXS>>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Only a pure load-more advanced the page, so only that case is undone: a
                        // failed page 3 goes back to 2, and the next load-more asks for 3 again.
                        if (isLoad && !isRefresh) {
                            synchronized (StockInOutViewModel.this) {
                                queryVO.setPageNum(queryVO.getPageNum() - 1);
                            }
                        }
                        // A failure reaches the caller only as onComplete, with no error or code,
                        // so through this callback the caller cannot tell a failed load from a
                        // finished one.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(com.zalvania.base.bean.PageVO<OrderStockInOutVOForXS> response) {
                        if (callback != null) {
                            callback.onNext(response);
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

    /**
     * 获取仓库列表
     *
     * @return LiveData
     */
    public LiveData<List<WarehouseVO>> loadWarehouses() {
        // A new LiveData is made on every call, so observers of an earlier result never see later
        // loads.
        MutableLiveData<List<WarehouseVO>> liveData = new MutableLiveData<>();
        // just(0) only triggers the flatMap; the request is built lazily on the io thread, and the
        // 0 is ignored.
        Observable.just(0)
                .flatMap((Function<Integer, ObservableSource<HttpResponse<List<WarehouseVO>>>>) integer -> ApiClient.getInstance().getService(InOutStocksApi.class).fetchWarehouses(WmsUrlInterceptor.getInstance().stripCxfPrefix(RequestHelper.getApiUrlWithToken("/wms/xs/warehouse"))))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<WarehouseVO>>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Failure is published as null, so observers must treat null as a failed
                        // load, not an empty list; setValue is allowed because observeOn puts this
                        // on the main thread.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<WarehouseVO> response) {
                        liveData.setValue(response);
                    }
                });
        return liveData;
    }
}
