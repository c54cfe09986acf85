/*
 * Receives each container answer: onResult with the HttpResult and its RequestInfo, and onFailure
 * with only the RequestInfo.
 */
package com.zalvania.base.http.container;

import com.zalvania.base.http.bean.HttpResult;

public interface HttpContainerCallback<T> {

    public enum NEXT_STATE {
        CONTINUE, WAIT, STOP
    }

    boolean onResult(HttpResult<T> result, RequestInfo requestInfo);

    void onFailure(RequestInfo requestInfo);

}
