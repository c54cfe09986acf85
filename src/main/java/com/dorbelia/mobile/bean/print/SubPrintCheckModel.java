/*
 * Carries mail print options as plain fields; Lombok @Data generates the accessors, and each
 * boolean starts as false, so any option left unset is off.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

import lombok.Data;

/**
 * 邮件发送单据时的打印选项：各打印开关、纸张尺寸和客户商品编码
 */
@Data
public class SubPrintCheckModel implements Serializable {
    private String id;
    /**
     * The paper size is free text; nothing in this class checks its value.
     */
    private String printSize;
    private boolean printPictureFlag;
    private boolean englishFlag;
    private boolean printPriceFlag;
    private boolean printWeightFlag;
    private boolean printProductFeeFlag;
    private boolean printNameNoFlag;
    private boolean printItemFlag;
    private boolean printAttachment;
    private boolean printPaymentRecordFlag;
    private boolean printDeliveryQtyFlag;
    private boolean printDeliveryProductFlag;
    private boolean barCodeFlag;
    private boolean sumDebt;
}
