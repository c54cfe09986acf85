/*
 * Holds stock module constants: how inventory cells display and edit values, plus a fixed, ordered
 * list of bill type keys.
 */
package com.dorbelia.pad.module.stock.conts;

public class StockConts {
    public enum StockInventoryShowType {
        qty, cost, remark
    }

    public enum StockInventoryEditType {
        plus, minus, normal
    }

    public final static String[] billTypes = new String[]{
            "sales",
            "purchase",
            "delivery",
            "receive",
            "salesRefund",
            "purchaseRefund",
            "cashFlow",
            "clientStatement",
            "vendorStatement",
            "transfer",
            "process"

    };
}
