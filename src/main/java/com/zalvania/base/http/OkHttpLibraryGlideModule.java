/*
 * Library Glide module that builds its own OkHttpClient, with SSL setup from SslHelper, fixed
 * timeouts and two interceptors, and registers it as the loader for GlideUrl models.
 */
package com.zalvania.base.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.zalvania.base.http.header.HeaderInterceptor;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpLibraryGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder();
        builder = SslHelper.applySslConfig(builder, "XIAOSHANG");
        // 超时均为20秒
        builder.connectTimeout(20, TimeUnit.SECONDS);
        // No write timeout is set, so OkHttp's default applies to writes.
        builder.readTimeout(20, TimeUnit.SECONDS);
        // 拦截器
        builder.addInterceptor(new HeaderInterceptor());
        // Application interceptors run in the order they were added, so HttpInterceptor sees each
        // request after HeaderInterceptor has processed it.
        builder.addInterceptor(new HttpInterceptor("YCHttpLibrary"));
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(builder.build()));

        LogUtils.logTagged("YCHttp1Library", "---替换OkHttpLibraryGlideModule---");
    }
}
