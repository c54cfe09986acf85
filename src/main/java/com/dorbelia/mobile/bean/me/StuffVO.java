package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * A staff account's login, as the enable/disable request sends it.
 */
public class StuffVO implements Serializable {

    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
