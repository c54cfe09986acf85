/*
 * Bundles six lists of pushed messages and notices: five with MessageListVO elements and one with
 * BranchExpireDateVO elements. Every getter returns its field as stored and every setter replaces
 * it by reference, so any list may be null when never set, and edits to a returned list change
 * this object.
 */
package com.zalvania.base.common.bean;

import com.zalvania.base.common.bean.crm.owner.BranchExpireDateVO;
import com.zalvania.base.common.bean.sys.MessageListVO;

import java.io.Serializable;
import java.util.List;

/**
 * 模型推送消息公告
 */

public class TMsgList implements Serializable {
    /**
     * These five lists share MessageListVO as their element type, so only the getter used tells
     * them apart.
     */
    private List<MessageListVO> msgApprovalList;
    private List<MessageListVO> msgList;
    private List<MessageListVO> onlineServiceMsgList;
    /**
     * The only list here whose elements are BranchExpireDateVO.
     */
    private List<BranchExpireDateVO> expireDateBranchList;
    private List<MessageListVO> branchModelMsgList;
    private List<MessageListVO> cloudWarehouseNoticeMsgList;

    public List<MessageListVO> getBranchModelMsgList() {
        return branchModelMsgList;
    }

    public List<MessageListVO> getCloudWarehouseNoticeMsgList() {
        return cloudWarehouseNoticeMsgList;
    }

    public List<BranchExpireDateVO> getExpireDateBranchList() {
        return expireDateBranchList;
    }

    public List<MessageListVO> getMsgApprovalList() {
        return msgApprovalList;
    }

    public List<MessageListVO> getMsgList() {
        return msgList;
    }

    public List<MessageListVO> getOnlineServiceMsgList() {
        return onlineServiceMsgList;
    }

    public void setBranchModelMsgList(List<MessageListVO> branchModelMsgList) {
        this.branchModelMsgList = branchModelMsgList;
    }

    public void setCloudWarehouseNoticeMsgList(List<MessageListVO> cloudWarehouseNoticeMsgList) {
        this.cloudWarehouseNoticeMsgList = cloudWarehouseNoticeMsgList;
    }

    public void setExpireDateBranchList(List<BranchExpireDateVO> expireDateBranchList) {
        this.expireDateBranchList = expireDateBranchList;
    }

    public void setMsgApprovalList(List<MessageListVO> msgApprovalList) {
        this.msgApprovalList = msgApprovalList;
    }

    public void setMsgList(List<MessageListVO> msgList) {
        this.msgList = msgList;
    }

    public void setOnlineServiceMsgList(List<MessageListVO> onlineServiceMsgList) {
        this.onlineServiceMsgList = onlineServiceMsgList;
    }
}
