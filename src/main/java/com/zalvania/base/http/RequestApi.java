/*
 * Contract for asynchronous POST, GET and DELETE calls. Each call takes a listener, the Type to
 * parse the reply into and a tag; GET carries no JSON body.
 */
package com.zalvania.base.http;

import java.lang.reflect.Type;

import com.zalvania.base.http.focus.HttpListener;

public interface RequestApi {
    void postRequest(String url, String json, HttpListener callBack, Type type,
        String tag);

    void getRequest(String url, HttpListener callBack, Type type, String tag);

    void deleteRequest(String url, String json, HttpListener callBack, Type type,
        String tag);

}
