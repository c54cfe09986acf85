/*
 * Extends the container callback with a result hook that also receives a Runnable to continue
 * with, and a per-task check whose Boolean answer comes back through a ResultCallback.
 */
package com.zalvania.base.http.container;

import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;

public interface ContinuableHttpCallback extends HttpContainerCallback {
    void onResultWithContinuation(HttpResult result, RequestInfo requestInfo, Runnable continuationCallback);
    void checkTask(HttpTask task, ResultCallback<Boolean> resultCallback);
}
