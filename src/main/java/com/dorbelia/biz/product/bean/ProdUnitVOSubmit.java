/*
 * Carries one unit to be submitted: id, name, group name, conversion rate and parent id, plus a
 * local tag. The static factory builds one from a ProdDimensionUnitVO. getPadUnitLocalTag prefers
 * a positive id over the stored tag.
 */
package com.dorbelia.biz.product.bean;

import com.dorbelia.biz.product.util.DecimalFormatUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdUnitVOSubmit implements Serializable {
    private Long id;
    private String name;
    private String groupName;
    private BigDecimal rate;

    private Long parentId;
    //仅在手机端使用的本地id
    private transient String padUnitLocalTag = "";

    /**
     * Returns an empty object for null input. Otherwise it copies the name and unit id, converts
     * the rate through DecimalFormatUtil.toBigDecimalWithDigits with 4 digits, and leaves
     * groupName and parentId null.
     */
    public static ProdUnitVOSubmit getUnitGroup(ProdDimensionUnitVO dimensionSave) {
        if (dimensionSave == null) return new ProdUnitVOSubmit();

        ProdUnitVOSubmit vo = new ProdUnitVOSubmit();
        vo.setName(dimensionSave.getName());
        vo.setId(dimensionSave.getUnitId());
        vo.setRate(DecimalFormatUtil.toBigDecimalWithDigits(dimensionSave.getRate(), 4));
        return vo;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A positive id wins: id 57 gives "57", while a null, zero or negative id returns the stored
     * tag unchanged.
     */
    public String getPadUnitLocalTag() {
        if (id != null && id > 0) {
            return String.valueOf(this.id);
        }
        return padUnitLocalTag;
    }

    public Long getParentId() {
        return parentId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadUnitLocalTag(String padUnitLocalTag) {
        this.padUnitLocalTag = padUnitLocalTag;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }
}
