/*
 * Declares the Retrofit endpoints for product calls. Every method takes the full request path
 * through @Url, which replaces the base URL for that call, so callers such as ProdRepository must
 * resolve the path first. POST bodies arrive as prebuilt okhttp RequestBody objects, and each
 * reply is an RxJava Observable of HttpResponse wrapping the typed payload.
 */
package com.dorbelia.biz.product.api;

import com.dorbelia.biz.product.bean.ProdBranchVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 商品api
 */

public interface ProdApi {
    /**
     * 更新产品
     */
    @POST
    Observable<HttpResponse<ProdVOSubmit>> postProd(@Url String url, @Body RequestBody body);


    /**
     * GET with no body, so any id must already be filled into the url string.
     */
    @GET
    Observable<HttpResponse<List<ProdBranchVO>>> getBranches(@Url String url);

    /**
     * 校验同名
     *
     * @param path   请求地址
     * @param params 参数 网点id
     * @return 商品id
     */
    @POST
    Observable<HttpResponse<Long>> checkExist(@Url String path, @Body RequestBody params);

    /**
     * In ProdRepository the body carries prodId and prodWHId, and the reply lists SKU dimension
     * rows.
     */
    @POST
    Observable<HttpResponse<List<ProdDimVOSubmit>>> getInitQtySwitchWarehouse(@Url String path, @Body RequestBody params);

    /**
     * 批量更新商城库存
     *
     * @param path   请求地址
     * @param params 参数 prodIds(产品id), canShopDisplay（是否为商城库存）
     * @return 是否成功
     */
    @POST
    Observable<HttpResponse<Boolean>> updateCanShopDisplay(@Url String path, @Body RequestBody params);
}
