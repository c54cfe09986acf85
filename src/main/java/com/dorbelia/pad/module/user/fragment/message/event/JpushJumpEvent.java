package com.dorbelia.pad.module.user.fragment.message.event;

import java.io.Serializable;

/**
 * Holds only the raw type string passed in; nothing checks it, so it may be null.
 */
public class JpushJumpEvent implements Serializable {
    public String type;

    public JpushJumpEvent(String type) {
        this.type = type;
    }
}
