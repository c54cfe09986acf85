/*
 * Declares the Retrofit calls for opening-bank data: two GETs that read a paged list or a plain
 * list of banks, and three POSTs that send a raw RequestBody to submit an application or to save
 * or update bank entries. Each call takes its full address through @Url and delivers the reply as
 * an RxJava Observable of HttpResponse.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.r;

import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.ApplymentResultVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankListVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OpeningBankApi {
    @GET
    Observable<HttpResponse<OpeningBankListVO>> getOpeningBankListPage(@Url String url);

    @POST
    Observable<HttpResponse<ApplymentResultVO>> submitOpeningBank(@Url String url, @Body  RequestBody wechatOpenBankVO);

    @GET
    Observable<HttpResponse<List<OpeningBankVO>>> getOpeningBanks(@Url String url);

    @POST
    Observable<HttpResponse<List<OpeningBankVO>>> saveOpeningBanks(@Url String url, @Body  RequestBody datas);

    @POST
    Observable<HttpResponse<List<OpeningBankVO>>> updateOpeningBanks(@Url String url, @Body  RequestBody datas);
}
