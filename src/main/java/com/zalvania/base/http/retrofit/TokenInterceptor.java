/*
 * Sends each request and reads the whole response body as text. When MzServiceHelper.sendMzRequest
 * returns true for that text and the URL is not the token endpoint, the request is sent once more
 * with a token placed after the path fragment from ServiceUtil.getFileUrl. The cached header token
 * is tried first unless the URL already ends with it; otherwise the user service supplies one.
 * Without a resend, the response is returned with a fresh body built from the text already read.
 */
package com.zalvania.base.http.retrofit;

import android.text.TextUtils;

import com.zalvania.base.http.HttpHeaders;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.facade.MzServiceHelper;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import com.zalvania.base.http.focus.bean.ResponseBody;

/**
 * TokenInterceptor.
 *
 */
public class TokenInterceptor implements Interceptor {
  private Request rebuildUrl(String url, String token, String lastPath, Request request) {
    int index = url.indexOf(lastPath);
    String baseUrl = url.substring(0, index);
    String newUrl = baseUrl + lastPath + token;

    return request.newBuilder().url(newUrl).build();
  }

  private synchronized String getUserToken() {
    IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
    return service.getUserCode(AppContextHolder.getInstance().getCurrentActivity());
  }

  private synchronized String getCachedToken() {
    return HttpHeaders.getUserToken();
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    // string() reads and closes the body, which is why the response is rebuilt from respString at
    // the end.
    String respString = response.body().string();
    MediaType mediaType = response.body().contentType();
    try {
      String url = request.url().toString();
      if(MzServiceHelper.sendMzRequest(respString, null,null) && !url.contains("direct/sys/user/token/get")) {
        String lastPath = ServiceUtil.getFileUrl(url);
        if(url.contains(lastPath)) {
          // The class lock serializes token lookup and the resend across all instances and
          // threads, and it stays held while the resent request runs.
          synchronized(TokenInterceptor.class) {
            String cachedToken = getCachedToken();
            if(!TextUtils.isEmpty(cachedToken) && !url.endsWith(cachedToken)) {
              return chain.proceed(rebuildUrl(url, cachedToken, lastPath, request));
            } else {
              String userToken = getUserToken();
              if(!TextUtils.isEmpty(userToken)) {
                // The resent response is returned as it is, without re-checking its body.
                return chain.proceed(rebuildUrl(url, userToken, lastPath, request));
              }
            }
          }
        }
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    return response.newBuilder().body(okhttp3.ResponseBody.create(mediaType, respString)).build();
  }
}
