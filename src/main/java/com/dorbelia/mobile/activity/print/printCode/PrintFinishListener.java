/*
 * Callback the presenter fires once the settings are saved, letting the host screen close.
 */
package com.dorbelia.mobile.activity.print.printCode;

public interface PrintFinishListener {
    void onPrintFinished();
}
