/*
 * A serializable carrier for one outgoing mail: subject, body, recipients, sender, attachments, a
 * list of user records, and the ids and URLs of a linked order, spreadsheet, PDF and report. It
 * holds values only. Every getter returns its field as stored, and every setter overwrites it with
 * no validation, trimming or defaulting, so any field never set reads back as null. List fields
 * keep the caller's list by reference, so later changes to that list show through the getters. The
 * `type` field sits at the end of the class but behaves like any other field.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before such a change will no longer
 * deserialize.
 */
public class SendMailVO implements Serializable {
    private Long id;
    /**
     * 主题
     */
    private String theme;
    /**
     * 内容
     */
    private String content;
    /**
     * Recipients are a single String here, separate from the `users` list. The class keeps no link
     * between the two, so setting one never updates the other.
     */
    private String recipients;
    private String name;
    /**
     * 发件人
     */
    private String sender;
    /**
     * 发件人id
     */
    private String senderId;
    /**
     * 附件
     */
    private List<SendAccessoryVO> accessory;
    /**
     * `txt` and `email` are stored verbatim, and no format check is made on the address.
     */
    private String txt;
    private String email;

    private String flag;

    /**
     * 其他的id
     */
    private String otherId;

    /**
     * This list is the one passed to setUsers, not a copy. A null passed in stays null.
     */
    private List<UserInfoVoSubmit> users;

    /**
     * Both dates are plain Strings with no parsing. Neither is ever derived from the other, so a
     * caller must set each one it needs.
     */
    private String sendDateNongLi;
    private String sendDateGongLi;
    /**
     * The ids are boxed Longs and stay null until set. Unboxing an unset one to long throws
     * NullPointerException.
     */
    private Long orderId;
    private Long excelId;
    private Long pdfInfoId;
    private String excelUrl;
    private String pdfUrl;

    private String orderNumber;
    private String dateType;
    private String createBy;
    /**
     * 工作报告地址
     */
    private String reportUrl;
    /**
     * 收件人拼音
     */
    private String recipientsPy;
    /**
     * This field is independent of `recipientsPy`, and writing one leaves the other unchanged.
     */
    private String recipientsPinYin;

    public List<SendAccessoryVO> getAccessory() {
        return accessory;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getDateType() {
        return dateType;
    }

    public String getEmail() {
        return email;
    }

    public Long getExcelId() {
        return excelId;
    }

    public String getExcelUrl() {
        return excelUrl;
    }

    public String getFlag() {
        return flag;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOtherId() {
        return otherId;
    }

    public Long getPdfInfoId() {
        return pdfInfoId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getRecipientsPinYin() {
        return recipientsPinYin;
    }

    public String getRecipientsPy() {
        return recipientsPy;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getSendDateGongLi() {
        return sendDateGongLi;
    }

    public String getSendDateNongLi() {
        return sendDateNongLi;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTheme() {
        return theme;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public List<UserInfoVoSubmit> getUsers() {
        return users;
    }

    /**
     * The list reference is stored directly, so the caller and this object share the same list
     * instance.
     */
    public void setAccessory(List<SendAccessoryVO> accessory) {
        this.accessory = accessory;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExcelId(Long excelId) {
        this.excelId = excelId;
    }

    public void setExcelUrl(String excelUrl) {
        this.excelUrl = excelUrl;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setPdfInfoId(Long pdfInfoId) {
        this.pdfInfoId = pdfInfoId;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setRecipientsPinYin(String recipientsPinYin) {
        this.recipientsPinYin = recipientsPinYin;
    }

    public void setRecipientsPy(String recipientsPy) {
        this.recipientsPy = recipientsPy;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setSendDateGongLi(String sendDateGongLi) {
        this.sendDateGongLi = sendDateGongLi;
    }

    public void setSendDateNongLi(String sendDateNongLi) {
        this.sendDateNongLi = sendDateNongLi;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsers(List<UserInfoVoSubmit> users) {
        this.users = users;
    }

    /**
     * 类型
     */
    private String type;
}
