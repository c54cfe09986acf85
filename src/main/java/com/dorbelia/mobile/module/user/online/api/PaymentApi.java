package com.dorbelia.mobile.module.user.online.api;

import com.dorbelia.mobile.module.user.online.vo.AliZftCreateVO;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryQueryVO;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryVO;
import com.dorbelia.mobile.module.user.online.vo.CertTypeQueryVO;
import com.dorbelia.mobile.module.user.online.vo.EnumMessageVO;
import com.dorbelia.mobile.module.user.online.vo.OpeningBankAreaVO;
import com.dorbelia.mobile.module.user.online.vo.QualificationTypeQueryVO;
import com.dorbelia.mobile.module.user.online.vo.RegionInfoQueryVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * api
 */
public interface PaymentApi {

    /**
     * 查询业务类型
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @GET
    Observable<HttpResponse<List<EnumMessageVO>>> queryBusinessTypes(@Url String url);

    /**
     * 查询证件类型
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<EnumMessageVO>>> queryCertTypes(@Url String url, @Body CertTypeQueryVO vo);

    /**
     * 查询资质类型
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<EnumMessageVO>>> queryQualificationTypes(@Url String url, @Body QualificationTypeQueryVO typeQueryVO);

    /**
     * 联系人类型
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @GET
    Observable<HttpResponse<List<EnumMessageVO>>> queryContactsTypes(@Url String url);

    /**
     * 查询经营类型
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<BusinessCategoryVO>>> queryBusinessCategories(@Url String url, @Body BusinessCategoryQueryVO businessCategoryQueryVO);

    /**
     * 查询区域
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<OpeningBankAreaVO>>> queryRegions(@Url String url, @Body RegionInfoQueryVO regionInfoQueryVO);

    /**
     * 获取资质状态
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @GET
    Observable<HttpResponse<String>> getQualificationStatus(@Url String url);

    /**
     * 提交资质信息
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Boolean>> submitQualification(@Url String url, @Body AliZftCreateVO aliZftCreateVO);

    /**
     * 获取提交的资质信息
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @GET
    Observable<HttpResponse<AliZftCreateVO>> getQualification(@Url String url);
}
