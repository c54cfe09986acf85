package com.zalvania.base.activity.common.callback;

/**
 * Hands one result back to the caller.
 */
public interface ResultCallback<T> {

    void call(T result);
}
