/*
 * Serializable id-and-name pair with a getter and a setter for each field; the id may be null,
 * since it is a Long.
 */
package com.dorbelia.biz_login.bean;

import java.io.Serializable;

public class ServerVO implements Serializable {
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
