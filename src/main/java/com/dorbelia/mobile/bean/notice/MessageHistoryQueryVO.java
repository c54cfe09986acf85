/*
 * Holds the paging fields inherited from PageParams plus two free-text filters, a message type and
 * a flag, for a paged message history query.
 */
package com.dorbelia.mobile.bean.notice;

import com.zalvania.base.http.bean.PageParams;

public class MessageHistoryQueryVO extends PageParams {

    String messageType;
    String flag;

    public String getFlag() {
        return flag;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
