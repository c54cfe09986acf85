package com.zalvania.base.http.status.type;

/**
 * Kind of the current network connection.
 */
public enum NetType {
    NONE, WIFI, MOBILE
}
