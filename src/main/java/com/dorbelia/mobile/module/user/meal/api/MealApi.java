package com.dorbelia.mobile.module.user.meal.api;

import com.dorbelia.mobile.module.user.meal.vo.ApplicationCreateVO;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationUpdateVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetDetailQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetResultVO;
import com.dorbelia.mobile.module.user.meal.vo.ShipperApplicationLogVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetQueryVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * 云仓服务 相关的retrofit接口
 **/

public interface MealApi {

    /**
     * 查询订阅政策组合列表
     *
     * @param joinUrl 拼接的url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<List<SubscribeRentalSetRstVO>>> querySubscribeRentalSets
    (@Url String joinUrl, @Body SubscribeRentalSetQueryVO vo);


    /**
     * <PUT>云仓服务-查询云仓政策组合详情
     *
     * @param joinUrl 拼接的url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<BssSetResultVO>> queryBssSetDetail
    (@Url String joinUrl, @Body BssSetDetailQueryVO vo);

    /**
     * 云仓服务发起申请
     *
     * @param joinUrl 拼接的url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<Boolean>> createApplication
    (@Url String joinUrl, @Body ApplicationCreateVO vo);

    /**
     * 云仓服务取消申请
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Boolean>> cancelApplication
    (@Url String joinUrl);

    /**
     * 云仓服务修改申请
     *
     * @param joinUrl 拼接的url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<Boolean>> updateApplication
    (@Url String joinUrl, @Body ApplicationUpdateVO vo);

    /**
     * 云仓服务查询申请日志
     *
     * @param joinUrl 拼接的url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<PageVO<ShipperApplicationLogVO>>> queryApplicationLogs
    (@Url String joinUrl, @Body ApplicationQueryVO vo);
}
