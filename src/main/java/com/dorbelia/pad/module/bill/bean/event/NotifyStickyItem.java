/*
 * Event bean carrying a notify type, which stays -1 when built with the no-argument constructor.
 */
package com.dorbelia.pad.module.bill.bean.event;

import java.io.Serializable;

public class NotifyStickyItem implements Serializable{

    public int notify_type = -1;

    public NotifyStickyItem(int notify_type) {
        this.notify_type = notify_type;
    }

    public NotifyStickyItem() {
    }
}
