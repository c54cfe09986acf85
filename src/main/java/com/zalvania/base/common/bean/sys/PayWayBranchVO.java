/*
 * Carries one pay way's link to a branch: the branch id plus the available, business and default
 * flags. The three flag getters pass the stored Boolean through ParseUtils.unboxBoolean before
 * returning it, while getBranchId returns the stored Long as it is.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

/**
 * 收付款方式分支机构VO
 */
public class PayWayBranchVO extends BaseVO {
    /**
     * 可用标识
     */
    private Boolean available;
    /**
     * 业务标识
     */
    private Boolean bizFlag;
    /**
     * 分支机构ID
     */
    private Long branchId;
    /**
     * 默认标识
     */
    private Boolean defaultFlag;

    public Boolean getAvailable() {
        return ParseUtils.unboxBoolean(available);
    }

    public Boolean getBizFlag() {
        return ParseUtils.unboxBoolean(bizFlag);
    }

    /**
     * PayWayVO.getBranchIds reads this value through ParseUtils.unboxLong when it builds its
     * branch id list.
     */
    public Long getBranchId() {
        return branchId;
    }

    public Boolean getDefaultFlag() {
        return ParseUtils.unboxBoolean(defaultFlag);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
