package com.dorbelia.mobile.http.prod;

import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdPriceTaskVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTagWithProductVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdLableQueryVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 产品模块接口.
 */
public interface ProdApiService {

    /**
     * 新增/编辑时, 页面加载接口.
     *
     * @return ProdVOSubmit
     */
    @GET
    Observable<HttpResponse<ProdVOSubmit>> fetchProdSubmit(@Url String url);


    /**
     * 获取商品档案权限开关与返回条件
     *
     * @return String
     */
    @GET
    Observable<HttpResponse<String>> fetchProdText(@Url String url);

    /**
     * 获取Shop信息
     */
    @GET
    Observable<HttpResponse<CloudShopVO>> fetchCloudShop(@Url String url);

    /**
     * 查询服务流程.
     *
     * @param requestBody RequestBody
     * @return ProdProcessStepVO
     */
    @POST
    Observable<HttpResponse<ProdProcessStepVO>> fetchProcessStep(@Url String url, @Body RequestBody requestBody);

    /**
     * 查询产品 token
     *
     * @return UserTokenVO
     */
    @GET
    Observable<HttpResponse<UserTokenVO>> fetchUserToken(@Url String url);

    /**
     * 查询产品是否存在.
     *
     * @return Boolean 是否存在.
     */
    @GET
    Observable<HttpResponse<Boolean>> checkProdFlag(@Url String url);

    /**
     * 查询服务流程.
     *
     * @param requestBody RequestBody
     * @return ProdProcessStepVO
     */
    @POST
    Observable<HttpResponse<ProdProcessStepVO>> fetchProcessStepById(@Url String url, @Body RequestBody requestBody);


    /**
     * 新增产品.
     *
     * @param requestBody 请求数据
     * @return ProdVOSubmit
     */
    @POST
    Observable<HttpResponse<ProdVOSubmit>> saveProd(@Url String url, @Body RequestBody requestBody);

    /**
     * 更新产品.
     *
     * @param requestBody 请求数据
     * @return ProdVOSubmit
     */
    @POST
    Observable<HttpResponse<ProdVOSubmit>> updateProd(@Url String url, @Body RequestBody requestBody);

    /**
     * 删除-存在则删除.
     *
     * @return 是否成功
     */
    @POST
    Observable<HttpResponse<Boolean>> removeProd(@Url String url);

    /**
     * 查询商品档案属性明细.
     *
     * @param requestBody 请求数据
     * @return ProdVO
     */
    @POST
    Observable<HttpResponse<ProdVO>> fetchProd(@Url String url, @Body RequestBody requestBody);

    /**
     * 查询商品档案分页列表.
     *
     * @param queryVO 请求数据
     * @return PageVO<ProdListVO>
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<PageVO<ProdListVO>>> queryProdPage(@Url String url, @Body ProdQueryVO queryVO);

    /**
     * 启用商品档案.
     *
     * @param requestBody 请求数据
     * @return 是否成功
     */
    @POST
    Observable<HttpResponse<Boolean>> enableProd(@Url String url, @Body RequestBody requestBody);

    /**
     * 停用商品档案.
     *
     * @param requestBody 请求数据
     * @return 是否成功
     */
    @POST
    Observable<HttpResponse<Boolean>> toggleProd(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取产品是否可用
     *
     * @return 是否可用
     */
    @GET
    Observable<HttpResponse<Boolean>> queryProdEnabled(@Url String url);

    /**
     * 查询产品分类列表.
     *
     * @return List<ProdTypeVO>
     */
    @GET
    Observable<HttpResponse<List<ProdTypeVO>>> listProdTypes(@Url String url);

    /**
     * 根据id查询产品分类.
     *
     * @param requestBody 请求数据
     * @return ProdTypeVO
     */
    @POST
    Observable<HttpResponse<ProdTypeVO>> saveProdType(@Url String url, @Body RequestBody requestBody);

    /**
     * 根据条件查询产品分类分页列表.
     *
     * @param queryVO 请求数据
     * @return PageVO<ProdTypeVO>
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<PageVO<ProdTypeVO>>> queryProdTypePage(@Url String url, @Body ProdTypeQueryVO queryVO);

    /**
     * 获取价格审核的门禁.
     */
    @POST
    Observable<HttpResponse<ProdPriceTaskVO>> fetchProdPriceTask(@Url String url, @Body RequestBody requestBody);

    /**
     * 查询产品规则.
     */
    @GET
    Observable<HttpResponse<Boolean>> verifyProdFlag(@Url String url);


    /**
     * 查询辅助属性.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<UserPagePropertyCustomVO>> saveUserPageProperty(@Url String url, @Body UserPagePropertyCustomVO paramVo);

    /**
     * 获取属性列表.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<List<UserPagePropertyCustomVO>>> listUserPageProperties(@Url String url, @Body UserPagePropertyCustomVO queryVO);

    /**
     * 查询规则字段名
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<List<String>>> queryLabelNames(@Url String url, @Body ProdLableQueryVO requestBody);

    /**
     * 判断属性是否存在.
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<ProdAttrExistCheckRes>> checkProdAttrExist(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取规格模板.
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<ProdSpecVOSubmit>> fetchProdSpecSubmit(@Url String url, @Body RequestBody requestBody);

    /**
     * 查询规格值对.
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<List<ProdSpecColorVO>>> listProdSpecColors(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取规格标签组
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<List<ProdSpecTmplLabelGroupVO>>> listProdSpecTmplLabelGroups(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取规格标签组 聚合分页
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<ProdSpecTmplLabelGroupListAndProdIdVO>> queryProdSpecTmplLabelGroups(@Url String url, @Body RequestBody requestBody);

    /**
     * 根据规格值对和商品id查询含规格商品.
     *
     * @param requestBody 请求数据
     */
    @POST
    Observable<HttpResponse<ProdTagWithProductVO>> queryProdTagWithProduct(@Url String url, @Body RequestBody requestBody);

    /**
     * 是否启用价格审核.
     *
     */
    @POST
    Observable<HttpResponse<Boolean>> updateFlag(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<HttpResponse<List<ProdAttrVO>>> listProdAttrs(@Url String url, @Body RequestBody requestBody);

    /**
     * fetchProdString, getFlag and checkProdExists differ only in name and payload type. Which server value
     * comes back depends entirely on the URL given.
     */
    @GET
    Observable<HttpResponse<String>> fetchProdString(@Url String url);

    /**
     * getFlag, checkProdExists, checkProdFlag, verifyProdFlag and queryProdEnabled share one signature.
     * Swapping one for another behaves the same for the same URL.
     */
    @GET
    Observable<HttpResponse<Boolean>> getFlag(@Url String url);

    @GET
    Observable<HttpResponse<Boolean>> checkProdExists(@Url String url);

    @POST
    Observable<HttpResponse<Boolean>> deleteProd(@Url String url);

    /**
     * submitRequest, submitChange, submitAction and updateFlag share one signature. The
     * caller's URL and body decide the operation, not the method name.
     */
    @POST
    Observable<HttpResponse<Boolean>> submitRequest(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<HttpResponse<Boolean>> submitChange(@Url String url, @Body RequestBody requestBody);

    /**
     * The payload is a Boolean object, not a primitive. Unboxing a null one throws
     * NullPointerException, so check it first.
     */
    @POST
    Observable<HttpResponse<Boolean>> submitAction(@Url String url, @Body RequestBody requestBody);

}
