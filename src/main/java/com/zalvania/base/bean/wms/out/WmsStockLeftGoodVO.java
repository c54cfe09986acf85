package com.zalvania.base.bean.wms.out;

import java.io.Serializable;
import java.math.BigDecimal;

public class WmsStockLeftGoodVO implements Serializable {
    private Long xsProduceDateId;

    private String xsProduceDate;

    private long prodColorId;

    private long prodSpecId;

    private Long prodDimId;

    private BigDecimal qty;

    private long prodId;

    private Long wmsWarehouseId;

    public void setWmsWarehouseId(Long wmsWarehouseId) {
        this.wmsWarehouseId = wmsWarehouseId;
    }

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

    public void setXsProduceDate(String xsProduceDate) {
        this.xsProduceDate = xsProduceDate;
    }

    public void setXsProduceDateId(Long xsProduceDateId) {
        this.xsProduceDateId = xsProduceDateId;
    }
}
