/*
 * Identifies which task a result or failure belongs to: tag, event code and parameter.
 */
package com.zalvania.base.http.container;

public class RequestInfo {

    public String tag;

    public String eventCode;

    public String eventParam;
}
