/*
 * Callback reporting a changed string value along with a boolean flag.
 */
package com.zalvania.base.common;

public interface StringFlagCallback {
    void onValueChanged(String value, boolean flag);
}
