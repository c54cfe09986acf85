package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

/**
 * A month's bar in the yearly report: the value it grows to (percent of the total), the value it shows now, and the number of animation steps.
 */
public class ProgressBean implements Serializable {

    private double totalValue;
    private double currentValue;
    private int percent;

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
