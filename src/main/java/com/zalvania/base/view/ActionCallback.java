/*
 * Declares a no-argument, no-result callback that callers invoke to signal an action.
 */
package com.zalvania.base.view;

public interface ActionCallback {
    void onAction();
}
