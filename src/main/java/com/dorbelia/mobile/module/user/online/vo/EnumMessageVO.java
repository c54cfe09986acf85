package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * A code and its display message, as the payment application's type lists return them.
 */
public class EnumMessageVO implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
