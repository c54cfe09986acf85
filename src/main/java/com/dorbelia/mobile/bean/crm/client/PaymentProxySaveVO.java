/*
 * Save request for payment proxy entries: an id, a file id string, a list of PaymentProxyVO2
 * entries, and a confirm flag that defaults to false.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO2;

import java.io.Serializable;
import java.util.List;

public class PaymentProxySaveVO implements Serializable{
    private Long id;
    private String fileInfoIds;

    private List<PaymentProxyVO2> paymentProxyVOList; //代付款信息List
    private boolean orConfirm;//是否确认


    /**
     * The FileInfoId accessor pair reads and writes the fileInfoIds field, which is held as one
     * string.
     */
    public String getFileInfoId() {
        return fileInfoIds;
    }

    public Long getId() {
        return id;
    }

    public List<PaymentProxyVO2> getPaymentProxyVOList() {
        return paymentProxyVOList;
    }

    public void setFileInfoId(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * orConfirm has only a setter in this class, and it stays false unless set to true.
     */
    public void setOrConfirm(boolean orConfirm) {
        this.orConfirm = orConfirm;
    }

    public void setPaymentProxyVOList(List<PaymentProxyVO2> paymentProxyVOList) {
        this.paymentProxyVOList = paymentProxyVOList;
    }

}
