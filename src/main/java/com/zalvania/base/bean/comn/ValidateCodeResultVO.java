/*
 * A serializable holder that pairs a success flag with a validation code string, read and written
 * through plain getters and setters that do no checking.
 */
package com.zalvania.base.bean.comn;

import java.io.Serializable;

/**
 * 验证码
 */
public class ValidateCodeResultVO implements Serializable {
    private boolean success;
    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
