/*
 * Callback reporting a boolean flag together with a text result.
 */
package com.zalvania.base.common;

public interface FlagAndTextCallback extends BaseCallback {
    void onResult(boolean flag, String text);
}
