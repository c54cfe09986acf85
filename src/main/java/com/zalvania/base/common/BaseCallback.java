/*
 * Empty marker interface; FlagAndTextCallback extends it in this package.
 */
package com.zalvania.base.common;

public interface BaseCallback {
}
