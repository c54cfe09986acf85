/*
 * Stock query entry keyed by product, dimension, spec, color and warehouse ids and written through
 * setters only; the primitive ids default to 0 and the boxed ones to null when not set.
 */
package com.zalvania.base.bean.wms.out;

import java.io.Serializable;
import java.math.BigDecimal;

public class WmsStockLeftGoodVO implements Serializable {
    // One product line of a WMS remaining-stock query (OrderProductHelper fills it from a bill row).
    private long prodId;
    /**
     * A BigDecimal keeps the quantity exact, with none of the rounding that binary floating point
     * adds.
     */
    private BigDecimal qty;
    /**
     * Boxed, unlike prodSpecId and prodColorId, so a missing dimension can be sent as null instead
     * of 0.
     */
    private Long prodDimId;
    private long prodSpecId;
    private long prodColorId;
    private Long wmsWarehouseId;
    /**
     * The date text and its id are set separately, and nothing here keeps the two consistent.
     */
    private String xsProduceDate;
    private Long xsProduceDateId;

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdColorId(long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setWmsWarehouseId(Long wmsWarehouseId) {
        this.wmsWarehouseId = wmsWarehouseId;
    }

    public void setXsProduceDate(String xsProduceDate) {
        this.xsProduceDate = xsProduceDate;
    }

    public void setXsProduceDateId(Long xsProduceDateId) {
        this.xsProduceDateId = xsProduceDateId;
    }
}
