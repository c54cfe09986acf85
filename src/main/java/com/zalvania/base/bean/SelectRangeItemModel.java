/*
 * Select item with a start string and an end string. The key and name go to the parent; the range
 * is set afterwards.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class SelectRangeItemModel extends SelectItemModel implements Serializable {

    public SelectRangeItemModel(String key, String name) {
        super(key, name);
    }

    /**
     * Both bounds stay null until set, and nothing checks their order.
     */
    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
