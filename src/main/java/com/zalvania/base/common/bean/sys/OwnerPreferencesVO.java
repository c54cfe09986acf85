/*
 * Gathers an owner's preference groups (global, product, order, client, export, inventory, report)
 * and the raw JSON strings for the product, order and inventory list column widths. Each group
 * getter creates and stores an empty group when none is set, so callers always get an object whose
 * changes stay in this instance. The width getters parse the JSON strings through GsonUtils into
 * ColumnWidthVO. Product and inventory widths share one transient field and are reparsed on each
 * call. Order widths stay cached until clearColumnWidth runs or the cached value has a name of 0
 * or less.
 */
package com.zalvania.base.common.bean.sys;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.widget.utils.GsonUtils;

import java.io.Serializable;

/**
 * 企业偏好设置
 */
public class OwnerPreferencesVO implements Serializable {

    private GlobalSettingVO globalSettingVO;
    private OwnerPreferencesProdVO ownerPreferencesProdVO;
    private OwnerPreferencesOrderVO ownerPreferencesOrderVO;
    private OwnerPreferencesClientVO ownerPreferencesClientVO;
    private OwnerPreferencesExportVO ownerPreferencesExportVO;
    private OwnerPreferencesInventoryVO ownerPreferencesInventoryVO;
    private OwnerPreferencesReportVO ownerPreferencesReportVO;
    /**
     * Raw JSON for the product list column widths, read by getProdColumnWidthVO; inventoryListJson
     * and orderListJson below play the same part for their lists.
     */
    public String prodListJson;

    /**
     * Transient, so it is left out of serialization and is rebuilt from one of the list JSON
     * strings on demand. The product and inventory width getters write into this field, the order
     * width getter into orderColumnWidthVO.
     */
    private transient ColumnWidthVO columnWidthVO;
    /**
     * Cached order widths; getOrderColumnWidthVO returns this object without reparsing while its
     * name is above 0.
     */
    private transient ColumnWidthVO orderColumnWidthVO;

    public OwnerPreferencesVO() {
    }

    /**
     * Copies the seven group references, so the copy and the source share the same group objects.
     * The three list JSON strings and both width fields start null in the copy.
     */
    public OwnerPreferencesVO(OwnerPreferencesVO copy){
        this.globalSettingVO = copy.globalSettingVO;
        this.ownerPreferencesProdVO = copy.ownerPreferencesProdVO;
        this.ownerPreferencesOrderVO = copy.ownerPreferencesOrderVO;
        this.ownerPreferencesClientVO = copy.ownerPreferencesClientVO;
        this.ownerPreferencesExportVO = copy.ownerPreferencesExportVO;
        this.ownerPreferencesInventoryVO = copy.ownerPreferencesInventoryVO;
        this.ownerPreferencesReportVO = copy.ownerPreferencesReportVO;
    }

    /**
     * Drops both width objects so the next width call rebuilds them. This is how
     * getOrderColumnWidthVO is made to reparse orderListJson once it has cached a value with a
     * positive name.
     */
    public void clearColumnWidth(){
        columnWidthVO = null;
        orderColumnWidthVO = null;
    }

    public GlobalSettingVO getGlobalSettingVO() {
        if (globalSettingVO == null) globalSettingVO = new GlobalSettingVO();
        return globalSettingVO;
    }

    /**
     * Reparses inventoryListJson on every call and stores the result in the field shared with
     * getProdColumnWidthVO, replacing any product widths held there.
     */
    public ColumnWidthVO getInventoryColumnWidthVO() {
        // An empty string or "{}" drops the held widths so defaults are used. A parse exception is
        // swallowed, which leaves the previously held widths in place.
        if (!TextUtils.isEmpty(inventoryListJson) && !"{}".equals(inventoryListJson)) {
            try {
                columnWidthVO = GsonUtils.fromJsonType(inventoryListJson, new TypeToken<ColumnWidthVO>() {
                }.getType());
            } catch (Exception e) {
            }
        } else {
            columnWidthVO = null;
        }
        // Covers a cleared field or a parse that produced nothing, so the method never returns
        // null.
        if (columnWidthVO == null) columnWidthVO = new ColumnWidthVO();
        return columnWidthVO;
    }

    public String getInventoryListJson() {
        return inventoryListJson;
    }

