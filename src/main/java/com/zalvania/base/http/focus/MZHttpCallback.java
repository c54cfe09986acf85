package com.zalvania.base.http.focus;

import com.zalvania.base.http.focus.bean.MZResponsePacking;

/**
 * OrderlyHttpContainer stores eventCode as the event tag and localeCode as the event code.
 */
public interface MZHttpCallback extends HttpListener {
    void onSuccess(MZResponsePacking responseBean, String eventCode, String param, String localeCode);

    void onFail(String eventCode, String localeCode, String param, Exception exception);
}
