/*
 * Holds a box's three dimensions as BigDecimal values, each read and written through its own
 * getter and setter; each stays null until its setter is called.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.math.BigDecimal;

public class BoxSizeVo implements Serializable {

    /**
     * BigDecimal keeps decimal sizes exact where a double could round them.
     */
    private BigDecimal extent;
    private BigDecimal width;
    private BigDecimal height;

    public BigDecimal getExtent() {
        return extent;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }
}
