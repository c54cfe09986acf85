/*
 * Two-way callback for an HTTP call: success carries a textual status code and the parsed
 * response, and failure carries an error message.
 */
package com.zalvania.base.http;

public interface HttpCallback2<T> {
    void onSuccess(String statusCode, T response);

    void onFailure(String error);
}
