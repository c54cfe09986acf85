/*
 * Gives a request's URL and method, checks response codes, and resets state.
 */
package com.zalvania.base.http.focus;

public interface HttpRequestSpec {
    String getUrl();

    String getMethod();

    boolean checkCode(int dataCode,String url,String msg);

    void reset();
}
