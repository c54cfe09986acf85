/*
 * Holds two export preferences as primitive booleans, so both read false until set and neither can
 * be null.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class OwnerPreferencesExportVO implements Serializable {
    private boolean exportSynCusPrintFlag;
    private boolean exportImportConsistentFlag;    //导入格式是否和导出格式一致

    /**
     * Uses the get prefix rather than is; bean introspection accepts either for a primitive
     * boolean, so the property name stays exportSynCusPrintFlag.
     */
    public boolean getExportSynCusPrintFlag() {
        return exportSynCusPrintFlag;
    }

    public boolean isExportImportConsistentFlag() {
        return exportImportConsistentFlag;
    }

    public void setExportImportConsistentFlag(boolean exportImportConsistentFlag) {
        this.exportImportConsistentFlag = exportImportConsistentFlag;
    }

    public void setExportSynCusPrintFlag(boolean exportSynCusPrintFlag) {
        this.exportSynCusPrintFlag = exportSynCusPrintFlag;
    }
}
