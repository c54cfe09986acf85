/*
 * Fetches a captcha image over HTTP on the caller's thread and returns its bytes as a single-line
 * Base64 string, or null. The request URL joins the value returned by the login service's
 * getUserName with a fixed path and the given code. A non-200 response, a null byte array and any
 * thrown exception all end in null, so callers need only a null check. Android throws when the
 * network is used on the main thread, and the catch turns that into null as well.
 */
package com.dorbelia.mobile.captcha;

import android.util.Base64;

import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载验证码图片（与 CaptchaLoader 同一地址），在调用线程上同步执行
 */
public class CaptchaDownloader {

    public static CaptchaDownloader create() {
        return new CaptchaDownloader();
    }

    /**
     * 返回图片的 Base64 文本，失败时返回 null
     */
    public String downloadCaptcha(String code) {
        try {
            String baseUrl = ServiceLocator.getInstance().getService(ILoginService.class).getUserName();
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "/direct/sys/common/validcode/pic/get/" + code).openConnection();
            conn.setRequestMethod("GET");
            // Only the connect phase is bounded, at six seconds; no read timeout is set, so a
            // stalled body read waits for the connection's default.
            conn.setConnectTimeout(6000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream inputStream = conn.getInputStream();
            byte[] bytes = StreamUtils.readStreamBytes(inputStream);
            // NO_WRAP keeps the result on one line, with no line breaks inserted into the Base64
            // text.
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
