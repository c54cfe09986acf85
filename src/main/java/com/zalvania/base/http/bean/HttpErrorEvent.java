package com.zalvania.base.http.bean;

import com.zalvania.base.bus.EventObject;

/**
 * Posted on the EventBus when a request fails without an answer; tag, code (the url) and param
 * name the request as in MZResponsePacking.
 */
public class HttpErrorEvent extends EventObject {

    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
