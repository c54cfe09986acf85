/*
 * Describes a unit group: its id, parent id, creator, name, whether it is single, a business flag,
 * an operable flag and its list of units. The two nullable Boolean flags are stored boxed but read
 * as primitives through ParseUtils.unboxBoolean. toString returns just the group name.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class ProdUnitGroupVO implements Serializable {
    private long id;
    private String createBy;
    private String unitGroupName;
    private boolean single;
    private Boolean bizFlag;
    private long parentId;
    private Boolean canOperate;
    private List<ProdUnitVO> unitGroup;

    /**
     * Does not return the field directly; it hands the possibly null Boolean to
     * ParseUtils.unboxBoolean to produce a primitive.
     */
    public boolean getBizFlag() {
        return ParseUtils.unboxBoolean(bizFlag);
    }

    public boolean getCanOperate() {
        return ParseUtils.unboxBoolean(canOperate);
    }

    public String getCreateBy() {
        return createBy;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public List<ProdUnitVO> getUnitGroup() {
        return unitGroup;
    }

    public String getUnitGroupName() {
        return unitGroupName;
    }

    /**
     * Gives the same result as getCanOperate, since both read canOperate through
     * ParseUtils.unboxBoolean.
     */
    public boolean isCanOperate() {
        return ParseUtils.unboxBoolean(canOperate);
    }

    public boolean isSingle() {
        return single;
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    /**
     * This overload autoboxes its primitive argument, so canOperate is not null after it; the
     * Boolean overload at the end of the class can store null.
     */
    public void setCanOperate(boolean flag) {
        this.canOperate = flag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setUnitGroup(List<ProdUnitVO> unitGroup) {
        this.unitGroup = unitGroup;
    }

    public void setUnitGroupName(String unitGroupName) {
        this.unitGroupName = unitGroupName;
    }

    /**
     * Returns the group name alone, or null if it was never set, so wherever this object is shown
     * as text only the name appears.
     */
    @Override
    public String toString() {
        return unitGroupName;
    }

    public void setCanOperate(Boolean canOperate) {
        this.canOperate = canOperate;
    }
}
