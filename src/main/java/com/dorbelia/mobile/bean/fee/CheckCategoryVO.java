package com.dorbelia.mobile.bean.fee;

import java.io.Serializable;

/**
 * Answer of /sys/cashFlow/name/check: flag is true when a category of that name already exists.
 */
public class CheckCategoryVO implements Serializable {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
