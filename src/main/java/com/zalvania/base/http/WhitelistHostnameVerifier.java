/*
 * Accepts a host only if two checks pass. First, the platform's default verifier must accept the
 * certificate for the hostname. Second, the host must appear on an allow list. The list combines
 * the base URL from CacheKeys, two per-user preference URLs and fixed entries. Entries may be full
 * URLs or bare host names, and only their host part is compared, ignoring case.
 */
package com.zalvania.base.http;

import android.net.Uri;
import android.text.TextUtils;

import com.zalvania.base.CacheKeys;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.PrefUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 白名单主机名验证器
 */
public class WhitelistHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // 拼接会话属性名，结果未使用
        if (sslSession != null) {
            String sns = "";
            if (null != sslSession.getValueNames()) {
                for (String name : sslSession.getValueNames()) {
                    sns += name;
                }
            }
        }

        // 证书须与主机名匹配
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)) {
            // A certificate that does not match the hostname is rejected before the allow list is
            // consulted.
            return false;
        }

        // Entries are joined with ';' and split again below; empty segments are skipped by
        // isListedHost.
        String whitelist = CacheKeys.getBaseUrl();// 主机名验证（白名单）
        whitelist += ";" + PrefUtils.getUserString(AppContextHolder.resolveContext(null), "SP_BASE_WMS_URL");
        whitelist += ";" + PrefUtils.getUserString(AppContextHolder.resolveContext(null), "SP_BASE_WMS_MZ_URL");

        whitelist += ";" + "https://common.example";

        if (TextUtils.isEmpty(whitelist)) {
            return true;
        } else if (isListedHost(hostname, whitelist.split(";"))) {
            return true;
        } else if (isListedHost(hostname,
                "intranet1.example",
                "intranet2.example",
                "test1.example",
                "intranet3.example",
                "intranet4.example",
                "intranet5.example",
                "intranet6.example",
                "intranet7.example",
                "staging1.example",
                "staging2.example",
                "staging3.example",
                "staging4.example",
                "staging5.example"
                )) {
            return true;
        } else if (isListedHost(hostname, "https://gateway.example/wmscrm/xs/")) {
            return true;
        } else if (isListedHost(hostname, "https://gateway.example/wms/xs/")) {
            return true;
        } else if (isListedHost(hostname, "mp.weixin.qq.com")) {
            return true;
        }
        return false;
    }

    private static boolean isListedHost(String hostname, String... entries) {
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry) || TextUtils.isEmpty(entry.trim())) {
                continue;
            }
            String value = entry.trim();
            Uri uri = Uri.parse(value.contains("://") ? value : "https://" + value);
            if (hostname.equalsIgnoreCase(uri.getHost())) {
                return true;
            }
        }
        return false;
    }
}
