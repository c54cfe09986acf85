package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

/**
 * Stock totals of a stock query: quantities (on hand, available, in transit), pieces, cartons and
 * value, and the same per unit in inventorySumVOList (one entry per unit, with its unit name).
 */
public class InventorySumVO implements Serializable {
    private List<InventorySumVO> inventorySumVOList;
    private String unitName;
    private double totalNum;
    private double totalAvailableQty;
    private double totalTransportationQty;
    private double totalPieceQty;
    private double totalAvailablePieceQty;
    private double totalTransportationPieceQty;
    private double totalCartons;
    private double inventoryAmount;

    public List<InventorySumVO> getInventorySumVOList() {
        return inventorySumVOList;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getTotalNum() {
        return totalNum;
    }

    public double getTotalAvailableQty() {
        return totalAvailableQty;
    }

    public double getTotalTransportationQty() {
        return totalTransportationQty;
    }

    public double getTotalPieceQty() {
        return totalPieceQty;
    }

    public double getTotalAvailablePieceQty() {
        return totalAvailablePieceQty;
    }

    public double getTotalTransportationPieceQty() {
        return totalTransportationPieceQty;
    }

    public double getTotalCartons() {
        return totalCartons;
    }

    public double getInventoryAmount() {
        return inventoryAmount;
    }
}
