/*
 * Stores cookies for OkHttp as one JSON string under the global preference key "cookies". That one
 * store is shared by every host and URL. Each response that carries cookies overwrites it with
 * exactly that response's cookies. A response with no cookies clears it. loadForRequest reads the
 * store back for every request, wipes it on login and verification endpoints, and drops any cookie
 * named rememberme, compared without case.
 */
package com.zalvania.base.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp的Cookie持久化管理类
 * 实现CookieJar接口，自动保存和恢复Cookie
 */
public class PersistentCookieJar implements CookieJar {
    
    /**
     * A Gson type token for List<Cookie>, used to rebuild the stored JSON into cookie objects.
     */
    private final Type cookieListType = new TypeToken<List<Cookie>>() {
    }.getType();

    /**
     * 判断是否应该跳过Cookie处理
     * 
     * @param url 请求的URL
     * @return 如果是登录、验证码等接口，返回true
     */
    private boolean shouldSkipCookies(HttpUrl url) {
        // A null URL is treated as an ordinary request, so stored cookies are still sent.
        if (url == null) {
            return false;
        }
        
        String urlString = url.url().toString();
        
        // The substring list matches the endpoints that HttpManager.appendAuthParams exempts from
        // the token.
        return urlString.contains("/direct/sys/user/token/get")
                || urlString.contains("/direct/sys/user/pwd/reset/")
                || urlString.contains("/direct/sys/common/validcode/sms/send")
                || urlString.contains("/direct/sys/common/validcode/email/send/")
                || urlString.contains("/direct/sys/common/validcode/sms/check")
                || urlString.contains("/direct/sys/common/validcode/email/check")
                || urlString.contains("/direct/sys/common/validcode/pic/get/")
                || urlString.contains("/direct/sys/user/reg/check/")
                || urlString.contains("/direct/sys/user/exist/check/")
                || urlString.contains("/direct/sys/user/phone/get")
                || urlString.contains("/crm/owner/direct/reg")
                || urlString.contains("/direct/sys/user/invitation/{code}")
                || urlString.contains("version.txt");
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        StringBuffer sb = new StringBuffer("cookie: ");
        if (cookies != null && !cookies.isEmpty()) {
            try {
                // If serialization throws, the error is printed and the previously stored cookies
                // stay in place.
                PrefUtils.putStringGlobal("cookies", GsonUtils.toJson2(cookies));
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Cookie cook : cookies) {
                sb.append(cook.toString()).append(";");
            }
        } else {
            // A null or empty cookie list overwrites the store with an empty string, so the next
            // request sends no cookies.
            PrefUtils.putStringGlobal("cookies", "");
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String cookies = PrefUtils.getStoredStringGlobal("cookies");// 读取保存的cookie
        // An empty store returns an empty list before the skip check runs, so there is nothing to
        // clear in that case.
        if (TextUtils.isEmpty(cookies)) {
            return new ArrayList<>();
        }
        // 验证码或登录等请求，清空已保存的cookie
        if (shouldSkipCookies(url)) {
            // Clearing happens in the store itself, so later requests also send no cookies until
            // some response saves new ones.
            PrefUtils.putStringGlobal("cookies", "");
            return new ArrayList<>();
        }

        // 删除rememberme
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookiesArray = (List<Cookie>) GsonUtils.fromJsonType(cookies, cookieListType);

        if (!CollectionUtils.isListNullOrEmpty(cookiesArray)) {
            Iterator it = cookiesArray.iterator();
            while (it.hasNext()) {
                Cookie cookie = (Cookie) it.next();
                if (!TextUtils.isEmpty(cookie.name())) {
                    // The lower-cased comparison removes "RememberMe" or "REMEMBERME" as well;
                    // cookies with an empty name are kept.
                    if (cookie.name().toLowerCase().equals("rememberme")) {
                        it.remove();
                    }
                }
            }
        }
        result.addAll(cookiesArray);
        return result;
    }

}
