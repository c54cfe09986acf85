/*
 * Single-method contract for objects that release their resources in dispose.
 */
package com.zalvania.base.dispose;

public interface Disposable {
    void dispose();
}
