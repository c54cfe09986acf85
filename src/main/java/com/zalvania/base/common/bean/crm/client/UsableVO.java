/*
 * Holds one availability flag, which is false until deserialization sets it.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

public class UsableVO implements Serializable {

    private boolean avaliable;

    public boolean isAvaliable() {
        return avaliable;
    }
}
