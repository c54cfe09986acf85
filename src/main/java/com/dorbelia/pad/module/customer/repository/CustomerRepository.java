/*
 * Wraps the client endpoints of CustomerService in RxJava chains: paged listing, batch salesperson
 * assignment, batch deletion and amount statistics. Schedulers.io() is the subscribeOn nearest
 * each source, so request building and sending start on an io thread. Each subscription is passed
 * to addDisposable from BasePresenter. Results arrive on the main thread, either through a
 * caller's HttpCallback or through a new MutableLiveData that receives the response data, or null
 * on failure. Paging state lives in the one querySubmit object; callers edit it through
 * getQuerySubmit, and loadPage advances, resets or rolls it back under the repository's monitor.
 */
package com.dorbelia.pad.module.customer.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.customer.api.CustomerService;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取客户数据
 */
public class CustomerRepository  extends BasePresenter {

    /**
     * One page of clients together with the total count reported by the server, which can be
     * larger than the list's size.
     */
    public static class Customers implements Serializable {

        private List<ClientInfoPageVO> clientInfoPageVOS;

        private long count;

        public Customers(List<ClientInfoPageVO> clientInfoPageVOS, long count) {
            this.clientInfoPageVOS = clientInfoPageVOS;
            this.count = count;
        }

        public List<ClientInfoPageVO> getClientInfoPageVOS() {
            return clientInfoPageVOS;
        }

        public long getCount() {
            return count;
        }
    }

    /** 客户金额数据统计信息 */
    private ClientStatisticsVO statistics = new ClientStatisticsVO();

    /**
     * Query and paging parameters shared by every loadPage call; filter fields set by callers
     * persist from page to page.
     */
    private ClientInfoQueryVOSubmit querySubmit = new ClientInfoQueryVOSubmit();

    /**
     * reloadTotal takes precedence over loadMore and restarts at page 0. loadMore alone advances
     * one page, for example 2 to 3. With neither flag the page number is unchanged, so the same
     * page is fetched again. The page size is set to 20 each time.
     */
    private synchronized void updatePaging(boolean reloadTotal, boolean loadMore) {

        if(reloadTotal) {
            querySubmit.setPageNum(0);
        } else if(loadMore){
            querySubmit.setPageNum(querySubmit.getPageNum() + 1);
        }
        querySubmit.setPageSize(20);
    }

