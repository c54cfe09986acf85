/*
 * Completes a prepared preview intent once the cloud printer list arrives. It adds the single
 * printer with any unsupported-model notice, plus the authorization and isSingleDevice flags. It
 * then launches the preview through SimpleActivityResultHelper, and PrinterSelectResultListener
 * handles the result.
 */
package com.dorbelia.pad.util.print;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;

class PrinterInfoCallback implements Observer<CloudPrinterInfoVO> {
    final BatchPrintHelper owner;
    final Intent intent;
    final String printSize;
    final String url;

    PrinterInfoCallback(BatchPrintHelper owner, Intent intent, String printSize, String url) {
        this.owner = owner;
        this.intent = intent;
        this.printSize = printSize;
        this.url = url;
    }

    /**
     * Runs for each value the observed printer list delivers, and each run starts the preview
     * activity.
     */
    @Override
    public void onChanged(CloudPrinterInfoVO printerInfo) {
        // 打印机信息
        boolean hasSinglePrinter = CloudPrintHelper.hasSinglePrinter(printerInfo);
        if (hasSinglePrinter) {
            CloudPrinterInfoVO.PrinterInfo pInfo = printerInfo.getList().get(0);
            // The printer and its support notice are added only when a single printer exists. With
            // several printers or none, the preview gets only the flags.
            intent.putExtra("printerInfo", pInfo);
            boolean support = com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                    .isSupported(printSize, pInfo.getBrand(), pInfo.getModel());
            if (!support) {
                intent.putExtra("showNotSupportDialog", true);
                intent.putExtra("notSupportRemind",
                        com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                .getUnsupportedMessage(owner.activity, printSize, pInfo));
            }
        }
        // 运营助手授权标记
        intent.putExtra("showAuthorize", !CloudPrintHelper.isCloudPrintAuthorized());
        // Same value as the listener's singleDevice, so the preview and the result handling agree
        // on the mode.
        intent.putExtra("isSingleDevice", hasSinglePrinter);
        SimpleActivityResultHelper.of(owner.activity)
                .startActivityForResult(intent, new PrinterSelectResultListener(this, hasSinglePrinter, printerInfo));
    }
}
