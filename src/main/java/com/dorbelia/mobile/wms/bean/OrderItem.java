package com.dorbelia.mobile.wms.bean;

import java.io.Serializable;

/**
 * One sort entry of a WMS list query: the column and its direction.
 */
public class OrderItem implements Serializable {
    private String column;
    private boolean asc;

    public void setColumn(String column) {
        this.column = column;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
