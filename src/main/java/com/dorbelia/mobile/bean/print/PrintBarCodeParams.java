/*
 * Carries two barcode print configurations, a PrintBarCode4030Bean and a PrintBarCode7040Bean,
 * each with a plain getter and setter. Either may be left null; nothing here checks which one is
 * set.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

/**
 * 开单   打印条形码+条形码管理  所需参数
 *
 */

public class PrintBarCodeParams implements Serializable {
    /**
     * Serializing this object succeeds only if each non-null bean it holds is itself Serializable.
     */
    private PrintBarCode4030Bean barCode4030Bean;
    private PrintBarCode7040Bean barCode7040Bean;

    public PrintBarCode4030Bean getBarCode4030Bean() {
        return barCode4030Bean;
    }

    public void setBarCode4030Bean(PrintBarCode4030Bean barCode4030Bean) {
        this.barCode4030Bean = barCode4030Bean;
    }

    public PrintBarCode7040Bean getBarCode7040Bean() {
        return barCode7040Bean;
    }

    public void setBarCode7040Bean(PrintBarCode7040Bean barCode7040Bean) {
        this.barCode7040Bean = barCode7040Bean;
    }
}
