package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * A merchant business category of the Alipay application (code and name); checked marks the one chosen.
 */
public class BusinessCategoryVO implements Serializable {

    private String code;
    private String category;
    private transient boolean checked;

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
