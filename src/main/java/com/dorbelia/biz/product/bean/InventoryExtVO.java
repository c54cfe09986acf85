/*
 * Carries one inventory record's quantities on top of what BaseInventoryExtVO supplies: ids;
 * current, available, in-transit and opening amounts, both as quantities and as piece counts;
 * warning bounds; and preformatted display strings. It holds no logic. Each getter returns its
 * field as is and each setter stores its argument, so nothing here keeps the numbers and their
 * show strings consistent.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.bean.BaseInventoryExtVO;

/**
 * 库存对象信息
 *
 */

public class InventoryExtVO extends BaseInventoryExtVO {

    /**
     * Boxed ids, so an unset id reads back as null, while the primitive quantity fields default to
     * 0.
     */
    private Long invId;
    private Long prodDimId;
    private Long prodWHId;

    // 当前数量
    private double qty;

    /**
     * Piece counts are int, while the current quantity just above is a double, so only qty can
     * hold a fractional amount.
     */
    private int pieceQty;// 当前匹数

    private int availablePieceQty;// 可用匹数

    private int transportationPieceQty;// 运输中匹数

    private int initPieceQty;// 期初匹数

    // 可用数量
    private int availableQty;

    // 运输中数量
    private int transportationQty;

    // 库存最大值
    private int warnMaxQty;
    // 库存最小值
    private int warnMinQty;
    // 期初数量
    private int initQty;

    /**
     * Display text for qty, stored separately; calling setQty does not update it.
     */
    private String showQty;

    private String showTransportationQty;

    private String showAvailableQty;

    /**
     * Transient, so Java's default serialization leaves it out and a deserialized copy has a null
     * label.
     */
    private transient String label;

    private boolean parallel;

    public int getAvailablePieceQty() {
        return availablePieceQty;
    }

    public int getAvailableQty() {
        return availableQty;
    }

    public int getInitPieceQty() {
        return initPieceQty;
    }

    public int getInitQty() {
        return initQty;
    }

    public Long getInvId() {
        return invId;
    }

    public String getLabel() {
        return label;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    /**
     * The only quantity returned as a double; the available, in-transit, opening and warning
     * quantities are all int.
     */
    public double getQty() {
        return qty;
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

    public int getTransportationPieceQty() {
        return transportationPieceQty;
    }

    public int getTransportationQty() {
        return transportationQty;
    }

    public int getWarnMaxQty() {
        return warnMaxQty;
    }

    public int getWarnMinQty() {
        return warnMinQty;
    }

    public boolean isParallel() {
        return parallel;
    }

    public void setAvailablePieceQty(int availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
    }

    public void setInitPieceQty(int initPieceQty) {
        this.initPieceQty = initPieceQty;
    }

    public void setInitQty(int initQty) {
        this.initQty = initQty;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    /**
     * Stores the value as given, with no check against availableQty or the warning bounds.
     */
    public void setQty(double qty) {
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

    public void setTransportationPieceQty(int transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
    }

    public void setTransportationQty(int transportationQty) {
        this.transportationQty = transportationQty;
    }

    /**
     * The upper and lower bounds are set independently; nothing here keeps warnMinQty at or below
     * warnMaxQty.
     */
    public void setWarnMaxQty(int warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public void setWarnMinQty(int warnMinQty) {
        this.warnMinQty = warnMinQty;
    }
}
