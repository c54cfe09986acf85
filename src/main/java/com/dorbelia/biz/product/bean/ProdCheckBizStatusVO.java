/*
 * Request bean holding the ids of a spec and a color and two flags that choose which of them to
 * check; values go in and out only through its plain accessors.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Request of /prod/status/used/check: the spec or color whose use in bills is asked about.
 */
public class ProdCheckBizStatusVO implements Serializable {
    private Long specId;
    private Long colorId;
    /**
     * Primitive flags, so a request built without calling their setters sends false for both.
     */
    private boolean checkSpec;
    private boolean checkColor;

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public boolean isCheckSpec() {
        return checkSpec;
    }

    public void setCheckSpec(boolean checkSpec) {
        this.checkSpec = checkSpec;
    }

    public boolean isCheckColor() {
        return checkColor;
    }

    public void setCheckColor(boolean checkColor) {
        this.checkColor = checkColor;
    }
}
