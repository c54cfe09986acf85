package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * The user's sales contact (customer service) as the server returns it: name and telephone.
 */
public class UserInfoBean implements Serializable {
    private String name;
    private String telephone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
