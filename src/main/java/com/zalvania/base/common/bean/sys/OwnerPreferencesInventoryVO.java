/*
 * Holds inventory list preferences: a sort mode string plus display flags. Only
 * getShowNegativeAndZeroQtyFlag adds logic, turning an unset value into false.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class OwnerPreferencesInventoryVO implements Serializable {
    /**
     * The same three literals also appear in OwnerPreferencesProdVO; this class never compares
     * listInvWay to them, so setListInvWay stores any string, null included.
     */
    public static final String LIST_NAME_ORDER = "listNameOrder";    //列表排序
    public static final String LIST_SEQ_ORDER = "listSeqOrder";
    public static final String LIST_NEW_ORDER = "listNewOrder";
    private String listInvWay;  //列表排序方式
    private Boolean showNegativeAndZeroQtyFlag; //是否显示负数和零库存
    private boolean showAllWarehouseInvFlag;   //显示所有仓库库存
    private boolean customListWidthFlag;     //列表自适应宽度
    private boolean staticNegInvProdFlag;

    public boolean isCustomListWidthFlag() {
        return customListWidthFlag;
    }

    public String getListInvWay() {
        return listInvWay;
    }

    public boolean getShowAllWarehouseInvFlag() {
        return showAllWarehouseInvFlag;
    }

    /**
     * Declared Boolean but never returns null: a null field, for example one never set, reads as
     * false, while the setter still accepts and stores null.
     */
    public Boolean getShowNegativeAndZeroQtyFlag() {
        return showNegativeAndZeroQtyFlag == null ? false : showNegativeAndZeroQtyFlag;
    }

    public boolean isStaticNegInvProdFlag() {
        return staticNegInvProdFlag;
    }

    public void setCustomListWidthFlag(boolean customListWidthFlag) {
        this.customListWidthFlag = customListWidthFlag;
    }

    public void setListInvWay(String listInvWay) {
        this.listInvWay = listInvWay;
    }

    public void setShowAllWarehouseInvFlag(boolean showAllWarehouseInvFlag) {
        this.showAllWarehouseInvFlag = showAllWarehouseInvFlag;
    }

    public void setShowNegativeAndZeroQtyFlag(Boolean showNegativeAndZeroQtyFlag) {
        this.showNegativeAndZeroQtyFlag = showNegativeAndZeroQtyFlag;
    }

    public void setStaticNegInvProdFlag(boolean staticNegInvProdFlag) {
        this.staticNegInvProdFlag = staticNegInvProdFlag;
    }
}
