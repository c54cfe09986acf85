/*
 * OkHttp interceptor that lets every call reach the server, then may replace the reply. For URLs
 * containing /wms/ or /wmscrm/, when the owner's isMzWmsHouseFlag is false, the body becomes a
 * fixed success JSON. The original status code, headers and content type are kept. Any exception,
 * such as missing owner data, leaves the real response unchanged.
 */
package com.zalvania.base.http;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * description: 拦截指定接口模拟返回数据
 */
public class WmsMockInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The real request is always sent first, so the server still receives and handles the call
        // even when its reply is replaced.
        Response response = chain.proceed(request);
        try {
            String url = request.url().toString();
            if (url.contains("/wms/") || url.contains("/wmscrm/")) {
                if (!OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
                    // 直接返回模拟的成功响应
                    MediaType mediaType = response.body().contentType();
                    // The original body is closed before being replaced, so its connection is
                    // released.
                    response.body().close();
                    String resp = "{\"errorCode\":0,\"success\":true}";
                    // 日志中不输出查询参数（其中含令牌）
                    int queryStart = url.indexOf('?');
                    LogUtils.logInfo(">>> UrlInterceptor url = " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
                    // newBuilder keeps the original status code, so a 500 reply still carries code
                    // 500 alongside the mock success body.
                    return response.newBuilder().body(ResponseBody.create(mediaType, resp)).build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
