/*
 * Builds the final URL for a request and returns it in the packing's resultData, or returns null
 * when the result is empty. buildUrl may prefix the stored base url, drop "CXF/rs/" for two
 * endpoints, put the user token after a file-url query parameter, and cut the query off
 * version.txt urls. resolveUrl then adds a locale query to the token-get endpoint.
 */
package com.zalvania.base.http.focus.interceptor;

import android.text.TextUtils;

import com.zalvania.base.http.HttpHeaders;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * url前置拼装拦截器
 * 修改url
 *
 */
public class UrlInterceptor implements RequestInterceptor {
    private static UrlInterceptor instance;

    /**
     * Takes the raw url and genPath; the base url is prepended only when genPath is true.
     */
    private String buildUrl (String url, boolean genPath){
        String path = url;
        if(genPath) {
            // url可以指定是否自动拼装baseUrl
            path = PrefUtils.getUserString(AppContextHolder2.getInstance().getContext(), "CUR_BASE_URL") + url;
        }

        // replaceAll takes a regex, but "CXF/rs/" has no special characters, so it matches
        // literally and removes every occurrence.
        if(path.contains("CXF/rs/page/mobileVersion.html") || path.contains("CXF/rs/logout")){
            path = path.replaceAll("CXF/rs/", "");
        }

        String token = HttpHeaders.getUserToken();
        // The token is added only when path and token are both non-empty and the path does not
        // already contain the token, so building an already built url a second time adds nothing.
        if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(token) && !path.contains(token)) {
            String param = ServiceUtil.getFileUrl(path);
            // Example: if getFileUrl gives "k=" and the path is "/f?k=old", everything from the
            // last "?k=" onward becomes "?k=" plus the token, so the old value is dropped.
            if (path.contains("?" + param)) {
                path = path.substring(0, path.lastIndexOf("?" + param)) + "?" + param + token;
            }
        }

        // A version.txt url with trailing text is cut at its first "?", e.g. "/v/version.txt?t=1"
        // becomes "/v/version.txt".
        if(path.contains("version.txt") && !path.endsWith("version.txt")) {
            path = path.substring(0, path.indexOf("?"));
            LogUtils.logTaggedEvent("ch_test22", "--- path == " + path);
        }
        return path;
    }

    private String resolveUrl(RequestBody requestBody) {
        String  path = buildUrl(requestBody.getUrl(), requestBody.isGenPath());
        if(path.contains("/direct/sys/user/token/get")){
            // 追加语言类型标识
            String locale =  LocaleUtils.getDisplayLocale(AppContextHolder2.getInstance().getContext()).toString();
            // Any locale string containing "zh" collapses to "zh"; others pass in Locale.toString
            // form, such as "en_US".
            if(locale.contains("zh")){
                locale = "zh";
            }
            path = path + "?locale=" + locale;
        }

        return path;
    }

    public static UrlInterceptor getInstance() {

        if (instance == null) {
            synchronized (UrlInterceptor.class) {
                if (instance == null) {
                    instance = new UrlInterceptor ();
                }
            }
        }

        return instance;
    }

    @Override
    public MZResponsePacking intercept(RequestBody requestBody) {
        String url = resolveUrl(requestBody);

        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(url)) {
            // 如果未能拼装url则不拦截
            return null;
        }

        MZResponsePacking packing = new MZResponsePacking();
        packing.resultData = url;
        return packing;
    }
}
