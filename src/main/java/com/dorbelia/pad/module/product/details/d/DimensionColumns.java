/*
 * Holds the sale and purchase price column keys, which buildRows overwrites in single-price mode,
 * and maps column keys to widths: 40 for the selection, photo and delete keys, 120 for color and
 * spec, 80 otherwise.
 */
package com.dorbelia.pad.module.product.details.d;

public class DimensionColumns {
    public static String salePriceKey = "TABLE_SALE_PRICE";
    public static String purchasePriceKey = "TABLE_PURCHASE_PRICE";

    public static int columnWidth(String key) {
        switch (key) {
            case "TABLE_SELECT":
            case "TABLE_UNIT_SELECT":
            case "TABLE_PHOTO":
            case "TABLE_DIM_DELETE":
                return 40;
            case "TABLE_COLOR":
            case "TABLE_SPEC":
                return 120;
            default:
                return 80;
        }
    }
}
