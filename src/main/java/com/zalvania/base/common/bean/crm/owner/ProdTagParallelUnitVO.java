/*
 * Describes one parallel unit for a product tag: its id and name, whether it is checked, and a
 * nullable calculation switch, each stored and returned as given.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class ProdTagParallelUnitVO implements Serializable {

    /**
     * Primitive, so false until set, unlike calculation, which can also be null.
     */
    private boolean parallelCheckedUnit;
    private String parallelUnitName;
    private Long parallelUnitId;
    /**
     * A Boolean object, so null is a third state besides true and false, and unboxing it unchecked
     * throws NullPointerException.
     */
    private Boolean calculation;

    public boolean isParallelCheckedUnit() {
        return parallelCheckedUnit;
    }

    public void setParallelCheckedUnit(boolean parallelCheckedUnit) {
        this.parallelCheckedUnit = parallelCheckedUnit;
    }

    public String getParallelUnitName() {
        return parallelUnitName;
    }

    public void setParallelUnitName(String parallelUnitName) {
        this.parallelUnitName = parallelUnitName;
    }

    public Long getParallelUnitId() {
        return parallelUnitId;
    }

    public void setParallelUnitId(Long parallelUnitId) {
        this.parallelUnitId = parallelUnitId;
    }

    public Boolean getCalculation() {
        return calculation;
    }

    public void setCalculation(Boolean calculation) {
        this.calculation = calculation;
    }
}
