package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

/**
 * Bundles a bar-code print switch with the settings for generating codes and a
 * PrintParamSettingVO, so one object carries the whole bar-code print choice.
 */
public class PrintBarCodeVO implements Serializable {

    /**
     * A Boolean object, so it can be null as well as true or false; a plain if test on it unboxes
     * it and throws NullPointerException when it is null.
     */
    private Boolean printBarCodeFlag;
    private PrintBarCodeGenerateVO printBarCodeGenerateVO;
    private PrintParamSettingVO printParamSettingVO;

    public Boolean getPrintBarCodeFlag() {
        return printBarCodeFlag;
    }

    public PrintBarCodeGenerateVO getPrintBarCodeGenerateVO() {
        return printBarCodeGenerateVO;
    }

    public void setPrintBarCodeGenerateVO(PrintBarCodeGenerateVO printBarCodeGenerateVO) {
        this.printBarCodeGenerateVO = printBarCodeGenerateVO;
    }

    public PrintParamSettingVO getPrintParamSettingVO() {
        return printParamSettingVO;
    }

    public void setPrintBarCodeFlag(Boolean printBarCodeFlag) {
        this.printBarCodeFlag = printBarCodeFlag;
    }
}
