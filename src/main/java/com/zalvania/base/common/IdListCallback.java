/*
 * Callback that receives the selected ids as a list of Long values.
 */
package com.zalvania.base.common;

import java.util.List;

public interface IdListCallback {
    void onIdsSelected(List<Long> ids);
}
