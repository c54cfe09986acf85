/*
 * Holds one branch entry with availability and default flags, a deleted flag and a list of user
 * ids. Setters store boxed values that may be null, while getters return primitives produced by
 * ParseUtils.unboxBoolean and ParseUtils.unboxLong. Only getUserIdList returns its field
 * unchanged.
 */
package com.zalvania.base.common.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class WareHouseBranchVO implements Serializable {
    private Boolean available;
    private Boolean branchDefaultFlag;
    private Long branchId;
    private Boolean isDel;
    private Boolean headDefaultFlag;
    private List<Long> userIdList;

    public boolean getAvailable() {
        return ParseUtils.unboxBoolean(available);
    }

    public boolean getBranchDefaultFlag() {
        return ParseUtils.unboxBoolean(branchDefaultFlag);
    }

    public long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    /**
     * Reads isDel; the accessor pair is named getDel and setDel rather than after the field.
     */
    public boolean getDel() {
        return ParseUtils.unboxBoolean(isDel);
    }

    public boolean getHeadDefaultFlag() {
        return ParseUtils.unboxBoolean(headDefaultFlag);
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setBranchDefaultFlag(Boolean branchDefaultFlag) {
        this.branchDefaultFlag = branchDefaultFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public void setHeadDefaultFlag(Boolean headDefaultFlag) {
        this.headDefaultFlag = headDefaultFlag;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

}
