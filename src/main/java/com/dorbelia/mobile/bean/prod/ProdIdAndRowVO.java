package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * A bill line sent to the spec/colour check: the product's id and the line's number (from 1).
 */
public class ProdIdAndRowVO implements Serializable {
    private Long id;
    private Long row;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRow() {
        return row;
    }

    public void setRow(Long row) {
        this.row = row;
    }
}
