/*
 * Dictionary entry with a value and its description; both are read-only here.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class CloudDict implements Serializable {

    private String dictValue;
    private String descCN;

    public String getDictValue() {
        return dictValue;
    }

    public String getDescCN() {
        return descCN;
    }
}
