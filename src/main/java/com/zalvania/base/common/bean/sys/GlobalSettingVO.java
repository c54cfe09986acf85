/*
 * Holds global toggles and three BigDecimal measurements under an id. Every Boolean getter turns a
 * null field into false, so readers never see null for a flag. The id, width, height and extent
 * getters return fields as stored and may return null.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.math.BigDecimal;

public class GlobalSettingVO implements Serializable {
    private Long id;
    private Boolean appSearchInTimeFlag;//app打侧滑确认搜索,数据立即变化
    private Boolean measDefaultFlag;//新增订单是否将长宽高默认为最大
    private Boolean micrOperatorShowFlag;//多人操作显示微信头像和名片
    private Boolean allBranchDataShowFlag;// 显示全部门店表格数据
    private Boolean deputyUnitQtyFlag;// 尺码录入辅料单位
    private BigDecimal width; //订单宽度(多人操作)
    private BigDecimal height; //订单长度(多人操作)
    private BigDecimal extent; //订单尺码(多人操作)

    /**
     * Two null-handling styles appear. This getter and getMeasDefaultFlag return the stored value
     * when present; the others test null && value and return a literal. Both give false for null
     * and the stored truth otherwise.
     */
    public Boolean getAppSearchInTimeFlag() {
        return this.appSearchInTimeFlag != null ? this.appSearchInTimeFlag : false;
    }

    public Boolean getDeputyUnitQtyFlag() {
        return this.deputyUnitQtyFlag != null && this.deputyUnitQtyFlag ? true : false;
    }

    public BigDecimal getExtent() {
        return extent;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Boolean getMeasDefaultFlag() {
        return this.measDefaultFlag == null ? false : this.measDefaultFlag;
    }

    public Boolean getMicrOperatorShowFlag() {
        return this.micrOperatorShowFlag != null && this.micrOperatorShowFlag ? true : false;
    }

    /**
     * The property name showAllStoreData differs from the field allBranchDataShowFlag. The getter
     * and setter both use showAllStoreData, so anything keyed on the field name sees
     * allBranchDataShowFlag instead.
     */
    public Boolean getShowAllStoreData() {
        return this.allBranchDataShowFlag != null && this.allBranchDataShowFlag ? true : false;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setAppSearchInTimeFlag(Boolean appSearchInTimeFlag) {
        this.appSearchInTimeFlag = appSearchInTimeFlag;
    }

    public void setDeputyUnitQtyFlag(Boolean deputyUnitQtyFlag) {
        this.deputyUnitQtyFlag = deputyUnitQtyFlag;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMeasDefaultFlag(Boolean measDefaultFlag) {
        this.measDefaultFlag = measDefaultFlag;
    }

    public void setMicrOperatorShowFlag(Boolean micrOperatorShowFlag) {
        this.micrOperatorShowFlag = micrOperatorShowFlag;
    }

    public void setShowAllStoreData(Boolean allBranchDataShowFlag) {
        this.allBranchDataShowFlag = allBranchDataShowFlag;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }
}
