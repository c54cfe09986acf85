/*
 * Receives a call's outcome either as a parsed HttpResult or as an MZResponsePacking, through
 * separate methods.
 */
package com.zalvania.base.http;

import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

public interface ResponseCallback {
    void onResult(HttpResult result);

    void onPackingResult(MZResponsePacking packing);
}
