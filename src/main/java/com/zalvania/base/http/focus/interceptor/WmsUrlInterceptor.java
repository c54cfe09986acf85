/*
 * Checks whether a path belongs to a whitelist of WMS endpoints and, for such paths, removes
 * "CXF/rs/" from it. The work is done by the two public helpers; intercept returns null, so as an
 * interceptor this class lets every request through. One lazily built instance is shared by all
 * callers.
 */
package com.zalvania.base.http.focus.interceptor;

import android.text.TextUtils;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对WMS url 设置白名单
 */
public class WmsUrlInterceptor implements RequestInterceptor {

    private static WmsUrlInterceptor instance;

    public static WmsUrlInterceptor getInstance() {

        if (instance == null) {
            synchronized (WmsUrlInterceptor.class) {
                if (instance == null) {
                    instance = new WmsUrlInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * 去除wms url中的“CXF/rs/”
     */
    public String stripCxfPrefix(String path) {
        // String.replace is literal and removes every occurrence, but only for whitelisted paths;
        // other paths come back unchanged.
        if (isWmsPath(path)) {
            path = path.replace("CXF/rs/", "");
        }
        return path;
    }

    /**
     * 是否在wms白名单中
     */
    public boolean isWmsPath(String path) {
        // A null or empty path is never treated as a WMS path.
        if (TextUtils.isEmpty(path)) return false;
        // The list is rebuilt on each call. Matching is by substring, so "/wms/xs/prod" also
        // matches "/wms/xs/prod/summary", and braces such as "{prodId}" are compared as literal
        // text.
        List<String> wmsWhiteList = new ArrayList<>();
        wmsWhiteList.add("/wms/xs/log");
        wmsWhiteList.add("/wms/xs/prod");
        wmsWhiteList.add("/wms/xs/prod/{prodId}");
        wmsWhiteList.add("/wms/xs/prod/summary");
        wmsWhiteList.add("/wms/xs/warehouse");
        wmsWhiteList.add("/wms/xs/cargo/log/query");
        wmsWhiteList.add("/wms/xs/cargo/query");
        wmsWhiteList.add("/wms/xs/order/in/invalid/");
        wmsWhiteList.add("/wms/xs/order/in/query");
        wmsWhiteList.add("/wms/xs/related/wms/order/in");
        wmsWhiteList.add("/wms/xs/order/out");
        wmsWhiteList.add("/wms/xs/order/in");
        wmsWhiteList.add("/wms/xs/order/out/invalid/");
        wmsWhiteList.add("/wms/xs/order/out/query");
        wmsWhiteList.add("/wms/xs/related/wms/order/out");
        wmsWhiteList.add("/wms/xs/warehouse");
        wmsWhiteList.add("/wms/xs/sys/dict");
        // split("%s") yields "/wms/xs/" and "/consumpt/stock"; index 1 adds "/consumpt/stock",
        // which matches any path containing that fragment.
        wmsWhiteList.add("/wms/xs/%s/consumpt/stock".split("%s")[1]);
        wmsWhiteList.add("/wms/xs/derelated/wms/order");
        wmsWhiteList.add("/wms/xs/order/stock/process/schedule/{orderId}/{detailId}/pickInfo");
        wmsWhiteList.add("/wms/xs/order/stock/process/schedule/{orderId}/{detailId}/shelveInfo");
        wmsWhiteList.add("/wms/xs/order/stock/process/schedule/cargo/{orderId}/{orderDetailId}/pick/info");
        wmsWhiteList.add("/wms/xs/order/stock/process/schedule/cargo/{orderId}/{orderDetailId}/shelve/info");
        wmsWhiteList.add("/wms/xs/left/stock");
        for (String item : wmsWhiteList) {
            // The schedule-prefix test runs on the first iteration of a list that is never empty,
            // so any path containing "/wms/xs/order/stock/process/schedule/" returns true at once.
            if (path.contains(item) || path.contains("/wms/xs/order/stock/process/schedule/")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MZResponsePacking intercept(RequestBody requestBody) {
        return null;
    }
}
