package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

/**
 * A print model offered for the account statement: its name, its unique sign and whether it is the chosen one.
 */
public class StatementPrintVO implements Serializable {

    private String printModelName;
    private String uniSign;
    private boolean selected;

    public String getPrintModelName() {
        return printModelName;
    }

    public void setPrintModelName(String printModelName) {
        this.printModelName = printModelName;
    }

    public String getUniSign() {
        return uniSign;
    }

    public void setUniSign(String uniSign) {
        this.uniSign = uniSign;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
