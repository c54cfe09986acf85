/*
 * Read-only bean for one recognised sales-order line: it has no setters, so its fields are filled
 * from outside, and every getter returns its field as stored. Quantities, prices and sizes are
 * BigDecimal and ids are boxed Longs, so each reads null when absent. expireDay and gift are
 * primitives, so they read 0 and false instead. decompdDetail holds items of this same type, so a
 * line can nest further lines, each with its own yard, serial-number and parallel-unit lists.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One line of a recognised (OCR) sales order as the server returns it; OcrOrderConverter turns it into an OrderDetailVO.
 */
public class OcrSaleOrderDetailVO implements Serializable {

    /**
     * Compare these BigDecimal values with compareTo, not equals: equals also weighs scale, so 2.0
     * and 2.00 differ under it.
     */
    private BigDecimal balanceQty;
    private String barcode;
    private String basicUnit;
    private BigDecimal cartons;
    private String clientSku;
    private String color;
    private String colorNumber;
    private Long colorPhotoId;
    /**
     * The formula is held as text; nothing in this bean evaluates it.
     */
    private String custFormulaAmt;
    private String custFormulaInv;
    /**
     * Recursive: code that must reach every line has to descend into each child's decompdDetail as
     * well.
     */
    private List<OcrSaleOrderDetailVO> decompdDetail;
    private List<OrderDetailYardsVO> decomdDetailYards;
    private BigDecimal delyQtyNow;
    private List<OrderDetailYardsVO> detailYards;
    private BigDecimal discount;
    private Long displayLabelUnitId;
    /**
     * Two valuation-unit ids, this one and valuationUnitId, are held apart; this bean maps neither
     * onto the other.
     */
    private Long displayValuationUnitId;
    private BigDecimal eachCarton;
    private BigDecimal expectedOutboundQty;
    /**
     * A missing value reads 0, so to a caller an absent value and zero look the same.
     */
    private int expireDay;
    private BigDecimal extent;
    private BigDecimal height;
    private Long id;
    private BigDecimal inputBalanceQty;
    /**
     * The sign travels as separate text beside inputBalanceQty rather than inside the number.
     */
    private String inputBalanceSign;
    private BigDecimal inputLabelBalanceQty;
    /**
     * Same split as above: inputLabelBalanceQty holds the number and this field its sign.
     */
    private String inputLabelBalanceSign;
    private String invBatchDescr;
    private BigDecimal labelBalanceQty;
    private BigDecimal labelQty;
    private BigDecimal originalPrice;
    private List<OrderParallelUnitVO> parallelUnitList;
    private BigDecimal partRate;
    private BigDecimal pieceQty;
    private BigDecimal priceBefore;
    private List<Long> prodPhotoIdList;
    private String prodWHDescr;
    private Long prodWHId;
    /**
     * Kept as text and not parsed into a date type here.
     */
    private String produceDate;
    private String productName;
    private List<OrderParallelUnitVO> purchaseParallelUnitList;
    /**
     * Serial numbers come in two lists, purchaseSnList and snList, both of OrderDetailSnVO; their
     * getters keep them apart.
     */
    private List<OrderDetailSnVO> purchaseSnList;
    private BigDecimal qty;
    private String remark;
    private List<OrderDetailSnVO> snList;
    private String spec;
    private String subunit;
    private String unitName;
    private BigDecimal unitRate;
    private Long valuationUnitId;
    private BigDecimal volume;
    private BigDecimal weight;
    private BigDecimal width;
    /**
     * A missing value reads false.
     */
    private boolean gift;

    public BigDecimal getBalanceQty() {
        return balanceQty;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public String getClientSku() {
        return clientSku;
    }

    public String getColor() {
        return color;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public Long getColorPhotoId() {
        return colorPhotoId;
    }

    public String getCustFormulaAmt() {
        return custFormulaAmt;
    }

    public String getCustFormulaInv() {
        return custFormulaInv;
    }

    /**
     * List getters hand back the stored list itself, so edits made through them reach this bean.
     */
    public List<OcrSaleOrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    public List<OrderDetailYardsVO> getDecomdDetailYards() {
        return decomdDetailYards;
    }

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public Long getDisplayLabelUnitId() {
        return displayLabelUnitId;
    }

    public Long getDisplayValuationUnitId() {
        return displayValuationUnitId;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public BigDecimal getExpectedOutboundQty() {
        return expectedOutboundQty;
    }

    /**
     * Returns the primitive, so it is never null.
     */
    public int getExpireDay() {
        return expireDay;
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

    public BigDecimal getInputBalanceQty() {
        return inputBalanceQty;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public BigDecimal getInputLabelBalanceQty() {
        return inputLabelBalanceQty;
    }

    public String getInputLabelBalanceSign() {
        return inputLabelBalanceSign;
    }

    public String getInvBatchDescr() {
        return invBatchDescr;
    }

    public BigDecimal getLabelBalanceQty() {
        return labelBalanceQty;
    }

    public BigDecimal getLabelQty() {
        return labelQty;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public List<OrderParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public BigDecimal getPartRate() {
        return partRate;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public BigDecimal getPriceBefore() {
        return priceBefore;
    }

    /**
     * A list of boxed Longs held as given; the photo ids are not resolved here.
     */
    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getProductName() {
        return productName;
    }

    public List<OrderParallelUnitVO> getPurchaseParallelUnitList() {
        return purchaseParallelUnitList;
    }

    public List<OrderDetailSnVO> getPurchaseSnList() {
        return purchaseSnList;
    }

    /**
     * BigDecimal is immutable, so the returned value cannot be changed through this getter.
     */
    public BigDecimal getQty() {
        return qty;
    }

    public String getRemark() {
        return remark;
    }

    public List<OrderDetailSnVO> getSnList() {
        return snList;
    }

    public String getSpec() {
        return spec;
    }

    public String getSubunit() {
        return subunit;
    }

    public String getUnitName() {
        return unitName;
    }

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    public Long getValuationUnitId() {
        return valuationUnitId;
    }

    /**
     * Volume sits beside extent, width and height; this bean keeps all four as sent and derives
     * none from the others.
     */
    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Width, like extent and height, may be null, so callers multiplying sizes must check each one
     * first.
     */
    public BigDecimal getWidth() {
        return width;
    }

    public boolean isGift() {
        return gift;
    }
}
