/*
 * Holds product list preferences: a sort mode, a list width flag, and a batch operation flag with
 * its type; accessors only copy values, with no checking.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class OwnerPreferencesProdVO implements Serializable {
    /**
     * Same literals as in OwnerPreferencesInventoryVO; setListOrderWay does not restrict
     * listOrderWay to them, so an unknown or null value is stored unchanged.
     */
    public static final String LIST_NAME_ORDER = "listNameOrder";    //商品列表排序
    public static final String LIST_SEQ_ORDER = "listSeqOrder";
    public static final String LIST_NEW_ORDER = "listNewOrder";
    private String listOrderWay;  //列表排序方式
    private boolean customListWidthFlag;     //商品列表自适应宽度
    private boolean batchOperationFlag;     //商品批量操作
    /**
     * Kept even when batchOperationFlag is false; the two are not checked against each other here.
     */
    private String batchOperationType;     //商品批量操作类型

    public String getBatchOperationType() {
        return batchOperationType;
    }

    public String getListOrderWay() {
        return listOrderWay;
    }

    public boolean isBatchOperationFlag() {
        return batchOperationFlag;
    }

    public boolean isCustomListWidthFlag() {
        return customListWidthFlag;
    }

    public void setBatchOperationFlag(boolean batchOperationFlag) {
        this.batchOperationFlag = batchOperationFlag;
    }

    public void setBatchOperationType(String batchOperationType) {
        this.batchOperationType = batchOperationType;
    }

    public void setCustomListWidthFlag(boolean customListWidthFlag) {
        this.customListWidthFlag = customListWidthFlag;
    }

    public void setListOrderWay(String listOrderWay) {
        this.listOrderWay = listOrderWay;
    }
}
