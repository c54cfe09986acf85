/*
 * Loads pages of purchase orders for a list screen. One OrderQueryVO is kept and mutated. Each
 * load first adjusts its page number and size, then posts the query to "/order/purchase/pageList"
 * through RequestHelper's token URL, and maps the returned page into a Pruchase holding the rows
 * and the total. The subscription is handed to addDisposable from BasePresenter, and the result
 * reaches the HttpCallback on the main thread. Callers can set filters on the object from getQuery
 * before calling loadPurchases.
 */
package com.dorbelia.pad.module.purchase.repository;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.purchase.api.PurchaseOrderApi;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class PurchaseRepository extends BasePresenter {

    private OrderQueryVO query;

    public PurchaseRepository() {
        query = new OrderQueryVO();
    }

    /**
     * A refresh resets the page to 0, and load-more adds one (page 2 becomes 3); refresh wins if
     * both flags are true, and with neither the page stays. The size is set to 20 every time. It
     * is synchronized because it mutates the shared query from a worker thread.
     */
    private synchronized void updatePageQuery(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            query.setPageNum(0);
        } else if (isLoadMore) {
            query.setPageNum(query.getPageNum() + 1);
        }
        query.setPageSize(20);
    }

    /**
     * Returns the live query rather than a copy, so changes apply to the next load.
     */
    public OrderQueryVO getQuery() {
        return query;
    }

    /**
     * The page update runs inside the first map, so it happens at subscription time on an io
     * thread, not when this method is called. Overlapping calls mutate the same query object.
     */
    public void loadPurchases(HttpCallback<Pruchase> callback, boolean isRefresh, boolean isLoadMore) {
        Observable.just(query)
                .map(new Function<OrderQueryVO, OrderQueryVO>() {
                    @Override
                    public OrderQueryVO apply(OrderQueryVO orderQueryVO) throws Exception {
                        updatePageQuery(isRefresh, isLoadMore);
                        return orderQueryVO;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OrderQueryVO, ObservableSource<HttpResponse<PageVO<PadOrderListVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<PadOrderListVO>>> apply(OrderQueryVO orderQueryVO) throws Exception {
                        return ApiClient.getInstance()
                                .getService(PurchaseOrderApi.class)
                                .queryOrderPage(RequestHelper.getApiUrlWithToken("/order/purchase/pageList"), orderQueryVO);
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
                .map(new Function<HttpResponse<PageVO<PadOrderListVO>>, Pruchase>() {
                    @Override
                    public Pruchase apply(HttpResponse<PageVO<PadOrderListVO>> pageVOHttpResponse) throws Exception {
                        // Reads data without a null check; an exception thrown in this map is
                        // delivered to the callback's onError.
                        return new Pruchase(pageVOHttpResponse.data.getList(), pageVOHttpResponse.data.getTotal());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Serializable holder for one page: the order rows and the total the server reported for the
     * query.
     */
    public static class Pruchase implements Serializable {

        private List<PadOrderListVO> data;

        private long count;

        public Pruchase(List<PadOrderListVO> data, long count) {
            this.data = data;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public List<PadOrderListVO> getData() {
            return data;
        }
    }
}
