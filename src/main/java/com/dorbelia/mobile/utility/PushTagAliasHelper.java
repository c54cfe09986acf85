package com.dorbelia.mobile.utility;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.zalvania.base.widget.utils.LogUtils;

/**
 * Receives the results of the push service's alias and tag operations (the alias is deleted at
 * logout); each result is logged.
 */
public class PushTagAliasHelper {

    private static final String TAG = "PushTagAliasHelper";
    private static final PushTagAliasHelper INSTANCE = new PushTagAliasHelper();

    public static PushTagAliasHelper getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        LogUtils.logTaggedEvent(TAG, "alias operation result: " + message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.logTaggedEvent(TAG, "tag check result: " + message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.logTaggedEvent(TAG, "tag operation result: " + message);
    }
}
