/*
 * Holds one cloud shop payment setting: an id, two boolean flags, a pay way id and a pay way node
 * string.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CloudShopPayVO implements Serializable {

    private boolean cloudShopPayFlag;
    private Long id;
    private boolean mainStorePayFlag;
    private Long payWayId;
    private String payWayNode;

    public Long getId() {
        return id;
    }

    /**
     * Substitutes 0L when no pay way id was stored, so callers always get a non-null Long. For
     * example, a new instance returns 0 here, while getId on the same instance returns null.
     */
    public Long getPayWayId() {
        return payWayId == null ? 0L : payWayId;
    }

    public String getPayWayNode() {
        return payWayNode;
    }

    public boolean isCloudShopPayFlag() {
        return cloudShopPayFlag;
    }

    public boolean isMainStorePayFlag() {
        return mainStorePayFlag;
    }

    public void setCloudShopPayFlag(boolean cloudShopPayFlag) {
        this.cloudShopPayFlag = cloudShopPayFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainStorePayFlag(boolean mainStorePayFlag) {
        this.mainStorePayFlag = mainStorePayFlag;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public void setPayWayNode(String payWayNode) {
        this.payWayNode = payWayNode;
    }

}
