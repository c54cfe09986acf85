/*
 * Application class whose setup runs only in the main process; other processes just get the
 * download User-Agent and stop early. onCreate starts the MobSDK and JPush SDKs only after stored
 * privacy consent, then starts the shared services. It also owns an offline-download stack built
 * on first use: one SimpleCache under the app files directory serves both the DownloadManager and
 * the DownloadTracker. logout sends the server logout request, then clears stored credentials and
 * caches and returns to the login screen.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.login.notice.SdkPrivacyHelper;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.api.ProdCacheManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.DownloadTracker;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.client_supplier.cache.ClientInfoCache;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.mob.MobSDK;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.dispose.ActivityLifecycleTracker;
import com.zalvania.base.download.progress.HttpClientManager;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.store.ObjectBoxManager;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApplication {
    /**
     * Assigned in onCreate, in the main process only.
     */
    private static MyApplication instance;
    boolean flag = false;
    private DownloadManager downloadManager;
    private DownloadTracker actionTracker;
    /**
     * Built once by getDownloadCache, which is synchronized. SimpleCache allows only one instance
     * per directory.
     */
    private Cache downloadCache;
    private File storageDir;
    // 下载请求使用的 User-Agent
    protected String channel;
    private boolean enabled = false;

    /**
     * Reads come from the cache and misses go upstream. With no write sink, the cache is read-only
     * here, and FLAG_IGNORE_CACHE_ON_ERROR switches to upstream after a cache read error.
     */
    private static CacheDataSourceFactory createCacheFactory(DefaultDataSourceFactory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(cache,
                upstreamFactory,
                new FileDataSourceFactory(),
                null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getStorageDir(), "downloads");
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    /**
     * Prefers the external app files directory and falls back to internal storage when
     * getExternalFilesDir returns null. The result is memoized.
     */
    private File getStorageDir() {

        if (storageDir == null
                && (storageDir = getExternalFilesDir(null)) == null) {
            storageDir = getFilesDir();
        }
        return storageDir;
    }

    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    public boolean isDevelopment() {
        return false;
    }

    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            DownloaderConstructorHelper downloaderFactory = new DownloaderConstructorHelper(getDownloadCache(), getHttpFactory());
            // Allows at most 2 downloads at once and a minimum retry count of 5, and persists
            // pending actions in the "actions" file.
            downloadManager = new DownloadManager(downloaderFactory, 2, 5, new File(getStorageDir(), "actions"));
            actionTracker = new DownloadTracker(MyApplication.this, getCacheFactory(), new File(getStorageDir(), "tracked_actions"));
            downloadManager.addListener(actionTracker);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Secondary processes skip the watchdog change.
        if (!DeviceInfoUtils.isMainProcess(this)) {
            return;
        }

        DeviceInfoUtils.disableOppoFinalizerWatchdog();
    }

    /**
     * Runs only for a live activity with a stored userId. It clears the credentials and user
     * details, clears the client and product caches and the cookies, then opens LoginActivity and
     * finishes the activity. Cache-clearing errors are only logged, so the logout still completes.
     */
    private void logoutUser(Activity act) {
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            if (!TextUtils.isEmpty(PrefUtils.getStoredString(act, "userId"))) {
                PrefUtils.putString(act, null, "SP_USER_NAME");
                PrefUtils.putString(act, null, "SP_USER_PASSWORD");
                PrefUtils.putString(act, null, "SP_USER_TOKEN");
                PrefUtils.putString(act, null, "SP_USER_AUTH_REFRESH_TOKEN");
                PrefUtils.putString(act, null, "SP_USER_AUTH_TYPE");
                ToastUtils.showShortToast(act, act.getResources().getString(R.string.exit_ok));
                PrefUtils.putString(act.getApplicationContext(), "", "SP_USER_COMPANY_NAME");
                PrefUtils.putString(act.getApplicationContext(), "", "userDetailName");
                PrefUtils.putString(act.getApplicationContext(), "", "userId");
                PrintDataManager.getInstance().setStateFlag("");
                PrintDataManager.getInstance().setExtraInfo("");
                try {
                    ClientInfoCache.clearClientInfos();
                    ProdCacheManager.clearAll();
                } catch (Exception e) {
                    LogUtils.logInfo(e.getMessage());
                }
                PrefUtils.putStringGlobal("cookies", "");
                act.startActivity(new Intent(act, LoginActivity.class));
                act.finish();
            }
        }
    }

    @Override
    public void exitApp() {
        super.exitApp();
        PrintDataManager.getInstance().clearContext();
        // Other components receive "quitApp" on EventBus before the process is ended.
        EventBus.getDefault().post(new EventObject("quitApp"));
        System.exit(0);
        BarcodeScanManager.getInstance().disconnect();
    }

    /**
     * Builds a new factory on each call, all backed by the single download cache.
     */
    public DataSource.Factory getCacheFactory() {
        return createCacheFactory(new DefaultDataSourceFactory(this, getHttpFactory()), getDownloadCache());
    }

    public HttpDataSource.Factory getHttpFactory() {
        return new DefaultHttpDataSourceFactory(channel);
    }

    /**
     * Either getter initializes the manager and the tracker together, so neither is ever returned
     * without the other.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getActionTracker() {
        initDownloadManager();
        return actionTracker;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so getHttpFactory has a User-Agent in every process.
        channel = Util.getUserAgent(this, "BIZGO");
        if (!DeviceInfoUtils.isMainProcess(this)) {
            return;
        }
        instance = this;

        ServerUrls.getBaseUrl2();
        PrintDataManager.getInstance().setContext(this);
        // The third-party SDKs start only after the stored privacy consent is true. The grant is
        // submitted only when isAuth is not already 1.
        if (PrefUtils.getBoolean2(this, "key_privacy_value")) {
            if (MobSDK.isAuth() != 1) {
                MobSDK.submitPolicyGrantResult(true, null);
            }
            JCollectionAuth.setAuth(this, true);
            SdkPrivacyHelper.initPushWithBuilder(this, R.mipmap.logo_dorbelia);
        }
        //线程池任务组（按规则控制各个线程依赖性）
        com.dorbelia.mobile.utility.startup.AppInitializer.init(this);
        // activityStack comes from BaseApplication, and the tracker keeps it updated as activities
        // change.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(activityStack));
        ServiceLocator.initLocator();
        HttpClientManager.getInstance().init();
        BarcodeScanManager.getInstance();
        ObjectBoxManager.init(this);
        CloudStoreHelper.initCloudStore(this);
    }

    /**
     * Sends the logout request with the JPush registration ID, then clears local state straight
     * away without reading the server's reply.
     */
    public void logout(HttpManager httpManager, Activity act) {
        String tag = MyApplication.class.getSimpleName();
        Type type = new TypeToken<String>() {
        }.getType();
        String url = String.format("/logout?jpushId=%s", JPushInterface.getRegistrationID(this));
        httpManager.getRequest(url, null, type, tag);
        logoutUser(act);
    }
}
