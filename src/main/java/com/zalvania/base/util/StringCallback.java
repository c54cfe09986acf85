/*
 * Callback that hands a single String value to the implementer.
 */
package com.zalvania.base.util;

public interface StringCallback {

    void onValue(String value) ;
}
