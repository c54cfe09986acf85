package com.zalvania.pay;

import java.io.Serializable;

/**
 * Answer of the pay-sign calls: Alipay takes the order string in paySign, WeChat's PayReq takes
 * sign, prepay_id, nonceStr and timeStamp.
 */
public class SignResponse implements Serializable {
    public String paySign;
    public String sign;
    public String prepay_id;
    public String nonceStr;
    public String timeStamp;
}
