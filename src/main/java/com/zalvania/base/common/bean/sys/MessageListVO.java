/*
 * One group of messages of a single messageType, with count held as its own long rather than taken
 * from the list's size.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class MessageListVO implements Serializable {

    private List<MessageVO> messageVOs;
    private String messageType;
    private long count;

    public List<MessageVO> getMessageVOs() {
        return messageVOs;
    }

    public String getMessageType() {
        return messageType;
    }

    public long getCount() {
        return count;
    }
}
