package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * A product's formulas from /prod/formula/list: how its amount and its stock quantity are worked out.
 */
public class ProdFormulaVO implements Serializable {
    private String amountFormula;
    private String inventoryFormula;

    public String getAmountFormula() {
        return amountFormula;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }
}
