package com.dorbelia.mobile.fragment.me.cloudshop.pay.r;

import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.ApplymentResultVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankListVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import java.util.List;

import okhttp3.a0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OpeningBankApi {
    @GET
    i<HttpResponse<OpeningBankListVO>> getOpeningBankListPage(@Url String url);

    @POST
    i<HttpResponse<ApplymentResultVO>> submitOpeningBank(@Url String url, @Body  a0 wechatOpenBankVO);

    @GET
    i<HttpResponse<List<OpeningBankVO>>> getOpeningBanks(@Url String url);

    @POST
    i<HttpResponse<List<OpeningBankVO>>> saveOpeningBanks(@Url String url, @Body  a0 datas);

    @POST
    i<HttpResponse<List<OpeningBankVO>>> updateOpeningBanks(@Url String url, @Body  a0 datas);
}
