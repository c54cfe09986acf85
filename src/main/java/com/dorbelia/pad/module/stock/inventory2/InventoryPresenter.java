/*
 * Fetches the data behind an inventory screen: a product type tree grouped by initial letter,
 * sales or purchase order inventory pages, filter options, inventory totals, spec templates, and
 * inventory pages and details. Each public method builds an RxJava chain that sends a request
 * through ApiClient, passes its subscription to addDisposable from BasePresenter, and delivers the
 * result to the caller's HttpCallback on the Android main thread. Two fields hold shared state:
 * queryVo, which callers fill through getQueryVo and which loadInventoryPage sends and pages, and
 * sortLanguage, which setSortLanguage must set before loadProductTypes groups its types.
 */
package com.dorbelia.pad.module.stock.inventory2;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.prod.ProdLableQueryVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.pad.module.stock.api.StockQueryApi;
import com.dorbelia.pad.module.stock.entity.StockQueryFilter;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no view reference of its own; methods that show a loading indicator reach the view through
 * the Message passed to them.
 */
public class InventoryPresenter extends BasePresenter {
    /**
     * One query object shared by getQueryVo and loadInventoryPage, so filter fields a caller sets
     * on it persist from page to page; only updatePaging and loadInventoryPage change its paging
     * and query type here.
     */
    private InventoryQueryVO queryVo = new InventoryQueryVO();
    /**
     * Passed to getNameFirstPinYin when product types are grouped; it is read when the response is
     * mapped, not when loadProductTypes is called.
     */
    private String sortLanguage;

    /**
     * Synchronized because it mutates the shared queryVo from inside an Rx map step rather than on
     * the caller's thread. Reset takes priority over next: page 3 with isReset=true goes to 0,
     * with only isNext=true goes to 4, and with both false stays 3.
     */
    private synchronized void updatePaging(boolean isReset, boolean isNext) {
        if (isReset) {
            queryVo.setPageNum(0);
        } else if (isNext) {
            queryVo.setPageNum(queryVo.getPageNum() + 1);
        }
        // The page size is forced to 20 on every call, even when neither flag is set.
        queryVo.setPageSize(20);
    }

    /**
     * Returns the live shared object, not a copy, so changes the caller makes apply to the next
     * loadInventoryPage call.
     */
    public InventoryQueryVO getQueryVo() {
        return queryVo;
    }

