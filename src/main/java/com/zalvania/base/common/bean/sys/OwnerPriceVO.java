/*
 * One price entry: a keyName and a priceCfgId that are only read here, and a showName, an
 * available flag, a remark and a client classification list that can also be changed.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class OwnerPriceVO implements Serializable {

    private String keyName;
    private String showName;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean available;
    private Long priceCfgId;
    private String remark;
    /**
     * Has a setter only, which stores the caller's list itself rather than a copy.
     */
    private List<ClientClassifyMultiPriceVO> clientClassifyList;

    public String getKeyName() {
        return keyName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Long getPriceCfgId() {
        return priceCfgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setClientClassifyList(List<ClientClassifyMultiPriceVO> clientClassifyList) {
        this.clientClassifyList = clientClassifyList;
    }
}
