/*
 * Maps order type names to numeric codes; processOut, processIn and process share 101, and any
 * other name gives -1.
 */
package com.dorbelia.mobile.wms.stock;

public class OrderTypeUtils {
    public static int toOrderTypeCode(String orderType) {
        // A switch on a null String throws NullPointerException, so callers must pass a value.
        switch (orderType){
            case "delivery":
                return 1;
            case "purchaseRefund":
                return 2;
            case "sales":
                return 3;
            case "receive":
                return 51;
            case "salesRefund":
                return 52;
            case "purchase":
                return 53;
            case "processOut":
            case "processIn":
            case "process":
                return 101;
            case "transfer":
                return 102;
            default:
                return -1;
        }
    }
}
