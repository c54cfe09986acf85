/*
 * Wraps ProdApi calls for product screens and turns each asynchronous reply into a LiveData. Every
 * public method builds a parameter map or VO, resolves the server path through
 * ProductTemplateUtil.findProdByKey, and wraps the body with buildRequestBody from BasePresenter.
 * It then subscribes with RxSchedulers.ioToMainTransformer, so the callbacks can use setValue,
 * which LiveData only permits on the main thread. Each call returns a fresh LiveData that stays
 * empty until the response arrives; failures go to showError, and most of them post a fallback
 * value. A single shared instance is handed out by getInstance.
 */
package com.dorbelia.biz.product.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.biz.product.bean.ProdBranchVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.UNPermissionProdVO;
import com.dorbelia.biz.product.util2.ProductTemplateUtil;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品仓库
 */

public class ProdRepository extends BasePresenter {
    private static ProdRepository instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ProdRepository getInstance() {
        if (instance == null) {
            synchronized (ProdRepository.class) {
                instance = new ProdRepository();
            }
        }
        return instance;
    }


    /**
     * 根据商品名称、所选的网点查询同名的商品id
     *
     * @param name     商品名称
     * @param branchId 网点Id
     * @return 商品id
     */
    public LiveData<Long> checkExist(String name, String branchId) {
        final MutableLiveData<Long> liveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("branchId", branchId);
        // The key is resolved to the real request path before the service call.
        String path = ProductTemplateUtil.findProdByKey("/prod/exist/check");
        ApiClient.getInstance().getService(ProdApi.class).checkExist(path, buildRequestBody(param))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Long>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        showError(throwable);
                        // On failure the LiveData receives the fixed value 101 instead of an id,
                        // while success posts whatever id the server returns.
                        liveData.setValue(101L);
                    }

                    @Override
                    public void onSuccess(Long id) {
                        liveData.setValue(id);
                    }
                });
        return liveData;
    }

    /* 获取商品所属网点
     * @param  prodId 商品id
     * return 网点列表
     */
    public LiveData<List<ProdBranchVO>> getBranches(String prodId) {
        final MutableLiveData<List<ProdBranchVO>> liveData = new MutableLiveData<>();
        // The product id replaces the {prodId} placeholder first, so findProdByKey receives the
        // already filled path.
        String path = ProductTemplateUtil.fillPathParam("/prod/branch/{prodId}/get", prodId);
        ApiClient.getInstance().getService(ProdApi.class).getBranches(ProductTemplateUtil.findProdByKey(path))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<ProdBranchVO>>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        showError(throwable);
                        // null signals failure to observers, so they must handle a null list.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<ProdBranchVO> prodBranchVOS) {
                        liveData.setValue(prodBranchVOS);
                    }
                });
        return liveData;
    }

    /**
     * 根据商品id和仓库id, 获取商品SKU期初
     *
     * @param prodId 商品id
     * @param repoId 仓库id
     * @return sku(列表)
     */
    public LiveData<List<ProdDimVOSubmit>> getInitQtyByWarehouse(String prodId, String repoId) {
        final MutableLiveData<List<ProdDimVOSubmit>> liveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        param.put("prodId", prodId);
        // The repoId argument is sent under the key prodWHId.
        param.put("prodWHId", repoId);
        String path = ProductTemplateUtil.findProdByKey("/prod/inventory/getInitQtySwitchWarehouse");
        ApiClient.getInstance().getService(ProdApi.class).getInitQtySwitchWarehouse(path, buildRequestBody(param))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<ProdDimVOSubmit>>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        // Failure here posts nothing, so observers get no callback at all, while
                        // every other method in this class posts a value on failure.
                        showError(throwable);
                    }

                    @Override
                    public void onSuccess(List<ProdDimVOSubmit> prodDimVOSubmits) {
                        liveData.setValue(prodDimVOSubmits);
                    }
                });
        return liveData;
    }

    /**
     * 更新商品数据
     *
     * @param ownerId 商品id
     * @param cloudId 网点id
     * @return 商品实体
     */
    public LiveData<ProdVOSubmit> syncProd(String ownerId, String cloudId) {
        final MutableLiveData<ProdVOSubmit> liveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        // ownerId goes out as id and cloudId as branchId; the reply is the refreshed product
        // entity.
        param.put("id", ownerId);
        param.put("branchId", cloudId);
        String path = ProductTemplateUtil.findProdByKey("/prod/sync/prod");
        ApiClient.getInstance().getService(ProdApi.class).postProd(path, buildRequestBody(param))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdVOSubmit>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        showError(throwable);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(ProdVOSubmit prodVOSubmit) {
                        liveData.setValue(prodVOSubmit);
                    }
                });
        return liveData;
    }

    /**
     * 无权限状态下更新已拥有的产品
     *
     * @param unOwnSubmit 提交所需数据
     * @return 商品更新成功之后返回的实体
     */
    public LiveData<ProdVOSubmit> updateUnOwn(UNPermissionProdVO unOwnSubmit) {
        final MutableLiveData<ProdVOSubmit> liveData = new MutableLiveData<>();
        String path = ProductTemplateUtil.findProdByKey("/prod/unOwnUpdateDel/update");
        // The whole UNPermissionProdVO is serialized as the body rather than a parameter map.
        ApiClient.getInstance().getService(ProdApi.class).postProd(path, buildRequestBody(unOwnSubmit))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdVOSubmit>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        showError(throwable);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(ProdVOSubmit prodVOSubmit) {
                        liveData.setValue(prodVOSubmit);
                    }
                });
        return liveData;
    }

    /**
     * 批量更新商品是否商城库存
     *
     * @param idArray        商品ids
     * @param canShopDisplay 是否商城库存
     * @return 成功or失败
     */
    public LiveData<Boolean> updateCanShopDisplay(List<Long> idArray, boolean canShopDisplay) {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        // prodIds carries the full id list in one request, so all listed products get the same
        // canShopDisplay value.
        params.put("prodIds", idArray);
        params.put("canShopDisplay", canShopDisplay);
        String path = ProductTemplateUtil.findProdByKey("/prod/batch/updateCanShopDisplay");
        ApiClient.getInstance().getService(ProdApi.class).updateCanShopDisplay(path, buildRequestBody(params))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        showError(throwable);
                        // A null Boolean marks failure, which observers can tell apart from a
                        // server reply of false.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        liveData.setValue(aBoolean);
                    }
                });
        return liveData;
    }
}
