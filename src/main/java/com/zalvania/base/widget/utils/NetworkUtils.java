/*
 * Reads connection state from ConnectivityManager's active network and classifies HTTP error
 * events as timeouts of specific endpoints. Both timeout checks share one shape: the exception
 * must be a SocketTimeoutException, then the endpoint path is matched against the request body's
 * URL when a body is present, or against the event code otherwise.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.focus.bean.RequestBody;

import java.net.SocketTimeoutException;

public class NetworkUtils {
    /**
     * 检测网络是否可用
     *
     * @param context 上下文对象
     * @return true 可用 false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        // A null context yields false rather than an exception, and so does a missing active
        // network.
        if (context != null) { //	获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取网络连接管理的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {    //判断当前网络是否可用
                if (info.isAvailable()) {
                    networkAvailable = true;
                }
            }
        }
        return networkAvailable;
    }

    /**
     * 检测当前是否已连接WiFi
     *
     * @param context 上下文
     * @return true 表示已连接WiFi
     */
    public static boolean isWifiConnected(Context context) {
        // Unlike isNetworkAvailable there is no null check, so the context must be non-null.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // All three must hold, so a Wi-Fi network that exists but is still connecting returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否列表请求超时
     *
     * @return true超时
     */
    public static boolean isListRequestTimeout(HttpErrorEvent errorEvent) {
        if (errorEvent != null) {
            boolean isTimeout = errorEvent.getException() instanceof SocketTimeoutException;
            RequestBody requestBody = errorEvent.getRequestBody();
            // When a body exists its URL decides alone; an empty URL gives false without falling
            // back to the event code. Example: a timeout on a URL containing
            // /prod/facade/subprod/attr/list returns true, while the same URL with a non-timeout
            // exception returns false.
            if (requestBody != null) {
                return isTimeout && !TextUtils.isEmpty(requestBody.getUrl()) && (requestBody.getUrl().contains("/order/intelligentRecord/list") || requestBody.getUrl().contains("/prod/facade/subprod/attr/list"));
            }
            else {
                // Without a body the event code is matched as if it were the path, and a null or
                // empty code gives false.
                if (isTimeout && !TextUtils.isEmpty(errorEvent.getEventCode())) {
                    return errorEvent.getEventCode().contains("/order/intelligentRecord/list") || errorEvent.getEventCode().contains("/prod/facade/subprod/attr/list");
                }
            }
        }
        return false;
    }

    /**
     * 是否清空数据超时
     */
    public static boolean isEmptyDataTimeout(HttpErrorEvent errorEvent) {
        // Same shape as isListRequestTimeout, matching only the empty-data apply path.
        if (errorEvent != null) {
            boolean isTimeout = errorEvent.getException() instanceof SocketTimeoutException;
            RequestBody requestBody = errorEvent.getRequestBody();
            if (requestBody != null) {
                return isTimeout && !TextUtils.isEmpty(requestBody.getUrl()) && requestBody.getUrl().contains("/sys/emptyData/apply");
            }
            else {
                if (isTimeout && !TextUtils.isEmpty(errorEvent.getEventCode())) {
                    return errorEvent.getEventCode().contains("/sys/emptyData/apply");
                }
            }
        }
        return false;
    }
}
