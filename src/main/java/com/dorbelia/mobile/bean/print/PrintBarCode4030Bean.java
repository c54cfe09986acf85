/*
 * Holds one product barcode label request: the barcode text, the product name and a label count,
 * each stored as given with no checks.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

/**
 * One product barcode to print on 40x30 mm labels, and how many labels.
 */
public class PrintBarCode4030Bean implements Serializable {
    private String barcode;
    private String prodName;
    private int count;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getCount() {
        return count;
    }

    /**
     * The count is stored unchecked, so zero or a negative number is kept as passed, and it is 0
     * until set.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
