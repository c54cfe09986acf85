/*
 * Holds one stock record for a horizontally scrolling inventory row: BigDecimal quantities,
 * display strings, warning thresholds, ids, a width and a per-unit breakdown held as nested
 * InventoryUnitListBean objects. Values go in through setters and come back through getters, and
 * no method here computes one field from another. In both the outer and the nested class, the
 * total, available and in-transit quantity getters pass the stored value through
 * BigDecimalUtils.nonNull, while every other getter returns its field exactly as stored. Both
 * classes implement Serializable, so the record and its unit list can travel together as one
 * serialized value.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 另类横向滑动库存VO
 */
public class SpecialHorizonalItemVO implements Serializable {
    /**
     * 可用件数
     */
    private BigDecimal availablePieceQty;
    /**
     * 可用数量
     */
    private BigDecimal availableQty;
    /**
     * 分支id
     */
    private long branchId;
    /**
     * 库存id
     */
    private long id;
    /**
     * Per-unit breakdown of this stock record; the getter and setter share one list reference, so
     * changes made to the returned list show up here, and the field is null until set.
     */
    private List<InventoryUnitListBean> inventoryUnitList;
    /**
     * 库存件数
     */
    private BigDecimal pieceQty;
    /**
     * 库存数量
     */
    private BigDecimal qty;
    /**
     * Display text for the available quantity, kept apart from availableQty; nothing in this class
     * keeps the two in step, so a caller that changes one has to change the other itself if they
     * are to match.
     */
    private String showAvailableQty;
    private String showQty;
    /**
     * 是否标红显示
     */
    private boolean showRedColor;
    /**
     * Preformatted specification text, stored and returned unchanged.
     */
    private String showSpecContent;
    /**
     * Display text for the in-transit quantity, set independently of transportationQty.
     */
    private String showTransportationQty;
    /**
     * 规格模板id
     */
    private long specTmplId;
    /**
     * 在途件数
     */
    private BigDecimal transportationPieceQty;
    /**
     * 在途数量
     */
    private BigDecimal transportationQty;
    /**
     * 最大警告库存
     */
    private BigDecimal warnMaxQty;
    /**
     * 最小警告库存
     */
    private BigDecimal warnMinQty;
    /**
     * Layout width for the row, 0.0f until setWidth is called; no code here derives it from the
     * content.
     */
    private float width = 0.0f;

    /**
     * Piece counts are returned raw, so unlike getAvailableQty this can return null when the value
     * was never set or was set to null.
     */
    public BigDecimal getAvailablePieceQty() {
        return availablePieceQty;
    }

    /**
     * Routed through BigDecimalUtils.nonNull, as are getQty and getTransportationQty; the field
     * itself still holds whatever setAvailableQty stored, including null.
     */
    public BigDecimal getAvailableQty() {
        return BigDecimalUtils.nonNull(availableQty);
    }

    /**
     * branchId, id and specTmplId are primitive longs, so an unset value reads as 0 rather than
     * null.
     */
    public long getBranchId() {
        return branchId;
    }

    public long getId() {
        return id;
    }

