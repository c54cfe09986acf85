/*
 * Returns true only for the four listed sales-side type strings; null or anything else gives
 * false.
 */
package com.zalvania.base.bean;

public class SalesTypes {

    public static boolean isSalesType(String type) {
        return "sales".equals(type)
                || "delivery".equals(type)
                || "salesRefund".equals(type)
                || "transfer".equals(type);
    }

}
