/*
 * Triggers at most one update check per connected period, from either network responses or
 * connectivity changes. After each response, startUpdate runs with userInterrupted false if the
 * network was last seen as connected, an activity is present, the URL isn't ignored and that
 * activity isn't the launcher. Reconnection calls startUpdate with true directly. Disconnection
 * clears checked so the next connection or response can check again.
 */
package com.zalvania.base.http.version;

import android.text.TextUtils;

import com.zalvania.base.component.update.UpdateChecker;
import com.zalvania.base.observer.network.NetStateNotifier;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.AppUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VersionCheckInterceptor implements Interceptor, NetStateNotifier.NetStateListener {
    /**
     * Matched against the whole URL string by exact equality, so only a URL equal to version.txt
     * is skipped.
     */
    private List<String> ignoredPaths = Arrays.asList("version.txt");

    /**
     * Starts true, so responses can trigger a check before any network state has been reported.
     */
    private boolean enabled = true;
    private boolean checked = false;

    public VersionCheckInterceptor() {
        // Registers in the constructor, so the listener is active from the moment the singleton is
        // first used.
        NetStateNotifier.getInstance().addListener(this);
    }

    private void checkUpdate(String url) throws IOException {
        if (AppContextHolder.getInstance().getActivity() == null) {
            return;
        }

        if (!isIgnored(url) && !AppUtils.isLauncherActivity(AppContextHolder.getInstance().getActivity())) {
            startUpdate(false);
        }
    }


    /**
     * Synchronized together with the checked flag so two threads cannot both start a check.
     */
    private synchronized void startUpdate(boolean userInterrupted) {
        if (checked) {
            return;
        }

        checked = true;
        UpdateChecker patchUpdater = UpdateChecker.create();
        patchUpdater.attach(AppContextHolder.getInstance().getActivity());
        patchUpdater.requestVersion(userInterrupted, true);
    }

    private static class SingletonHolder {
        private static final VersionCheckInterceptor instance = new VersionCheckInterceptor();
    }

    public static VersionCheckInterceptor getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isIgnored(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return ignoredPaths.contains(url);
    }

    @Override
    public void onNetStateChanged(boolean isConnected) {
        this.enabled = isConnected;
        if (isConnected) {
            try {
                startUpdate(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            checked = false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (enabled) {
            checkUpdate(request.url().toString());
        }
        return response;
    }
}
