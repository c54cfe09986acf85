package com.dorbelia.mobile.bill.bean;

import java.io.Serializable;

/**
 * One posted process step, named by its id.
 */
public class PostProdProcessStepVO implements Serializable {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
