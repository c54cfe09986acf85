/*
 * Holds the chosen stock query filters: label names, label groups and warehouses.
 */
package com.dorbelia.pad.module.stock.entity;

import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.zalvania.base.bean.WarehouseListVO;

import java.util.ArrayList;
import java.util.List;

/*
 * @description 库存查询筛选实体
 */
public class StockQueryFilter {

    private List<String> labelNames;
    private List<ProdSpecTmplLabelGroupVO> labelGroups;
    private List<WarehouseListVO> warehouses;

    /**
     * Each getter creates and stores an empty list when the field is null. Callers can add to the
     * returned list directly, and the filter sees the change. A setter given null is undone the
     * same way on the next get.
     */
    public List<String> getLabelNames() {
        if (null == labelNames) {
            labelNames = new ArrayList<>();
        }
        return labelNames;
    }

    public List<ProdSpecTmplLabelGroupVO> getLabelGroups() {
        if (null == labelGroups) {
            labelGroups = new ArrayList<>();
        }
        return labelGroups;
    }

    public List<WarehouseListVO> getWarehouses() {
        if (null == warehouses) {
            warehouses = new ArrayList<>();
        }
        return warehouses;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public void setLabelGroups(List<ProdSpecTmplLabelGroupVO> labelGroups) {
        this.labelGroups = labelGroups;
    }

    public void setWarehouses(List<WarehouseListVO> warehouses) {
        this.warehouses = warehouses;
    }
}
