package com.zalvania.base.bus;

import java.io.Serializable;

public class WXPayNotifyEvent implements Serializable {

    private String eventTag;
    private String eventCode;

    public String getEventTag() {
        return eventTag;
    }

    public String getEventCode() {
        return eventCode;
    }
}
