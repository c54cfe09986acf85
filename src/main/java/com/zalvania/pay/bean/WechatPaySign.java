/*
 * Read-only WeChat sign values; timestamp is a Long and may be null, so unboxing it can throw.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class WechatPaySign implements Serializable {
    private String nonce_str;
    private String prepay_id;
    private String sign;
    private Long timestamp;

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
