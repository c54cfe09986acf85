package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * The answer of the delivery sync check: a message to confirm (none when it may go on) and whether the delivery is synchronised to the other side.
 */
public class SyncDeliveryVO implements Serializable {
    private String message;
    private boolean syncDeliveryFlag;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSyncDeliveryFlag() {
        return syncDeliveryFlag;
    }

    public void setSyncDeliveryFlag(boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }
}
