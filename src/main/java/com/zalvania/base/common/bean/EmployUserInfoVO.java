/*
 * Name, telephone and id of a user, each with a getter and a setter; UserInfoVO extends it with
 * more contact fields.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;

public class EmployUserInfoVO implements Serializable {

    private String name;
    private String telephone;
    /**
     * Boxed, so it is null until set.
     */
    private Long id;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public Long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
