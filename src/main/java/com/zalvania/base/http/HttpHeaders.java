/*
 * Static helpers that build request header values from the application context. The User-Agent
 * combines the package name, app version name, device model and OS version. The token is read from
 * per-user preferences. The trace id is a random number from SecureRandom.
 */
package com.zalvania.base.http;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.security.SecureRandom;

/**
 * HTTP请求头相关工具类
 * 负责User-Agent、Token、TraceId等请求头管理
 */
public class HttpHeaders {

    /**
     * 生成TraceId
     * 用于请求追踪和调试
     * 
     * @param path 请求路径
     * @return 随机数字字符串
     */
    public static String generateTraceId(String path) {
        StringBuffer traceId = new StringBuffer();
        // The trace id is just the decimal text of one random int, so it can be negative, for
        // example "-1482093741".
        traceId.append(randomInt());
        return traceId.toString();
    }

    /**
     * 生成随机整数
     * 
     * @return 随机数字字符串
     */
    private static String randomInt() {
        // A new SecureRandom is created on every call rather than shared.
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt());
    }

    /**
     * 获取用户Token
     * 
     * @return 用户Token
     */
    public static String getUserToken() {
        // Reads the token through the per-user preference accessor; HttpManager reads the same key
        // through PrefUtils.getStoredString instead.
        return PrefUtils.getUserString(AppContextHolder.getInstance().getContext(),
                "SP_USER_TOKEN");
    }

    /**
     * 获取User-Agent
     * 格式: 包名/版本名(设备型号/OS版本)
     * 
     * @return User-Agent字符串
     */
    public static String getUserAgent() {
        // With package com.zalvania.app, version 2.3.1, model ModelX and OS 11, this yields
        // "com.zalvania.app/2.3.1(ModelX/11)".
        return AppContextHolder.getInstance().getContext().getPackageName() + "/"
                + DeviceInfoUtils.getVersionName(AppContextHolder.getInstance().getContext()) + "("
                + DeviceInfoUtils.getDeviceModel() + "/"
                + DeviceInfoUtils.getOsVersion()
                + ")";
    }

}
