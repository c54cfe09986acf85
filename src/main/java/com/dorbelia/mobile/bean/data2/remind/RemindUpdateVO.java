package com.dorbelia.mobile.bean.data2.remind;

import java.io.Serializable;

/**
 * The answer to a delivery (receiving) update from the reminder report: whether it went through and the server's message.
 */
public class RemindUpdateVO implements Serializable {

    private boolean success;
    private String _sysMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String get_sysMessage() {
        return _sysMessage;
    }

    public void set_sysMessage(String _sysMessage) {
        this._sysMessage = _sysMessage;
    }
}
