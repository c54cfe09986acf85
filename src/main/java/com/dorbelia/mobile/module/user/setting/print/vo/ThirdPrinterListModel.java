package com.dorbelia.mobile.module.user.setting.print.vo;

import java.io.Serializable;

/**
 * A printer model that can be bound.
 */
public class ThirdPrinterListModel implements Serializable {

    private String model;

    public String getModel() {
        return model;
    }
}
