/*
 * Carries a boolean data result with an optional error code and message.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class APIResultBoolean implements Serializable {

    /**
     * data is primitive and reads false when unset, so false alone does not separate a failure
     * from a real false. errorCode and message are null until set.
     */
    private boolean data;
    private Long errorCode;
    private String message;

    public Long getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
