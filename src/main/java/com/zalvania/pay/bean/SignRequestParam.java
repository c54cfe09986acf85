/*
 * Parameters of a sign request, all public string fields, none required here.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class SignRequestParam implements Serializable {
    public String orderPayNo;
    public String payType;
    public String payWay;
    public String frontEnd;
    public String sourceBatchNo;
}
