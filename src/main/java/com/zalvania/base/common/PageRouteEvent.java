/*
 * Carries one activity name in a public mutable field, set by the only constructor.
 */
package com.zalvania.base.common;

import java.io.Serializable;

public class PageRouteEvent implements Serializable {

    public String activityName;

    public PageRouteEvent(String activityName) {
        this.activityName = activityName;
    }
}
