package com.zalvania.base;

import android.text.TextUtils;

import com.zalvania.base.service.ICloudStoreService;
import com.zalvania.base.service.locator.ServiceLocator;

import java.util.regex.Matcher;

public class UrlUtils {

    public static String resolveUrl(String url){
        if (TextUtils.isEmpty(url)){
            return url;
        }
        ICloudStoreService wmsService = ServiceLocator.getInstance().getService(ICloudStoreService.class);
        if (wmsService == null) {
            return url;
        }
        String wmsUrl = ServiceLocator.getInstance().getService(ICloudStoreService.class).getWmsUrl();
        if (TextUtils.isEmpty(wmsUrl)) {
            return url;
        }
        // Strips the five-character "/wms/" prefix. For example, "/wms/a/b" with wmsUrl "H/" gives
        // "H/a/b".
        if (url.startsWith("/wms/")){
            url = wmsUrl + url.substring(5);
            return url;
        }
        url = wmsUrl + url;
        return url;
    }

    /**
     * Replaces only the first {..} placeholder, e.g. "/order/{id}" with "7" gives "/order/7". The
     * param is put in literally.
     */
    public static String fillPathParam(String path, String param) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(param)) {
            return path.replaceFirst("\\{[^}]*\\}", Matcher.quoteReplacement(param));
        }
        return path;
    }

    /** The names some callers use for fillPathParam. */
    public static String format(String path, String param) {
        return fillPathParam(path, param);
    }

    public static String formatPath(String path, String param) {
        return fillPathParam(path, param);
    }

    /**
     * The second replacement runs on the result of the first, e.g. "/a/{x}/b/{y}" with "1", "2"
     * gives "/a/1/b/2". Only param1 is checked for emptiness.
     */
    public static String fillTwoPathParams(String path, String param1, String param2) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(param1)) {
            return path.replaceFirst("\\{[^}]*\\}", Matcher.quoteReplacement(param1)).replaceFirst("\\{[^}]*\\}", Matcher.quoteReplacement(param2));
        }
        return path;
    }

    /**
     * The WMS host without its trailing slash. The setting "app.server.host" (the one ServerUrls.getServerHost reads)
     * points a run on a development machine at its own server.
     */
    public static String getWmsHost(){
        return System.getProperty("app.server.host", "https://tablet-server.example/") + "wms/xs";
    }

}
