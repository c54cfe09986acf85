package com.zalvania.base.http.focus;

import com.zalvania.base.http.focus.bean.MZResponsePacking;

/**
 * OrderlyHttpContainer stores eventCode as the event tag and localeCode as the event code.
 * NormalRequestHttpStub calls onSuccess and onFail; the other callbacks are for implementers
 * that want them.
 */
public interface MZHttpCallback extends HttpListener {
    void onSuccess(MZResponsePacking responseBean, String eventCode, String param, String localeCode);

    void onFail(String eventCode, String localeCode, String param, Exception exception);

    @Override
    default void onResponse(MZResponsePacking responseBean) {
    }

    default void onEmpty(MZResponsePacking response) {
    }

    default void onError(MZResponsePacking packing) {
    }

    default void onPackingReceived(MZResponsePacking responsePacking) {
    }
}
