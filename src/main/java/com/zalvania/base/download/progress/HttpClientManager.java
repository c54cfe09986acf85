/*
 * Holds one process-wide OkHttpClient for downloads. getInstance only creates the holder. init
 * then loads the trust manager and socket factory from SslUtils and builds the client, so client
 * stays null until init succeeds. The client chains logging, SSL settings from SslHelper, the
 * header and progress interceptors and two optional interceptors, and it gets a disk cache when a
 * directory can be made.
 */
package com.zalvania.base.download.progress;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.header.HeaderInterceptor;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SslUtils;

import java.io.File;
import java.net.Proxy;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class HttpClientManager {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    static volatile HttpClientManager instance;

    X509TrustManager trustManager;
    SSLSocketFactory sslSocketFactory;
    OkHttpClient client;
    /**
     * These two are read only in buildClient, so they must be set before init to reach the client;
     * null ones are skipped.
     */
    Interceptor networkInterceptor;
    Interceptor interceptor;
    Map<String, Retrofit> retrofits = new HashMap<>();

    private HttpClientManager() {
    }

    private OkHttpClient buildClient() {
        // Lines shaped like a JSON object, starting with { and ending with }, go to the trace log,
        // other non-empty lines go to the debug log, and empty ones are dropped.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (!TextUtils.isEmpty(message) && message.startsWith("{") && message.endsWith("}")) {
                    LogUtils.logTrace(message);
                } else if (!TextUtils.isEmpty(message)) {
                    LogUtils.logDebug(message);
                }
            }
        });
        // BODY logs full headers and bodies, so it is only used when the app is debuggable.
        if (isDebuggable()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        File cacheFile = null;
        // A failure here is logged and leaves cacheFile null, so the client is built without a
        // disk cache instead of failing.
        try {
            cacheFile = createCacheDir(AppContextHolder2.getInstance().getContext(),"Retrofit-Cache");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // The cache limit is 1024 * 1024 * 1000 = 1,048,576,000 bytes, about 1000 MiB.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(cacheFile != null ? new Cache(cacheFile, 1024 * 1024 * 1000L) : null);
        OkHttpClient.Builder builder1 = SslHelper.applySslConfig(builder, "XIAOSHANG");
        if (networkInterceptor != null) {
            builder1.addNetworkInterceptor(networkInterceptor);
        }
        builder1.addInterceptor(new HeaderInterceptor());
        builder1.addInterceptor(new ProgressInterceptor());
        if (interceptor != null) {
            builder1.addInterceptor(interceptor);
        }
        return builder1.build();
    }

    /**
     * Picks the external cache when external storage is mounted or built in, falling back to
     * internal. Otherwise it uses the internal cache and returns null only if that is null.
     */
    private static File createCacheDir(Context context, String dirName) {
        String cachePath;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getApplicationContext().getExternalCacheDir();
            // fall back to the internal cache when the external one is unavailable
            cachePath = (externalCacheDir != null ? externalCacheDir
                    : context.getApplicationContext().getCacheDir()).getPath();
        } else {
            File cacheDir = context.getApplicationContext().getCacheDir();
            if (cacheDir == null) {
                return null;
            }
            cachePath = cacheDir.getPath();
        }
        File dir;
        // With a base of .../cache and dirName Retrofit-Cache the result is
        // .../cache/Retrofit-Cache; an empty name uses the base itself.
        if (TextUtils.isEmpty(dirName)) {
            dir = new File(cachePath);
        } else {
            dir = new File(cachePath + File.separator + dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null ApplicationInfo counts as not debuggable.
     */
    private static boolean isDebuggable() {
        Context context = AppContextHolder2.getInstance().getContext();
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * If SslUtils throws either exception, the trace is printed and buildClient is skipped, so
     * client keeps its previous value, which is null on the first call.
     */
    public void init() {
        try {
            trustManager = SslUtils.getTrustManager();
            sslSocketFactory = SslUtils.getSocketFactory(trustManager);
            client = buildClient();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

}
