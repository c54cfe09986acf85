/*
 * Keeps one process-wide holder for a Boolean result callback that fires at most once.
 * invokeCallback runs the stored callback and then drops it, so a second call does nothing until
 * setCallback stores another. clearInstance drops both the callback and the instance, so the next
 * getInstance call builds a fresh, empty holder.
 */
package com.dorbelia.pad.module.bill;

import com.zalvania.base.activity.common.callback.ResultCallback;

/**
 * 用一个单例保存选择结果的回调，回调调用一次后即清除
 */

public class SelectionCallbackHolder {

    private ResultCallback<Boolean> callback;

    private SelectionCallbackHolder(){}

    private static SelectionCallbackHolder instance;

    public static void clearInstance() {
        if (instance != null) {
            instance.callback = null;
        }
        instance = null;
    }

    public static SelectionCallbackHolder getInstance() {
        // Only creation of the instance happens under this lock.
        synchronized (SelectionCallbackHolder.class) {
            if (instance == null) {
                instance = new SelectionCallbackHolder();
            }
        }
        return instance;
    }

    public void invokeCallback(Boolean b) {
        if (callback != null) {
            callback.call(b);
            callback = null;
        }
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }
}
