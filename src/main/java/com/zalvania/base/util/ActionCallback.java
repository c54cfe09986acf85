/*
 * Callback with no arguments and no result, invoked through run().
 */
package com.zalvania.base.util;

public interface ActionCallback {

    void run();
}
