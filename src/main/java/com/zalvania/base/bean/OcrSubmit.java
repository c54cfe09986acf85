/*
 * Request body holding an id and a service type string, filled through setters only.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class OcrSubmit implements Serializable {

    private Long id;
    private String serviceType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
