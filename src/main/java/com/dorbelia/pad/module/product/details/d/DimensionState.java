/*
 * Holds one row of the dimension table: its cells in column order, the price column keys split
 * into sale and purchase lists, the record being edited and the selection state. The color and
 * spec setters read the global owner settings on each call and store an empty string when that
 * field is switched off, whatever value was passed.
 */
package com.dorbelia.pad.module.product.details.d;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;

public class DimensionState {
    public List<DimensionRow> rows;
    public List<String> priceKeys;
    public List<String> saleKeys;
    public List<String> purchaseKeys;
    public Long dimensionId;
    public ProdDimVOSubmit submit;
    public boolean editable = false;
    public boolean required = false;
    public int dimType;
    private boolean selected = false;
    private String colorValue;
    private String specValue;

    public String getColorValue() {
        return colorValue;
    }

    public String getSpecValue() {
        return specValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
        if (!OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            // 未开启颜色字段
            this.colorValue = "";
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
        if (!OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag()) {
            // 未开启规格字段
            this.specValue = "";
        }
    }
}
