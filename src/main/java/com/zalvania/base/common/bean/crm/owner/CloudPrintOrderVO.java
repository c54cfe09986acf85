/*
 * Describes one cloud print request for orders. On top of BaseCloudPrintVO it adds the print
 * payload string, order ids and number, creator and salesperson lists, order and print types, a
 * template id, a pdf name, a report name and three boolean mode flags. Every member is a plain
 * field with accessors. Nothing is validated or derived here; the only initial values are
 * reportName, which starts as "OrderPrint", and the primitive flags, which start false.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.util.List;

public class CloudPrintOrderVO extends BaseCloudPrintVO {
    /**
     * A primitive boolean, so it stays false until setFastPrintFlag is called.
     */
    private boolean fastPrintFlag;


    /**
     * 订单打印字符串
     */
    private String base64PrintJson;
    /**
     * 员工工号集合
     */
    private List<String> orderCreateBy;
    /**
     * 单据号集合
     */
    private List<Long> orderIds;
    /**
     * 单据号
     */
    private String orderNumber;
    /**
     * 业务员集合
     */
    private List<String> orderOwnBy;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * pdf模板名
     */
    private String pdfName;
    /**
     * 打印类型
     */
    private String printType;
    /**
     * 报表名称 默认值：OrderPrint
     */
    private String reportName = "OrderPrint";
    /**
     * 模板ID
     */
    private Long templateId;

    /**
     * 是否批量打印
     */
    private boolean batchPrintFlag;

    /**
     * 是否自定义Excel模板
     */
    private boolean customExcelTmplFlag;

    /**
     * Returns the payload string exactly as stored; no Base64 decoding or JSON parsing happens in
     * this class.
     */
    public String getBase64PrintJson() {
        return base64PrintJson;
    }

    public List<String> getOrderCreateBy() {
        return orderCreateBy;
    }

    /**
     * Returns the stored list reference, so edits by the caller change this request's order ids.
     */
    public List<Long> getOrderIds() {
        return orderIds;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<String> getOrderOwnBy() {
        return orderOwnBy;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getPrintType() {
        return printType;
    }

    /**
     * Returns "OrderPrint" unless setReportName replaced it; passing null to the setter overwrites
     * the default, and this then returns null.
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * templateId is a Long wrapper and stays null until set.
     */
    public Long getTemplateId() {
        return templateId;
    }

    /**
     * A primitive field, so it reads false until setBatchPrintFlag(true) is called; the same holds
     * for customExcelTmplFlag.
     */
    public boolean isBatchPrintFlag() {
        return batchPrintFlag;
    }

    public boolean isCustomExcelTmplFlag() {
        return customExcelTmplFlag;
    }

    public void setBase64PrintJson(String base64PrintJson) {
        this.base64PrintJson = base64PrintJson;
    }

    public void setBatchPrintFlag(boolean batchPrintFlag) {
        this.batchPrintFlag = batchPrintFlag;
    }

    public void setCustomExcelTmplFlag(boolean customExcelTmplFlag) {
        this.customExcelTmplFlag = customExcelTmplFlag;
    }

    public void setOrderCreateBy(List<String> orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderOwnBy(List<String> orderOwnBy) {
        this.orderOwnBy = orderOwnBy;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setFastPrintFlag(boolean fastPrintFlag) {
        this.fastPrintFlag = fastPrintFlag;
    }
}
