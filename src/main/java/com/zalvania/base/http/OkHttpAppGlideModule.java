/*
 * App-level Glide module that makes Glide fetch GlideUrl models through the shared OkHttpClient
 * from HttpClientHolder.
 */
package com.zalvania.base.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class OkHttpAppGlideModule extends AppGlideModule {

    public OkHttpAppGlideModule() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        try {
            OkHttpClient client = HttpClientHolder.getInstance().getClient();
            // Glide runs an AppGlideModule's registerComponents after those of library modules, so
            // this replace decides the final loader; if obtaining the client throws, the exception
            // is only printed and the earlier loader stays.
            registry.replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(client));
            LogUtils.logTagged("YCHttp1App", "---替换OkHttpAppGlideModule---");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from also looking for modules declared in AndroidManifest.
        return false;
    }


}
