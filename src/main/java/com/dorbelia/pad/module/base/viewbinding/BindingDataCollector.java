/*
 * Hands a view binding its setup values as one positional argument list.
 */
package com.dorbelia.pad.module.base.viewbinding;

public interface BindingDataCollector {
    void collectData(Object... objects);

}
