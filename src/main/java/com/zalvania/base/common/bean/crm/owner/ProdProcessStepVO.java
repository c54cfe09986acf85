/*
 * Describes one process step with its unit price, name, remark and category, plus a selection
 * flag. getId unboxes the id through ParseUtils, while price and the text fields are returned as
 * stored and may be null.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdProcessStepVO implements Serializable {
    private Long id;
    private BigDecimal price;        //工序单价
    private String name;
    private String remark;
    private String processType;		//工序分类
    /**
     * Transient, so Java serialization leaves it out and Gson skips it by default; a copy rebuilt
     * from either reads false.
     */
    transient boolean isSelected;//是否选中
    public Long getId() {
        return ParseUtils.unboxLong(id);
    }
    public String getName() {
        return name;
    }
    public BigDecimal getPrice() {
        return price;
    }
    public String getProcessType() {
        return processType;
    }
    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
    public void setProcessType(String processType) {
        this.processType = processType;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
