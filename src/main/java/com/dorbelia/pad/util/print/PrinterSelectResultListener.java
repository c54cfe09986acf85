/*
 * Handles the preview's result. On RESULT_OK it prints the URL directly to the single known
 * printer or opens the printer chooser. Any other result code does nothing.
 */
package com.dorbelia.pad.util.print;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.utility.print.CloudPrintTool;

class PrinterSelectResultListener implements SimpleActivityResultHelper.OnSimpleResultListener {
    final PrinterInfoCallback callback;
    final boolean singleDevice;
    final CloudPrinterInfoVO printer;

    PrinterSelectResultListener(PrinterInfoCallback callback, boolean singleDevice, CloudPrinterInfoVO printer) {
        this.callback = callback;
        this.singleDevice = singleDevice;
        this.printer = printer;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 选择打印机
            if (singleDevice) {
                // The printer id comes from the printer list captured when the preview was
                // launched, not from the returned data, which this listener ignores.
                CloudPrintTool
                        .getInstance()
                        .printUrlToPrinter(callback.owner.activity, printer.getList().get(0).getId(), callback.url, callback.printSize);
            } else {
                // Goes through BatchPrintHelper so the chooser receives the helper's current
                // printSize field.
                callback.owner.openPrinterChooser(callback.url);
            }
        }
    }
}
