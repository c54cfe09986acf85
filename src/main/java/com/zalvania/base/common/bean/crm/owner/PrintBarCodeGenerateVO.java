/*
 * Holds four strings for building a bar code (a fixed part, a changing part, an increase and a
 * format), stored as given with no parsing or checks.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class PrintBarCodeGenerateVO implements Serializable {

    private String fixedPart;
    private String changePart;
    /**
     * Kept as text, so a step such as "1" must be parsed into a number by whoever builds the
     * codes.
     */
    private String increase;
    private String barFormat;

    public String getFixedPart() {
        return fixedPart;
    }

    public void setFixedPart(String fixedPart) {
        this.fixedPart = fixedPart;
    }

    public String getChangePart() {
        return changePart;
    }

    public void setChangePart(String changePart) {
        this.changePart = changePart;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getBarFormat() {
        return barFormat;
    }
}
