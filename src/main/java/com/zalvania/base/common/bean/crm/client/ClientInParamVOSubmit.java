/*
 * Holds a small set of client submit parameters behind plain getters and setters, mixing nullable
 * wrappers with a long-typed price configuration id.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 客户端输入参数
 *
 */
public class ClientInParamVOSubmit implements Serializable {
    private Boolean available;
    private Long branchId;

    private List<Long> branchIdList;
    private String clientType;
    private Long id;
    /**
     * Stored as a Long but read and written as long: setPriceCfgId autoboxes and getPriceCfgId
     * unboxes, so calling the getter before any setPriceCfgId throws NullPointerException.
     */
    private Long priceCfgId;

    public Long getBranchId() {
        return branchId;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public String getClientType() {
        return clientType;
    }

    public Long getId() {
        return id;
    }

    public long getPriceCfgId() {
        return priceCfgId;
    }

    public Boolean isAvaliable() {
        // Returns the Boolean as stored, which is null until setAvaliable is called.
        return available;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPriceCfgId(long priceCfgId) {
        this.priceCfgId = priceCfgId;
    }

}
