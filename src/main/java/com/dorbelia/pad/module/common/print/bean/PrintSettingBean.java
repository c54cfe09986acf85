package com.dorbelia.pad.module.common.print.bean;

/**
 * One option cell of the pad print-setting grids: whether the user has checked it.
 */
public class PrintSettingBean {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
