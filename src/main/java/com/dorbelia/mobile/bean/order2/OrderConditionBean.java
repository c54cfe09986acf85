package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * One switch of the bill's condition row: its type (21 box, 22 measure, 23 customer number,
 * 24 cost, 25 yards) and whether it was on when the row was built.
 */
public class OrderConditionBean implements Serializable {

    private final int conditionType;
    private final boolean checked;

    public OrderConditionBean(int conditionType, boolean checked) {
        this.conditionType = conditionType;
        this.checked = checked;
    }

    public int getConditionType() {
        return conditionType;
    }
}
