/*
 * Holds a single read-only warning flag, filled by deserialization and null when absent.
 */
package com.zalvania.base.bean.wms.out;

import java.io.Serializable;

public class WmsStockLeft implements Serializable {

    private Boolean restWarnFlag;

    public Boolean getRestWarnFlag() {
        return restWarnFlag;
    }
}
