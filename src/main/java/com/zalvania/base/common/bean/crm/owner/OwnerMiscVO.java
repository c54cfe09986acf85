/*
 * Holds an owner's default warehouse settings: one fallback warehouse id and an optional
 * per-branch list, resolved together by the varargs getCommonWarehouseId.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.google.gson.annotations.Expose;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class OwnerMiscVO implements Serializable {

    @Expose(serialize = true, deserialize = false)
    private List<BranchCommonWarehouseVO> branchCommonWarehouseVOList;//各个机构默认仓库列表
    private Long commonWarehouseId;//默认仓库ID
    private long id;

    public List<BranchCommonWarehouseVO> getBranchCommonWarehouseVOList() {
        return branchCommonWarehouseVOList;
    }

    public long getCommonWarehouseId() {
        return ParseUtils.unboxLong(commonWarehouseId);
    }

    public long getId() {
        return id;
    }

    public void setBranchCommonWarehouseVOList(List<BranchCommonWarehouseVO> branchCommonWarehouseVOList) {
        this.branchCommonWarehouseVOList = branchCommonWarehouseVOList;
    }

    public void setCommonWarehouseId(Long commonWarehouseId) {
        this.commonWarehouseId = commonWarehouseId;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Searches only when exactly one branch id is passed and the list has entries; the first
     * matching branch wins. For example, {7} against an entry for branch 7 with warehouse 12 gives
     * 12, while no match or two ids fall back to commonWarehouseId.
     */
    public long getCommonWarehouseId(Long... branchIds) {
        if (branchIds == null || branchIds.length != 1 || CollectionUtils.isListNullOrEmpty(branchCommonWarehouseVOList)) return ParseUtils.unboxLong(commonWarehouseId);
        for (BranchCommonWarehouseVO branchCommonWarehouseVO : branchCommonWarehouseVOList) {
            if (ParseUtils.unboxLong(branchCommonWarehouseVO.getBranchId()) == ParseUtils.unboxLong(branchIds[0]))
                return ParseUtils.unboxLong(branchCommonWarehouseVO.getWhId());
        }
        return ParseUtils.unboxLong(commonWarehouseId);
    }
}
