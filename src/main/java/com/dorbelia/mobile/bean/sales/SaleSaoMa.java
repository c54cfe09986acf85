package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * EventBus event carrying a scan result (SaoMa) to the sales screens.
 */
public class SaleSaoMa implements Serializable {
    private SaoMa saoMa;

    public SaoMa getSaoMa() {
        return saoMa;
    }

    public void setSaoMa(SaoMa saoMa) {
        this.saoMa = saoMa;
    }

    public SaleSaoMa(SaoMa saoMa) {
        this.saoMa = saoMa;
    }
}
