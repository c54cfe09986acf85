package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Body of /prod/inventory/sn/checkSnExist: the serial number (or its id in serial-number stock
 * detail), produce date, quantity and stock batch of a stock row being edited.
 */
public class InventorySnCheckVO implements Serializable {
    private boolean snDetailStock;
    private Long snId;
    private String number;
    private String produceDate;
    private BigDecimal qty;
    private Long invBatchId;

    public void setSnDetailStock(boolean snDetailStock) {
        this.snDetailStock = snDetailStock;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }
}
