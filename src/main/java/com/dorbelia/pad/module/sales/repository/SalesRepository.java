/*
 * Builds RxJava request chains for the sales module. One chain loads client classifications into a
 * LiveData. The other pages through sales orders and hands a Sales result to a callback. A single
 * OrderQueryVO is kept across calls and loadSales sets its page number and size right before each
 * request, so callers set filters through getQuery() first and then call loadSales with the
 * refresh or load-more flag. Each subscription's Disposable is passed to the inherited
 * addDisposable, and results are observed on the Android main thread.
 */
package com.dorbelia.pad.module.sales.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.module.sales.api.SalesApi;
import com.dorbelia.pad.module.sales.bean.OrderListVOCheckable;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.widget.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;

public class SalesRepository extends BasePresenter {
    /**
     * Shared request object reused by every loadSales call; updatePaging and callers of getQuery
     * both change it.
     */
    private OrderQueryVO query;

    public SalesRepository() {
        query = new OrderQueryVO();
    }

    /**
     * When clear is true the page resets to 0 and isLoadMore is ignored; otherwise load-more adds
     * one, e.g. page 2 becomes 3, and with both flags false the same page is requested again. Page
     * size is set to 20 in every case; synchronized so two chains running on io threads cannot
     * lose an increment.
     */
    private synchronized void updatePaging(boolean clear, boolean isLoadMore) {
        if (clear) {
            query.setPageNum(0);
        } else if (isLoadMore){
            query.setPageNum(query.getPageNum() + 1);
        }
        query.setPageSize(20);
    }

    /**
     * Returns the shared object itself, so filters set on it are sent with the next loadSales
     * request.
     */
    public OrderQueryVO getQuery() {
        return query;
    }

    /**
     * Returns at once with no value set; the value arrives later on the main thread: the list when
     * it is non-empty, null on failure or an empty or null list. clientTypes is dereferenced
     * inside the map step, so it must not be null.
     */
    public LiveData<List<ClientClassifyVO>> loadClientClassifies(String clientTypes) {
        MutableLiveData<List<ClientClassifyVO>> data = new MutableLiveData<>();

        // Starts from a fresh request object each call; the request runs on the io scheduler and
        // the result is observed on the main thread, which LiveData.setValue requires.
        Observable.just(new ClientInParamVOSubmit())
                .map(new Function<ClientInParamVOSubmit, ClientInParamVOSubmit>() {
                    @Override
                    public ClientInParamVOSubmit apply(ClientInParamVOSubmit clientVO) throws Exception {
                        clientVO.setAvaliable(true);
                        // The value "supplier" is sent as "vendor"; any other value is sent
                        // unchanged.
                        if (clientTypes.equals("supplier")) {
                            clientVO.setClientType("vendor");
                        } else {
                            clientVO.setClientType(clientTypes);
                        }
                        return clientVO;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<ClientInParamVOSubmit, ObservableSource<HttpResponse<List<ClientClassifyVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<ClientClassifyVO>>> apply(ClientInParamVOSubmit vo) throws Exception {
                        return ApiClient.getInstance().getService(SalesApi.class)
                                .getClientClassifyList(RequestHelper.getApiUrlWithToken("/crm/client/classify/list"), vo);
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
                .subscribe(new HttpResponseObserver<List<ClientClassifyVO>>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Failure posts null, the same signal observers get for an empty result.
                        data.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<ClientClassifyVO> classifyVOS) {
                        if (classifyVOS == null || classifyVOS.size() == 0) {
                            data.setValue(null);
                        } else {
                            // Only a non-empty list is also written as JSON to the high-refresh
                            // cache under customer_classify, replacing what was stored there.
                            data.setValue(classifyVOS);
                            //高频缓存-客户分类
                            HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify, GsonUtils.toJson2(classifyVOS));


                        }
                    }
                });

        return data;
    }

    /**
     * isRefresh is passed to updatePaging as clear, so a refresh wins over load-more. The paging
     * change happens inside the chain, only once it is subscribed, and the callback receives one
     * Sales on the main thread.
     */
    public void loadSales(HttpCallback<Sales> callback, boolean isRefresh, boolean isLoadMore) {
        Observable.just(query)
                .map(new Function<OrderQueryVO, OrderQueryVO>() {
                    @Override
                    public OrderQueryVO apply(OrderQueryVO vo) throws Exception {
                        // Must run before the flatMap below, which sends this same shared query
                        // object as the request body.
                        updatePaging(isRefresh, isLoadMore);
                        return vo;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<OrderQueryVO, ObservableSource<HttpResponse<PageVO<OrderListVOCheckable>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<OrderListVOCheckable>>> apply(OrderQueryVO vo) throws Exception {
                        return ApiClient.getInstance().getService(SalesApi.class)
                                .getSalesPageList(RequestHelper.getApiUrlWithToken("/order/sales/pageList"), vo);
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
                .map(new Function<HttpResponse<PageVO<OrderListVOCheckable>>, Sales>() {
                    @Override
                    public Sales apply(HttpResponse<PageVO<OrderListVOCheckable>> pageVOHttpResponse) throws Exception {
                        // Reads response.data directly; a response whose data is null makes this
                        // map throw, and RxJava passes that to the callback as an error.
                        return new Sales(pageVOHttpResponse.data.getList(), pageVOHttpResponse.data.getTotal());
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * One page of order rows together with the total count taken from the response's getTotal.
     */
    public static class Sales implements Serializable {
        private List<OrderListVOCheckable> data;
        private long count;

        public Sales(List<OrderListVOCheckable> data, long count) {
            this.data = data;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public List<OrderListVOCheckable> getData() {
            return data;
        }
    }
}
