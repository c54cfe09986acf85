/*
 * Drives the product list screen. It pages product queries, loads product types grouped and sorted
 * by the first pinyin letter of their names, and passes single-product actions and sequence saves
 * to ProdRepository. The queryVO field is shared state: addProdTypeFilter adds type filters to it,
 * resetPaging moves its page number, and loadProducts sends it to the server, so filters set
 * before a load apply to that load. Network chains register with addDisposable and deliver results
 * to the caller's callback on the main thread. Repository calls relay each LiveData value to a
 * ResultCallback.
 */
package com.dorbelia.pad.module.product.data;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdSequenceBean;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.product.adapter.ProductsAdapter;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductQueryPresenter extends BasePresenter {
    /**
     * One query object is reused for the presenter's lifetime. Its filters and page number carry
     * over from one loadProducts call to the next, and getQueryVO hands out this same instance.
     */
    private ProdQueryVO queryVO = new ProdQueryVO();

    /**
     * Passed to getNameFirstPinYin when grouping product types, so it should be set through
     * setPinYinType before loadProductTypes runs.
     */
    private String pinYinType;

    /**
     * Each query has buyFlag cleared and a page size of 20. A reset sets the page to 0; paging
     * without a reset moves it forward by one; with both flags false the page stays as it was. For
     * example, page 2 with resetPaging false and isPaging true becomes page 3, and resetPaging
     * true wins even if isPaging is also true. The method is synchronized because loadProducts
     * calls it from an IO thread.
     */
    private synchronized void resetPaging(boolean resetPaging, boolean isPaging) {
        queryVO.setBuyFlag(false);
        if (resetPaging) {
            queryVO.setPageNum(0);
        } else if (isPaging) {
            queryVO.setPageNum(queryVO.getPageNum() + 1);
        }
        queryVO.setPageSize(20);
    }

    public void checkProduct(final ResultCallback<Boolean> callback, String prodId) {
        // observeForever has no lifecycle owner, so every value the repository's LiveData emits
        // reaches the callback. A null callback simply drops the values.
        ProdRepository.getInstance().checkProdUsed(prodId).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

    public void startProduct(final ResultCallback<Boolean> callback, String prodId) {
        // Passes the id to the repository's deleteProd and relays each emitted Boolean to the
        // callback.
        ProdRepository.getInstance().deleteProd(prodId).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

    public void deleteProduct(final ResultCallback<Boolean> callback, String prodId) {
        // Passes the id to the repository's setProdUsable and relays each emitted Boolean to the
        // callback.
        ProdRepository.getInstance().setProdUsable(prodId).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

    public ProdQueryVO getQueryVO() {
        return queryVO;
    }

    /**
     * Fetches every child type under the parent id pid in one request and turns them into title
     * nodes, each holding its type nodes, for a grouped list.
     */
    public void loadProductTypes(
            final Message message,
            final HttpCallback<List<BaseNode>> callback, final long pid) {
        Observable.just(pid)
                .map(
                        new Function<Long, ProdTypeQueryVO>() {
                            @Override
                            public ProdTypeQueryVO apply(Long pid) throws Exception {
                                // This local queryVO is a new ProdTypeQueryVO that hides the field
                                // of the same name. The product query held by the presenter is not
                                // touched here.
                                ProdTypeQueryVO queryVO = new ProdTypeQueryVO();
                                queryVO.setPageNum(0);
                                // Page 0 with a size of 10000 asks for all types in a single page,
                                // so no paging state is kept for types.
                                queryVO.setPageSize(10000);
                                queryVO.setShowDefaultType(true);
                                queryVO.setParentId(pid);
                                return queryVO;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<ProdTypeQueryVO, ObservableSource<HttpResponse<PageVO<ProdTypeVO>>>>() {
                            @Override
                            public ObservableSource<HttpResponse<PageVO<ProdTypeVO>>> apply(ProdTypeQueryVO prodTypeQueryVO) throws Exception {
                                return ApiClient.getInstance()
                                        .getService(ProdApiService.class)
                                        .queryProdTypePage(
                                                RequestHelper.getApiUrlWithToken("/prod/type/pageList"), prodTypeQueryVO);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                addDisposable(disposable);
                                message.getView().showLoading();
                            }
                        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(
                        new Function<HttpResponse<PageVO<ProdTypeVO>>, List<BaseNode>>() {
                            @Override
                            public List<BaseNode> apply(HttpResponse<PageVO<ProdTypeVO>> pageVOHttpResponse) throws Exception {
                                Map<String, List<ProdTypeVO>> groupMap = new HashMap<>();

                                // A null list skips grouping, which leaves data empty and the sort
                                // below skipped, so the callback receives an empty list.
                                if (pageVOHttpResponse.data.getList() != null) {
                                    for (ProdTypeVO typeVO : pageVOHttpResponse.data.getList()) {
                                        // Groups by the first pinyin letter of the type name. The
                                        // same key is computed again on put, so a new list is
                                        // stored and an existing one is put back under its own
                                        // key.
                                        List<ProdTypeVO> typeVOList = groupMap.get(typeVO.getNameFirstPinYin(pinYinType));
                                        if (typeVOList == null) {
                                            typeVOList = new ArrayList<>();
                                        }
                                        typeVOList.add(typeVO);
                                        groupMap.put(typeVO.getNameFirstPinYin(pinYinType), typeVOList);
                                    }
                                }

                                List<BaseNode> data = new ArrayList<>();
                                // HashMap iteration order is unspecified, so the titles are added
                                // in arbitrary order and only the sort below fixes their order.
                                for (Map.Entry<String, List<ProdTypeVO>> entry : groupMap.entrySet()) {
                                    ProductsTypeAdapter.ProductsTypeTitle productsTypeTitle = new ProductsTypeAdapter.ProductsTypeTitle(entry.getKey());
                                    for (ProdTypeVO typeVO : entry.getValue()) {
                                        productsTypeTitle.addChildNode(new ProductsTypeAdapter.ProductsType(typeVO));
                                    }
                                    data.add(productsTypeTitle);
                                }

                                if (data.size() != 0) {
                                    // 根据首字母进行排序
                                    Collections.sort(data, new Comparator<BaseNode>() {
                                        @Override
                                        public int compare(BaseNode o1, BaseNode o2) {
                                            ProductsTypeAdapter.ProductsTypeTitle productsTypeTitle1 = (ProductsTypeAdapter.ProductsTypeTitle) o1;
                                            ProductsTypeAdapter.ProductsTypeTitle productsTypeTitle2 = (ProductsTypeAdapter.ProductsTypeTitle) o2;
                                            if (productsTypeTitle1.getTitle().equals("#")) {
                                                return 1;

                                            } else if (productsTypeTitle2.getTitle().equals("#")) {
                                                return -1;

                                            } else {
                                                return productsTypeTitle1.getTitle().compareToIgnoreCase(productsTypeTitle2.getTitle());
                                            }
                                        }
                                    });
                                }

                                return data;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                message.getView().dismissLoading();
                            }
                        })
                .subscribe(callback);
    }

    /**
     * Loads one page of products using the shared queryVO. The two flags pick the page through
     * resetPaging before the request is sent.
     */
    @SuppressLint("CheckResult")
    public void loadProducts(
            final Message message,
            final HttpCallback<ProductsAdapter.Products> callback,
            final boolean resetPaging,
            final boolean isPaging) {
        // queryVO is captured when the chain is built. The map below changes that same object in
        // place, so changes made through getQueryVO or addProdTypeFilter before subscription are
        // included.
        Observable.just(queryVO)
                .map(
                        new Function<ProdQueryVO, ProdQueryVO>() {
                            @Override
                            public ProdQueryVO apply(ProdQueryVO prodQueryVO) throws Exception {
                                // Paging is advanced inside the chain, on the IO thread,
                                // immediately before the request is made.
                                resetPaging(resetPaging, isPaging);
                                return prodQueryVO;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<ProdQueryVO, ObservableSource<HttpResponse<PageVO<ProdListVO>>>>() {
                            @Override
                            public ObservableSource<HttpResponse<PageVO<ProdListVO>>> apply(ProdQueryVO prodQueryVO) throws Exception {
                                return ApiClient.getInstance()
                                        .getService(ProdApiService.class)
                                        .queryProdPage(RequestHelper.getApiUrlWithToken("/prod/pageList"), prodQueryVO);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Unlike the other loads, this chain registers its disposable
                                // without calling showLoading.
                                addDisposable(disposable);
                            }
                        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(
                        new Function<HttpResponse<PageVO<ProdListVO>>, ProductsAdapter.Products>() {
                            @Override
                            public ProductsAdapter.Products apply(HttpResponse<PageVO<ProdListVO>> pageVoHttpResponse) throws Exception {
                                // Wraps the page's item list and the server's total count; the
                                // total lets the adapter tell how many items remain.
                                return new ProductsAdapter.Products(pageVoHttpResponse.data.getList(), pageVoHttpResponse.data.getTotal());
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // The loading indicator is dismissed whenever the stream ends,
                                // however it ended.
                                message.getView().dismissLoading();
                            }
                        })
                .subscribe(callback);
    }

    public void addProdTypeFilter(long prodTypeId, boolean isCategory) {
        // Adds a type filter to the shared query. It applies only to loads made afterwards, and
        // only from the page that resetPaging selects.
        queryVO.addProdTypeId(prodTypeId, isCategory);
    }

    public void setPinYinType(String pinYinType) {
        this.pinYinType = pinYinType;
    }

    /**
     * Sends the whole sequence list to the repository in one call and relays each emitted Boolean
     * result to the callback, if there is one.
     */
    public void saveSequence(final ResultCallback<Boolean> callback, List<ProdSequenceBean> sequenceBeans) {
        ProdRepository.getInstance().saveSequence(sequenceBeans).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }
}
