/*
 * A serializable wrapper around one list of MessageListVO items, stored and returned by reference
 * without null handling.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class MessageCenterVO implements Serializable {
    private List<MessageListVO> list;

    public List<MessageListVO> getList() {
        return list;
    }

    public void setList(List<MessageListVO> list) {
        this.list = list;
    }
}
