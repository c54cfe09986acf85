/*
 * Describes one request for a container: URL, body, tag, the Type used to parse the answer, and
 * flags that pick the HTTP method. Every setter returns this for chaining. ActivityHttpContainer
 * reads the flags in order: useGet sends DELETE, useJson PUT, useForm POST, and otherwise GET.
 * Because useForm starts true, a GET needs withForm(false), and a JSON PUT only needs
 * withJson(true).
 */
package com.zalvania.base.http.container;

import java.lang.reflect.Type;
import java.util.List;

public class HttpTask<T> {

    /**
     * Copied into RequestInfo.tag when an answer matches this task's URL, and used by cancelByTag
     * and removeTask to pick tasks; tags may repeat.
     */
    public String tag;
    /**
     * Matched as a substring of the answer's event code, so a short URL can also match longer
     * ones.
     */
    public String url;
    /**
     * Serialized with GsonUtils.toJson2 for PUT and POST; not sent for DELETE or GET.
     */
    public T body;
    public boolean silent = false;
    public boolean useForm = true;
    public boolean useGet = false;
    public boolean useJson = false;
    /**
     * Handed to HttpManager to parse the answer.
     */
    public Type responseType;

    public HttpTask<T> withForm(boolean useForm) {
        this.useForm = useForm;
        return this;
    }

    public HttpTask<T> withResponseType(Type type) {
        this.responseType = type;
        return this;
    }

    /**
     * Returns the first task with an equal tag, or null. Since tag.equals is called, a null tag or
     * a null list throws NullPointerException.
     */
    public static HttpTask findByTag(List<HttpTask> tasks, String tag) {
        for (HttpTask httpTask : tasks) {
            if (tag.equals(httpTask.tag)) {
                return httpTask;
            }
        }
        return null;
    }

    public HttpTask<T> withGet(boolean useGet) {
        this.useGet = useGet;
        return this;
    }

    public HttpTask<T> withJson(boolean useJson) {
        this.useJson = useJson;
        return this;
    }

    public HttpTask<T> withSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public HttpTask<T> withBody(T body) {
        this.body = body;
        return this;
    }

    public HttpTask<T> withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpTask<T> withUrl(String url) {
        this.url = url;
        return this;
    }

    // the setter forms that the callers use
    public HttpTask<T> setUrl(String url) { return withUrl(url); }
    public HttpTask<T> setBody(T body) { return withBody(body); }
    public HttpTask<T> setParams(T body) { return withBody(body); }
    /** useGet is the flag the containers send as DELETE. */
    public HttpTask<T> withDeleteMethod(boolean delete) { return withGet(delete); }
    public HttpTask<T> setType(Type type) { return withResponseType(type); }
    public HttpTask<T> setResponseType(Type type) { return withResponseType(type); }
    public HttpTask<T> setResultType(Type type) { return withResponseType(type); }

    /** A task holds no loading flag (the container shows the loading): the call keeps the chain going. */
    public HttpTask<T> setLoading(boolean loading) { return this; }

}
