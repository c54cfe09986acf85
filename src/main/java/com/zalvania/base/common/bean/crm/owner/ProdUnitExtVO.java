/*
 * Describes one unit of a product: its id, name, alias, bound quantity, lock label, order and
 * flags for its roles such as sales or purchase unit. Four constructors each fill a different
 * subset, and anything they leave out keeps the Java default: null for the id and strings, false
 * for the flags and 0 for seq. getAliasName swaps null for "", and getUnitId passes the id through
 * ParseUtils.unboxLong; the other getters return fields as stored.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

public class ProdUnitExtVO extends BaseVO {

    private Long unitId;
    private String unitName;
    /**
     * Stored as a primitive int while the accessors use Integer: reading boxes it, and writing
     * unboxes the argument.
     */
    private int seq;
    private String aliasName;
    private String bindQty;
    private String lockedName;
    private boolean purchaseUnit;
    private boolean salesUnit;
    private boolean available;
    private boolean calculation;
    private boolean locked;

    public ProdUnitExtVO(Long unitId, String aliasName) {
        this.unitId = unitId;
        this.aliasName = aliasName;
    }

    /**
     * Sets bindQty and lockedName as well as the alias, leaving every flag false.
     */
    public ProdUnitExtVO(Long unitId, String bindQty, String aliasName, String lockedName) {
        this.unitId = unitId;
        this.bindQty = bindQty;
        this.aliasName = aliasName;
        this.lockedName = lockedName;
    }

    /**
     * salesUnit comes before purchaseUnit in the parameter list, the reverse of the field order,
     * so swapped arguments compile without error.
     */
    public ProdUnitExtVO(Long unitId, boolean salesUnit, boolean purchaseUnit, String aliasName, String lockedName) {
        this.unitId = unitId;
        this.salesUnit = salesUnit;
        this.purchaseUnit = purchaseUnit;
        this.aliasName = aliasName;
        this.lockedName = lockedName;
    }

    /**
     * The no-argument form leaves every field at its default.
     */
    public ProdUnitExtVO() {
    }

    public String getAliasName() {
        // A missing alias reads as "", so callers can display or compare it without a null check.
        return aliasName == null ? "" : aliasName;
    }

    public String getBindQty() {
        return bindQty;
    }

    public String getLockedName() {
        return lockedName;
    }

    public Integer getSeq() {
        return seq;
    }

    public Long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isCalculation() {
        return calculation;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPurchaseUnit() {
        return purchaseUnit;
    }

    public boolean isSalesUnit() {
        return salesUnit;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBindQty(String bindQty) {
        this.bindQty = bindQty;
    }

    public void setCalculation(boolean calculation) {
        this.calculation = calculation;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLockedName(String lockedName) {
        this.lockedName = lockedName;
    }

    public void setPurchaseUnit(boolean purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public void setSalesUnit(boolean salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSeq(Integer seq) {
        // A null argument throws NullPointerException when it is unboxed into the int field.
        this.seq = seq;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }





}
