/*
 * Collapses a doubled xs segment in request URLs, turning /wms/xs/xs/ into /wms/xs/ and
 * /wmscrm/xs/xs/ into /wmscrm/xs/, and sends any other URL unchanged.
 */
package com.zalvania.base.http.retrofit;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 路径处理（wms/xs/...）.
 */

public class PathFixInterceptor implements Interceptor {

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    try {
      String url = request.url().toString();
      if(!TextUtils.isEmpty(url) && (url.contains("/wms/xs/xs/") || url.contains("/wmscrm/xs/xs/"))) {
        url = url.replace("/wms/xs/xs/", "/wms/xs/")
          .replace("/wmscrm/xs/xs/", "/wmscrm/xs/");

       return chain.proceed(request.newBuilder().url(HttpUrl.parse(url)).build());
      }
    } catch(IOException e) {
      throw e;
    } catch(Exception e) {
      e.printStackTrace();
    }
    return chain.proceed(request);
  }
}
