/*
 * Lets a request proceed by returning null when the device reports an available network. Otherwise
 * it returns a packing with code 900, the localized no-connection message and the original
 * request. One lazily built instance is shared by all callers.
 */
package com.zalvania.base.http.focus.interceptor;

import com.zalvania.base.R;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.NetworkUtils;

/**
 * 网络连接拦截器
 *
 */
public class  NetworkInterceptor implements RequestInterceptor {

    private static NetworkInterceptor instance;

    public static NetworkInterceptor getInstance() {

        // Double-checked locking creates the single instance on the first call.
        if (instance == null) {
            synchronized (NetworkInterceptor.class) {
                if (instance == null) {
                    instance = new NetworkInterceptor ();
                }
            }
        }

        return instance;
    }

    @Override
    public MZResponsePacking intercept(RequestBody requestBody) {
        return checkNetwork(requestBody);
    }

    protected MZResponsePacking checkNetwork(RequestBody requestBody){

        // Null means this interceptor has no objection; a non-null packing carries the reason the
        // request was stopped.
        if(!NetworkUtils.isNetworkAvailable(AppContextHolder2.getInstance().getContext()))
        {
            MZResponsePacking packing = new MZResponsePacking();
            packing.code = 900;
            packing.errorMessage = AppContextHolder2.getInstance().getContext().getString(R.string.str_no_http_conn);
            packing.requestBody = requestBody;
            return packing;
        }
        return null;
    }
}
