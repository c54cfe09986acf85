/*
 * Extends OrderDetailSnVO with a logistic flag and inherits its serial-number equality and hash.
 * The getter runs the nullable flag through ParseUtils.unboxBoolean.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.ParseUtils;

public class OrderDetailSnListVO extends OrderDetailSnVO {

    private Boolean isLogistic;

    public Boolean getLogistic() {
        return ParseUtils.unboxBoolean(isLogistic);
    }

    public void setLogistic(Boolean logistic) {
        isLogistic = logistic;
    }
}
