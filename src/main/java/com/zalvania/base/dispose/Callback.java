/*
 * Single-method callback interface; implementers put their action in run2.
 */
package com.zalvania.base.dispose;

public interface Callback {
    void run2();
}
