/*
 * Holds one change summary string, exposed by a getter and filled only by deserialization.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;

public class OrderUpdateLogVO implements Serializable {

    private String changeBrief;

    public String getChangeBrief() {
        return changeBrief;
    }
}
