package com.dorbelia.mobile.bean.http;

import java.io.Serializable;

/**
 * The body of a failed request as the server sends it; its errorMsg is the message (or code, such
 * as "4102") that the screens show or test.
 */
public class ErrorBean implements Serializable {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
