/*
 * Declares the Retrofit calls for third-party and cloud printer settings: global settings, saving,
 * updating and submitting printer config (single and batch), name lookup, deletion, and the cloud
 * and third-party printer lists. Every method takes the full endpoint as a @Url argument, so
 * callers build the address while the interface fixes only the HTTP verb, the JSON content type,
 * and the body and response types. Each returns an RxJava Observable of the shared HttpResponse
 * wrapper, and the request is sent only when something subscribes to it.
 */
package com.dorbelia.mobile.module.user.setting.print.api;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgQueryVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgUpdateVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterGlobalSettingVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterListModel;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterListQueryModel;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ThirdPrinterApi {

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ThirdPrinterGlobalSettingVO>> queryGlobalSetting(@Url String url);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ThirdPrinterCfgUpdateVO>> updatePrinterCfg(@Url String url, @Body ThirdPrinterCfgUpdateVO vo);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ThirdPrinterCfgUpdateVO>> savePrinterCfg(@Url String url, @Body ThirdPrinterCfgUpdateVO vo);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Boolean>> saveGlobalSetting(@Url String url, @Body ThirdPrinterGlobalSettingVO vo);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ThirdPrinterCfgUpdateVO>> submitPrinterCfg(@Url String url, @Body ThirdPrinterCfgUpdateVO vo);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ThirdPrinterCfgUpdateVO>> submitPrinterCfgBatch(@Url String url, @Body ThirdPrinterCfgUpdateVO vo);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<List<String>>> queryPrinterNames(@Url String url);

    /**
     * Takes no body, so the printer to delete must be identified in the URL. The response is a
     * success flag.
     */
    @DELETE
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Boolean>> deletePrinter(@Url String url);

    /**
     * The response carries the PrinterInfo entries that the printer list adapters render.
     */
    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<CloudPrinterInfoVO>> queryCloudPrinter(@Url String url, @Body ThirdPrinterCfgQueryVO vo);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<List<ThirdPrinterListModel>>> queryThirdPrinterList(@Url String url, @Body ThirdPrinterListQueryModel vo);

}
