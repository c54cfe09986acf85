/*
 * Maps a bill table column key to a fixed width in dp. The detail model is passed in but never
 * changes the result, and measureWidth returns exactly what getWidth gives.
 */
package com.dorbelia.pad.module.bill.helper;

import com.dorbelia.mobile.bill.moel.BillDetailModel;

/**
 * Widths in dp of the bill's product table columns, by column key.
 */
public class ColumnWidthHelper {

    public static int getWidth(String key, BillDetailModel detailModel) {
        // A null key gets the default 90, the same as an unknown key, and is checked first because
        // a switch on a null String throws NullPointerException.
        if (key == null) return 90;
        switch (key) {
            case "TABLE_PRODUCT":
                return 180;
            case "TABLE_NUMBER":
                return 50;
            case "TABLE_PICTURE":
                return 60;
            // Five keys fall through to one width, so for example TABLE_COLOR and TABLE_WAREHOUSE
            // both get 120.
            case "TABLE_SPECIAL":
            case "TABLE_COLOR":
            case "TABLE_CLIENT_SKU":
            case "TABLE_BARCODE":
            case "TABLE_WAREHOUSE":
                return 120;
            case "TABLE_REMARK":
                return 160;
            default:
                return 90;
        }
    }

    public static int measureWidth(String key, BillDetailModel detailModel) {
        return getWidth(key, detailModel);
    }
}
