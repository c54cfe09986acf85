/*
 * Describes one message: its theme, type, content, timing, permission and branch details, plus a
 * business type and id, a client id and a nested MessageBizDataJsonVO. Values are filled through
 * setters and read back unchanged, with two exceptions. getBranchFlag passes the flag through
 * ParseUtils.unboxBoolean, and getBranchId derives a single id from the first entry of branchIds.
 * There is no branchId field or setter, so that value can only change through setBranchIds.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class MessageVO implements Serializable {
    private Long id; //消息id
    private String theme; //主题
    private String messageType; //消息类型
    private String content; //内容
    /**
     * Dates and times are plain Strings here, returned exactly as set with no parsing or format
     * check.
     */
    private String expireDate; //过期时间
    private String flag; //标志
    private String username; //用户名
    private String time; //时间
    private List<Long> branchIds; //门店ids
    private String permission; //权限
    private Boolean branchFlag; //分店标志
    private String branchName; //分店名字
    private String number; //编码
    private String daySurplus;
    private String bizType; //参数类型
    private Long bizId; //参数id
    private Long clientId; //客户id
    /**
     * The nested object is kept by reference; the getter and setter neither copy nor check it.
     */
    private MessageBizDataJsonVO messageBizDataJsonVO;
    private String orderNumber;
    private String inventoryContent;

    public Long getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    /**
     * Returns not the field itself but the result of ParseUtils.unboxBoolean on it, typed back as
     * Boolean.
     */
    public Boolean getBranchFlag() {
        return ParseUtils.unboxBoolean(branchFlag);
    }

    /**
     * The result is derived, not stored. When ParseUtils.isEmptyList reports branchIds empty, the
     * result is 0L; otherwise it is the first element, and later entries are ignored. Example:
     * branchIds [12, 30] gives 12.
     */
    public Long getBranchId() {
        if (ParseUtils.isEmptyList(this.branchIds)) {
            return 0L;
        }
        return this.branchIds.get(0);
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public String getBranchName() {
        return branchName;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

    public String getDaySurplus() {
        return daySurplus;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFlag() {
        return flag;
    }

    public Long getId() {
        return id;
    }

    public String getInventoryContent() {
        return inventoryContent;
    }

    public MessageBizDataJsonVO getMessageBizDataJsonVO() {
        return messageBizDataJsonVO;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPermission() {
        return permission;
    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchFlag(Boolean branchFlag) {
        this.branchFlag = branchFlag;
    }

    /**
     * This list also drives getBranchId, so replacing or reordering it changes which branch id
     * readers see. It is stored as passed, so later edits to it by the caller show up too.
     */
    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDaySurplus(String daySurplus) {
        this.daySurplus = daySurplus;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInventoryContent(String inventoryContent) {
        this.inventoryContent = inventoryContent;
    }

    public void setMessageBizDataJsonVO(MessageBizDataJsonVO messageBizDataJsonVO) {
        this.messageBizDataJsonVO = messageBizDataJsonVO;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
