/*
 * Callback through which the settings view hands a validated PrintBarCodeVO to its host for
 * saving.
 */
package com.dorbelia.mobile.activity.print.printCode;

import com.zalvania.base.common.bean.crm.owner.PrintBarCodeVO;

public interface PrintCodeSaver {
    void savePrintCode(PrintBarCodeVO barCodeVO);
}
