/*
 * Carries a shop's visitor permissions: a nullable Long id and two primitive flags for browsing
 * and ordering, which stay false until a setter or deserialization sets them.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class OwnerCloudShopClientPermissionVO implements Serializable {

    private Long id;
    // 来访者可浏览
    private boolean allowVisitorsVisit;
    // 来访者可下单
    private boolean allowVisitorsPlaceOrder;

    public Long getId() {
        return id;
    }

    public boolean isAllowVisitorsPlaceOrder() {
        return allowVisitorsPlaceOrder;
    }

    public boolean isAllowVisitorsVisit() {
        return allowVisitorsVisit;
    }

    public void setAllowVisitorsPlaceOrder(boolean allowVisitorsPlaceOrder) {
        this.allowVisitorsPlaceOrder = allowVisitorsPlaceOrder;
    }

    public void setAllowVisitorsVisit(boolean allowVisitorsVisit) {
        this.allowVisitorsVisit = allowVisitorsVisit;
    }

    /**
     * Accepts null without any check.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