    /**
     * 获取所有产品分类树（分组树）
     */
    public void loadProductTypes(
            Message msg, HttpCallback<List<BaseNode>> callback, long parentId) {
        // Builds the query in a map step so it is created when the chain is subscribed, then
        // requests the type page, groups and sorts the result, and hides the loading indicator
        // however the stream ends.
        Observable
                .just(parentId)
                .map(new Function<Long, ProdTypeQueryVO>() {
                    @Override
                    public ProdTypeQueryVO apply(Long parentId) throws Exception {
                        ProdTypeQueryVO queryVo = new ProdTypeQueryVO();
                        queryVo.setPageNum(0);
                        // A page size of 10000 with page 0 is meant to fetch every type under
                        // parentId in one request, so nothing here requests a second page.
                        queryVo.setPageSize(10000);
                        queryVo.setShowDefaultType(true);
                        queryVo.setParentId(parentId);
                        return queryVo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ProdTypeQueryVO, ObservableSource<HttpResponse<PageVO<ProdTypeVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<ProdTypeVO>>> apply(ProdTypeQueryVO queryVO) throws Exception {
                        // The token-bearing URL is built inside flatMap, so it is computed at
                        // subscription time rather than when the method is called.
                        return ApiClient.getInstance().getService(ProdApiService.class)
                                .queryProdTypePage(RequestHelper.getApiUrlWithToken("/prod/type/pageList"), queryVO);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable lets BasePresenter cancel the request;
                        // showLoading is called here so the indicator appears when the request
                        // starts.
                        addDisposable(disposable);
                        msg.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResponse<PageVO<ProdTypeVO>>, List<BaseNode>>() {
                    @Override
                    public List<BaseNode> apply(HttpResponse<PageVO<ProdTypeVO>> res) throws Exception {
                        // 分组，首字母相同的分到一组
                        Map<String, List<ProdTypeVO>> prodTypeMap = new HashMap<>();
                        // A null list yields no groups, and an empty node list reaches the
                        // callback without sorting.
                        if (res.data.getList() != null) {
                            for (ProdTypeVO vo : res.data.getList()) {
                                // Looks up the group for this type's first letter and creates it
                                // on first sight; the put below stores the list again even when it
                                // already exists, which is harmless.
                                List<ProdTypeVO> temps =  prodTypeMap.get(vo.getNameFirstPinYin(sortLanguage));
                                if (temps == null) {
                                    temps = new ArrayList<>();
                                }
                                temps.add(vo);
                                prodTypeMap.put(vo.getNameFirstPinYin(sortLanguage), temps);
                            }
                        }

                        List<BaseNode> baseNodes = new ArrayList<>();
                        // Each map entry becomes one title node whose children are that letter's
                        // types, in the order the server returned them.
                        for (Map.Entry<String, List<ProdTypeVO>> entry : prodTypeMap.entrySet()) {
                            ProductsTypeAdapter.ProductsTypeTitle productsTypeTitle = new ProductsTypeAdapter.ProductsTypeTitle(
                                    entry.getKey());
                            for (ProdTypeVO prodTypeVO : entry.getValue()) {
                                productsTypeTitle.addChildNode(new ProductsTypeAdapter.ProductsType(prodTypeVO));
                            }
                            baseNodes.add(productsTypeTitle);
                        }

                        // HashMap iteration order is unspecified, so the title nodes are sorted to
                        // give a stable letter order.
                        if (baseNodes.size() != 0) {
                            Collections.sort(baseNodes, new Comparator<BaseNode>() {
                                @Override
                                public int compare(BaseNode o1, BaseNode o2) {
                                    ProductsTypeAdapter.ProductsTypeTitle ptt1 = (ProductsTypeAdapter.ProductsTypeTitle) o1;
                                    ProductsTypeAdapter.ProductsTypeTitle ptt2 = (ProductsTypeAdapter.ProductsTypeTitle) o2;

                                    // A "#" title sorts after every other title, and the rest
                                    // compare case-insensitively; titles "b", "#", "A" come out as
                                    // "A", "b", "#".
                                    if (ptt1.getTitle().equals("#")) {
                                        return 1;
                                    } else if (ptt2.getTitle().equals("#")) {
                                        return -1;
                                    }

                                    return ptt1.getTitle().compareToIgnoreCase(ptt2.getTitle());
                                }
                            });
                        }

                        return baseNodes;


                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView().hideLoading();
                    }
                })
                .subscribe(callback);
    }

    /**
     * 按 isSales 查询销售或采购订单的库存分页列表
     */
    @SuppressLint("CheckResult")
    public void loadOrderInventory(HttpCallback<HttpResponse<OrderListOutVO>> callback, OrderQueryVO orderQueryVO, boolean isSales) {
        // Runs without a loading indicator; the caller is responsible for any progress display and
        // for reading the response.
        Observable
                .just(orderQueryVO)
                .flatMap(new Function<OrderQueryVO, ObservableSource<HttpResponse<OrderListOutVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<OrderListOutVO>> apply(OrderQueryVO q) throws Exception {
                        // isSales picks the sales inventory endpoint; any other value falls
                        // through to the purchase inventory endpoint with the same query.
                        if (isSales) {
                            return ApiClient.getInstance().getService(StockQueryApi.class)
                                    .querySalesInvPage(RequestHelper.getApiUrlWithToken("/order/sales/inv/pageList"), q);
                        }
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryPurchaseInvPage(RequestHelper
                                        .getApiUrlWithToken("/order/purchase/inv/pageList"), q);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 筛选时所需要的各种数据（仓库列表，标签名，标签组名）
     */
    @SuppressLint("CheckResult")
    public void loadFilterOptions(HttpCallback<StockQueryFilter> callback, Long branchId) {
        // The warehouse request is built before zip while the other two are built inline; zip
        // subscribes to all three and pairs their first results.
        Observable<HttpResponse<List<WarehouseListVO>>> warehouseSource = ApiClient.getInstance().getService(StockQueryApi.class)
                .queryWarehouseList(RequestHelper.getApiUrlWithToken("/prod/warehouse/cacheList"), new WarehouseQueryVO());
        ProdLableQueryVO labelQueryVO = new ProdLableQueryVO();
        // Only the label query is scoped by branchId; the warehouse and spec template requests use
        // new, unfilled request objects.
        labelQueryVO.setBranchId(branchId);
        Observable
                .zip(
                        warehouseSource,
                        ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryLabelList(RequestHelper.getApiUrlWithToken("/prod/label/cacheList"),
                                        labelQueryVO),
                        ApiClient.getInstance().getService(StockQueryApi.class)
                                .querySpecTemplateList(RequestHelper.getApiUrlWithToken("/prod/spec/template/list"),
                                        new ProdTemplSpecColorReq()),
                        new Function3<HttpResponse<List<WarehouseListVO>>, HttpResponse<List<String>>,
                                HttpResponse<List<ProdSpecTmplLabelGroupVO>>, StockQueryFilter>() {
                            // zip calls this only after all three requests have each produced a
                            // response; if any one fails, the callback gets that error and no
                            // filter object.
                            @Override
                            public StockQueryFilter apply(HttpResponse<List<WarehouseListVO>> warehouseListVOs,
                                                      HttpResponse<List<String>> labelNames,
                                                      HttpResponse<List<ProdSpecTmplLabelGroupVO>> labelGroups)
                                    throws Exception {
                                StockQueryFilter model = new StockQueryFilter();
                                // Copies each response's data field straight into the filter
                                // without checking it, so a null data value becomes a null list in
                                // the model.
                                model.setWarehouses(warehouseListVOs.data);
                                model.setLabelNames(labelNames.data);
                                model.setLabelGroups(labelGroups.data);

                                return model;
                            }
                        }
                ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 根据一个InventoryQueryVO 查询满足的条数
     */
    @SuppressLint("CheckResult")
    public void loadInventoryTotal(HttpCallback<HttpResponse<Long>> callback, InventoryQueryVO vo) {
        // Takes the caller's query rather than queryVo and leaves its paging untouched; no loading
        // indicator is shown.
        Observable
                .just(vo)
                .flatMap(new Function<InventoryQueryVO, ObservableSource<HttpResponse<Long>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Long>> apply(InventoryQueryVO q) throws Exception {
                        // Returns only a count from the getTotal endpoint; the callback receives
                        // the raw HttpResponse and must read data itself.
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryInventoryTotal(RequestHelper.getApiUrlWithToken("/prod/inventory/getTotal"), q);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(callback);
    }

    /**
     * 根据一个InventoryQueryVO 查询合计数量
     */
    @SuppressLint("CheckResult")
    public void loadInventoryTotalNum(Message msg, HttpCallback<HttpResponse<InventoryResultVO>> callback, InventoryQueryVO vo) {
        // Same chain as loadInventoryTotal against the getTotalNum endpoint, but it shows a
        // loading indicator through msg when subscribed and hides it in doFinally.
        Observable
                .just(vo)
                .flatMap(new Function<InventoryQueryVO, ObservableSource<HttpResponse<InventoryResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<InventoryResultVO>> apply(InventoryQueryVO q) throws Exception {
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryInventoryTotalNum(RequestHelper.getApiUrlWithToken("/prod/inventory/getTotalNum"), q);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown at subscription, before the request starts; doFinally below is
                        // what hides it on success, error or disposal.
                        msg.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView().hideLoading();
                    }
                })
                .subscribe(callback);
    }

    /**
     * 颜色尺码规格模板
     */
    @SuppressLint("CheckResult")
    public void loadSpecTemplates(HttpCallback<HttpResponse<List<ProdSpecTmplLabelGroupVO>>> callback) {
        // Requests the same spec template list that loadFilterOptions fetches as its third source,
        // with a new empty request, for callers that need only the templates.
        Observable
                .just(new ProdTemplSpecColorReq())
                .flatMap(new Function<ProdTemplSpecColorReq, ObservableSource<HttpResponse<List<ProdSpecTmplLabelGroupVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<ProdSpecTmplLabelGroupVO>>> apply(ProdTemplSpecColorReq r)
                            throws Exception {
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .querySpecTemplateList(RequestHelper.getApiUrlWithToken("/prod/spec/template/list"), r);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 根据查询设定，查询一页结果
     */
    @SuppressLint("CheckResult")
    public void loadInventoryPage(
            Message message, HttpCallback<HttpResponse<InventoryResultVO>> callback, final boolean isReset, final boolean isNext) {
        // Sends the shared queryVo, so every call after a filter change should pass isReset=true
        // to start again from page 0, and later calls isNext=true to move forward.
        Observable
                .just(queryVo)
                .map(new Function<InventoryQueryVO, InventoryQueryVO>() {
                    @Override
                    public InventoryQueryVO apply(InventoryQueryVO q) throws Exception {
                        // The query type is set again on every call, so it is always "inventory"
                        // when the request is sent, even if a caller changed it on the shared
                        // object.
                        q.setQueryType("inventory");
                        // Paging changes when the chain is subscribed, not when the method is
                        // called; two overlapping calls with isNext=true each advance the page, so
                        // from page 0 they would ask for pages 1 and 2.
                        updatePaging(isReset, isNext);
                        return q;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<InventoryQueryVO, ObservableSource<HttpResponse<InventoryResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<InventoryResultVO>> apply(InventoryQueryVO q) throws Exception {
                        // The page request's result goes to the callback unchanged; appending or
                        // replacing the list is the caller's decision.
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryInventoryPage(RequestHelper.getApiUrlWithToken("/prod/inventory/pageList"), q);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @SuppressLint("CheckResult")
    public void loadInventoryDetail(HttpCallback<HttpResponse<InventoryResultVO>> callback, final InventoryListVO item) {
        // Uses a new query object so fetching one row's detail leaves the shared queryVo and its
        // paging intact for loadInventoryPage.
        Observable
                .just(new InventoryQueryVO())
                .map(new Function<InventoryQueryVO, InventoryQueryVO>() {
                    @Override
                    public InventoryQueryVO apply(InventoryQueryVO q) throws Exception {
                        q.setQueryType("inventory");
                        // The product id goes into the general id field and the row's own id into
                        // invId, narrowing the pageList query to that product and inventory
                        // record.
                        q.setId(item.getProdId());
                        q.setInvId(item.getId());


                        return q;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<InventoryQueryVO, ObservableSource<HttpResponse<InventoryResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<InventoryResultVO>> apply(InventoryQueryVO q) throws Exception {
                        // Reuses the pageList endpoint rather than a dedicated detail call, so the
                        // result arrives in the same InventoryResultVO shape as a page.
                        return ApiClient.getInstance().getService(StockQueryApi.class)
                                .queryInventoryPage(RequestHelper.getApiUrlWithToken("/prod/inventory/pageList"), q);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 排序
     */
    public void setSortLanguage(String sortLanguage) {
        // Takes effect the next time loadProductTypes maps a response, including one already in
        // flight when this is called.
        this.sortLanguage = sortLanguage;
    }
}
