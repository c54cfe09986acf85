package com.zalvania.base.core.di.module;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The network part of the app component: modules may adjust the Retrofit and OkHttp builders.
 */
public class ApiModule {

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkHttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }
}
