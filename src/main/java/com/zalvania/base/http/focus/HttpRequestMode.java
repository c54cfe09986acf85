/*
 * Request kinds: post, put, delete, get and form post.
 */
package com.zalvania.base.http.focus;

public enum HttpRequestMode {
    TYPE_POST, TYPE_PUT, TYPE_DELETE, TYPE_GET, TYPE_POST_FORM
}
