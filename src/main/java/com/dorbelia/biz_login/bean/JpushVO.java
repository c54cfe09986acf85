/*
 * Serializable holder of an id, a jpushId and an actionType; each field has only a setter, so this
 * class never reads them back.
 */
package com.dorbelia.biz_login.bean;

import java.io.Serializable;

public class JpushVO implements Serializable {
    private Long id;
    private String jpushId;
    private String actionType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setJpushId(String jpushId) {
        this.jpushId = jpushId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
