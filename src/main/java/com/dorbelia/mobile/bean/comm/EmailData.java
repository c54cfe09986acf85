/*
 * Carries the values a bill or report mail is built from as plain strings, written through setters
 * and read back through getters with no checks or conversion. Every field starts as null and stays
 * null until its setter runs, so a reader must handle any field left unset. Ids and the paper size
 * are strings too, so any numeric handling is left to the code that reads them.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * What a mail (or print preview) of a bill or report is built from: the order or report, its client, the template and paper size, the encoded query of a report (baseData) and the mail's subject.
 */
public class EmailData implements Serializable {
    /**
     * The order fields and the report fields sit side by side, and the class does not check that
     * only one group is filled, so a caller can set both.
     */
    private String orderId;
    private String orderNumber;
    private String orderType;
    private String clientId;
    private String clientName;
    private String createBy;
    private String reportName;
    private String reportUrl;
    /**
     * baseData is held as one opaque string, and this class never decodes or checks it.
     */
    private String baseData;
    private String excelTmplFileId;
    /**
     * fileIds is kept as a single String, so any splitting into separate ids happens outside this
     * class.
     */
    private String fileIds;
    private String printSize;
    /**
     * sendType and theme are free strings with no fixed value set, so a misspelt type passes
     * through unchanged.
     */
    private String sendType;
    private String theme;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getBaseData() {
        return baseData;
    }

    public void setBaseData(String baseData) {
        this.baseData = baseData;
    }

    public String getExcelTmplFileId() {
        return excelTmplFileId;
    }

    public void setExcelTmplFileId(String excelTmplFileId) {
        this.excelTmplFileId = excelTmplFileId;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
