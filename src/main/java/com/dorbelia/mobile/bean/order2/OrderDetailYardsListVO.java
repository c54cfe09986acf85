/*
 * Extends the yard row with grouping and display data: warehouse and batch names, a group type, a
 * batch id, summed quantity and pieces, an empty-balance flag, a preformatted quantity string and
 * parallel-unit inventory rows. The constructors build header-style rows from names and a group
 * type, optionally with a selection state and batch id. The numeric getters unbox or zero-fill
 * their values.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.prod.warehouse.InventoryParallelUnitQtyVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailYardsListVO extends OrderDetailYardsVO {

    private String warehouseName;
    private String batchName;
    private Integer groupType;

    private Long batchId;

    private BigDecimal sumQty;

    private BigDecimal sumPiece;

    /**
     * Starts as false, but setEmptyBalance may store null, which is why isEmptyBalance guards
     * against it.
     */
    private Boolean isEmptyBalance = false;
    /**
     * Kept as a String and not parsed here, so it has no numeric link to sumQty.
     */
    private String displayQty;

    private List<InventoryParallelUnitQtyVO> inventoryParallelUnitQtyVOS;

    /**
     * Leaves groupType and batchId null. getGroupType and getBatchId then return primitives
     * derived by ParseUtils rather than null.
     */
    public OrderDetailYardsListVO() {
    }

    /**
     * Writes the inherited protected selected field directly. The int and long arguments are
     * autoboxed into the Integer and Long fields. All inherited quantities stay null.
     */
    public OrderDetailYardsListVO(boolean selected, String warehouseName, String batchName, int groupType, long batchId) {
        this.selected = selected;
        this.warehouseName = warehouseName;
        this.batchName = batchName;
        this.groupType = groupType;
        this.batchId = batchId;
    }

    /**
     * selected keeps its default of false, and batchId stays null.
     */
    public OrderDetailYardsListVO(String warehouseName, String batchName, int groupType) {
        this.warehouseName = warehouseName;
        this.batchName = batchName;
        this.groupType = groupType;
    }

    public long getBatchId() {
        return ParseUtils.unboxLong(batchId);
    }

    public String getBatchName() {
        return batchName;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public int getGroupType() {
        return ParseUtils.unboxInt(groupType);
    }

    /**
     * Returns the raw list, which may be null. This differs from the parent's getParallelUnitList,
     * which substitutes an empty list.
     */
    public List<InventoryParallelUnitQtyVO> getInventoryParallelUnitQtyVOS() {
        return inventoryParallelUnitQtyVOS;
    }

    public BigDecimal getSumPiece() {
        return BigDecimalUtils.valueOrZero(sumPiece);
    }

    public BigDecimal getSumQty() {
        return BigDecimalUtils.valueOrZero(sumQty);
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Returns true only when the flag is non-null and true. For example, null and false both give
     * false.
     */
    public boolean isEmptyBalance() {
        return isEmptyBalance != null && isEmptyBalance;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setEmptyBalance(Boolean emptyBalance) {
        isEmptyBalance = emptyBalance;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setInventoryParallelUnitQtyVOS(List<InventoryParallelUnitQtyVO> inventoryParallelUnitQtyVOS) {
        this.inventoryParallelUnitQtyVOS = inventoryParallelUnitQtyVOS;
    }

    public void setSumPiece(BigDecimal sumPiece) {
        this.sumPiece = sumPiece;
    }

    public void setSumQty(BigDecimal sumQty) {
        this.sumQty = sumQty;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
