/*
 * Reports a request's outcome: a Throwable with an int code, or a success object.
 */
package com.zalvania.base.util;

public interface RequestCallback {

    void onError(Throwable t, int code);

    void onSuccess(Object o);
}
