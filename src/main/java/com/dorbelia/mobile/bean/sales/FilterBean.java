package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * One option of a bill list filter: the label shown, the value sent for it and the request field
 * (group) that value goes into.
 */
public class FilterBean implements Serializable {
    private final String name;
    private final String submitName;
    private final String submitGroupName;

    public FilterBean(String name, String submitName, String submitGroupName) {
        this.name = name;
        this.submitName = submitName;
        this.submitGroupName = submitGroupName;
    }

    public String getName() {
        return name;
    }

    public String getSubmitName() {
        return submitName;
    }

    public String getSubmitGroupName() {
        return submitGroupName;
    }
}
