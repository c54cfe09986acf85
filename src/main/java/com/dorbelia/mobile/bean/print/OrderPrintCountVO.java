package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

/**
 * How many times an order was printed.
 */
public class OrderPrintCountVO implements Serializable {
    private int printCount;

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
}
