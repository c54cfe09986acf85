package com.dorbelia.mobile.bean.process;

import java.io.Serializable;

/**
 * One process step (a work stage of an order's flow) as the server lists it.
 */
public class ProcessStepVO implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
