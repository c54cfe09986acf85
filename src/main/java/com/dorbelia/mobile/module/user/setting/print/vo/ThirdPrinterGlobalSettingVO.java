package com.dorbelia.mobile.module.user.setting.print.vo;

import java.io.Serializable;

/**
 * The cloud printers' global settings: print queue on/off, colour printing on/off and whether the colour switch is offered.
 */
public class ThirdPrinterGlobalSettingVO implements Serializable {

    private boolean usePrintQueueFlag;
    private boolean useColorPrintFlag;
    private boolean showColorPrintButton;

    public boolean getUsePrintQueueFlag() {
        return usePrintQueueFlag;
    }

    public void setUsePrintQueueFlag(boolean usePrintQueueFlag) {
        this.usePrintQueueFlag = usePrintQueueFlag;
    }

    public boolean getUseColorPrintFlag() {
        return useColorPrintFlag;
    }

    public void setUseColorPrintFlag(boolean useColorPrintFlag) {
        this.useColorPrintFlag = useColorPrintFlag;
    }

    public boolean getShowColorPrintButton() {
        return showColorPrintButton;
    }
}