    public ColumnWidthVO getOrderColumnWidthVO() {
        // Example: once a parse gives a name of 120, later calls return that same object even if
        // orderListJson changes. A name of 0 falls through to a fresh parse.
        if (orderColumnWidthVO != null && orderColumnWidthVO.name > 0) return orderColumnWidthVO;
        // Unlike the inventory getter, an empty string or "{}" keeps any cached object instead of
        // dropping it, so a cached object with name 0 is returned as it is.
        if (!TextUtils.isEmpty(orderListJson) && !"{}".equals(orderListJson)) {
            try {
                orderColumnWidthVO = GsonUtils.fromJsonType(orderListJson, new TypeToken<ColumnWidthVO>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        if (orderColumnWidthVO == null) orderColumnWidthVO = new ColumnWidthVO();
        return orderColumnWidthVO;
    }

    public String getOrderListJson() {
        return orderListJson;
    }

    public String orderListJson;
    public String inventoryListJson;

    public OwnerPreferencesClientVO getOwnerPreferencesClientVO() {
        if (ownerPreferencesClientVO == null) ownerPreferencesClientVO = new OwnerPreferencesClientVO();
        return ownerPreferencesClientVO;
    }

    public OwnerPreferencesExportVO getOwnerPreferencesExportVO() {
        if (ownerPreferencesExportVO == null) ownerPreferencesExportVO = new OwnerPreferencesExportVO();
        return ownerPreferencesExportVO;
    }

    public OwnerPreferencesInventoryVO getOwnerPreferencesInventoryVO() {
        if (ownerPreferencesInventoryVO == null) ownerPreferencesInventoryVO = new OwnerPreferencesInventoryVO();
        return ownerPreferencesInventoryVO;
    }

    public OwnerPreferencesOrderVO getOwnerPreferencesOrderVO() {
        if (ownerPreferencesOrderVO == null) ownerPreferencesOrderVO = new OwnerPreferencesOrderVO();
        return ownerPreferencesOrderVO;
    }

    public OwnerPreferencesProdVO getOwnerPreferencesProdVO() {
        if (ownerPreferencesProdVO == null) ownerPreferencesProdVO = new OwnerPreferencesProdVO();
        return ownerPreferencesProdVO;
    }

    public OwnerPreferencesReportVO getOwnerPreferencesReportVO() {
        if (ownerPreferencesReportVO == null) {
            ownerPreferencesReportVO = new OwnerPreferencesReportVO();
        }
        return ownerPreferencesReportVO;
    }

    public ColumnWidthVO getProdColumnWidthVO() {
        // An empty string or "{}" leaves the shared field untouched. The result may then be
        // whatever the inventory getter stored last, or a default ColumnWidthVO if nothing is
        // held. Parse exceptions are swallowed the same way.
        if (!TextUtils.isEmpty(prodListJson) && !"{}".equals(prodListJson)) {
            try {
                columnWidthVO = GsonUtils.fromJsonType(prodListJson, new TypeToken<ColumnWidthVO>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        if (columnWidthVO == null) columnWidthVO = new ColumnWidthVO();
        return columnWidthVO;
    }

    public String getProdListJson() {
        return prodListJson;
    }

    public void setGlobalSettingVO(GlobalSettingVO globalSettingVO) {
        this.globalSettingVO = globalSettingVO;
    }

    public void setOwnerPreferencesClientVO(OwnerPreferencesClientVO ownerPreferencesClientVO) {
        this.ownerPreferencesClientVO = ownerPreferencesClientVO;
    }

    public void setOwnerPreferencesExportVO(OwnerPreferencesExportVO ownerPreferencesExportVO) {
        this.ownerPreferencesExportVO = ownerPreferencesExportVO;
    }

    public void setOwnerPreferencesInventoryVO(OwnerPreferencesInventoryVO ownerPreferencesInventoryVO) {
        this.ownerPreferencesInventoryVO = ownerPreferencesInventoryVO;
    }

    public void setOwnerPreferencesOrderVO(OwnerPreferencesOrderVO ownerPreferencesOrderVO) {
        this.ownerPreferencesOrderVO = ownerPreferencesOrderVO;
    }

    public void setOwnerPreferencesProdVO(OwnerPreferencesProdVO ownerPreferencesProdVO) {
        this.ownerPreferencesProdVO = ownerPreferencesProdVO;
    }

    public void setOwnerPreferencesReportVO(OwnerPreferencesReportVO ownerPreferencesReportVO) {
        this.ownerPreferencesReportVO = ownerPreferencesReportVO;
    }
}