    /**
     * 批量设置客户的销售员
     * @return 设置结果
     */
    public LiveData<Boolean> setClientSales(final List<ClientInfoPageVO> clientPages, final List<EmployUserVO> employees) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // Null or empty input returns a LiveData that never receives a value, so its observers are
        // never notified.
        if(clientPages == null || clientPages.size() == 0) {
            return result;
        }
        if(employees == null || employees.size() == 0) {
            return result;
        }
        // Results are observed on the main thread because LiveData.setValue must be called there.
        Observable.just(new ClientInfoVO())
                .flatMap(new Function<ClientInfoVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(ClientInfoVO clientInfoVO) throws Exception {
                        // The request body carries the ids of all given clients and all given
                        // employees together in one call.
                        List<Long> clients = new ArrayList<>();
                        for (ClientInfoPageVO clientPage : clientPages) {
                            clients.add(clientPage.getId());
                        }
                        clientInfoVO.setIds(clients);
                        List<Long> clientSales = new ArrayList<>();
                        for (EmployUserVO employee : employees) {
                            clientSales.add(employee.getId());
                        }
                        clientInfoVO.setClientSalesIds(clientSales);
                        return ApiClient.getInstance().getService(CustomerService.class)
                                .saveClientInfo(RequestHelper.getApiUrlWithToken("/crm/client/batch/clientSales"), clientInfoVO);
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
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Null signals failure, which keeps it distinct from a false returned by
                        // the server.
                        result.setValue(null);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        result.setValue(data);
                    }
                });
        return result;
    }

    /**
     * 批量删除客户
     * @param clientType 客户类型
     * @return 删除结果
     */
    public LiveData<Boolean> batchDelete(final String clientType, final List<Long> ids) {
        // Delivers the server's Boolean on success and null on failure.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Observable.just(new ClientInParamVO())
                .flatMap(new Function<ClientInParamVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(ClientInParamVO vo) throws Exception {
                        // With null or empty ids the ids field is left unset, and only the client
                        // type is sent.
                        if (ids != null && ids.size() != 0) {
                            vo.setIds(ids);
                        }
                        vo.setClientType(clientType);
                        return ApiClient.getInstance().getService(CustomerService.class)
                                .deleteClient(RequestHelper.getApiUrlWithToken("/crm/client/batchDelete"), vo);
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
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        result.setValue(null);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        result.setValue(data);
                    }
                });
        return result;
    }

    /**
     * 获取列表参数对象
     * @return {@link ClientInfoQueryVOSubmit}
     */
    public ClientInfoQueryVOSubmit getQuerySubmit() {
        // Returns the shared object itself, so changes made through it apply to the next loadPage
        // request.
        return querySubmit;
    }

    /**
     * 获取请求返回的总的统计数据
     * @return {@link ClientStatisticsVO}
     */
    public ClientStatisticsVO getStatistics() {
        return statistics;
    }

    /**
     * 刷新分页数据，支持强刷总数
     * @param httpCallback callback
     */
    @SuppressLint("CheckResult")
    public void loadPage(final HttpCallback<Customers> httpCallback, final boolean reloadTotal, final boolean loadMore) {
        // httpCallback receives the Customers or the error on the main thread.
        Observable.just(querySubmit)
                .map(new Function<ClientInfoQueryVOSubmit, ClientInfoQueryVOSubmit>() {//修改参数
                    @Override
                    public ClientInfoQueryVOSubmit apply(ClientInfoQueryVOSubmit clientInfoQueryVOSubmit) throws Exception {
                        // Paging is updated when the chain runs on the io thread, not when
                        // loadPage is called. updatePaging is synchronized because doOnError
                        // changes the same page number.
                        updatePaging(reloadTotal, loadMore);
                        return clientInfoQueryVOSubmit;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ClientInfoQueryVOSubmit, ObservableSource<HttpResponse<PageVO<ClientInfoPageVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<ClientInfoPageVO>>> apply(ClientInfoQueryVOSubmit vo) throws Exception {
                        return ApiClient.getInstance().getService(CustomerService.class)
                                .queryClientPage(RequestHelper.getApiUrlWithToken("/crm/client/pageList"), vo);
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
                .map(new Function<HttpResponse<PageVO<ClientInfoPageVO>>, Customers>() {
                    @Override
                    public Customers apply(HttpResponse<PageVO<ClientInfoPageVO>> pageVOHttpResponse) throws Exception {
                        // Maps the response body to Customers: the page's list plus the server's
                        // total.
                        return new Customers(pageVOHttpResponse.data.getList(), pageVOHttpResponse.data.getTotal());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a pure load-more rolls back. For example, if page 3 fails, pageNum
                        // returns to 2, so the next loadMore asks for page 3 again; a reload stays
                        // at 0.
                        if (loadMore && !reloadTotal) {
                            synchronized (CustomerRepository.this) {
                                querySubmit.setPageNum(querySubmit.getPageNum() - 1);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallback);
    }

    /**
     * 金额统计数据
     */
    public LiveData<ClientInfoQueryVO> fetchAmounts(final ClientStatisticsVO vo) {
        MutableLiveData<ClientInfoQueryVO> liveData = new MutableLiveData<>();
        // The caller's vo is sent as the request body, and the response goes only to the returned
        // LiveData.
        Observable.just(vo)
                .flatMap(new Function<ClientStatisticsVO, ObservableSource<HttpResponse<ClientInfoQueryVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<ClientInfoQueryVO>> apply(ClientStatisticsVO vo) throws Exception {
                        return ApiClient.getInstance().getService(CustomerService.class)
                                .getStatistics(RequestHelper.getApiUrlWithToken("/crm/client/statistics/amts/get"),vo);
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
                .subscribe(new HttpResponseObserver<ClientInfoQueryVO>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Null on failure, as in the other LiveData methods.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(ClientInfoQueryVO result) {
                        liveData.setValue(result);
                    }
                });
        return liveData;
    }
}
