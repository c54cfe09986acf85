/*
 * Carries a single order id, set through its only setter.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticOrderCancelVO implements Serializable {
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
