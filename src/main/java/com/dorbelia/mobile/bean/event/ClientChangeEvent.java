package com.dorbelia.mobile.bean.event;

import java.io.Serializable;

/**
 * Posted when a bill picks another client: the tag of the screen it is meant for and the new
 * client's id. Read by field, like PayReceiveAmtEvent.
 */
public class ClientChangeEvent implements Serializable {
    public String TAG;
    public long clientId;

    public ClientChangeEvent(String tag, long clientId) {
        this.TAG = tag;
        this.clientId = clientId;
    }
}