    public List<InventoryUnitListBean> getInventoryUnitList() {
        return inventoryUnitList;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public BigDecimal getQty() {
        return BigDecimalUtils.nonNull(qty);
    }

    public String getShowAvailableQty() {
        return showAvailableQty;
    }

    public String getShowQty() {
        return showQty;
    }

    public String getShowSpecContent() {
        return showSpecContent;
    }

    public String getShowTransportationQty() {
        return showTransportationQty;
    }

    public long getSpecTmplId() {
        return specTmplId;
    }

    public BigDecimal getTransportationPieceQty() {
        return transportationPieceQty;
    }

    public BigDecimal getTransportationQty() {
        return BigDecimalUtils.nonNull(transportationQty);
    }

    /**
     * Warning thresholds are returned raw and may be null, and calling compareTo on a null
     * threshold would throw NullPointerException, so check for null before comparing against qty.
     */
    public BigDecimal getWarnMaxQty() {
        return warnMaxQty;
    }

    public BigDecimal getWarnMinQty() {
        return warnMinQty;
    }

    public float getWidth() {
        return width;
    }

    /**
     * A plain stored flag, false by default; this class does not compute it from the warning
     * thresholds.
     */
    public boolean isShowRedColor() {
        return showRedColor;
    }

    public void setAvailablePieceQty(BigDecimal availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInventoryUnitList(List<InventoryUnitListBean> inventoryUnitList) {
        this.inventoryUnitList = inventoryUnitList;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setShowAvailableQty(String showAvailableQty) {
        this.showAvailableQty = showAvailableQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    public void setShowRedColor(boolean showRedColor) {
        this.showRedColor = showRedColor;
    }

    public void setShowSpecContent(String showSpecContent) {
        this.showSpecContent = showSpecContent;
    }

    public void setShowTransportationQty(String showTransportationQty) {
        this.showTransportationQty = showTransportationQty;
    }

    public void setSpecTmplId(long specTmplId) {
        this.specTmplId = specTmplId;
    }

    public void setTransportationPieceQty(BigDecimal transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }

    public void setWarnMaxQty(BigDecimal warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public void setWarnMinQty(BigDecimal warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * One unit's share of the parent record, with its own quantities, display strings and
     * thresholds; the null handling matches the outer class, with total, available and in-transit
     * quantities going through BigDecimalUtils.nonNull and the thresholds returned raw.
     */
    public static class InventoryUnitListBean implements Serializable {
        private BigDecimal availableQty;
        private long branchId;
        /**
         * Stored as int rather than BigDecimal, so it holds whole numbers only and reads 0 when
         * unset.
         */
        private int cutQty;
        private long id;
        private BigDecimal qty;
        private String showAvailableQty;
        private String showQty;
        private String showTransportationQty;
        private BigDecimal transportationQty;
        private long unitId;
        private String unitName;
        private BigDecimal warnMaxQty;
        private BigDecimal warnMinQty;

        public BigDecimal getAvailableQty() {
            return BigDecimalUtils.nonNull(availableQty);
        }

        public long getBranchId() {
            return branchId;
        }

        public int getCutQty() {
            return cutQty;
        }

        public long getId() {
            return id;
        }

        public BigDecimal getQty() {
            return BigDecimalUtils.nonNull(qty);
        }

        public String getShowAvailableQty() {
            return showAvailableQty;
        }

        public String getShowQty() {
            return showQty;
        }

        public String getShowTransportationQty() {
            return showTransportationQty;
        }

        public BigDecimal getTransportationQty() {
            return BigDecimalUtils.nonNull(transportationQty);
        }

        public long getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * Returned raw, so it is null when never set, unlike the quantity getters above.
         */
        public BigDecimal getWarnMaxQty() {
            return warnMaxQty;
        }

        public BigDecimal getWarnMinQty() {
            return warnMinQty;
        }

        public void setAvailableQty(BigDecimal availableQty) {
            this.availableQty = availableQty;
        }

        public void setBranchId(long branchId) {
            this.branchId = branchId;
        }

        public void setCutQty(int cutQty) {
            this.cutQty = cutQty;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setQty(BigDecimal qty) {
            this.qty = qty;
        }

        public void setShowAvailableQty(String showAvailableQty) {
            this.showAvailableQty = showAvailableQty;
        }

        public void setShowQty(String showQty) {
            this.showQty = showQty;
        }

        public void setShowTransportationQty(String showTransportationQty) {
            this.showTransportationQty = showTransportationQty;
        }

        public void setTransportationQty(BigDecimal transportationQty) {
            this.transportationQty = transportationQty;
        }

        public void setUnitId(long unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setWarnMaxQty(BigDecimal warnMaxQty) {
            this.warnMaxQty = warnMaxQty;
        }

        public void setWarnMinQty(BigDecimal warnMinQty) {
            this.warnMinQty = warnMinQty;
        }
    }
}
