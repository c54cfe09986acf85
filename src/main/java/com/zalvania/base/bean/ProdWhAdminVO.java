/*
 * Carries a warehouse id, branch id, user id and list of user ids. The three single-id getters
 * return the field passed through ParseUtils.unboxLong, while getUserIdList and all setters use
 * the fields as they are.
 */
package com.zalvania.base.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 仓库负责人
 */
public class ProdWhAdminVO implements Serializable, Cloneable {
    private Long prodWHId;
    private Long branchId;
    private Long userId;
    private List<Long> userIdList;

    /**
     * What a caller gets for a null id depends on ParseUtils.unboxLong, not on this class.
     */
    public Long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public Long getProdWHId() {
        return ParseUtils.unboxLong(prodWHId);
    }

    public Long getUserId() {
        return ParseUtils.unboxLong(userId);
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }
}
