package com.zalvania.base.http.bean;

import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.RequestBody;

/**
 * Posted on the EventBus when a request fails without an answer; tag, code (the url) and param
 * name the request as in MZResponsePacking.
 */
public class HttpErrorEvent extends EventObject {

    private Exception exception;

    private RequestBody requestBody;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }
}
